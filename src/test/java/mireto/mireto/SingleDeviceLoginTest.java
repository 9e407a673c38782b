/*
 * Checks the single-device login rule over socket.io. Each test starts a StubServer with
 * loginLimit ON and a chosen loginType, stores user 1, launches MainActivity and waits for its
 * socket to connect. A second socket client then plays another device and emits LIMIT-LOGIN
 * events. assertSignedOutToMain expects a new MainActivity with isSidBack and the user id cleared
 * to 0 in both places.
 */
package mireto.mireto;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import mireto.mireto.activity.MainActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-device rule: a login of the same user on another device signs this one out. */
@RunWith(RobolectricTestRunner.class)
public class SingleDeviceLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private Socket otherDevice;

    @After
    public void tearDown() {
        // Closes both sockets and the server and resets the static fields the tests set, so no
        // login state or connection carries into the next test.
        MyApplication.disconnectSocket();
        if (otherDevice != null) {
            otherDevice.disconnect();
        }
        server.stop();
        Constants.ID = 0;
        Constants.SOCKET = "";
        Constants.ROOMKEY = "";
    }

    /** User 1 is stored; MainActivity starts, reads the switches and connects the socket. */
    private void signedInOnThisDevice(String loginType) throws Exception {
        // The first replace turns the login limit on; the second swaps oneTerminal for the given
        // type and changes nothing when that type is oneTerminal.
        server = Stand.start("{\"roomKey\":\"room1\","
                + Stand.SWITCH.replace("\"loginLimit\":\"OFF\"", "\"loginLimit\":\"ON\"").replace("oneTerminal", loginType) + "}");
        Constants.ID = 1;
        SPCacheUtils.putInt(app, "user_id", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The other device connects only after this log line appears under tag TAG, so the app's
        // own socket is already up when its events go out.
        Stand.waitUntil(() -> logged("链接socket成功"));
        otherDevice = IO.socket(server.socketAddress, new IO.Options());
        otherDevice.connect();
    }

    /**
     * sid names the device, clientid the user and terminal the kind of client that logged in; the
     * event goes out on the other device's socket.
     */
    private void loginElsewhere(String sid, String clientid, String terminal) throws Exception {
        JSONObject login = new JSONObject();
        login.put("sid", sid);
        login.put("clientid", clientid);
        login.put("roomKey", "webLimit_data1room1");
        login.put("loginDatatime", "2024-01-01 08:00:00");
        login.put("terminal", terminal);
        otherDevice.emit("LIMIT-LOGIN", login);
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private void assertSignedOutToMain() {
        Stand.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isSidBack", false));
        assertEquals(0, Constants.ID);
        // The default is -1, so reading 0 proves the stored id was overwritten rather than merely
        // missing.
        assertEquals(0, SPCacheUtils.getInt(app, "user_id", -1));
    }

    @Test
    public void oneTerminalSignsOutOnAnyOtherDevicesLogin() throws Exception {
        signedInOnThisDevice("oneTerminal");
        loginElsewhere("other-device", "1", "PC");
        assertSignedOutToMain();
    }

    @Test
    public void allTerminalSignsOutOnlyOnAnotherAppAndNeverOnItsOwnEcho() throws Exception {
        signedInOnThisDevice("allTerminal");
        loginElsewhere("other-device", "1", "PC");
        // Build.SERIAL as sid is this device's own login coming back, which must not sign it out.
        loginElsewhere(Build.SERIAL, "1", "APP");
        // Another user's login is ignored too; once it arrived, the two before it were handled.
        loginElsewhere("other-device", "2", "APP");
        // The clientid 2 event was emitted last, so once its log line appears the PC login and the
        // echo before it have been handled too.
        Stand.waitUntil(() -> logged("\"clientid\":\"2\""));
        assertEquals(1, Constants.ID);
        assertEquals(1, SPCacheUtils.getInt(app, "user_id", 0));
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Under allTerminal, only an APP login by the same user from a different sid signs this
        // device out.
        loginElsewhere("other-device", "1", "APP");
        assertSignedOutToMain();
    }
}
