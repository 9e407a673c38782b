// Stand-in for the 3T (tttvideo) education live-room SDK's RoomManager, which cannot be had: only
// the setters MyApplication calls. The base URL and loading icon are stored; no network is used.
package com.tttvideo.educationroom;

import android.graphics.drawable.Drawable;

public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();

    private String baseUrl;
    private Drawable loadingIcon;

    private RoomManager() {
    }

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setLoadIngIcon(Drawable drawable) {
        this.loadingIcon = drawable;
    }
}
