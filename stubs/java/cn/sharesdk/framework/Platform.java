// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk.framework), which cannot be had: a
// platform is authorised only when its profile was set (PlatformDb.putProfile, a test's own call);
// otherwise authorize() reports an error (not authorised). The listener is called at once.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void authorize() {
        if (listener == null) {
            return;
        }
        if (isAuthValid()) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        } else {
            listener.onError(this, ACTION_AUTHORIZING, new Throwable(getName() + " not authorised"));
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.putProfile(null, null, null);
    }
}
