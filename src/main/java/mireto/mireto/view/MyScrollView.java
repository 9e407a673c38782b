/*
 * Plain ScrollView with no added behavior; both constructors pass straight through, so it can be
 * built from code or inflated from XML.
 */
package mireto.mireto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面滚动容器
 */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
