/*
 * Robolectric tests of the paper details screen against a server seeded with twelve papers. Each
 * paper is set up for one state of the main button: unbought, bought, free, out of attempts, timed
 * before, inside and after its window, package, or bargain. Activities are started through
 * start(), which records their controllers so tearDown can destroy them before the server stops.
 * open() waits for the paper's name in the title, and the tests then check labels, enabled state,
 * the intent each tap sends, and the favourites and enrolments the server stores.
 */
package mireto.mireto.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.buynowtwo.ExaminationBuyActivity;
import mireto.mireto.activity.yingxiao.count_down_test.CountdownActivity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.test.activity.answer.AnswerActivity;
import mireto.mireto.test.activity.result.ResultActivity;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestDetailsActivityTest {
    /**
     * It begins with a comma because paper() appends it after sellingPrice. Every paper gets one
     * question, hence "1题" in the header.
     */
    private static final String QUESTIONS = ",'paperMiddleList':[{'id':1,'name':'单选题','type':1,'qstMiddleList':[{'id':1,'qstId':1,"
            + "'paperMiddleId':1,'qstType':1,'sort':1,'score':'2','qstContent':'首都？','isAsr':'A','options':[{'optOrder':'A','optContent':'北京'}]}]}]";

    private StubServer server;
    /**
     * Controllers of every activity a test starts, including a recreated one, kept so tearDown can
     * pause, stop and destroy each.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A paper of subject 数学 with one question; extra holds its other fields. */
    private static String paper(int id, String sellType, double price, String extra) {
        // The trailing comma is dropped by setUp's replace(",]", "]"). A price of 29 is
        // concatenated as 29.0.
        return "{'id':" + id + ",'name':'卷" + id + "','subjectName':'数学','sellType':'" + sellType + "','sellingPrice':" + price
                + QUESTIONS + extra + "},";
    }

    /** An exam window starting and ending the given minutes from now, 15 minutes late start allowed. */
    private static String window(int startMinutes, int endMinutes) {
        // Times use the JVM's default time zone. Example: window(-30, 60) started 30 minutes ago,
        // more than the 15 allowed, and paper 7 is expected to show "正在考试", disabled; window(-5,
        // 60) is still inside, and paper 6 shows "立即做题".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        return ",'startExamTime':'" + f.format(new Date(now + startMinutes * 60000L)) + "','endExamTime':'"
                + f.format(new Date(now + endMinutes * 60000L)) + "','delayTime':15,'timeType':'Fixed'";
    }

    private static String paid(int paperId) {
        // Seeded for papers 2 and 9, which are therefore bought.
        return "{'orderType':'COURSE','type':'2','otherId':'" + paperId + "','states':'SUCCESS','userId':'1'},";
    }

    private static String enrolled(int paperId) {
        // Seeded for timed papers 6, 7, 8 and 10.
        return "{'userId':'1','paperId':'" + paperId + "'},";
    }

    @Before
    public void setUp() throws Exception {
        // Papers by role: 1 unbought with every header field; 2 bought; 3 free; 4 free with its
        // one attempt used by record 40; 5 to 8 before, just inside, late in and after their
        // windows; 9 a bought package; 10 ended without a record; 11 bargain; 12 ended but valid
        // 30 days.
        String data = "{" + Stand.SWITCH + ",'users':[{'id':1,'displayName':'学员甲'}],'papers':["
                + paper(1, "examPaper", 29, ",'level':'commonly','validityType':'byDay','validityData':'365','virtualSell':128,"
                + "'joinFrequency':2,'info':'简介一'")
                + paper(2, "examPaper", 29, ",'buttonTitle':'开始考试'")
                + paper(3, "examPaper", 0, ",'buttonTitle':'开始考试'")
                + paper(4, "examPaper", 0, ",'joinFrequency':1")
                + paper(5, "examTimed", 0, window(60, 120))
                + paper(6, "examTimed", 0, window(-5, 60))
                + paper(7, "examTimed", 0, window(-30, 60))
                + paper(8, "examTimed", 0, window(-180, -60))
                + paper(9, "examPackage", 39, ",'paperIds':[3,1]")
                + paper(10, "examTimed", 0, window(-180, -60))
                + paper(11, "examPaper", 29, "")
                + paper(12, "examTimed", 0, window(-180, -60) + ",'validityType':'byDay','validityData':'30'")
                + "],'bargainActivities':[{'id':1,'paperId':11,'originalPrice':29.0,'lowPrice':9.0}],'orders':[" + paid(2) + paid(9) + "],'paperEnrolments':[" + enrolled(6) + enrolled(7) + enrolled(8) + enrolled(10)
                + "],'paperRecords':[{'id':40,'userId':1,'paperId':4,'status':'finished'},{'id':41,'userId':1,'paperId':8,'status':'finished'}]}";
        // Quotes become double quotes here, so no seeded text may contain an apostrophe.
        server = Stand.start(data.replace(",]", "]").replace('\'', '"'));
        Constants.ID = 1;
        // User 1 is set both in Constants.ID and in the cached user_id preference, matching userId
        // 1 on the seeded entries.
        SPCacheUtils.putInt(RuntimeEnvironment.getApplication(), "user_id", 1);
    }

    @After
    public void tearDown() {
        Stand.waitUntil(() -> true); // lets ButterKnife's click guard re-enable for the next test
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        Constants.ID = 0;
        server.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens a paper's details by its id only and waits for them to load. */
    private TestDetailsActivity open(int id) {
        TestDetailsActivity a = start(TestDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestDetailsActivity.class)
                .putExtra(TestDetailsActivity.TEST_DETAILS_ID, id));
        // The title shows this paper's name only once the details reply has been applied.
        Stand.waitUntil(() -> text(a, R.id.test_title_content).equals("卷" + id));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        // The empty wait lets ButterKnife's click guard re-enable clicks before this one.
        Stand.waitUntil(() -> true);
        a.findViewById(id).performClick();
    }

    private static Intent next(Activity a) {
        // Peeking waits without consuming; getNextStartedActivity then takes the intent, so each
        // call needs its own started activity.
        Stand.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void opensFromAnIdAndARecommendedPaperFromItsReply() {
        TestDetailsActivity a = open(1);
        // header[i] is the text expected at ids[i]. "中等" comes from level commonly, "共365天" from
        // byDay 365, "128人" from virtualSell and "2次" from joinFrequency.
        String[] header = {"模拟考试", "中等", "总天数", "共365天", "128人", "2次", "1题", "数学", "¥ 29.0", "立即购买"};
        int[] ids = {R.id.tv_examination_type, R.id.tv_examination_difficult, R.id.tv_test_time, R.id.tv_examination_time,
                R.id.tv_examination_buy, R.id.tv_examination_number, R.id.tv_examination_timushu, R.id.tv_examination_name,
                R.id.tv_test_price, R.id.bt_test_buy};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(header[i], text(a, ids[i]));
        }
        assertEquals(2, ((ViewPager) a.findViewById(R.id.m_vp)).getAdapter().getCount());
        RecyclerView recommended = a.findViewById(R.id.m_recy);
        Stand.waitUntil(() -> recommended.getChildCount() > 0 && text(a, R.id.m_title).equals("简介一"));
        // The first recommended paper is paper 2, as the title asserted below shows.
        recommended.getChildAt(0).performClick();

        Intent sent = next(a);
        // With the server stopped, fromReply can only show what the intent carries, including
        // paper 2's buttonTitle.
        server.stop();
        TestDetailsActivity fromReply = start(TestDetailsActivity.class, sent);
        assertEquals("卷2", text(fromReply, R.id.test_title_content));
        assertEquals("开始考试", text(fromReply, R.id.bt_test_buy));
    }

    @Test
    public void mainButtonLabelForEachState() {
        // Each case is id, button label and price text: "¥ 29.0" before purchase, "¥29.0" after,
        // and "免费" for free papers.
        Object[][] cases = {
                {1, "立即购买", "¥ 29.0"}, {2, "开始考试", "¥29.0"}, {3, "开始考试", "免费"}, {4, "可做次数已满", "免费"},
                {5, "立即报名", "免费"}, {6, "立即做题", "免费"}, {7, "正在考试", "免费"}, {8, "查看结果", "免费"}};
        for (Object[] c : cases) {
            TestDetailsActivity a = open((Integer) c[0]);
            assertEquals("paper " + c[0], c[1], text(a, R.id.bt_test_buy));
            assertEquals("paper " + c[0], c[2], text(a, R.id.tv_test_price));
            assertEquals("paper " + c[0], !c[1].equals("可做次数已满") && !c[1].equals("正在考试"), a.findViewById(R.id.bt_test_buy).isEnabled());
        }
    }

    @Test
    public void eachMainButtonStateReachesItsTarget() {
        TestDetailsActivity notBought = open(1);
        tap(notBought, R.id.bt_test_buy);
        Intent buy = next(notBought);
        assertEquals(ExaminationBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, ((TestDetailsEntity.EntityBean.QueryPaperBean) buy.getSerializableExtra("buy_test_entity")).getId());
        // 付款后刷新为已购买
        server.data.getAsJsonArray("orders").add(server.data.getAsJsonArray("orders").get(0).deepCopy());
        // The copy just appended (index 2, after the orders for papers 2 and 9) is pointed at
        // paper 1; the payzf event then makes the screen reload and show the bought price.
        server.data.getAsJsonArray("orders").get(2).getAsJsonObject().addProperty("otherId", "1");
        EventBus.getDefault().post(new MessageEvent("", "payzf"));
        Stand.waitUntil(() -> text(notBought, R.id.tv_test_price).equals("¥29.0"));

        TestDetailsActivity bought = open(2);
        tap(bought, R.id.bt_test_buy);
        Intent answer = next(bought);
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(2, answer.getIntExtra("paperId", 0));

        TestDetailsActivity timed = open(5);
        tap(timed, R.id.bt_test_buy);
        Stand.waitUntil(() -> text(timed, R.id.bt_test_buy).equals("立即做题"));
        // Four seeded enrolments plus the new one for paper 5.
        assertEquals(5, server.data.getAsJsonArray("paperEnrolments").size());
        tap(timed, R.id.bt_test_buy);
        Intent countdown = next(timed);
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        assertEquals(5, countdown.getIntExtra("id", 0));

        TestDetailsActivity noRecord = open(10);
        tap(noRecord, R.id.bt_test_buy);
        // Paper 10 is enrolled and ended but has no record, so only a toast appears.
        assertEquals("没有考试结果", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noRecord).getNextStartedActivity());
        TestDetailsActivity ended = open(8);
        tap(ended, R.id.bt_test_buy);
        Intent result = next(ended);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The paperId extra carries record 41's id as a String, not paper 8's id.
        assertEquals("41", result.getStringExtra("paperId"));
    }

    @Test
    public void aByDayTimedPaperIsNotLockedByItsWindow() {
        // Its window ended an hour ago, yet byDay validity keeps the button enabled.
        assertTrue(open(12).findViewById(R.id.bt_test_buy).isEnabled());
    }

    @Test
    public void attemptsOnOtherPapersDoNotLockThisOne() {
        // A finished record on paper 2 and a TestDoNumber of 5 must not stop paper 2 from opening
        // the answer screen.
        server.list("paperRecords").add(new JsonParser().parse("{\"id\":3,\"userId\":1,\"paperId\":2,\"status\":\"finished\"}"));
        SPCacheUtils.putInt(RuntimeEnvironment.getApplication(), "TestDoNumber", 5);
        TestDetailsActivity a = open(2);
        tap(a, R.id.bt_test_buy);
        assertEquals(AnswerActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.findViewById(R.id.bt_test_buy).isEnabled());
    }

    @Test
    public void shareAndFavouriteWaitForThePaper() {
        // The details never load, so both taps must start nothing.
        server.stop();
        TestDetailsActivity a = start(TestDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestDetailsActivity.class)
                .putExtra(TestDetailsActivity.TEST_DETAILS_ID, 1));
        tap(a, R.id.iv_share);
        tap(a, R.id.iv_collection);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theTabsOfARecreatedScreenKeepTheirPaper() {
        open(1);
        // opened.get(0) is open(1)'s controller, and recreate() replaces its activity.
        opened.get(0).recreate();
        TestDetailsActivity again = (TestDetailsActivity) opened.get(0).get();
        Stand.waitUntil(() -> text(again, R.id.m_title).equals("简介一"));
    }

    @Test
    public void bargainStartsClosesItsSpinnerAndBuysAtItsPrice() {
        TestDetailsActivity a = open(11);
        assertEquals("我要砍价", text(a, R.id.bt_test_buy));
        // lowPrice 9.0 of the bargain activity shows as "9".
        assertEquals("9", text(a, R.id.tv_floor_price));
        tap(a, R.id.bt_test_buy);
        // The spinner is the latest dialog right after the tap, and it must be dismissed once the
        // label changes.
        Dialog spinner = ShadowDialog.getLatestDialog();
        Stand.waitUntil(() -> text(a, R.id.bt_test_buy).equals("查看砍价"));
        assertFalse(spinner.isShowing());
        Map<String, String> show = new HashMap<>();
        show.put("userId", "1");
        // The bargain the tap started is the first bargainPublishes entry; toBlocking().first()
        // waits for showBargain's single reply.
        show.put("bargainPublishId", server.list("bargainPublishes").get(0).getAsJsonObject().get("id").getAsString());
        Object shown = RetrofitManager.getInstance().create().showBargain(show).toBlocking().first();
        assertTrue(new Gson().toJson(shown).contains("我正在砍价购买《卷11》"));

        tap(a, R.id.bt_test_buy);
        Stand.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_bargain_buy).performClick();
        Intent buy = next(a);
        assertEquals(ExaminationBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("bargain", 0));
        assertEquals(6.0, buy.getDoubleExtra("bargainSumMoney", 0), 0.001);
    }

    @Test
    public void favouritesAndUnfavouritesAPaper() {
        TestDetailsActivity a = open(1);
        ImageView icon = a.findViewById(R.id.iv_collection);
        tap(a, R.id.iv_collection);
        Stand.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collect_click);
        // The first tap stores paperId "1" and shows collect_click; the second removes the entry
        // and restores collect.
        assertEquals("1", server.data.getAsJsonArray("paperFavorites").get(0).getAsJsonObject().get("paperId").getAsString());
        tap(a, R.id.iv_collection);
        Stand.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collect);
        assertEquals(0, server.data.getAsJsonArray("paperFavorites").size());
    }

    @Test
    public void boughtPackageMainButtonOpensItsFirstPaper() {
        TestDetailsActivity a = open(9);
        // The second tab, which a package titles "包含内容".
        assertEquals("包含内容", ((ViewPager) a.findViewById(R.id.m_vp)).getAdapter().getPageTitle(1));
        assertEquals("立即做题", text(a, R.id.bt_test_buy));
        tap(a, R.id.bt_test_buy);
        Intent first = next(a);
        assertEquals(AnswerActivity.class.getName(), first.getComponent().getClassName());
        // Paper 9 lists paperIds [3, 1], and the button opens the first one.
        assertEquals(3, first.getIntExtra("paperId", 0));
    }
}
