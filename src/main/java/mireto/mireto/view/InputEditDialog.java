/*
 * Single-line input dialog built on BaseDialog. The constructor wires the cancel and confirm
 * buttons, fluent setters change the input type, labels and listener, and confirm passes the
 * trimmed text to the listener.
 */
package mireto.mireto.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mireto.mireto.R;

/**
 * 单行输入对话框：标题、输入框、取消/确定；确定时把输入内容交给监听
 */
public class InputEditDialog extends BaseDialog {
    private final EditText editText;

    public InputEditDialog(Context context) {
        super(context, R.layout.dialog_input_edit);
        // The input field is looked up once here, while setText and setTextHint look up their view
        // by id on every call.
        editText = findViewById(R.id.dialog_input_edit_et);
        findViewById(R.id.dialog_input_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_input_edit_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; with no listener set, the
                // input is simply dropped.
                dismiss();
                if (enterListener != null) {
                    enterListener.onEnterListener(editText.getText().toString().trim());
                }
            }
        });
    }

    /** 输入类型，如InputType.TYPE_CLASS_PHONE */
    public InputEditDialog setTextType(int inputType) {
        editText.setInputType(inputType);
        return this;
    }

    /**
     * Works on any TextView in this layout by id, such as the title or the input field itself.
     */
    public InputEditDialog setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public InputEditDialog setTextHint(int viewId, String hint) {
        ((TextView) findViewById(viewId)).setHint(hint);
        return this;
    }

    public InputEditDialog setEnterListener(OnDialogEnterListener listener) {
        enterListener = listener;
        return this;
    }
}
