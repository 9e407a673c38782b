// Stand-in for the CC (Bokecc) live SDK's live login parameters (com.bokecc.sdk.mobile.live.pojo),
// which cannot be had.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Keeps the parameters set before a live login; the viewer token is stored but has no getter.
 */
public class LoginInfo {
    private String roomId;
    private String userId;
    private String viewerName;
    private String viewerToken;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewerName() {
        return viewerName;
    }
}
