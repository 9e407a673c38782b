/*
 * Opens MainActivity's ME tab against a stub server with one user, a membership sale, a membership
 * for user 1, and three letters. The tests check the header for signed-in and signed-out users and
 * check where each row leads. Constants.ID is the sign-in state the tab reads, so tests set it
 * before openMeTab and tearDown resets it. openMeTab waits for the tabs to exist before jumping,
 * then waits for the header view. Tests that return from another screen feed a result back with
 * receiveResult and wait for the header to reload from the server.
 */
package mireto.mireto.fragment.main.me;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.MainActivity;
import mireto.mireto.activity.address.AddressActivity;
import mireto.mireto.activity.mepage.associator.AssociatorActivity;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.activity.mepage.personalsetting.HideImageActivity;
import mireto.mireto.activity.mepage.privacyprotocol.PrivacyProtocolActivity;
import mireto.mireto.entity.UserAcountEntity;
import mireto.mireto.utils.Constants;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Of the three letters, only the first is both unread and user 1's, so the unread badge reads
     * "1". The membership links user 1 to sale 1, whose name is shown as the level.
     */
    private static final String DATA = "{" + Stand.SWITCH + ",\"users\":[{\"id\":1,\"account\":\"student\",\"password\":\"123456\",\"displayName\":\"学员\",\"picImg\":\"/h.png\"}],"
            + "\"memberSales\":[{\"id\":1,\"name\":\"年度会员\",\"days\":12,\"price\":198.0}],"
            + "\"memberships\":[{\"userId\":\"1\",\"memberSaleId\":\"1\",\"endTime\":\"2099-12-31\"}],"
            + "\"letters\":[{\"userId\":\"1\",\"read\":false},{\"userId\":\"1\",\"read\":true},{\"userId\":\"2\",\"read\":false}]}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.start(DATA);
    }

    @After
    public void tearDown() {
        Stand.waitUntil(() -> true); // lets ButterKnife's click guard re-enable for the next test
        Constants.ID = 0;
        server.stop();
    }

    /** MainActivity showing its ME tab. */
    private MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        // jumpToFragment runs only after the tab bar has been filled.
        Stand.waitUntil(() -> tabs.getTabCount() > 0);
        main.jumpToFragment("ME");
        // The header view exists only once the ME fragment's view is in place.
        Stand.waitUntil(() -> main.findViewById(R.id.tv_user_name) != null);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInHeaderShowsNameLevelAndUnreadCount() {
        Constants.ID = 1;
        MainActivity main = openMeTab();
        // The name comes from the server, so it can arrive after the tab is shown.
        Stand.waitUntil(() -> "学员".equals(text(main, R.id.tv_user_name)));
        assertEquals("年度会员", text(main, R.id.tv_vip_level));
        Stand.waitUntil(() -> main.findViewById(R.id.tv_prompt).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tv_prompt));
    }

    @Test
    public void signedOutShowsSignInPromptAndRowsGoToLogin() {
        MainActivity main = openMeTab();
        // Signed out, the header shows the sign-in prompt and hides the level.
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_vip_level).getVisibility());
        main.findViewById(R.id.rl_mine_members).performClick();
        assertEquals(LoginPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Stand.waitUntil(() -> true);
        main.findViewById(R.id.rl_mine_address).performClick();
        assertEquals(LoginPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Stand.waitUntil(() -> true);
        main.findViewById(R.id.rl_mine_system_set).performClick();
        // System settings opens even when signed out, unlike the two rows above it.
        assertEquals(PrivacyProtocolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInFromTheHeaderShowsTheUserOnReturn() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.rl_user_info).performClick();
        // The header starts the login page for a result; the test builds that page from the same
        // intent.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class, login).setup().get();
        ((EditText) page.findViewById(R.id.et_account)).setText("student");
        ((EditText) page.findViewById(R.id.et_password)).setText("123456");
        page.findViewById(R.id.bt_login).performClick();
        // The page finishes only after a successful login.
        Stand.waitUntil(page::isFinishing);
        // Even a cancelled result makes the header reload, so the new user and the badge appear.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        Stand.waitUntil(() -> "学员".equals(text(main, R.id.tv_user_name)));
        Stand.waitUntil(() -> "1".equals(text(main, R.id.tv_prompt)));
    }

    @Test
    public void rowsOpenTheirScreensAndInfoReturningReloadsHeader() {
        Constants.ID = 1;
        MainActivity main = openMeTab();
        Stand.waitUntil(() -> "学员".equals(text(main, R.id.tv_user_name)));
        main.findViewById(R.id.rl_mine_members).performClick();
        // Signed in, the members and address rows start their screens for a result, while system
        // settings uses a plain start.
        assertEquals(AssociatorActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Stand.waitUntil(() -> true);
        main.findViewById(R.id.rl_mine_address).performClick();
        assertEquals(AddressActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Stand.waitUntil(() -> true);
        main.findViewById(R.id.rl_mine_system_set).performClick();
        assertEquals(PrivacyProtocolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Stand.waitUntil(() -> true);

        main.findViewById(R.id.rl_mine_personal_set).performClick();
        Intent info = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HideImageActivity.class.getName(), info.getComponent().getClassName());
        // The current user object is passed as a serializable extra.
        assertEquals("学员", ((UserAcountEntity.EntityBean.UserBean) info.getSerializableExtra("hideImage")).getDisplayName());

        // Renames the user on the server so the reload can be told apart from the first load.
        StubServer.findById(server.list("users"), "id", "1").addProperty("displayName", "新昵称");
        // A result code of 1001 from the info screen triggers the header reload.
        shadowOf(main).receiveResult(info, 1001, null);
        Stand.waitUntil(() -> "新昵称".equals(text(main, R.id.tv_user_name)));
    }
}
