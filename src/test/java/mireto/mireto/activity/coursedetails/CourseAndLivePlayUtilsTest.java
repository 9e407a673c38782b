/*
 * Calls setUrlPlay for each lesson kind in a stub kpointPlay list and checks where the result
 * goes. Video and audio kinds come back as PlayEvent posts on the default EventBus. Documents and
 * live rooms come back as activity intents started from the host. Network refusals come back as
 * toasts. setUp registers the test as a subscriber after building the host, and tearDown must
 * unregister it so later posts do not reach a stale instance.
 */
package mireto.mireto.activity.coursedetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.Stand;
import mireto.mireto.activity.LoadPDFActivity;
import mireto.mireto.course96k.Live96k.LiveOther96kActivity;
import mireto.mireto.new96K.activity.DWLivePlayActivity;
import mireto.mireto.new96K.activity.ReplayPlayActivity;
import mireto.mireto.utils.EventBus.PlayEvent;
import mireto.mireto.utils.SPCacheUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseAndLivePlayUtilsTest {
    /**
     * Twelve entries keyed by kpointId. Relative urls come back in the events prefixed with the
     * media host. Entry 12 has an empty userId, which the live checks refuse.
     */
    private static final String DATA = "{\"kpointPlay\":["
            + "{\"kpointId\":\"1\",\"type\":\"VIDEO\",\"videotype\":\"LOCALVIDEO\",\"url\":\"/v/1.mp4\",\"lock\":false},"
            + "{\"kpointId\":\"2\",\"type\":\"VIDEO\",\"videotype\":\"aliyun\",\"url\":\"https://cdn.example/2.mp4\",\"lock\":true},"
            + "{\"kpointId\":\"3\",\"type\":\"VIDEO\",\"videotype\":\"baijiayun\",\"token\":\"tk\",\"vid\":\"33\",\"PartnerId\":\"77\",\"lock\":false},"
            + "{\"kpointId\":\"4\",\"type\":\"VIDEO\",\"videotype\":\"96koo\",\"vid\":\"44\",\"lock\":true},"
            + "{\"kpointId\":\"5\",\"type\":\"VIDEO\",\"videotype\":\"IFRAME\",\"url\":\"https://frame.example/5\",\"lock\":false},"
            + "{\"kpointId\":\"6\",\"type\":\"AUDIO\",\"url\":\"/a/6.mp3\"},"
            + "{\"kpointId\":\"7\",\"type\":\"PDF\",\"url\":\"https://docs.example/7.pdf\"},"
            + "{\"kpointId\":\"8\",\"type\":\"TXT\",\"text\":\"第八课讲义\"},"
            + "{\"kpointId\":\"9\",\"type\":\"LIVE\",\"videotype\":\"keNewLive\",\"url\":\"room9\",\"userId\":\"u9\",\"name\":\"学员\",\"playPass\":\"\"},"
            + "{\"kpointId\":\"10\",\"type\":\"LIVE\",\"videotype\":\"keNewLivePlayBack\",\"url\":\"room10\",\"userId\":\"u10\",\"recordId\":\"r10\",\"name\":\"学员\",\"playPass\":\"\"},"
            + "{\"kpointId\":\"11\",\"type\":\"LIVE\",\"videotype\":\"other\",\"url\":\"https://live.example/11\"},"
            + "{\"kpointId\":\"12\",\"type\":\"LIVE\",\"videotype\":\"santiyun\",\"url\":\"\",\"roomId\":12,\"userId\":\"\",\"safeKey\":\"k\",\"timeStamp\":1}"
            + "]}";

    private StubServer server;
    private Activity activity;
    /**
     * Filled by onPlay and cleared before each case, so the first element is the event of the
     * current call.
     */
    private final List<PlayEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Stand.start(DATA);
        activity = Robolectric.buildActivity(DWLivePlayActivity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onPlay(PlayEvent event) {
        events.add(event);
    }

    /**
     * getNextStartedActivity hands out each intent only once, so the one-element array keeps the
     * first non-null intent for the lambda to return.
     */
    private Intent open(String kpointId) {
        new CourseAndLivePlayUtils().setUrlPlay(activity, kpointId);
        Intent[] started = new Intent[1];
        Stand.waitUntil(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void videoKindsArePostedForTheCoursePlayer() {
        // Columns are kpointId, message, type, vidAndurl, token and PartnerId. Row 3 shows
        // PartnerId packing the partner id, the kpoint id and the lock flag as "77-3-false". Rows
        // 2 and 5 are played as the local type, and the audio row 6 has an empty token and
        // PartnerId.
        String[][] expected = {
                {"1", "本地上传播放", "LOCALVIDEO", "https://media.example/v/1.mp4", "1", "false"},
                {"2", "本地上传播放", "LOCALVIDEO", "https://cdn.example/2.mp4", "2", "true"},
                {"3", "百家云", "baijiayun", "33", "tk", "77-3-false"},
                {"4", "96k播放", "96koo", "44", "4", "true"},
                {"5", "本地上传播放", "LOCALVIDEO", "https://frame.example/5", "5", "false"},
                {"6", "96k音频播放", "96koo", "https://media.example/a/6.mp3", "", ""}};
        for (String[] e : expected) {
            events.clear();
            new CourseAndLivePlayUtils().setUrlPlay(activity, e[0]);
            Stand.waitUntil(() -> !events.isEmpty());
            PlayEvent p = events.get(0);
            // e[0] is compared with itself so that a failing case shows its kpoint id.
            assertArrayEquals(e, new String[]{e[0], p.message, p.type, p.vidAndurl, p.token, p.PartnerId});
        }
    }

    @Test
    public void documentsOpenInLoadPDFActivity() {
        Intent pdf = open("7");
        // The PDF entry opens LoadPDFActivity, which loads the url into its WebView. The text
        // entry opens the same activity and shows the text in tv_text instead.
        assertEquals(LoadPDFActivity.class.getName(), pdf.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(LoadPDFActivity.class, pdf).setup().get().findViewById(R.id.web_content);
        assertEquals("https://docs.example/7.pdf", shadowOf(web).getLastLoadedUrl());

        TextView text = Robolectric.buildActivity(LoadPDFActivity.class, open("8")).setup().get().findViewById(R.id.tv_text);
        assertEquals("第八课讲义", text.getText().toString());
    }

    @Test
    public void liveRoomsOpenAfterTheirChecks() {
        // Entry 9 opens the live room, entry 10 opens the replay, and entry 11 opens the
        // other-live screen with its url in otherUrl96k.
        assertEquals(DWLivePlayActivity.class.getName(), open("9").getComponent().getClassName());
        assertEquals(ReplayPlayActivity.class.getName(), open("10").getComponent().getClassName());
        Intent other = open("11");
        assertEquals(LiveOther96kActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://live.example/11", other.getStringExtra("otherUrl96k"));

        new CourseAndLivePlayUtils().setUrlPlay(activity, "12");
        Stand.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The empty userId of entry 12 is refused with a toast whose text starts with a space, and
        // no activity starts.
        assertEquals(" 用户ID不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void networkAndWifiOnlyRules() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the toast appears synchronously, so no wait is needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        new CourseAndLivePlayUtils().setUrlPlay(activity, "1");
        assertEquals("请您连接网络", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // With the wifi-only preference on and a mobile network, playback is refused.
        SPCacheUtils.putBoolean(activity, "wifi", true);
        new CourseAndLivePlayUtils().setUrlPlay(activity, "1");
        assertEquals("请在wifi下观看", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new CourseAndLivePlayUtils().setUrlPlay(activity, "1");
        Stand.waitUntil(() -> !events.isEmpty());
        // On wifi the event is posted and no third toast is shown.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
