/*
 * Wraps the page in data. Each DataBean is Parcelable, so one visitor can be handed between
 * screens, and it is written and read field by field in one fixed order.
 */
package com.app.zsha.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the company's past visitors, one row per visitor with the latest visit.
 */
public class OACompaynHistoryVisitorListBean {
    public List<DataBean> data;

    public static class DataBean implements Parcelable {
        public String id;
        public String name;
        public String phone;
        public String avatar;
        public String timeFormat;

        /**
         * Writes id, name, phone, avatar and timeFormat in that order. createFromParcel reads them
         * back in the same order, so adding a field means changing both at once.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(avatar);
            dest.writeString(timeFormat);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Uses the no-argument constructor and the public fields, so no Parcel constructor
                // is needed.
                DataBean data = new DataBean();
                data.id = in.readString();
                data.name = in.readString();
                data.phone = in.readString();
                data.avatar = in.readString();
                data.timeFormat = in.readString();
                return data;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
