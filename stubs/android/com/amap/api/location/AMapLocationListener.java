package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's listener (a device's positioning, not rebuilt here).
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
