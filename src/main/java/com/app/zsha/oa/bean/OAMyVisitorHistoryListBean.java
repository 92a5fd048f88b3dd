/*
 * Holds the page in data. Each Data row keeps private fields behind getters and is Parcelable, so
 * a chosen visitor can be handed to another screen.
 */
package com.app.zsha.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the member's past visitors, one row per visitor with the latest visit.
 */
public class OAMyVisitorHistoryListBean {
    public List<Data> data;

    /**
     * Has no setters. Only the nested CREATOR can fill the private fields, and that is how a row
     * is rebuilt from a Parcel.
     */
    public static class Data implements Parcelable {
        private String id;
        private String name;
        private String phone;
        private String avatar;
        private String timeFormat;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTimeFormat() {
            return timeFormat;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as id, name, phone, avatar, timeFormat, the order
            // createFromParcel reads; changing one side alone shifts every later value.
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

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                Data data = new Data();
                data.id = in.readString();
                data.name = in.readString();
                data.phone = in.readString();
                data.avatar = in.readString();
                data.timeFormat = in.readString();
                return data;
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
