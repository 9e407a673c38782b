/*
 * Runs a 60-second countdown on a verification-code button. It disables the button, shows the
 * remaining seconds on each tick and re-enables it at the end.
 */
package mireto.mireto.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：按钮60秒内不可点击并显示剩余秒数，结束后恢复
 */
public class TimeCountUtil {
    private static final TimeCountUtil INSTANCE = new TimeCountUtil();

    public static TimeCountUtil getTimeCountUtil() {
        return INSTANCE;
    }

    public void observerTime(final Activity activity, final TextView textView) {
        textView.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A finishing activity cancels the timer so its views are no longer touched;
                // onFinish then does not run, so the button is not re-enabled.
                if (activity.isFinishing()) {
                    cancel();
                    return;
                }
                // Integer division floors, so a tick with 59800 ms left shows 59.
                textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        }.start();
    }
}
