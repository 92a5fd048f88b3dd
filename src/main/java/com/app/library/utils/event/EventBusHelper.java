/*
 * Forwards registration calls to EventBusUtil.
 */
package com.app.library.utils.event;

/**
 * EventBusUtil's register and unregister under the name some screens call.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBusUtil.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusUtil.unregister(subscriber);
    }
}
