/*
 * Posts to greenrobot's default EventBus; registration goes through EventBusUtil, which guards
 * against double registration.
 */
package com.app.library.utils.event;

/**
 * Posts events to the subscribers registered through EventBusUtil (or register here).
 */
public class EventBus {

    public static void post(Event event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void post(String code) {
        // Wraps a bare code in a new Event.
        post(new Event(code));
    }

    public static void register(Object subscriber) {
        EventBusUtil.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusUtil.unregister(subscriber);
    }
}
