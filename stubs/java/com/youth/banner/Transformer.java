// Stand-in for the Banner library 1.x (com.youth.banner), which Maven Central does not serve:
// the page animations; only the default (pages slide, unchanged) is used.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Offers only Default; the library's class names many more animations.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
