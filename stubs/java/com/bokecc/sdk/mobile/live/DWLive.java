// Stand-in for the CC (Bokecc) live SDK's live room (com.bokecc.sdk.mobile.live), which cannot be
// had: startLogin checks the login parameters set before it (room id, user id and viewer name must
// be given) and reports onLogin or onException. No network is used.
package com.bokecc.sdk.mobile.live;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    /**
     * Answers before it returns, on the caller's thread; the real login goes over the network and
     * answers later.
     */
    public void startLogin() {
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getRoomId())) {
            listener.onException(new DWLiveException("直播间ID不能为空"));
        } else if (TextUtils.isEmpty(loginInfo.getUserId())) {
            listener.onException(new DWLiveException("用户ID不能为空"));
        } else if (TextUtils.isEmpty(loginInfo.getViewerName())) {
            listener.onException(new DWLiveException("观看者昵称不能为空"));
        } else {
            listener.onLogin(new TemplateInfo(), new Viewer(loginInfo.getUserId(), loginInfo.getViewerName()),
                    new RoomInfo(), new PublishInfo());
        }
    }
}
