/*
 * Tracks the open activities in one static list shared by every BaseApplication instance, in the
 * order they were added. addActivity ignores a screen already in the list, removeActivity drops
 * it, and getActivity and exists look it up by exact class, newest first.
 */
package com.app.library.activity;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are open, oldest first. The base activities add themselves when they
 * are created and remove themselves when they finish.
 */
public class BaseApplication extends Application {

    private static final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so a screen added twice is still removed by one removeActivity
        // call.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean exists(Class<?> cls) {
        return getActivity(cls) != null;
    }

    /**
     * The newest open activity of that class, or null.
     */
    public Activity getActivity(Class<?> cls) {
        // Walks from the end, so with [A1, B, A2] a lookup for A's class returns A2.
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Exact class match: an instance of a subclass does not count as its parent class.
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    protected static List<Activity> getActivities() {
        // Returns the list itself, not a copy, so callers see and make live changes.
        return activities;
    }
}
