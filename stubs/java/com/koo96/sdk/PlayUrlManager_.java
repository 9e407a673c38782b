// Stand-in for the 96K SDK's play-address lookup (com.koo96.sdk), which cannot be had: a video id
// is turned into its standard and HD play URLs on the 96K media host by the host's path rule
// (<host>/<id>/sd.mp4 and hd.mp4); an empty id is an error. Nothing is fetched.
package com.koo96.sdk;

public final class PlayUrlManager_ {
    private static final String HOST = "https://media.example/96k/";

    private PlayUrlManager_() {
    }

    public interface OnPlayUrlListener {
        void onSuccess(String standardUrl, String hdUrl);

        void onError(Exception e);
    }

    public static void getPlayUrl(String videoId, OnPlayUrlListener listener) {
        if (videoId == null || videoId.trim().isEmpty()) {
            listener.onError(new IllegalArgumentException("no video id"));
            return;
        }
        String base = HOST + videoId.trim() + "/";
        listener.onSuccess(base + "sd.mp4", base + "hd.mp4");
    }
}
