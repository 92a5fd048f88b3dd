/*
 * Stores and reads small values in one private SharedPreferences file, "sp_data". put picks the
 * typed setter from the runtime class of the value, and get picks the typed getter from the
 * runtime class of the default. A key must therefore be read with a default of the same type it
 * was written with. Anything that is neither an Integer nor a Boolean is stored as its toString
 * text.
 */
package com.app.zsha.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in SharedPreferences, such as the user's flags in the company (confidential_level,
 * originator, superManager, is_car_control, task_auth, department_leader). The type of the default
 * (or of the value put) says how a value is stored and read back.
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A Long or Float lands here as text, so 5L is stored as "5" and must be read back
            // with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after this call already sees the new value.
        editor.apply();
    }

    /**
     * Returns the stored value, or defaultValue when the key is unset: an Integer for an Integer
     * default, a Boolean for a Boolean one, a String otherwise.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
