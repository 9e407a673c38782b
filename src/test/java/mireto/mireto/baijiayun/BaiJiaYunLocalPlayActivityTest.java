/*
 * Plays a local video through BaiJiaYunLocalPlayActivity under a chosen external-storage state.
 * start sets that state through ShadowEnvironment before building the activity, because the state
 * is checked during startup. It then advances the main looper by one second so that delayed
 * startup work runs. A mounted card must start playback with the progress bar hidden and the title
 * shown. A removed card must give a toast and leave the video stopped with the progress bar still
 * visible.
 */
package mireto.mireto.baijiayun;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import mireto.mireto.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiJiaYunLocalPlayActivityTest {

    private BaiJiaYunLocalPlayActivity start(String storageState) {
        ShadowEnvironment.setExternalStorageState(storageState);
        // getCalling packs the file path, title and key into the intent that the activity reads.
        Intent intent = BaiJiaYunLocalPlayActivity.getCalling(RuntimeEnvironment.getApplication(), "/sdcard/bjy/1.mp4", "第一课", "k1");
        BaiJiaYunLocalPlayActivity activity = Robolectric.buildActivity(BaiJiaYunLocalPlayActivity.class, intent).setup().get();
        // Idling for a second runs messages that were posted with a delay of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void playsOnAMountedCardWithTitleAndBack() {
        BaiJiaYunLocalPlayActivity activity = start(Environment.MEDIA_MOUNTED);
        assertTrue(activity.localBjVideo.isPlaying());
        assertEquals(View.GONE, activity.topProgressbar.getVisibility());
        // The mounted path must not show any toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("第一课", ((TextView) activity.findViewById(R.id.tv_bjy_title)).getText().toString());
        // 全屏播放：第一次返回退出全屏，第二次关闭
        activity.findViewById(R.id.iv_bjy_back).performClick();
        // The first back press leaves the activity running.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_bjy_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesWithoutACard() {
        BaiJiaYunLocalPlayActivity activity = start(Environment.MEDIA_REMOVED);
        assertEquals("找不到SD卡", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.localBjVideo.isPlaying());
        // Without a card the progress bar is never hidden.
        assertEquals(View.VISIBLE, activity.topProgressbar.getVisibility());
    }
}
