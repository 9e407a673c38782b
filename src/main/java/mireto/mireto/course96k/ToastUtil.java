/*
 * Static wrapper that passes a message straight to ToastUtils.show.
 */
package mireto.mireto.course96k;

import com.hjq.toast.ToastUtils;

/**
 * 短提示
 */
public class ToastUtil {
    public static void showShort(String message) {
        ToastUtils.show(message);
    }
}
