// Stand-in for the BaiJiaYun live-room UI SDK (com.baijiahulian.live.ui), which cannot be had: it
// enters the room through the live core stand-in and keeps it as the room on show; a refused entry
// is reported to the listener. It shows no screen of its own.
package com.baijiahulian.live.ui;

import android.content.Context;

import com.baijiahulian.livecore.context.LiveRoom;

public class LiveSDKWithUI {
    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    private static LiveRoom room;
    private static String avatar;

    private LiveSDKWithUI() {
    }

    public static void enterRoom(Context context, String code, String name, LiveSDKEnterRoomListener listener) {
        enterRoom(context, code, name, null, listener);
    }

    public static void enterRoom(Context context, String code, String name, final String avatarUrl,
                                 final LiveSDKEnterRoomListener listener) {
        LiveRoom.enter(context, code, name, new LiveRoom.LaunchListener() {
            @Override
            public void onLaunchSuccess(LiveRoom entered) {
                if (room != null) {
                    room.quitRoom();
                }
                room = entered;
                avatar = avatarUrl;
            }

            @Override
            public void onLaunchError(String error) {
                listener.onError(error);
            }
        });
    }
}
