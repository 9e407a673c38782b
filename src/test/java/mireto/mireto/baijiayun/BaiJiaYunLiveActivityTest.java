/*
 * Builds BaiJiaYunLiveActivity from an intent that carries the join code, user name and title,
 * then checks the room: the shown title, sending a comment, the camera toggle that reveals the
 * remote video list, and the more-menu dialog. An empty join code must be refused with a toast.
 */
package mireto.mireto.baijiayun;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BaiJiaYunLiveActivityTest {

    private BaiJiaYunLiveActivity start(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiJiaYunLiveActivity.class)
                .putExtra("student_code", code).putExtra("userName", "学员").putExtra("title", "直播课");
        // setup() runs create, start and resume, so the room is ready when start returns.
        return Robolectric.buildActivity(BaiJiaYunLiveActivity.class, intent).setup().get();
    }

    @Test
    public void commentsCameraAndMoreMenuInTheRoom() {
        BaiJiaYunLiveActivity activity = start("c1");
        assertEquals("直播课", activity.tvTitle.getText().toString());
        activity.tvButton.performClick();
        // Runs the work posted by the button click before the comment is typed.
        ShadowLooper.idleMainLooper();
        activity.etLiveComments.setText("你好");
        activity.btLiveComments.performClick();
        // A comment row is the user name, a full-width colon and the text, so "学员" and "你好" give
        // "学员：你好".
        assertEquals("学员：你好", activity.bjyLiveComments.getAdapter().getItem(0));

        activity.ivCamera.performClick();
        assertEquals(View.VISIBLE, activity.rvRemoteVideo.getVisibility());
        // Turning on the camera adds exactly one entry to the remote video list.
        assertEquals(1, activity.rvRemoteVideo.getAdapter().getItemCount());

        ShadowLooper.idleMainLooper();
        activity.ivMenuMore.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(mireto.mireto.R.id.image_set));
    }

    @Test
    public void roomWithoutCodeIsRefused() {
        start("");
        // A blank code is rejected while the activity is being set up.
        assertEquals("参加码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
