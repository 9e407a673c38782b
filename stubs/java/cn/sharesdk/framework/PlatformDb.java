// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk.framework), which cannot be had: the
// profile of an authorised platform; empty (not authorised) until putProfile sets it.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public void putProfile(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
