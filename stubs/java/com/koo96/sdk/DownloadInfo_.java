// Stand-in for the 96K SDK's download task record (com.koo96.sdk), which cannot be had: a task id,
// its source URL, and whether the task has been started in this process. Nothing is downloaded.
package com.koo96.sdk;

public class DownloadInfo_ {
    private final String id;
    private final String url;
    private boolean started;

    DownloadInfo_(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public boolean isStarted() {
        return started;
    }

    String url() {
        return url;
    }

    void markStarted() {
        started = true;
    }
}
