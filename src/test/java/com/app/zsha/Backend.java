package com.app.zsha;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.zsha.api.LoginRequest;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The backend stand-in for the tests: started once per JVM on a free loopback port, which the
 * "app.base_url" setting then names.
 */
public class Backend {

    public static StubServer server;

    public static synchronized void start() {
        if (System.getProperty("app.base_url") != null) {
            return;
        }
        try {
            server = new StubServer(new Store(Store.defaultDataFile()));
            System.setProperty("app.base_url", server.start(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from a background thread).
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the app's own LoginRequest (members from stubs/server/data.json).
     */
    public static void login(String memberName, String password) {
        final boolean[] done = {false};
        new LoginRequest(new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(String msg, int code) {
                throw new AssertionError(msg);
            }
        }).login(memberName, password);
        await(() -> done[0]);
    }
}
