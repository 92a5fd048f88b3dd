/*
 * Manages registration on greenrobot's default EventBus; toggleRegister flips the current state.
 */
package com.app.library.utils.event;

/**
 * Registers and unregisters the subscribers of the events that EventBus posts.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // greenrobot throws when a subscriber registers twice, so the check makes repeated calls
        // harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Registers a subscriber that isn't, unregisters one that is: the same call in onCreate and
     * onDestroy.
     */
    public static void toggleRegister(Object subscriber) {
        // Example: the first call in onCreate registers, and the same call in onDestroy then
        // unregisters.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            unregister(subscriber);
        } else {
            register(subscriber);
        }
    }
}
