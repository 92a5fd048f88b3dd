package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's client (a device's positioning, not rebuilt here): the
 * position comes from the system property amap.location, "latitude,longitude" with an optional
 * ",city". startLocation reports it once to the listener on the main thread; without the
 * property, or with one that does not parse, it reports a fix with an error code.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is stored but never read here, unlike AMap's client, which follows the option's
     * interval and once-only settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        String[] parts = System.getProperty("amap.location", "").split(",", 3);
        try {
            return new AMapLocation(0, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : "");
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_FIX, 0, 0, "");
        }
    }
}
