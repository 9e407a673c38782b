// Stand-in for the CC (Bokecc) live SDK's replay login parameters
// (com.bokecc.sdk.mobile.live.replay.pojo), which cannot be had.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Keeps the replay login parameters; liveId, viewerName and viewerToken can be set but have no
 * getters, unlike userId, roomId and recordId.
 */
public class ReplayLoginInfo {
    private String userId;
    private String roomId;
    private String liveId;
    private String recordId;
    private String viewerName;
    private String viewerToken;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRecordId() {
        return recordId;
    }
}
