/*
 * Forwards to EventBus.post.
 */
package com.app.library.utils.event;

/**
 * EventBus.post under the name some screens call.
 */
public class EventDispatcher {

    public static void post(Event event) {
        EventBus.post(event);
    }
}
