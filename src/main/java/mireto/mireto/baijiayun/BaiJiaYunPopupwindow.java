/*
 * Inflates the settings layout into a full-width (-1, MATCH_PARENT), 256-pixel-high, focusable
 * popup window and passes it, with the context and true, to PopupWindowUtils.popupWindow. The
 * window is neither returned nor kept, so a caller has no reference to it.
 */
package mireto.mireto.baijiayun;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import mireto.mireto.R;
import mireto.mireto.utils.PopupWindowUtils;

public class BaiJiaYunPopupwindow {

    public void popupwindow(Context context) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_setdialogutils, null);
        PopupWindow popupWindow = new PopupWindow(view,-1,256, true);
        new PopupWindowUtils().popupWindow(context,popupWindow,true);
    }
}
