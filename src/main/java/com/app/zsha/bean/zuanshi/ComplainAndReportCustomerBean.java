/*
 * Carries one customer-service staff member in two ways: it is filled from JSON by the
 * SerializedName keys, and it is passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the six fields in the same order, and CREATOR rebuilds
 * an instance from a Parcel.
 */
package com.app.zsha.bean.zuanshi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A customer-service staff member. isBusy is 1 when free and 2 when busy.
 */
public class ComplainAndReportCustomerBean implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("member_id")
    public String memberId;
    @SerializedName("name")
    public String name;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("is_busy")
    public int isBusy;

    public ComplainAndReportCustomerBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering only one side
     * would shift every later value into the wrong field.
     */
    protected ComplainAndReportCustomerBean(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        name = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        isBusy = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(isBusy);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild beans from a Parcel and to make typed arrays of them.
     */
    public static final Creator<ComplainAndReportCustomerBean> CREATOR = new Creator<ComplainAndReportCustomerBean>() {
        @Override
        public ComplainAndReportCustomerBean createFromParcel(Parcel in) {
            return new ComplainAndReportCustomerBean(in);
        }

        @Override
        public ComplainAndReportCustomerBean[] newArray(int size) {
            return new ComplainAndReportCustomerBean[size];
        }
    };
}
