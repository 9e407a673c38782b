/*
 * Small helpers shared by detail screens: one opens the dialer with the service number from string
 * resources, the other makes TabLayout tabs equal width with margins.
 */
package mireto.mireto.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import mireto.mireto.R;

/**
 * 课程、试卷详情共用的小功能
 */
public class GlobalUtils {
    /**
     * 咨询：打开拨号界面，填好客服电话
     */
    public static void startAdvisory(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.service_phone)));
        // ACTION_DIAL only prefills the number, so no call permission is needed; without a dialer
        // app, the number is shown in a toast instead.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.setToast(activity, "客服电话：" + activity.getString(R.string.service_phone));
        }
    }

    /**
     * 指示线两边留出leftDip、rightDip（每个tab等宽，左右加外边距）；tab加好后执行
     */
    public static void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip) {
        // Posting defers the change until queued UI work has run, so tabs added just before this
        // call are already in the strip.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                // The cast expects the TabLayout's first child to be the LinearLayout that holds
                // one view per tab.
                LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    tab.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = Utils.dp2px(leftDip);
                    params.rightMargin = Utils.dp2px(rightDip);
                    tab.setLayoutParams(params);
                }
            }
        });
    }
}
