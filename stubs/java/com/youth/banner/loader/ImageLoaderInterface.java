// Stand-in for the Banner library 1.x (com.youth.banner), which Maven Central does not serve:
// what fills a banner page with its image.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Not Serializable, unlike the library's interface.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
