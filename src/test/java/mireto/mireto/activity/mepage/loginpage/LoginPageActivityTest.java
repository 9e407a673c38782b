/*
 * Robolectric tests for the login screen, run against a StubServer that holds the single account
 * in USERS. setUp starts the server, registers this test on the default EventBus so that
 * onMessageEvent collects every MessageEvent posted during a test, and then builds the activity.
 * tearDown undoes each of these steps and clears the Wechat account and Constants.ID. Both are
 * static state that would otherwise carry into the next test. signIn types into both fields and
 * clicks the login button, so every case runs the activity's real login path.
 */
package mireto.mireto.activity.mepage.loginpage;

import android.content.Intent;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.mepage.bundinglogin.BundingLoginActivity;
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
public class LoginPageActivityTest {
    /**
     * A JSON member, not a full object; setUp wraps it in braces. The same record is reached by
     * its mobile value in the first test and by its account name in the second.
     */
    public static final String USERS = "\"users\":[{\"id\":1,\"account\":\"student\",\"password\":\"123456\",\"userName\":\"student\","
            + "\"displayName\":\"学员\",\"picImg\":\"/images/head.png\",\"email\":\"s@school.example\",\"mobile\":\"13800000000\"}]";
    /**
     * Filled by onMessageEvent; the tests read it only after the login outcome has been awaited.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private StubServer server;
    private LoginPageActivity activity;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = Stand.start("{" + USERS + "}");
        // Registering before the activity is built means events posted while it starts are also
        // captured.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Removes the profile that the Wechat test stores, so the next test again starts
        // unauthorised.
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        Constants.ID = 0;
        server.stop();
    }

    private void signIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void signInStoresUserAndPostsLogin() {
        signIn("13800000000", "123456");
        // The activity finishes only after a successful login, so none of the stored values are
        // read before that point.
        Stand.waitUntil(() -> activity.isFinishing());
        assertEquals(1, Constants.ID);
        assertEquals(1, SPCacheUtils.getInt(activity, "user_id", 0));
        assertEquals("学员", SPCacheUtils.getString(activity, "user_name"));
        assertEquals("/images/head.png", SPCacheUtils.getString(activity, "user_icon"));
        assertEquals("学员", SPCacheUtils.getString(activity, "userName"));
        assertEquals("/images/head.png", SPCacheUtils.getString(activity, "userImage"));
        assertFalse(SPCacheUtils.getString(activity, "user_last_system_time").isEmpty());
        // The token is whatever the stub wrote onto the user record, so it is read back from the
        // server rather than fixed in the test.
        String token = server.list("users").get(0).getAsJsonObject().get("token").getAsString();
        assertEquals(token, SPCacheUtils.getString(activity, "token"));
        // Exactly one event: a login posts a single "Login" message, not one per stored field.
        assertEquals(1, events.size());
        assertEquals("Login", events.get(0).type);
    }

    @Test
    public void refusedSignInKeepsUserSignedOut() {
        signIn("student", "wrong");
        Stand.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Empty fields are refused with a different toast, and waiting for it shows that the
        // second click was handled.
        signIn("", "");
        Stand.waitUntil(() -> "请输入账号和密码".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt may set the id, store a user, close the page or post an event.
        assertEquals(0, Constants.ID);
        assertEquals(0, SPCacheUtils.getInt(activity, "user_id", 0));
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void wechatOpensBindingOnlyWhenAuthorised() {
        activity.findViewById(R.id.tv_wechat).performClick();
        // With no profile stored for Wechat, the click shows the failure toast and starts nothing.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Storing a profile makes the next click count as authorised.
        ShareSDK.getPlatform(Wechat.NAME).getDb().putProfile("wx-openid-1", "微信用户", "http://127.0.0.1/icon.png");
        activity.findViewById(R.id.tv_wechat).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The profile's id, name and icon, plus the platform name, are passed as extras to
        // BundingLoginActivity.
        assertEquals(BundingLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wx-openid-1", intent.getStringExtra("userProfileId"));
        assertEquals(Wechat.NAME, intent.getStringExtra("name"));
        assertEquals("http://127.0.0.1/icon.png", intent.getStringExtra("userIcon"));
        assertEquals("微信用户", intent.getStringExtra("userName"));
    }
}
