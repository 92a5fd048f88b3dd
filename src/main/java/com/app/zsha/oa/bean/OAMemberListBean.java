/*
 * Carries a member's id, names and avatar and implements Parcelable, so a picked member can cross
 * screens. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.app.zsha.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member of the company, as the member list returns it and the member picker hands it back.
 */
public class OAMemberListBean implements Parcelable {
    public String id;
    public String name;
    public String nickname;
    public String avatar;

    public OAMemberListBean() {
    }

    /**
     * Reads id, name, nickname and avatar in the order writeToParcel wrote them; it is protected
     * and reached through CREATOR.
     */
    protected OAMemberListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        nickname = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses it to rebuild members from a Parcel, one at a time or as arrays.
     */
    public static final Creator<OAMemberListBean> CREATOR = new Creator<OAMemberListBean>() {
        @Override
        public OAMemberListBean createFromParcel(Parcel in) {
            return new OAMemberListBean(in);
        }

        @Override
        public OAMemberListBean[] newArray(int size) {
            return new OAMemberListBean[size];
        }
    };
}
