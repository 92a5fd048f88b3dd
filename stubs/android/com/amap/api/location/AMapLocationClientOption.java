package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's options (a device's positioning, not rebuilt here). The
 * stand-in's fix comes from a setting, so the mode changes nothing.
 */
public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy exists here; AMap's enum also has Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }
}
