/*
 * Makes a PopupWindow focusable and closable by an outside touch. When dim is true, it also
 * darkens the host activity window until the popup is dismissed.
 */
package mireto.mireto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗显示效果：可点外部关闭，dim为true时弹出期间背景变暗、关闭后恢复
 */
public class PopupWindowUtils {

    public void popupWindow(Context context, PopupWindow popupWindow, boolean dim) {
        // A non-null background lets the popup see touches outside it and close; transparent keeps
        // its look unchanged.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dimming needs an Activity window, so a non-Activity context skips it silently. The
        // dismiss listener set here restores alpha 1 and replaces any dismiss listener set
        // earlier.
        if (dim && context instanceof Activity) {
            final Activity activity = (Activity) context;
            setBackgroundAlpha(activity, 0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(activity, 1f);
                }
            });
        }
    }

    private void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
