package mireto.mireto;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the backend stand-in on loopback with a test's own data, points the app at it,
 * and waits for Rx results by idling the main looper.
 */
public final class Stand {
    public static final String SWITCH = "\"switch\":{\"classGrade\":\"ON\",\"integralSwitch\":\"ON\",\"passThrough\":\"ON\","
            + "\"lives\":\"ON\",\"exam\":\"ON\",\"couponOk\":\"ON\",\"loginLimit\":\"OFF\",\"loginType\":\"oneTerminal\"}";

    private Stand() {
    }

    public static StubServer start(String dataJson) throws Exception {
        StubServer server = StubServer.start("127.0.0.1", 0, dataJson);
        System.setProperty("main_url", server.baseUrl());
        return server;
    }

    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
