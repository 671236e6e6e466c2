package com.torrato.aomeijia;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The server stand-in for tests: started once per JVM on a free port, with the app's setting pointed at it. */
public final class TestServer {
    private static String url;
    private static StubServer server;

    public static synchronized String url() {
        if (url == null) {
            server = StubServer.start(0);
            url = server.getUrl();
        }
        System.setProperty("aomeijia.server", url);
        return url;
    }

    /** The running stand-in, for its test knobs (call url() first). */
    public static StubServer server() {
        return server;
    }

    /** Runs the main looper until done says so (replies arrive from a background thread), at most 10 s. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The verification code the server last sent to phone (read as the user reads the SMS). */
    public static String smsCode(String phone) {
        return server.lastCode(phone);
    }

    private TestServer() {
    }
}
