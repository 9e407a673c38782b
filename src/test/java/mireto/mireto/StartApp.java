/*
 * Brings the screen to a settled state before capturing it. The first wait covers the switch
 * request and the second drains anything that request posted; only then is the decor view
 * measured, laid out, drawn and walked. NATIVE graphics mode lets draw produce real pixels, and
 * the server is stopped in finally even when a step fails.
 */
package mireto.mireto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import mireto.mireto.activity.MainActivity;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the backend stand-in with
 * stubs/server/data.json, starts the app as the host does (MyApplication, then the launcher),
 * saves target/first-screen.png and prints the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start("127.0.0.1", 0, new File("stubs/server/data.json"));
        System.setProperty("main_url", server.baseUrl());
        Stand.noOutsideImages(RuntimeEnvironment.getApplication());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Stand.waitUntil(() -> !SPCacheUtils.getString(activity, "swich_bean").isEmpty());
            // A condition that is already true makes waitUntil idle the main looper once, running
            // work posted after the switch data arrived.
            Stand.waitUntil(() -> true);
            View root = activity.getWindow().getDecorView();
            // Explicit EXACTLY specs and layout give the window a fixed 480x800 size that matches
            // the bitmap, whatever size the test environment gave it.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream fails if the target directory does not exist; try-with-resources
            // closes the file even when compress throws.
            try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: target/first-screen.png");
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the children of a GONE or INVISIBLE group are
        // skipped even if they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their text is printed as well; empty texts
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
