// Stand-in for the Banner library 1.x (com.youth.banner), which Maven Central does not serve:
// a loader whose pages are plain ImageViews; the app says how an image is shown.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Set here; the library's ImageLoader returns a plain ImageView.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
