/*
 * Drives MainActivity against a StubServer seeded from DATA and checks the recommend list on the
 * home tab and the free COURSE and LIVE lists. home waits for the recommend RecyclerView and its
 * adapter. row scrolls a position into view and returns its item view. types reads every adapter
 * view type, so the section order can be compared with the row-type constants. Constants.ID, LIVES
 * and EXAM are static and outlive each activity, so tearDown clears them before stopping the
 * server.
 */
package mireto.mireto.fragment.main.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.MainActivity;
import mireto.mireto.activity.coursedetails.CourseDetailsActivity;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.activity.mepage.mycoursecard.MyCourseCardActivity;
import mireto.mireto.activity.yingxiao.intergral_mail.IntegralMallActivity;
import mireto.mireto.clazz.activity.classdetails.ClassDetailActivity;
import mireto.mireto.clazz.activity.classlist.ClassListActivity;
import mireto.mireto.fragment.main.test.TestFragment;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.utils.Constants;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Home tab (recommend page) and the COURSE / LIVE free lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The %s sits just before the two fixed courses, so entries that end in a comma are placed
     * ahead of them; setUp fills it with nothing. Banners link COURSE to course 1, CLASS to class
     * 5, and LIVE to 99, which matches no course. The two fixed courses are priced, so neither
     * appears in a free list.
     */
    private static final String DATA = "{" + Stand.SWITCH + ",\"home\":{\"websiteName\":{\"website_57\":\"精品课程\",\"website_58\":\"推荐班级\","
            + "\"website_59\":\"直播课堂\",\"website_60\":\"热门考试\"},\"websiteImagesList\":[{\"imagesUrl\":\"/b1.png\",\"courseType\":\"COURSE\","
            + "\"linkAddress\":\"1\"},{\"imagesUrl\":\"/b2.png\",\"courseType\":\"CLASS\",\"linkAddress\":\"5\"},{\"imagesUrl\":\"/b3.png\","
            + "\"courseType\":\"LIVE\",\"linkAddress\":\"99\"}],\"footerCouponActivity\":{\"status\":1,\"activityMobileLogo\":\"/c.png\"},"
            + "\"recommendClass\":[{\"courseId\":\"5\",\"courseName\":\"提高班\"}]},"
            + "\"papers\":[{\"id\":1,\"name\":\"模拟卷\",\"subjectName\":\"数学\",\"sellingPrice\":29.0}],\"courses\":[%s"
            + "{\"courseId\":1,\"courseName\":\"高等数学\",\"currentPrice\":199.0,\"sellType\":\"COURSE\"},"
            + "{\"courseId\":2,\"courseName\":\"直播课\",\"currentPrice\":10.0,\"sellType\":\"LIVE\"}]}";
    /** RecommendAdapter's row types. */
    private static final int BANNER = 0, COURSE = 1, CLASS = 2, LIVE = 3, EXAM = 4, LOGO = 5, COUPON = 6;

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Stand.start(String.format(DATA, ""));
    }

    @After
    public void tearDown() {
        Stand.waitUntil(() -> true);
        Constants.ID = 0;
        Constants.LIVES = null;
        Constants.EXAM = null;
        server.stop();
    }

    private MainActivity open() {
        // Stores the activity in main, which started() and the Stand.nextStarted calls read.
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The recommend page's list once loaded. */
    private static RecyclerView home(MainActivity m) {
        // The condition checks the view before its adapter, so the cast never runs on a missing
        // view.
        Stand.waitUntil(() -> m.findViewById(R.id.rv_recommend_view) != null
                && ((RecyclerView) m.findViewById(R.id.rv_recommend_view)).getAdapter() != null);
        return m.findViewById(R.id.rv_recommend_view);
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only requests a layout, so the holder can be missing until the wait
        // ends.
        rv.scrollToPosition(position);
        Stand.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String started() {
        return Stand.nextStarted(main).getComponent().getClassName();
    }

    /**
     * Example: with every switch on, this returns [0, 5, 6, 1, 2, 3, 4].
     */
    private static List<Integer> types(RecyclerView rv) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            types.add(rv.getAdapter().getItemViewType(i));
        }
        return types;
    }

    @Test
    public void sectionsFollowTheSwitches() {
        open();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        RecyclerView rv = home(main);
        assertEquals(0, tabs.getSelectedTabPosition());
        // With all switches on, the order is banner, shortcut logos, coupon, then the course,
        // class, live and exam sections.
        assertEquals(Arrays.asList(BANNER, LOGO, COUPON, COURSE, CLASS, LIVE, EXAM), types(rv));
        assertEquals("精品课程", ((TextView) row(rv, 3).findViewById(R.id.tv_item_name)).getText().toString());
        // The last section, exams at position 6, hides its view_item.
        assertEquals(View.GONE, row(rv, 6).findViewById(R.id.view_item).getVisibility());

        // Edits the JSON the stub serves, so only an activity opened afterwards sees the new
        // switches.
        JsonObject switches = server.obj("switch");
        for (String key : new String[]{"classGrade", "integralSwitch", "lives", "exam"}) {
            switches.addProperty(key, "OFF");
        }
        // A status of -1 removes the coupon row.
        server.obj("home").getAsJsonObject("footerCouponActivity").addProperty("status", -1);
        // With the four switches OFF and the coupon off, only the banner and the course section
        // remain.
        assertEquals(Arrays.asList(BANNER, COURSE), types(home(open())));
    }

    @Test
    public void courseItemBannerAndClassOpenTheirDetails() {
        RecyclerView rv = home(open());
        // Row 3 is the course section; its inner list holds one view per course.
        RecyclerView courses = row(rv, 3).findViewById(R.id.rv_item_recommend);
        Stand.waitUntil(() -> courses.getChildCount() > 0);
        courses.getChildAt(0).performClick();
        Intent details = Stand.nextStarted(main);
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("COURSE_DATA").contains("高等数学"));

        // The banner's first child holds the three pages in the order of websiteImagesList.
        ViewGroup pager = (ViewGroup) ((ViewGroup) row(rv, 0).findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        // The COURSE banner links to 1, so it opens the same details as the first course item.
        assertTrue(Stand.nextStarted(main).getStringExtra("COURSE_DATA").contains("高等数学"));
        pager.getChildAt(1).performClick();
        Intent classDetails = Stand.nextStarted(main);
        assertEquals(ClassDetailActivity.class.getName(), classDetails.getComponent().getClassName());
        assertEquals("5", classDetails.getStringExtra("classId"));
        // The LIVE banner links to 99, which matches no course, so a toast is shown instead of a
        // new screen.
        pager.getChildAt(2).performClick();
        Stand.waitUntil(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Row 4 is the class section, filled from recommendClass with class 5.
        RecyclerView classes = row(rv, 4).findViewById(R.id.rv_item_recommend);
        Stand.waitUntil(() -> classes.getChildCount() > 0);
        classes.getChildAt(0).performClick();
        assertEquals("5", Stand.nextStarted(main).getStringExtra("classId"));
    }

    @Test
    public void shortcutsAndExamsAskSignedOutUsersToSignIn() {
        RecyclerView rv = home(open());
        // Row 1 holds the shortcuts. Signed out, position 1 leads to the login page, while
        // position 0 opens the mall either way.
        RecyclerView logos = row(rv, 1).findViewById(R.id.rv_item_recommend);
        Stand.waitUntil(() -> logos.findViewHolderForAdapterPosition(1) != null);
        logos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(LoginPageActivity.class.getName(), started());
        logos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(IntegralMallActivity.class.getName(), started());

        RecyclerView exams = row(rv, 6).findViewById(R.id.rv_item_recommend);
        Stand.waitUntil(() -> exams.getChildCount() > 0);
        // Row 6 holds the exams; a signed-out click only shows a toast.
        exams.getChildAt(0).performClick();
        assertEquals("请您登陆后再进行操作哦~", ShadowToast.getTextOfLatestToast());

        // With an id set, the same click opens paper 1.
        Constants.ID = 1;
        exams.getChildAt(0).performClick();
        Intent paper = Stand.nextStarted(main);
        assertEquals(TestDetailsActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(1, paper.getIntExtra("TEST_DETAILS_ID", 0));
        // Scrolls the shortcut row back into view before clicking it, because scrolling down to
        // row 6 may have detached its holder.
        row(rv, 1);
        // Once signed in, shortcut 1 opens the course-card screen instead of the login page.
        logos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MyCourseCardActivity.class.getName(), started());
    }

    @Test
    public void moreSwitchesToTheTabOrClassList() {
        open();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        // More on the course section selects tab 1 and gives that fragment the type "COURSE". Live
        // (position 5) selects tab 2, exams (position 6) select tab 3, and classes (position 4)
        // open ClassListActivity instead of changing tab.
        row(home(main), 3).findViewById(R.id.tv_item_more).performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("COURSE", main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getArguments().getString("type"));

        // Returns to the home tab so that the recommend list exists for the next lookup.
        tabs.getTabAt(0).select();
        row(home(main), 5).findViewById(R.id.tv_item_more).performClick();
        assertEquals(2, tabs.getSelectedTabPosition());

        tabs.getTabAt(0).select();
        row(home(main), 6).findViewById(R.id.tv_item_more).performClick();
        assertEquals(3, tabs.getSelectedTabPosition());

        tabs.getTabAt(0).select();
        row(home(main), 4).findViewById(R.id.tv_item_more).performClick();
        assertEquals(ClassListActivity.class.getName(), started());
    }

    @Test
    public void freeListPagesToItsEndAndShowsTheEmptyText() throws Exception {
        // Replaces setUp's server with one whose data starts with twelve free courses, ids 11 to
        // 22.
        server.stop();
        StringBuilder free = new StringBuilder();
        for (int i = 11; i <= 22; i++) {
            // The trailing comma joins each entry to the fixed courses that follow in DATA.
            free.append(String.format("{\"courseId\":%d,\"courseName\":\"免费课%d\",\"currentPrice\":0.0,\"sellType\":\"COURSE\"},", i, i));
        }
        server = Stand.start(String.format(DATA, free));
        TabLayout tabs = open().findViewById(R.id.tl_main);
        // Five tabs appear only once the switch data has loaded.
        Stand.waitUntil(() -> tabs.getTabCount() == 5);
        main.jumpToFragment("COURSE"); // 首页的回复在换页签之后才到
        RecyclerView list = main.findViewById(R.id.rv_free_view);
        // The first page holds 10 items, and scrolling to the end fetches the other 2, which gives
        // 12.
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        Stand.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll past the end must neither add items nor show the empty text.
        list.scrollBy(0, 100000);
        Stand.waitUntil(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.ll_course_none).getVisibility());
        // Position 11 is the last loaded item, course 22.
        row(list, 11).performClick();
        assertTrue(Stand.nextStarted(main).getStringExtra("COURSE_DATA").contains("免费课22"));

        // 再次打开课程页签：从第一页显示
        tabs.getTabAt(0).select();
        // Leaving the tab and selecting it again rebuilds the list from page one, so it holds 10
        // items and not 12.
        tabs.getTabAt(1).select();
        RecyclerView again = main.findViewById(R.id.rv_free_view);
        Stand.waitUntil(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(10, again.getAdapter().getItemCount());
        // No message logged under "TAG" during the reload may mention an exception.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().noneMatch(log -> log.msg.contains("Exception")));

        // DATA has no free live course, since the live one is priced, so the LIVE list shows its
        // empty text.
        main.jumpToFragment("LIVE");
        Stand.waitUntil(() -> main.findViewById(R.id.ll_course_none).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有免费直播呦~~", ((TextView) main.findViewById(R.id.tt_course_none)).getText().toString());
    }

    /** Pulls the page's list down far enough to refresh, and tells whether it is still refreshing. */
    private boolean stillRefreshingAfterPull() {
        EasyRefreshLayout layout = main.findViewById(R.id.easylayout);
        // 100 dp in pixels; at a density of 1.0 the move reaches 100 px and the release 200 px.
        float distance = 100 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 2 * distance, 0));
        // Read right after the release, so a refresh that ends at once reports false.
        return layout.isRefreshing();
    }

    @Test
    public void aPullWithNoNetworkEndsTheRefresh() {
        home(open());
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The pull must end its refresh at once and show the network toast; the COURSE page must
        // do the same.
        assertFalse(stillRefreshingAfterPull());
        assertEquals("网络开小差了，请重试一下！", ShadowToast.getTextOfLatestToast());
        main.jumpToFragment("COURSE");
        Stand.waitUntil(() -> main.findViewById(R.id.rv_free_view) != null);
        assertFalse(stillRefreshingAfterPull());
    }

    @Test
    public void aFailedSwitchRequestOnAFirstStartLeavesTheSwitchesOff() {
        // Every request to the switch route throws, so the app gets no switch data.
        server.route("/webapp/website/switch", req -> {
            throw new IllegalStateException("down");
        });
        TabLayout tabs = open().findViewById(R.id.tl_main);
        // With no switches, the shortcut, class, live and exam sections are missing, while the
        // coupon still shows because its status is 1.
        assertEquals(Arrays.asList(BANNER, COUPON, COURSE), types(home(main)));
        tabs.getTabAt(3).select();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof TestFragment);
        Stand.waitUntil(() -> ((ListView) main.findViewById(R.id.lv_test_hot)).getAdapter() != null);
        // The test tab still opens, but with its pass entry hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_test_pass).getVisibility());
    }
}
