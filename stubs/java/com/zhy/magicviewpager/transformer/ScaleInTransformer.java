// Stand-in for MagicViewPager (com.zhy.magicviewpager), which Maven Central does not serve:
// the page transformer that shows the current page full size and the pages beside it smaller.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {
    /**
     * Fixed here; the library's transformer also takes a minimum scale in its constructor.
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * away;
        page.setPivotY(page.getHeight() / 2f);
        // Side pages lean towards the current page.
        page.setPivotX(position < 0 ? page.getWidth() : position > 0 ? 0 : page.getWidth() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
