/*
 * Persists one location fix in a private SharedPreferences file. setLocation writes all three
 * values in one apply, and the getters read them back, falling back to 0 and "" before any fix.
 * Each getInstance call builds a new wrapper over the same preference file, so all instances share
 * state through that file.
 */
package com.app.zsha.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last location fix (coordinates and address), kept in SharedPreferences so that it outlives
 * the screen that got it. Whoever gets a fix stores it with setLocation; 0 means no fix yet.
 */
public class LocationCache {

    private static final String PREFS = "location_cache";

    private final SharedPreferences preferences;

    private LocationCache(Context context) {
        // Keeping the application context means the wrapper holds no reference to the calling
        // screen.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LocationCache getInstance(Context context) {
        return new LocationCache(context);
    }

    public void setLocation(double latitude, double longitude, String address) {
        // The coordinates are stored as strings via String.valueOf and parsed back, so a double
        // round-trips exactly. apply writes asynchronously, but later reads in this process
        // already see the new values.
        preferences.edit()
                .putString("latitude", String.valueOf(latitude))
                .putString("longitude", String.valueOf(longitude))
                .putString("address", address)
                .apply();
    }

    public double getLatitude() {
        return Double.parseDouble(preferences.getString("latitude", "0"));
    }

    public double getLongitude() {
        return Double.parseDouble(preferences.getString("longitude", "0"));
    }

    public String getAddress() {
        return preferences.getString("address", "");
    }
}
