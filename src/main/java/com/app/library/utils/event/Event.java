/*
 * Carries a string code that subscribers compare.
 */
package com.app.library.utils.event;

/**
 * A message posted on the app's event bus; code is one of the EventCode values.
 */
public class Event {

    public final String code;

    public Event(String code) {
        this.code = code;
    }
}
