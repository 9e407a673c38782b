// Stand-in for the Banner library 1.x (com.youth.banner), which Maven Central does not serve:
// the click listener of a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the tapped image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
