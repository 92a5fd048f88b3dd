/*
 * Holds a visitor's details and a list of visits, and implements Parcelable by hand. writeToParcel
 * writes the three detail strings, then the visit count, then three strings per visit, and CREATOR
 * reads them back in the same order. writeToParcel reads dataInfo and visitHistoryData directly,
 * so both are expected to be set before the bean is written.
 */
package com.app.zsha.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A visitor and one page of the visits: when, and which member was visited. Handed to the
 * add-visitor screen to fill its form.
 */
public class OAVisitorUserInfoBean implements Parcelable {
    public DataInfoBean dataInfo;
    public List<VisitHistoryDataBean> visitHistoryData;

    public static class DataInfoBean {
        public String name;
        public String phone;
        public String avatar;
    }

    public static class VisitHistoryDataBean {
        public String memberId;
        /**
         * Private and read through getters; the parcel code reaches them directly because it is
         * nested in the same outer class.
         */
        private String time;
        private String name;

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataInfo.name);
        dest.writeString(dataInfo.phone);
        dest.writeString(dataInfo.avatar);
        // The count goes first so the reader knows how many triples follow; two visits write 2 and
        // then six strings.
        dest.writeInt(visitHistoryData.size());
        for (VisitHistoryDataBean visit : visitHistoryData) {
            dest.writeString(visit.memberId);
            dest.writeString(visit.time);
            dest.writeString(visit.name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OAVisitorUserInfoBean> CREATOR = new Creator<OAVisitorUserInfoBean>() {
        @Override
        public OAVisitorUserInfoBean createFromParcel(Parcel in) {
            OAVisitorUserInfoBean bean = new OAVisitorUserInfoBean();
            // dataInfo and the list are always created on reading, so a rebuilt bean has neither
            // one null, even with zero visits.
            bean.dataInfo = new DataInfoBean();
            bean.dataInfo.name = in.readString();
            bean.dataInfo.phone = in.readString();
            bean.dataInfo.avatar = in.readString();
            bean.visitHistoryData = new ArrayList<>();
            // Counts down from the written size, reading memberId, time and name for each visit in
            // the order they were written.
            for (int i = in.readInt(); i > 0; i--) {
                VisitHistoryDataBean visit = new VisitHistoryDataBean();
                visit.memberId = in.readString();
                visit.time = in.readString();
                visit.name = in.readString();
                bean.visitHistoryData.add(visit);
            }
            return bean;
        }

        @Override
        public OAVisitorUserInfoBean[] newArray(int size) {
            return new OAVisitorUserInfoBean[size];
        }
    };
}
