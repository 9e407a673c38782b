/*
 * Keeps at most one app-wide progress dialog in a static field. Showing a new one cancels the old
 * one first, and cancelling dismisses it only if visible, then clears the reference.
 */
package mireto.mireto.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框
 */
public class DialogUtil {
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        cancelLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
    }

    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
