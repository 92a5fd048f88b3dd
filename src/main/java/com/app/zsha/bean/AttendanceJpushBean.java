/*
 * Carries a pushed company notice between components as a Parcelable: three ints are written and
 * read back in one order, which is type, company type, company id.
 */
package com.app.zsha.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pushed notice of the company: its type, and the company (type and id) it concerns.
 */
public class AttendanceJpushBean implements Parcelable {
    private int type;
    private int companytype;
    private int company_id;

    public AttendanceJpushBean(int type, int companytype, int company_id) {
        this.type = type;
        this.companytype = companytype;
        this.company_id = company_id;
    }

    protected AttendanceJpushBean(Parcel in) {
        // Must read in the order writeToParcel writes; swapping two reads would mix up the values,
        // e.g. company type would be read as type.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public int getType() {
        return type;
    }

    public int getCompanytype() {
        return companytype;
    }

    public int getCompany_id() {
        return company_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(companytype);
        dest.writeInt(company_id);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are set.
        return 0;
    }

    /**
     * Lets Android rebuild the notice from a parcel and make arrays of it.
     */
    public static final Creator<AttendanceJpushBean> CREATOR = new Creator<AttendanceJpushBean>() {
        @Override
        public AttendanceJpushBean createFromParcel(Parcel in) {
            return new AttendanceJpushBean(in);
        }

        @Override
        public AttendanceJpushBean[] newArray(int size) {
            return new AttendanceJpushBean[size];
        }
    };
}
