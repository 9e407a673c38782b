/*
 * Robolectric tests of the article detail screen, each run against a StubServer that Stand.start
 * seeds with JSON users and articles. Each test signs in by setting the static Constants.ID, or
 * leaves it at 0 to stay signed out. It then launches InfoDetailActivity with the article number
 * in the "id" extra. Because responses arrive asynchronously, the tests wait on views or toasts
 * before asserting. tearDown resets the shared ID and stops the server, so every test must assign
 * server before it ends.
 */
package mireto.mireto.activity.infodetail;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.utils.Constants;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {
    /**
     * Assigned by each test rather than by a setup method, because each test seeds different data;
     * tearDown stops whichever server the test started.
     */
    private StubServer server;

    @After
    public void tearDown() {
        Stand.waitUntil(() -> true); // lets ButterKnife's click guard re-enable for the next test
        // Constants.ID is static and survives between tests, so resetting it keeps a signed-in
        // user from leaking into signedOutUsersCannotLike, which relies on the value 0.
        Constants.ID = 0;
        server.stop();
    }

    /**
     * Reads which drawable resource the like image was last set from, through Robolectric's
     * shadow, so the tests can tell the like and like_press states apart.
     */
    private int icon(InfoDetailActivity activity) {
        return shadowOf(activity.ivLike.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anArticleIsLikedAndUnliked() throws Exception {
        server = Stand.start("{\"users\":[{\"id\":1}],\"articles\":[{\"id\":5,\"title\":\"备考指南\",\"publishTime\":\"2024-03-01\","
                + "\"clickNum\":3,\"content\":\"<p>先复习函数</p>\"}]}");
        // Signs in as user 1, the only user in the seeded data.
        Constants.ID = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("id", 5);
        InfoDetailActivity activity = Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
        // The title is the first sign that the article response has arrived; every assertion below
        // depends on that response.
        Stand.waitUntil(() -> "备考指南".equals(activity.tvInfoTitle.getText().toString()));
        // The seeded clickNum is 3, yet the screen shows 4: the displayed count is one above the
        // stored value.
        assertEquals("4", activity.tvInfoAudience.getText().toString());
        // The article HTML reaches the WebView through loadDataWithBaseURL; contains rather than
        // equals allows for markup wrapped around it.
        assertTrue(shadowOf(activity.wvContent).getLastLoadDataWithBaseURL().data.contains("<p>先复习函数</p>"));
        assertEquals(R.drawable.like, icon(activity));

        // The first tap adds a praise record and swaps the icon; the second removes it, so
        // articlePraises goes from 0 to 1 and back to 0.
        activity.ivLike.performClick();
        Stand.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.like_press, icon(activity));
        assertEquals(1, server.data.getAsJsonArray("articlePraises").size());

        activity.ivLike.performClick();
        Stand.waitUntil(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.like, icon(activity));
        assertEquals(0, server.data.getAsJsonArray("articlePraises").size());
    }

    @Test
    public void shareBeforeTheArticleArrivesDoesNothing() throws Exception {
        // With no articles seeded, the detail never arrives, so the share tap happens while
        // nothing has loaded.
        server = Stand.start("{\"users\":[{\"id\":1}],\"articles\":[]}");
        Constants.ID = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("id", 5);
        InfoDetailActivity activity = Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.iv_share).performClick();
        // getNextStartedActivity returns null when no activity was started, which proves the share
        // tap was ignored.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedOutUsersCannotLike() throws Exception {
        server = Stand.start("{\"users\":[{\"id\":1}],\"articles\":[{\"id\":5,\"title\":\"备考指南\"}]}");
        // Constants.ID is not set here, so it keeps the 0 that tearDown left, meaning the user is
        // signed out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("id", 5);
        InfoDetailActivity activity = Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
        Stand.waitUntil(() -> "备考指南".equals(activity.tvInfoTitle.getText().toString()));
        activity.ivLike.performClick();
        Stand.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The icon stays at like because a signed-out tap changes nothing.
        assertEquals(R.drawable.like, icon(activity));
    }
}
