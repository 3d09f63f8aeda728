package elsaria.haier.com.elsaria.modules.follow.beans;

/**
 * One user of the follow or fans list (user/v2/my/follower). isFollow is 1 while the current user
 * follows them; isFollowEach is "1" when both follow each other.
 */
public class FollowBean {

    private long   userId;
    private String nickname;
    private String imgUrl;
    private int    followCount;
    private int    fansCount;
    private int    isFollow;
    private String isFollowEach;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsFollowEach(String isFollowEach) {
        this.isFollowEach = isFollowEach;
    }

    /**
     * True for a mutual follow.
     */
    public boolean isSelector() {
        return "1".equals(isFollowEach);
    }
}
