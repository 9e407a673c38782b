/*
 * Tests course and membership checkout against a StubServer. DATA is a template whose %s is user
 * 1's balance; course 5 costs 199, membership 3 costs 198, and user 1 holds one unused coupon
 * worth 20 for courses. The test object subscribes itself to EventBus to record event types. Each
 * test reads the resulting order and account back from the server's data to check what was
 * charged.
 */
package mireto.mireto.activity.buynowtwo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.coursedetails.UseCouponActivity;
import mireto.mireto.activity.mepage.MyOrderActivity;
import mireto.mireto.entity.BuyDataCourseAndClassEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private static final String DATA = "{\"users\":[{\"id\":1}],\"accounts\":[{\"userId\":\"1\",\"balance\":\"%s\"}],"
            + "\"courses\":[{\"courseId\":5,\"courseName\":\"高等数学\",\"currentPrice\":199.0}],"
            + "\"memberSales\":[{\"id\":3,\"name\":\"年度会员\",\"days\":12,\"price\":198.0}],"
            + "\"userCoupons\":[{\"couponCode\":\"YH1\",\"userId\":\"1\",\"title\":\"立减券\",\"amount\":\"20.00\","
            + "\"useType\":\"course\",\"courseId\":\"\",\"used\":false,\"endTime\":\"2030-12-31\"}]}";

    private StubServer server;
    private final List<String> events = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * EventBus calls this for each MessageEvent posted while the test is registered; only the type
     * is kept, for the contains checks.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() throws Exception {
        Constants.ID = 1;
        SPCacheUtils.putInt(app, "user_id", 1);
        // lastClickTime is private static, so reflection resets it to give every test the same
        // starting value.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Constants.ID = 0;
        Constants.COUPONOK = "";
        // The next PayTask result is static, so it is cleared for the following test.
        PayTask.setNextResultStatus(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void balanceOrderFinishesAndPostsPayzf() throws Exception {
        // A balance of 500 covers the 199 price, so buying goes through a confirmation popup and
        // pays from the balance: 500 - 199 = 301.
        CourseBuyActivity a = startCourse("500.00");
        a.btBuy.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定购买", ((TextView) popup.getContentView().findViewById(R.id.tv_tilte_papa)).getText().toString());
        popup.getContentView().findViewById(R.id.bt_login_determine).performClick();
        Stand.waitUntil(a::isFinishing);
        assertTrue(events.contains("payzf"));
        assertEquals("SUCCESS", order().get("states").getAsString());
        assertEquals("301.00", account().get("balance").getAsString());
    }

    @Test
    public void alipayDefaultAnswerIsNotPaid() throws Exception {
        CourseBuyActivity a = startCourse("50.00");
        // With 50 in the balance, 199 - 50 = 149 is left to pay.
        assertEquals("￥149.00", a.tvActual.getText().toString());
        a.btBuy.performClick();
        // No result status was set, and that answer counts as not paid: a toast appears, the order
        // stays INIT and the balance is left untouched.
        Stand.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(events.contains("payzf"));
        assertEquals("INIT", order().get("states").getAsString());
        assertEquals("50.00", account().get("balance").getAsString());
    }

    @Test
    public void alipay9000IsConfirmed() throws Exception {
        CourseBuyActivity a = startCourse("50.00");
        // 9000 is the status the app confirms: the order becomes SUCCESS, the 50 balance is used
        // up and MyOrderActivity opens.
        PayTask.setNextResultStatus("9000");
        a.btBuy.performClick();
        Stand.waitUntil(a::isFinishing);
        assertTrue(events.contains("immediately"));
        assertTrue(events.contains("payzf"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SUCCESS", order().get("states").getAsString());
        assertEquals("0.00", account().get("balance").getAsString());
    }

    @Test
    public void chosenCouponLowersAmountToPay() throws Exception {
        Constants.COUPONOK = "ON";
        CourseBuyActivity a = startCourse("0.00");
        // COUPONOK ON enables coupons, and the single coupon in DATA, with an empty courseId, is
        // counted for this course.
        Stand.waitUntil(() -> "1".contentEquals(a.tvCoupomNumber.getText()));
        a.rlFavorable.performClick();
        // The coupon screen is started for a result. It is built from that same intent, and its
        // result is handed back by hand with receiveResult.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        UseCouponActivity use = Robolectric.buildActivity(UseCouponActivity.class, pick).setup().get();
        ((android.view.ViewGroup) use.findViewById(R.id.ll_coupons)).getChildAt(0).performClick();
        assertEquals(UseCouponActivity.RESULT_COUPON, shadowOf(use).getResultCode());
        shadowOf(a).receiveResult(pick, shadowOf(use).getResultCode(), shadowOf(use).getResultIntent());
        // 199 - 20 = 179, with nothing taken from the 0 balance.
        Stand.waitUntil(() -> "￥179.00".contentEquals(a.tvActual.getText()));
        TextView discount = a.findViewById(R.id.order_discount_price_tv);
        assertEquals("-￥20.00", discount.getText().toString());

        a.btBuy.performClick();
        // With an empty balance the purchase goes on to payment, but the order is already stored
        // with the coupon and the lowered sum.
        Stand.waitUntil(() -> server.list("orders").size() == 1);
        assertEquals("YH1", order().get("couponCode").getAsString());
        assertEquals("179.00", order().get("sumMoney").getAsString());
    }

    @Test
    public void membershipPurchaseReturnsOk() throws Exception {
        server = Stand.start(String.format(DATA, "500.00"));
        Intent intent = new Intent(app, MemberBuyActivity.class).putExtra("associaID", "3").putExtra("Associator", "未开通");
        MemberBuyActivity a = Robolectric.buildActivity(MemberBuyActivity.class, intent).setup().get();
        // The 500 balance covers 198, so nothing is left to pay; the second check waits until the
        // membership details have loaded.
        Stand.waitUntil(() -> "￥0.00".contentEquals(a.tvActual.getText()) && a.tvMoneyVip.getText().length() > 0);
        assertEquals("12个月VIP", a.tvVipTime.getText().toString());
        a.btBuy.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine).performClick();
        Stand.waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // 500 - 198 = 302, and one membership record has been created.
        assertEquals("302.00", account().get("balance").getAsString());
        assertEquals(1, server.list("memberships").size());
    }

    @Test
    public void membershipThatFailedToLoadIsNotOrdered() throws Exception {
        server = Stand.start(String.format(DATA, "500.00"));
        // Stopping the server right away makes every request fail, while its data stays readable
        // for the final check.
        server.stop();
        Intent intent = new Intent(app, MemberBuyActivity.class).putExtra("associaID", "3").putExtra("Associator", "未开通");
        MemberBuyActivity a = Robolectric.buildActivity(MemberBuyActivity.class, intent).setup().get();
        Stand.waitUntil(() -> "网络有点不给力".equals(ShadowToast.getTextOfLatestToast()));
        a.btBuy.performClick();
        // Buying without loaded membership data is refused with a toast instead of placing an
        // order.
        Stand.waitUntil(() -> "会员信息未加载，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("orders").size());
    }

    private CourseBuyActivity startCourse(String balance) throws Exception {
        server = Stand.start(String.format(DATA, balance));
        // The purchase bean carries the same course the server knows, id 5 at 199, and is passed
        // as the BuyBean extra.
        BuyDataCourseAndClassEntity buy = new BuyDataCourseAndClassEntity();
        buy.setType("COURSE_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean course = new BuyDataCourseAndClassEntity.FirstBuyBean();
        course.setCourseId(5);
        course.setCourseName("高等数学");
        course.setCurrentPrice(199);
        course.setLogo("/c.png");
        course.setTeacherName("王老师");
        buy.setFirstBuyBean(course);
        Intent intent = new Intent(app, CourseBuyActivity.class).putExtra("BuyBean", buy);
        CourseBuyActivity a = Robolectric.buildActivity(CourseBuyActivity.class, intent).setup().get();
        Stand.waitUntil(() -> a.courseName.getText().length() > 0);
        return a;
    }

    private JsonObject order() {
        return server.list("orders").get(0).getAsJsonObject();
    }

    private JsonObject account() {
        // Finds user 1's account by its userId field rather than by position.
        return StubServer.findById(server.list("accounts"), "userId", "1");
    }
}
