/*
 * View contract; getContext supplies the Context used for the loading dialog.
 */
package mireto.mireto.mvp;

import android.content.Context;

/**
 * MVP中的V层基础接口
 */
public interface BaseView {
    Context getContext();
}
