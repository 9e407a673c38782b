// Stand-in for the ToastUtils library (com.hjq.toast), which is not served: init remembers the
// application and show displays a plain android.widget.Toast with it.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application application) {
        ToastUtils.application = application;
    }

    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
