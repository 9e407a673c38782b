/*
 * Static UI helpers: toasts, guarded progress dialog show and hide, dp conversion, keyboard
 * hiding, a global click throttle and date-time parsing.
 */
package mireto.mireto.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import mireto.mireto.MyApplication;

/**
 * 通用工具类
 */
public class Utils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static void setToast(String message) {
        // Uses the application context, so it works where no Activity is at hand.
        setToast(MyApplication.getApplication(), message);
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void exitProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static int dp2px(int dp) {
        float density = MyApplication.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px,
        // instead of truncating to 27.
        return (int) (dp * density + 0.5f);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to close the keyboard from, so the call is
        // skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 防止重复点击：距上次有效点击超过1秒才返回true
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // lastClickTime is static, so one accepted tap blocks taps across the whole app for a
        // second. Taps at T, T+400 and T+1000 ms return true, false, true, because only accepted
        // taps move the reference time.
        boolean flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (flag) {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式时间转毫秒，无法解析时返回0
     */
    public static long dateTimeMsLong(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        try {
            // Parsed in the device's default time zone; null or text that cannot be parsed yields
            // 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
