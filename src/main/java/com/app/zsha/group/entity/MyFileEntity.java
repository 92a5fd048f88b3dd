/*
 * A Parcelable record of one file, so it can travel in Intent extras or a Bundle.
 */
package com.app.zsha.group.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the member's files ("my files"): its id, name and upload time (epoch seconds).
 */
public class MyFileEntity implements Parcelable {
    public String id;
    public String name;
    public String time;

    public MyFileEntity() {
    }

    /**
     * Reads in the same order that writeToParcel writes: id, name, time. A new field must be added
     * at the same place in both.
     */
    protected MyFileEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up CREATOR by name to rebuild instances from a Parcel, and newArray
     * serves typed array reads.
     */
    public static final Creator<MyFileEntity> CREATOR = new Creator<MyFileEntity>() {
        @Override
        public MyFileEntity createFromParcel(Parcel source) {
            return new MyFileEntity(source);
        }

        @Override
        public MyFileEntity[] newArray(int size) {
            return new MyFileEntity[size];
        }
    };
}
