/*
 * Turns a request's callback into a value a test can wait on. The callback calls ok or fail, and
 * get or error then wait until one of them has run.
 */
package com.app.zsha.oa.request;

import com.app.zsha.Backend;

/**
 * One reply of a request, as its callback hands it over: the value, or the failure's message and
 * code.
 */
final class Reply<T> {

    private T value;
    private String error;
    private int code;
    /**
     * Set by either ok or fail. It is the only condition that get and error wait on.
     */
    private boolean done;

    void ok(T value) {
        this.value = value;
        done = true;
    }

    void fail(String msg, int code) {
        this.error = msg;
        this.code = code;
        done = true;
    }

    /** The value once the reply came; a failure fails the test. */
    T get() {
        Backend.await(() -> done);
        // A failure is recognised only by a non-null message, so a fail with a null message
        // returns the null value as a success.
        if (error != null) {
            throw new AssertionError(error + " (" + code + ")");
        }
        return value;
    }

    /** The failure's message once the reply came; a success fails the test. */
    String error() {
        Backend.await(() -> done);
        if (error == null) {
            throw new AssertionError("no failure");
        }
        return error;
    }
}
