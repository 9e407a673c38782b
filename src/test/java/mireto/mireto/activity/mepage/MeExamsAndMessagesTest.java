/*
 * Robolectric tests of the "my exams" list (MeTestActivity) and the message list
 * (MeMessageActivity), each against a StubServer seeded with JSON. signIn writes the user number
 * both to the static Constants.ID and to the "user_id" preference. Both lists load in pages of ten
 * and fetch more on a scroll or pull-up. Because loading is asynchronous, the tests wait on
 * adapter or child counts. tearDown resets the ID and stops the server that each test started.
 */
package mireto.mireto.activity.mepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.mepage.memessage.MeMessageActivity;
import mireto.mireto.activity.mepage.metest.MeTestActivity;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeExamsAndMessagesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @After
    public void tearDown() {
        Stand.waitUntil(() -> true); // lets ButterKnife's click guard re-enable for the next test
        Constants.ID = 0;
        server.stop();
    }

    /**
     * Sets both places a screen could read the signed-in user from, so the request carries the
     * same user number whichever one it uses.
     */
    private void signIn(int id) {
        Constants.ID = id;
        SPCacheUtils.putInt(app, "user_id", id);
    }

    /**
     * Both activities under test use rv_content for their list.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_content);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** My exams of user 1, twelve papers: ten on the first page. */
    private MeTestActivity twelveExams() throws Exception {
        // Seeds twelve papers and one paper record per paper for user 1, while user 2 has none.
        // With pages of ten, the first load shows 10 rows and the next page brings the last 2.
        StringBuilder papers = new StringBuilder();
        StringBuilder records = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // The i > 1 check puts commas only between entries, keeping both JSON arrays valid.
            papers.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"试卷").append(i).append("\"}");
            records.append(i > 1 ? "," : "").append("{\"userId\":1,\"paperId\":").append(i).append("}");
        }
        server = Stand.start("{\"users\":[{\"id\":1},{\"id\":2}],\"papers\":[" + papers + "],\"paperRecords\":[" + records + "]}");
        signIn(1);
        MeTestActivity activity = Robolectric.buildActivity(MeTestActivity.class).setup().get();
        Stand.waitUntil(() -> list(activity).getAdapter().getItemCount() == 10);
        return activity;
    }

    @Test
    public void myExamsPageToTheEndAndATapOpensThePaper() throws Exception {
        MeTestActivity activity = twelveExams();
        RecyclerView list = list(activity);
        assertEquals("我的考试", text(activity, R.id.tv_title));
        // Scrolling far past the last row reaches the end of the list, which triggers the second
        // page and brings the count from 10 to 12.
        list.scrollBy(0, 100000);
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // ll_course_none is the empty-state block, and it stays hidden once rows exist.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_course_none).getVisibility());

        // Scrolling back rebinds the first row; the wait makes sure a child view exists before it
        // is clicked.
        list.scrollToPosition(0);
        Stand.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Stand.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first row is paper 1, and its id travels to the details screen as TEST_DETAILS_ID.
        assertEquals(1, details.getIntExtra("TEST_DETAILS_ID", 0));

        activity.findViewById(R.id.iv_back).performClick();
        // The back button finishes with result code 1001 for the caller.
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aPullUpLoadsTheNextPageOfAListThatFitsTheScreen() throws Exception {
        // With a 2000dp screen all ten rows fit, so the list cannot scroll down and only the
        // pull-up gesture on the parent layout can load the next page.
        RecyclerView list = list(twelveExams());
        assertFalse(list.canScrollVertically(1));
        View layout = (View) list.getParent();
        // 100 dp converted to pixels: the finger goes down at 200 dp, moves to 100 dp and lifts at
        // 0, an upward drag of 200 dp.
        float distance = 100 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 2 * distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void myExamsShowTheEmptyText() throws Exception {
        // User 2 owns no paper records, so the exam list comes back empty.
        server = Stand.start("{\"users\":[{\"id\":2}],\"papers\":[{\"id\":1,\"name\":\"试卷1\"}]}");
        signIn(2);
        MeTestActivity activity = Robolectric.buildActivity(MeTestActivity.class).setup().get();
        Stand.waitUntil(() -> activity.findViewById(R.id.ll_course_none).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有考试哦~~", text(activity, R.id.tt_course_none));
    }

    @Test
    public void aConfirmedDeleteRemovesTheMessage() throws Exception {
        // Letters 1 and 3 belong to user "1" (as a string) and letter 2 to user 2, so only two
        // rows should appear.
        server = Stand.start("{\"users\":[{\"id\":1},{\"id\":2}],\"letters\":["
                + "{\"id\":1,\"userId\":\"1\",\"content\":\"欢迎\",\"addTime\":\"2024-03-01\"},"
                + "{\"id\":2,\"userId\":\"2\",\"content\":\"别人的\",\"addTime\":\"2024-03-01\"},"
                + "{\"id\":3,\"userId\":\"1\",\"content\":\"试卷已开通\",\"addTime\":\"2024-03-02\"}]}");
        signIn(1);
        MeMessageActivity activity = Robolectric.buildActivity(MeMessageActivity.class).setup().get();
        RecyclerView list = list(activity);
        Stand.waitUntil(() -> list.getChildCount() == 2);
        // Letter 3 has the later addTime and shows on top, so the list is newest first.
        assertEquals("试卷已开通", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_content)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_message_delete).performClick();
        // Delete asks for confirmation in a PopupWindow, and bt_login_determine is its confirm
        // button.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_login_determine).performClick();
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Three letters minus letter 3 leaves two on the server, with letter 1 first, so the other
        // user's letter 2 is untouched.
        assertEquals(2, server.data.getAsJsonArray("letters").size());
        assertEquals(1, server.data.getAsJsonArray("letters").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void messagesThatCannotLoadSaySo() throws Exception {
        // The server is started so that tearDown has one to stop, then stopped at once so that the
        // message request fails.
        server = Stand.start("{}");
        server.stop();
        signIn(1);
        Robolectric.buildActivity(MeMessageActivity.class).setup();
        Stand.waitUntil(() -> "消息加载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
