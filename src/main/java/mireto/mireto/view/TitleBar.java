/*
 * RelativeLayout with no added behavior; both constructors pass straight through, so its children
 * and look come entirely from the layout that inflates it.
 */
package mireto.mireto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 页面标题栏：返回、标题和右侧按钮写在布局里，横屏播放时整条隐藏
 */
public class TitleBar extends RelativeLayout {
    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
