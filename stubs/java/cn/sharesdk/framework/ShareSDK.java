// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk.framework), which cannot be had: one
// platform object per name (Wechat, QQ), kept for the life of the process.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        if (!PLATFORMS.containsKey(name)) {
            PLATFORMS.put(name, Wechat.NAME.equals(name) ? new Wechat() : QQ.NAME.equals(name) ? new QQ() : null);
        }
        return PLATFORMS.get(name);
    }
}
