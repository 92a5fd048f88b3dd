/*
 * Starts the backend before the app's own onCreate, so App's setup already finds it running.
 */
package com.app.zsha.app;

import com.app.zsha.Backend;

/**
 * The app as the tests run it: the backend stand-in is started in-process first, and the app's
 * base URL setting points at it.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Backend.start();
        super.onCreate();
    }
}
