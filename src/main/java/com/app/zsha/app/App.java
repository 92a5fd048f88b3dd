package com.app.zsha.app;

import android.app.Activity;

import com.app.library.activity.BaseApplication;

/**
 * The application: one instance, reachable from anywhere through getInstance().
 */
public class App extends BaseApplication {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * The newest open screen, or null when none is open.
     */
    public static Activity getCurrentActivity() {
        return getActivities().isEmpty() ? null : getActivities().get(getActivities().size() - 1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
