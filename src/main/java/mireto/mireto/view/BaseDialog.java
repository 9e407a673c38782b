/*
 * Dialog base class that sets the given layout in its constructor and keeps a protected listener
 * for subclasses to call when input is confirmed.
 */
package mireto.mireto.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类：加载布局，确认时把输入内容交给监听
 */
public class BaseDialog extends Dialog {
    protected OnDialogEnterListener enterListener;

    public BaseDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    /**
     * 确认回调，strings为对话框的输入内容
     */
    public interface OnDialogEnterListener {
        void onEnterListener(String... strings);
    }
}
