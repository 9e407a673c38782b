/*
 * Tests the course detail screen against a stub server holding one user with a balance, a paid
 * order for course 4, a bargain on course 5, one comment on course 1, and five courses including a
 * package. Tests open the screen through the static start helpers from a plain host activity, take
 * the intent Robolectric recorded, and build the activity from it before waiting for the async
 * load. Checks cover both view text and the server lists for favourites, comments, studies,
 * bargains and orders. setUp signs user 1 in through Constants.ID and the cached user_id, and
 * tearDown resets the id.
 */
package mireto.mireto.activity.coursedetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.buynowtwo.CourseBuyActivity;
import mireto.mireto.activity.kpointdetails.KpointDetailsActivity;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.entity.BuyDataCourseAndClassEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {
    /**
     * Course 4 is owned through the order, 2 is free, and 1 is paid with two teachers and one
     * chapter of a video and an exercise. Course 5 has a bargain with low price 99, and 3 is a
     * package of courses 1 and 2.
     */
    private static final String DATA = "{\"users\":[{\"id\":1,\"displayName\":\"学员\"}],"
            + "\"accounts\":[{\"userId\":\"1\",\"balance\":\"500.00\"}],"
            + "\"orders\":[{\"orderId\":\"1\",\"userId\":\"1\",\"orderType\":\"COURSE\",\"type\":\"1\",\"otherId\":\"4\",\"states\":\"SUCCESS\"}],"
            + "\"kpointPlay\":[{\"kpointId\":\"1\",\"type\":\"VIDEO\",\"videotype\":\"LOCALVIDEO\",\"url\":\"/video/1.mp4\",\"lock\":false}],"
            + "\"bargainActivities\":[{\"id\":7,\"courseId\":5,\"originalPrice\":199.0,\"lowPrice\":99.0}],"
            + "\"courseComments\":[{\"commentId\":1,\"otherId\":\"1\",\"type\":\"2\",\"userId\":\"2\",\"userName\":\"小李\",\"content\":\"很好\","
            + "\"commentScore\":10,\"addTime\":\"2024-05-01 10:00:00\",\"replyCount\":0}],"
            + "\"courses\":[{\"courseId\":1,\"courseName\":\"高等数学\",\"currentPrice\":199.0,\"sellType\":\"COURSE\",\"logo\":\"/1.png\","
            + "\"teacherList\":[{\"name\":\"王老师\"},{\"name\":\"李老师\"}],\"parentKpointList\":[{\"name\":\"第一章\",\"kpointList\":["
            + "{\"kpointId\":1,\"name\":\"函数\",\"fileType\":\"VIDEO\"},{\"kpointId\":9,\"name\":\"练习\",\"fileType\":\"EXERCISES\"}]}]},"
            + "{\"courseId\":2,\"courseName\":\"公开课\",\"currentPrice\":0.0,\"sellType\":\"COURSE\"},"
            + "{\"courseId\":4,\"courseName\":\"线性代数\",\"currentPrice\":99.0,\"sellType\":\"COURSE\"},"
            + "{\"courseId\":5,\"courseName\":\"概率论\",\"currentPrice\":199.0,\"sellType\":\"COURSE\"},"
            + "{\"courseId\":3,\"courseName\":\"数学套餐\",\"currentPrice\":299.0,\"sellType\":\"PACKAGE\",\"packageCourseIds\":[1,2]}]}";

    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = Stand.start(DATA);
        Constants.ID = 1;
        SPCacheUtils.putInt(app, "user_id", 1);
        // A bare activity used only as the launch context for the static start helpers.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // a click left debounced by an earlier test (its re-enable dropped with that test's looper)
        Field debounced = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounced.setAccessible(true);
        // enabled is a static field, so setBoolean takes null as its target.
        debounced.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        Constants.ID = 0;
        server.stop();
    }

    @Test
    public void opensFromReplyAndFromIdAndLetsGoOfEventsWhenClosed() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", "1");
        map.put("userId", "1");
        // Fetches the init reply synchronously through the real Retrofit client against the stub.
        // It then passes the raw body to the reply-based start helper, which needs no further
        // load.
        String reply = RetrofitManager.getInstance().create().getNetInitData(map).execute().body().string();
        CourseDetailsActivity.startCourseDetailsActivity(host, reply);
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class, started()).setup();
        CourseDetailsActivity a = controller.get();
        assertEquals("课程详情", a.tvTitle.getText().toString());
        assertEquals("高等数学", a.tvCourseTitle.getText().toString());
        controller.destroy();
        // Destroying the screen must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(a));

        CourseDetailsActivity.startCourseDetailsActivity(host, "3", "COURSE");
        CourseDetailsActivity p = Robolectric.buildActivity(CourseDetailsActivity.class, started()).setup().get();
        // The id-based start loads asynchronously, so the test waits for the title. A package
        // changes the page title and the label of tab 1.
        Stand.waitUntil(() -> "数学套餐".contentEquals(p.tvCourseTitle.getText()));
        assertEquals("套餐详情", p.tvTitle.getText().toString());
        assertEquals("套餐目录", p.courseTablayout.getTabAt(1).getText().toString());
    }

    @Test
    public void buyStateFollowsOwnedFreePaidAndBargain() {
        // Course 4 is owned through its seeded order, so it shows the watch label with its price.
        CourseDetailsActivity owned = open("4");
        assertEquals("立即观看", owned.btCourseBuy.getText().toString());
        assertEquals("￥99.0", owned.tvCoursePrice.getText().toString());
        CourseDetailsActivity free = open("2");
        assertEquals("立即观看", free.btCourseBuy.getText().toString());
        assertEquals("免费", free.tvCoursePrice.getText().toString());
        CourseDetailsActivity paid = open("1");
        assertEquals("立即购买", paid.btCourseBuy.getText().toString());
        assertEquals("￥199.0", paid.tvCoursePrice.getText().toString());
        // The bargain course shows its low price of 99 rather than the 199 current price.
        CourseDetailsActivity bargain = open("5");
        assertEquals("我要砍价", bargain.btCourseBuy.getText().toString());
        assertEquals("底价:￥99.0", bargain.tvCoursePrice.getText().toString());
    }

    @Test
    public void favouriteAndUnfavourite() {
        CourseDetailsActivity a = open("1");
        // Each click toggles the favourite. The test waits for both the stored list and the toast.
        a.ivCollection.performClick();
        Stand.waitUntil(() -> server.list("courseFavorites").size() == 1);
        Stand.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        a.ivCollection.performClick();
        Stand.waitUntil(() -> server.list("courseFavorites").size() == 0);
        Stand.waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentIsPostedAndTabReloadedEmptyOneRefused() {
        CourseDetailsActivity a = open("1");
        // Tab 2 holds the comment list, which starts with the one seeded comment.
        RecyclerView list = fragmentOf(a, 2).getView().findViewById(R.id.rv_content);
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        a.btComments.performClick();
        // Empty content is refused synchronously with a toast.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.bt_score).performClick();
        a.etComments.setText("讲得清楚");
        a.rtComments.setStar(3.5f);
        a.btComments.performClick();
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        JsonObject stored = server.list("courseComments").get(1).getAsJsonObject();
        assertEquals("讲得清楚", stored.get("content").getAsString());
        // The star rating is doubled when stored: 3.5 × 2 = 7.
        assertEquals(7, stored.get("commentScore").getAsInt());
        Stand.waitUntil(() -> a.btScore.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void catalogueLessonPlaysOnlyOnceTheCourseIsBought() throws Exception {
        // Points the shared CourseAndLivePlayUtils instance at an interface built by
        // RetrofitManager, so lesson play requests reach the stub server.
        Field api = CourseAndLivePlayUtils.class.getDeclaredField("courseAndLiveInterface");
        api.setAccessible(true);
        api.set(CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils(),
                RetrofitManager.getInstance().create(CourseAndLivePlayUtils.CourseAndLiveInterface.class));
        CourseDetailsActivity a = open("1");
        ExpandableListView catalog = fragmentOf(a, 1).getView().findViewById(R.id.elv_catalog);
        Stand.waitUntil(() -> catalog.getExpandableListAdapter() != null);
        // The flat list position of chapter 0, child 0, which is the video lesson kpoint 1.
        int lesson = catalog.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        catalog.performItemClick(null, lesson, 1);
        // There is no order for course 1 yet, so the click toasts and no player fragment is added.
        Stand.waitUntil(() -> "请先购买该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_course_video));

        // A success order added straight into the server list makes the next click pass the
        // purchase check.
        server.list("orders").add(new JsonParser().parse("{\"userId\":\"1\",\"orderType\":\"COURSE\",\"type\":\"1\",\"otherId\":\"1\",\"states\":\"SUCCESS\"}"));
        catalog.performItemClick(null, lesson, 1);
        Stand.waitUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_course_video) != null);
        Fragment player = a.getSupportFragmentManager().findFragmentById(R.id.fl_course_video);
        // The player receives the relative video url with the media host prefixed, and the cover
        // image is hidden.
        assertEquals("https://media.example/video/1.mp4", player.getArguments().getString("url"));
        assertEquals(android.view.View.GONE, a.courseImage.getVisibility());

        // the lesson played to its end is recorded as studied
        ((StandardGSYVideoPlayer) player.getView().findViewById(R.id.video_player)).onAutoCompletion();
        // Completion records the lesson as studied, with kpointId 1.
        Stand.waitUntil(() -> server.list("courseStudy").size() == 1);
        assertEquals("1", server.list("courseStudy").get(0).getAsJsonObject().get("kpointId").getAsString());
    }

    @Test
    public void buyingOpensCourseBuyWithTheBuyBean() {
        CourseDetailsActivity a = open("1");
        // Signed out only for this click, which starts the login screen instead of buying.
        Constants.ID = 0;
        a.btCourseBuy.performClick();
        assertEquals(LoginPageActivity.class.getName(), started().getComponent().getClassName());
        Constants.ID = 1;
        // Idling the main looper runs the pending re-enable of the debounced click, so the second
        // click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        a.btCourseBuy.performClick();
        // The buy bean carries the course id, the price, the teacher names joined by a comma and
        // bargain 0 for a normal purchase.
        BuyDataCourseAndClassEntity.FirstBuyBean bean = buyBean(started());
        assertEquals(1, bean.getCourseId());
        assertEquals(199.0, bean.getCurrentPrice(), 0);
        assertEquals("王老师,李老师", bean.getTeacherName());
        assertEquals(0, bean.getBargain());
    }

    @Test
    public void bargainStartedAndBoughtAtItsPrice() {
        CourseDetailsActivity a = open("5");
        // The first click on a bargain course publishes a bargain. The server records a cut of 30,
        // and the button switches to the view-my-bargain label.
        a.btCourseBuy.performClick();
        Stand.waitUntil(() -> "查看我的砍价".contentEquals(a.btCourseBuy.getText()));
        assertEquals(30.0, server.list("bargainPublishes").get(0).getAsJsonObject().get("cutAmount").getAsDouble(), 0);
        a.btCourseBuy.performClick();
        Stand.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_bargain_buy) != null);
        TextView now = ShadowDialog.getLatestDialog().findViewById(R.id.tv_bargain_now);
        // The current price is 199 − 30 = 169.
        assertEquals("现价：￥169.0", now.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_bargain_buy).performClick();
        Intent buy = started();
        assertEquals(30.0, buyBean(buy).getBargainSumMoney(), 0);

        // Builds the buy screen from the bean intent and waits for the course name before buying.
        CourseBuyActivity b = Robolectric.buildActivity(CourseBuyActivity.class, buy).setup().get();
        TextView name = b.findViewById(R.id.courseName);
        Stand.waitUntil(() -> name.getText().length() > 0);
        b.findViewById(R.id.bt_buy).performClick();
        // The buy button opens a popup, and its determine button confirms the payment, which
        // finishes the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine).performClick();
        Stand.waitUntil(b::isFinishing);
        // Index 1 is the new order after the seeded one. Its amount is stored with two decimals
        // and its state is SUCCESS.
        JsonObject order = server.list("orders").get(1).getAsJsonObject();
        assertEquals("169.00", order.get("orderAmount").getAsString());
        assertEquals("SUCCESS", order.get("states").getAsString());
    }

    @Test
    public void packageContentsOpenKpointDetails() {
        CourseDetailsActivity a = open("3");
        // Tab 1 of a package lists its two courses, and the first item is course 1.
        ListView contents = fragmentOf(a, 1).getView().findViewById(R.id.lv_course_kpoint);
        assertEquals(2, contents.getCount());
        contents.performItemClick(null, 0, contents.getItemIdAtPosition(0));
        Intent kpoint = started();
        assertEquals(KpointDetailsActivity.class.getName(), kpoint.getComponent().getClassName());

        KpointDetailsActivity k = Robolectric.buildActivity(KpointDetailsActivity.class, kpoint).setup().get();
        TextView name = k.findViewById(R.id.tv_course_111);
        Stand.waitUntil(() -> "高等数学".contentEquals(name.getText()));
        k.findViewById(R.id.iv_collection).performClick();
        Stand.waitUntil(() -> server.list("courseFavorites").size() == 1);
        k.findViewById(R.id.iv_collection).performClick();
        Stand.waitUntil(() -> server.list("courseFavorites").size() == 0);

        ((android.widget.EditText) k.findViewById(R.id.et_comments)).setText("不错");
        ((mireto.mireto.view.MyRatingBar) k.findViewById(R.id.rl_course_comment1).findViewById(R.id.rt_comments)).setStar(4.5f);
        k.findViewById(R.id.bt_comments).performClick();
        Stand.waitUntil(() -> server.list("courseComments").size() == 2);
        // 4.5 stars are stored as 9 on the kpoint detail screen too.
        assertEquals(9, server.list("courseComments").get(1).getAsJsonObject().get("commentScore").getAsInt());
    }

    /**
     * A non-empty title means the async course load has finished.
     */
    private CourseDetailsActivity open(String courseId) {
        CourseDetailsActivity.startCourseDetailsActivity(host, courseId, "COURSE");
        CourseDetailsActivity a = Robolectric.buildActivity(CourseDetailsActivity.class, started()).setup().get();
        Stand.waitUntil(() -> a.tvCourseTitle.getText().length() > 0);
        return a;
    }

    /**
     * Reads from the application's record, so it catches intents started by the host and by the
     * detail screen alike.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits until the pager adapter is set and the tab's fragment has a view, then returns that
     * tab's fragment.
     */
    private static Fragment fragmentOf(CourseDetailsActivity a, int tab) {
        Stand.waitUntil(() -> a.viewpageFragment.getAdapter() != null
                && ((android.support.v4.app.FragmentStatePagerAdapter) a.viewpageFragment.getAdapter()).getItem(tab).getView() != null);
        return ((android.support.v4.app.FragmentStatePagerAdapter) a.viewpageFragment.getAdapter()).getItem(tab);
    }

    /**
     * Checks the target screen and the COURSE_BUY type before unpacking the bean.
     */
    private static BuyDataCourseAndClassEntity.FirstBuyBean buyBean(Intent intent) {
        assertEquals(CourseBuyActivity.class.getName(), intent.getComponent().getClassName());
        BuyDataCourseAndClassEntity buy = (BuyDataCourseAndClassEntity) intent.getSerializableExtra("BuyBean");
        assertEquals("COURSE_BUY", buy.getType());
        return buy.getFirstBuyBean();
    }
}
