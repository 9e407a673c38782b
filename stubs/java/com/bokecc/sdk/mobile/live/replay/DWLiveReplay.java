// Stand-in for the CC (Bokecc) live SDK's replay (com.bokecc.sdk.mobile.live.replay), which cannot
// be had: startLogin checks the login parameters set before it (room id, user id and record id must
// be given) and reports onLogin or onException. No network is used.
package com.bokecc.sdk.mobile.live.replay;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;

    private DWLiveReplay() {
    }

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    /**
     * Answers before it returns, on the caller's thread; the real replay login goes over the
     * network and answers later.
     */
    public void startLogin() {
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getRoomId())) {
            listener.onException(new DWLiveException("直播间ID不能为空"));
        } else if (TextUtils.isEmpty(loginInfo.getUserId())) {
            listener.onException(new DWLiveException("用户ID不能为空"));
        } else if (TextUtils.isEmpty(loginInfo.getRecordId())) {
            listener.onException(new DWLiveException("回放ID不能为空"));
        } else {
            listener.onLogin(new TemplateInfo());
        }
    }
}
