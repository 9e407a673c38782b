/*
 * Robolectric tests of app start. The first launches MainActivity against a StubServer and checks
 * that the switch settings it returns end up in preferences and in Constants. The second calls
 * MyApplication's private static initDownloadManager by reflection. It checks that
 * DownloadManager_ entries are resumed only when their count equals the number of stored
 * OwnDownloadInfo rows, and that both are emptied otherwise. Only the first test starts a server,
 * hence the null check in tearDown.
 */
package mireto.mireto;

import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import mireto.mireto.activity.MainActivity;
import mireto.mireto.data.greendao.GreenDaoManager;
import mireto.mireto.data.greendao.OwnDownloadInfoDao;
import mireto.mireto.data.greendaoentity.OwnDownloadInfo;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void appStartsAndStoresSwitchData() throws Exception {
        // couponOk is flipped to OFF so the COUPONOK assertion can pass only if the value came
        // from the server's answer; the braces turn the SWITCH fragment into a whole JSON object.
        server = Stand.start("{" + Stand.SWITCH.replace("\"couponOk\":\"ON\"", "\"couponOk\":\"OFF\"") + "}");
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The switch request finishes asynchronously; waitUntil idles the main looper until the
        // raw JSON has been cached under swich_bean.
        Stand.waitUntil(() -> !SPCacheUtils.getString(activity, "swich_bean").isEmpty());
        assertTrue(SPCacheUtils.getString(activity, "swich_bean").contains("\"classGrade\":\"ON\""));
        assertEquals("ON", Constants.LIVES);
        assertEquals("OFF", Constants.COUPONOK);
        // loginLimit OFF and loginType oneTerminal are the values from Stand.SWITCH, each copied
        // into its own preference key.
        assertEquals("OFF", SPCacheUtils.getString(activity, "login_limit"));
        assertEquals("oneTerminal", SPCacheUtils.getString(activity, "login_type"));
    }

    @Test
    public void downloadsResumeOnlyWhenCountsMatch() throws Exception {
        OwnDownloadInfoDao dao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        DownloadManager_.add("a", "http://127.0.0.1/a.mp4");
        DownloadManager_.add("b", "http://127.0.0.1/b.mp4");
        dao.insert(new OwnDownloadInfo(null, "a", "课程", "第一节", "http://127.0.0.1/a.mp4", 0));
        dao.insert(new OwnDownloadInfo(null, "b", "课程", "第二节", "http://127.0.0.1/b.mp4", 0));
        initDownloadManager();
        for (DownloadInfo_ info : DownloadManager_.listDownloadInfo()) {
            assertTrue(info.isStarted());
        }
        assertEquals(2, DownloadManager_.listDownloadInfo().size());

        // Deleting one row leaves 1 row against 2 manager entries, which is the mismatch case.
        dao.deleteByKey(dao.loadAll().get(0).getId());
        initDownloadManager();
        assertTrue(DownloadManager_.listDownloadInfo().isEmpty());
        assertTrue(dao.loadAll().isEmpty());
    }

    private static void initDownloadManager() throws Exception {
        Method method = MyApplication.class.getDeclaredMethod("initDownloadManager");
        method.setAccessible(true);
        method.invoke(null);
    }
}
