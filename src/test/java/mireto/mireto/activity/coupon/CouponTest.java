/*
 * Drives the coupon centre and the my-coupons screen under Robolectric against a stub server
 * seeded with JSON, then checks both the rendered rows and what the server recorded. Each test
 * starts its own server, either through openCentre or directly, so server is always set before
 * tearDown stops it. Sign-in state lives in the static Constants.ID and in cached preferences.
 * signIn writes both, and tearDown clears them so every test starts signed out. A test that needs
 * a signed-in list load must call signIn before the activity is built.
 */
package mireto.mireto.activity.coupon;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * A JSON fragment, not a whole object: callers wrap it in braces next to other fragments.
     * Coupons 1 and 2 have an empty courseId. Coupons 3 and 4 are bound to courses 1 and 2. Only
     * user 1 carries a token.
     */
    private static final String COUPONS = "\"users\":[{\"id\":1,\"token\":\"tk1\"},{\"id\":2}],\"coupons\":["
            + "{\"id\":1,\"title\":\"课程通用券\",\"amount\":\"20.00\",\"useType\":\"course\",\"courseId\":\"\",\"endTime\":\"2030-12-31\"},"
            + "{\"id\":2,\"title\":\"考试通用券\",\"amount\":\"10.00\",\"useType\":\"exam\",\"courseId\":\"\",\"endTime\":\"2030-12-31\"},"
            + "{\"id\":3,\"title\":\"数学专享券\",\"amount\":\"30.00\",\"useType\":\"course\",\"courseId\":\"1\",\"endTime\":\"2030-12-31\"},"
            + "{\"id\":4,\"title\":\"物理专享券\",\"amount\":\"15.00\",\"useType\":\"course\",\"courseId\":\"2\",\"endTime\":\"2030-12-31\"}]";
    /**
     * Robolectric's application context, used as the preference store for the sign-in values.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @After
    public void tearDown() {
        // Constants.ID is static and outlives the test, so it is reset here; otherwise the next
        // test would start signed in.
        Constants.ID = 0;
        SPCacheUtils.putString(app, "token", "");
        server.stop();
    }

    private void signIn() {
        Constants.ID = 1;
        SPCacheUtils.putInt(app, "user_id", 1);
        SPCacheUtils.putString(app, "token", "tk1");
    }

    /**
     * Returns only once the head list has rows and the lower list shows exactly two, which matches
     * the two course-bound coupons in COUPONS.
     */
    private CouponHomeActivity openCentre(String data) throws Exception {
        server = Stand.start(data);
        CouponHomeActivity activity = Robolectric.buildActivity(CouponHomeActivity.class).setup().get();
        Stand.waitUntil(() -> activity.mHeadRecycler.getChildCount() > 0 && activity.mRecyclerView.getChildCount() == 2);
        return activity;
    }

    private static TextView receiveView(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tv_receive);
    }

    /**
     * Returns null until the server document gains a userCoupons array, which the signed-out check
     * relies on.
     */
    private JsonArray received() {
        return server.data.getAsJsonArray("userCoupons");
    }

    @Test
    public void receivingOneCouponAsksSignedOutUsersToSignIn() throws Exception {
        // No signIn here, so the first click runs with the cleared id left by tearDown.
        CouponHomeActivity activity = openCentre("{" + Stand.SWITCH + "," + COUPONS + "}");
        receiveView(activity.mHeadRecycler, 0).performClick();
        // A signed-out click starts the login screen and sends nothing, so no userCoupons array
        // exists yet.
        assertEquals(LoginPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(received());

        // Signing in after the activity is built still works, because the sign-in values are read
        // when the button is clicked.
        signIn();
        receiveView(activity.mHeadRecycler, 0).performClick();
        Stand.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CouponDialog") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("CouponDialog").getView();
        assertEquals("课程通用券", ((TextView) dialog.findViewById(R.id.tv_coupon_title)).getText().toString());
        assertEquals(1, received().size());
        // The server stores couponId and userId as strings, so they are compared as strings.
        assertEquals("1", received().get(0).getAsJsonObject().get("couponId").getAsString());
        assertEquals("1", received().get(0).getAsJsonObject().get("userId").getAsString());
        // 列表重新加载后显示领取状态
        Stand.waitUntil(() -> "已领取".equals(receiveView(activity.mHeadRecycler, 0).getText().toString()));
        // Row 0 of the lower list keeps its unreceived label, so receiving coupon 1 does not mark
        // other coupons.
        assertEquals("立即领取", receiveView(activity.mRecyclerView, 0).getText().toString());
    }

    @Test
    public void receivingAllOfAListTakesEachCouponOnce() throws Exception {
        signIn();
        CouponHomeActivity activity = openCentre("{" + Stand.SWITCH + "," + COUPONS + "}");
        // The package button receives only the course-bound coupons, 3 then 4, in list order.
        activity.findViewById(R.id.tv_receive_package_all).performClick();
        Stand.waitUntil(() -> received() != null && received().size() == 2);
        assertEquals("3", received().get(0).getAsJsonObject().get("couponId").getAsString());
        assertEquals("4", received().get(1).getAsJsonObject().get("couponId").getAsString());

        // Receive-all then adds the remaining two coupons, for a total of 4. A second press finds
        // nothing left, shows a toast and leaves the count at 4.
        activity.iv_receive_all.performClick();
        Stand.waitUntil(() -> received().size() == 4);
        activity.iv_receive_all.performClick();
        Stand.waitUntil(() -> "优惠券已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, received().size());
    }

    @Test
    public void aFailedListLoadShowsTheServerMessage() throws Exception {
        // Turning couponOk to OFF in the switch fragment makes the list request fail, and the
        // activity toasts the message the server sends back.
        server = Stand.start("{" + Stand.SWITCH.replace("\"couponOk\":\"ON\"", "\"couponOk\":\"OFF\"") + "," + COUPONS + "}");
        Robolectric.buildActivity(CouponHomeActivity.class).setup();
        Stand.waitUntil(() -> "优惠券活动未开启".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myCouponsAreListedByUseAndSelectedOnesAddUp() throws Exception {
        signIn();
        // Five user coupons. A and B are open for user 1, C is used, and D has a past end time. E
        // belongs to user 2 and appears on neither page, so each page ends up with two rows.
        String mine = "\"userCoupons\":["
                + "{\"couponCode\":\"A\",\"userId\":\"1\",\"title\":\"课程券\",\"amount\":\"20.00\",\"used\":false,\"endTime\":\"2030-12-31\"},"
                + "{\"couponCode\":\"B\",\"userId\":\"1\",\"title\":\"考试券\",\"amount\":\"10.50\",\"used\":false,\"endTime\":\"2030-12-31\"},"
                + "{\"couponCode\":\"C\",\"userId\":\"1\",\"title\":\"已用券\",\"amount\":\"5.00\",\"used\":true,\"endTime\":\"2030-12-31\"},"
                + "{\"couponCode\":\"D\",\"userId\":\"1\",\"title\":\"过期券\",\"amount\":\"8.00\",\"used\":false,\"endTime\":\"2020-01-01\"},"
                + "{\"couponCode\":\"E\",\"userId\":\"2\",\"title\":\"别人的券\",\"amount\":\"9.00\",\"used\":false,\"endTime\":\"2030-12-31\"}]";
        server = Stand.start("{" + COUPONS + "," + mine + "}");
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView usable = page(activity, true).findViewById(R.id.recycler_view);
        RecyclerView spent = page(activity, false).findViewById(R.id.recycler_view);
        Stand.waitUntil(() -> usable.getChildCount() == 2 && spent.getChildCount() == 2);
        // On the spent page the used coupon is listed before the expired one.
        assertEquals("已使用", ((TextView) spent.getChildAt(0).findViewById(R.id.tv_coupon_state)).getText().toString());
        assertEquals("已过期", ((TextView) spent.getChildAt(1).findViewById(R.id.tv_coupon_state)).getText().toString());

        TextView total = page(activity, true).findViewById(R.id.tv_total_money);
        View confirm = page(activity, true).findViewById(R.id.btn_confirm);
        // Selecting both usable rows sums their amounts: 20.00 + 10.50 = 30.5, shown without a
        // trailing zero.
        usable.getChildAt(0).performClick();
        usable.getChildAt(1).performClick();
        assertEquals("已选中推荐优惠，使用优惠券2张，共抵扣￥30.5", total.getText().toString());
        assertEquals(View.VISIBLE, confirm.getVisibility());
        // spans[1] is the second colour span. It starts at the currency sign and runs to the end
        // of the text.
        ForegroundColorSpan[] spans = ((Spanned) total.getText()).getSpans(0, total.length(), ForegroundColorSpan.class);
        assertEquals(app.getResources().getColor(R.color.color_fe), spans[1].getForegroundColor());
        assertEquals("￥30.5", total.getText().subSequence(((Spanned) total.getText()).getSpanStart(spans[1]), total.length()).toString());
        // Clicking row 0 again deselects it: 30.5 − 20 = 10.5, with one coupon left.
        usable.getChildAt(0).performClick();
        assertEquals("已选中推荐优惠，使用优惠券1张，共抵扣￥10.5", total.getText().toString());

        // 已失效的优惠券不能选
        spent.getChildAt(0).performClick();
        // A spent coupon cannot be selected, so the confirm button on that page stays hidden.
        assertEquals(View.GONE, page(activity, false).findViewById(R.id.btn_confirm).getVisibility());
    }

    /**
     * Waits until both pages are attached, then picks the one whose isAvailable argument matches.
     * It fails with an AssertionError if neither matches.
     */
    private static View page(MyCouponActivity activity, boolean available) {
        Stand.waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getBoolean("isAvailable") == available) {
                return f.getView();
            }
        }
        throw new AssertionError("no page");
    }
}
