// Stand-in for the ShareSDK third-party sign-in and share (cn.sharesdk.framework), which cannot be
// had: a platform is authorised only when its profile was set (PlatformDb.putProfile, a test's own
// call); otherwise authorize() and share() report an error (not authorised). The listener is called
// at once.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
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

    /** Shares through the authorised account; a platform not authorised reports an error. */
    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        // params is checked only for null, and the title, text, image and link set on it are never
        // read, whereas ShareSDK sends them to the platform.
        if (isAuthValid() && params != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        } else {
            listener.onError(this, ACTION_SHARE, new Throwable(getName() + " not authorised"));
        }
    }

    /** What is shared: title, text, image address and link. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.putProfile(null, null, null);
    }
}
