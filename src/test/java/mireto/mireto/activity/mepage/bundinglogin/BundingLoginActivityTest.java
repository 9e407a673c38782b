/*
 * Robolectric tests of binding a WeChat login to an account, either an existing one or one newly
 * registered. setUp seeds every registration switch as ON, plus USERS shared from
 * LoginPageActivityTest. It launches the activity with third-party profile extras and waits until
 * the private phoneProving field shows that the switches have arrived. click idles the main looper
 * before each tap, and thirdLoginUser reads which user the openid "wx-openid-1" was bound to.
 */
package mireto.mireto.activity.mepage.bundinglogin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.friends.Wechat;
import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static mireto.mireto.activity.mepage.loginpage.LoginPageActivityTest.USERS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BundingLoginActivityTest {
    private StubServer server;
    private BundingLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // The switch data and USERS form one JSON object, which is why USERS is appended after a
        // comma.
        server = Stand.start("{\"websiteProfile\":{\"registerController\":{\"nameRegister\":\"ON\",\"emailRegister\":\"ON\","
                + "\"phoneRegister\":\"ON\",\"phoneProving\":\"ON\",\"mobileRecovery\":\"ON\",\"emailRecovery\":\"ON\"}}," + USERS + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BundingLoginActivity.class)
                .putExtra("userProfileId", "wx-openid-1").putExtra("name", Wechat.NAME)
                .putExtra("userIcon", "http://127.0.0.1/icon.png").putExtra("userName", "微信用户");
        activity = Robolectric.buildActivity(BundingLoginActivity.class, intent).setup().get();
        // The tabs may be used only once the registration switches have arrived.
        Stand.waitUntil(() -> switchesLoaded());
    }

    @After
    public void tearDown() {
        Constants.ID = 0;
        server.stop();
    }

    private boolean switchesLoaded() {
        try {
            // phoneProving is private and stays null until the switches response is handled, so a
            // non-null value means the tabs are ready.
            java.lang.reflect.Field field = BundingLoginActivity.class.getDeclaredField("phoneProving");
            field.setAccessible(true);
            return field.get(activity) != null;
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        // ButterKnife takes a click only after the looper idled since the last one.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    private String thirdLoginUser() {
        // Returns null when no thirdLogins entry carries this openid yet.
        JsonObject login = StubServer.findById(server.list("thirdLogins"), "userProfileId", "wx-openid-1");
        return login == null ? null : login.get("userId").getAsString();
    }

    @Test
    public void aTabTappedWithoutTheSwitchesShowsTheDefaultRows() {
        // Stops the setUp server so that a second activity never receives the switches. Its
        // new-account tab then shows the default rows: mobile but no account name.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BundingLoginActivity.class).putExtra("name", Wechat.NAME);
        BundingLoginActivity offline = Robolectric.buildActivity(BundingLoginActivity.class, intent).setup().get();
        offline.findViewById(R.id.tv_new_account).performClick();
        assertEquals(View.GONE, offline.findViewById(R.id.rl_account).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.rl_mobile).getVisibility());
    }

    @Test
    public void bindsAnExistingAccount() {
        // The heading follows the "name" extra, here Wechat.NAME.
        assertEquals("微信登录", ((android.widget.TextView) activity.findViewById(R.id.tv_login_name)).getText().toString());
        type(R.id.et_old_account, "student");
        type(R.id.et_old_pwd, "wrong");
        click(R.id.bt_bd_registered);
        Stand.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the screen open for another try.
        assertFalse(activity.isFinishing());

        type(R.id.et_old_pwd, "123456");
        click(R.id.bt_bd_registered);
        Stand.waitUntil(() -> activity.isFinishing());
        // A successful bind signs in user 1 in both Constants.ID and the "user_id" preference, and
        // links the openid to user 1 on the server.
        assertEquals(1, Constants.ID);
        assertEquals(1, SPCacheUtils.getInt(activity, "user_id", 0));
        assertEquals("1", thirdLoginUser());
    }

    @Test
    public void registersANewAccountWithTheSmsCode() {
        click(R.id.tv_new_account);
        // With all switches ON, the new-account tab shows the account, mobile, code and email
        // rows, and hides rl_mobile_email.
        for (int id : new int[]{R.id.rl_account, R.id.rl_mobile, R.id.ll_bunding, R.id.rl_email}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.rl_mobile_email).getVisibility());
        type(R.id.et_new_mobile, "13900000001");
        click(R.id.bt_bunding);
        Stand.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The send-code button stays disabled once a code has been sent.
        assertFalse(activity.findViewById(R.id.bt_bunding).isEnabled());

        type(R.id.et_new_account, "newbie");
        type(R.id.et_new_email, "newbie@school.example");
        type(R.id.et_old_pwd, "654321");
        // Reads the code the server generated, then picks a wrong code guaranteed to differ from
        // it.
        String code = server.obj("mobileCodes").get("13900000001").getAsString();
        type(R.id.et_bunding, code.equals("000000") ? "111111" : "000000");
        click(R.id.bt_bd_registered);
        Stand.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Constants.ID);

        type(R.id.et_bunding, code);
        click(R.id.bt_bd_registered);
        Stand.waitUntil(() -> activity.isFinishing());
        // Registration creates user 2, signs it in, stores "newbie" as user_name, binds the openid
        // to it, and saves the account on the server.
        assertEquals(2, Constants.ID);
        assertEquals("newbie", SPCacheUtils.getString(activity, "user_name"));
        assertEquals("2", thirdLoginUser());
        assertEquals("newbie", StubServer.findById(server.list("users"), "id", "2").get("account").getAsString());
    }
}
