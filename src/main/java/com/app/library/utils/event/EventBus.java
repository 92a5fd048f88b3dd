package com.app.library.utils.event;

/**
 * Posts events to the subscribers registered through EventBusUtil.
 */
public class EventBus {

    public static void post(Event event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void post(String code) {
        post(new Event(code));
    }
}
