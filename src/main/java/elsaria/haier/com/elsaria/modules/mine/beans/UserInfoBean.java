/*
 * Read-only user identity: numeric id, nickname and avatar URL; with no setters, unassigned fields
 * read as 0 or null.
 */
package elsaria.haier.com.elsaria.modules.mine.beans;

/**
 * @Desc: 用户信息 (user/info)
 */
public class UserInfoBean {

    private int    userId;
    private String nickname;
    private String imgUrl;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
