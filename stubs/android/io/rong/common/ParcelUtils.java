package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the IM SDK's Parcel helpers (a hosted chat service that is not rebuilt here):
 * write and read strings and Parcelables, null included, in the order the message classes use.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
        out.writeParcelable(value, 0);
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readParcelable(type.getClassLoader(), type);
    }
}
