/*
 * Shared test helpers. start runs a StubServer on loopback with a test's JSON data, sets main_url
 * to it and makes every Glide network image fail at once. waitUntil then drives the Robolectric
 * main looper until a condition holds. Tests call start first, since it also rebuilds Glide for
 * the current application, and they stop the returned server themselves.
 */
package mireto.mireto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the backend stand-in on loopback with a test's own data, points the app at it
 * (with no outside images), and waits for Rx results by idling the main looper.
 */
public final class Stand {
    /**
     * A bare key/value pair rather than an object: callers wrap it in braces, may add sibling keys
     * and flip single values with String.replace.
     */
    public static final String SWITCH = "\"switch\":{\"classGrade\":\"ON\",\"integralSwitch\":\"ON\",\"passThrough\":\"ON\","
            + "\"lives\":\"ON\",\"exam\":\"ON\",\"couponOk\":\"ON\",\"loginLimit\":\"OFF\",\"loginType\":\"oneTerminal\"}";

    private Stand() {
    }

    public static StubServer start(String dataJson) throws Exception {
        // Port 0 lets the system pick a free port, so each test gets its own server and main_url
        // must be set again.
        StubServer server = StubServer.start("127.0.0.1", 0, dataJson);
        System.setProperty("main_url", server.baseUrl());
        noOutsideImages(RuntimeEnvironment.getApplication());
        return server;
    }

    public static void waitUntil(BooleanSupplier condition) {
        // Polls every 20 ms for up to 20 seconds, idling the main looper each time so posted
        // callbacks such as Rx results run. Afterwards it idles once more and asserts, so a
        // condition still false at the deadline fails the test. A condition that is already true
        // just drains the looper once.
        long deadline = System.currentTimeMillis() + 20_000;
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

    /**
     * Course logos and user icons point at outside hosts: images fail at once instead. Glide is
     * built anew for this test's application, since its singleton outlives a test.
     */
    public static void noOutsideImages(Context app) {
        // Tearing Glide down first makes Glide.get build a new instance, so the replaced loader
        // lands in this test's registry.
        Glide.tearDown();
        // Every GlideUrl load gets a fetcher that reports failure immediately, so no image request
        // does any network work or waits on a timeout.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return new LoadData<>(url, new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                callback.onLoadFailed(new IOException("no outside images in tests"));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Waits for the next activity started from activity and returns its Intent. */
    public static Intent nextStarted(Activity activity) {
        // A one-slot array lets the lambda keep the intent. getNextStartedActivity removes the
        // intent from the queue, and the short-circuit stops waitUntil's final check from calling
        // it a second time.
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
