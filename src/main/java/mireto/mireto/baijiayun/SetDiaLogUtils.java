/*
 * Shows a dialog with the settings layout, set to a custom size and animation and anchored at the
 * bottom-right of the screen, and wires its two image buttons. Each button only logs and dismisses
 * the dialog. Each call builds a new Dialog and points the fields at that dialog's views.
 */
package mireto.mireto.baijiayun;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mireto.mireto.R;

public class SetDiaLogUtils {
    /**
     * These fields are overwritten on each dialog call, so they refer to the latest dialog.
     */
    ImageView imageSet, imageNotice;
    LinearLayout linearLayout;

    public void dialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_setdialogutils, null);
        imageSet = view.findViewById(R.id.image_set);
        imageNotice = view.findViewById(R.id.image_gg);
        linearLayout = view.findViewById(R.id.linearLayout);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        //动画弹出效果
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        dialogWindow.setWindowAnimations(R.style.select_anim66);
        // Zero decor padding leaves the window's size and offsets, set below, as the only things
        // that place the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        Log.i("TAG", "这个是高度="+context.getResources().getDisplayMetrics().xdpi+"=="+context.getResources().getDisplayMetrics().ydpi);
        Log.i("TAG", "这个是高度="+context.getResources().getDisplayMetrics().widthPixels+"=="+context.getResources().getDisplayMetrics().heightPixels);
        // Width and height are the screen's physical dots per inch used directly as pixels; e.g.
        // an xdpi of 320.0 gives a 320-pixel-wide window.
        layoutParams.width = (int) context.getResources().getDisplayMetrics().xdpi;
        layoutParams.height = (int) context.getResources().getDisplayMetrics().ydpi;

        // With BOTTOM|RIGHT gravity these offsets count from the bottom and right edges, moving
        // the dialog 130 px up and 200 px to the left.
        layoutParams.y = 130;
        layoutParams.x = 200;
        layoutParams.alpha = 9;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();

        // Both listeners capture this call's dialog, so each one dismisses the dialog it was
        // created with, even after a later call has rebound the fields.
        imageNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "你点击了公告，你要干啥");
                dialog.dismiss();
            }
        });
        imageSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "你点击了设置，你要嘎哈");
                dialog.dismiss();
            }
        });
    }
}
