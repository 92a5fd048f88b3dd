/*
 * Holds a store name and its company id, and can be passed between components either as a
 * Parcelable or through Java serialization. The Parcel constructor reads store_name and then
 * company_id, the same order writeToParcel writes them. Swapping either side would swap the two
 * values on arrival.
 */
package com.app.zsha.bean.zuanshi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParkingCompanyBean implements Parcelable, Serializable {
    public String store_name;
    public String company_id;


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.store_name);
        parcel.writeString(this.company_id);
    }

    public ParkingCompanyBean() {
    }

    protected ParkingCompanyBean(Parcel in) {
        this.store_name = in.readString();
        this.company_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<ParkingCompanyBean> CREATOR = new Parcelable.Creator<ParkingCompanyBean>() {
        @Override
        public ParkingCompanyBean createFromParcel(Parcel source) {
            return new ParkingCompanyBean(source);
        }

        @Override
        public ParkingCompanyBean[] newArray(int size) {
            return new ParkingCompanyBean[size];
        }
    };
}
