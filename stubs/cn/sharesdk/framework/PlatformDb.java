package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's stored account of a platform. The stand-in never signs anyone in, so
 * it stays empty unless removeAccount clears it again.
 */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getToken() {
        return token;
    }

    public boolean isValid() {
        return token != null && userId != null;
    }

    void removeAccount() {
        userId = null;
        userName = null;
        userIcon = null;
        token = null;
    }
}
