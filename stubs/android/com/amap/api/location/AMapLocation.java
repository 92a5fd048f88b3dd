package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's fix (a device's positioning, not rebuilt here): a position
 * with its city, or an error code other than 0 when there is none.
 */
public class AMapLocation {

    /** The code of a failed fix: the stand-in has no position set. */
    public static final int ERROR_CODE_NO_FIX = 1;

    /**
     * This stub holds only an error code, coordinates and a city, unlike AMap's class, which
     * extends android.location.Location.
     */
    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String city;

    AMapLocation(int errorCode, double latitude, double longitude, String city) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
