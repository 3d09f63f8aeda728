/*
 * Holds the current user's account data: session token, numeric id, mobile number, name and head
 * image, balance and activity counters, third-party login details and an interest tag. Login state
 * comes from the token alone. After sign-in, updateUseLoginResultBean fills the token, id, mobile
 * and tag from a LoginResultBean. Setting the id also forwards it to BuglyX, so every id change
 * carries that side effect. Several setters return this so calls can be chained, and flush hands
 * off to the static UserMgr.flush.
 */
package elsaria.haier.com.elsaria.common.beans;

import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.RegexX;

import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import elsaria.haier.com.elsaria.sdks.bugly.BuglyX;

public class UserInfo {
    /**
     * Starts as an empty string, so isLogin reports false until setToken stores a non-empty value.
     */
    private String token = "";
    /**
     * setHeadImg(null) clears this field, but getHeadImg then returns this same default URL, so
     * readers never see null.
     */
    private String   headImg      = "http://s3.media.example/117112.png";
    private String   name;
    /** 我的余额 */
    private int      balance;
    /** 购买的数量 */
    private int      boughtCount;
    /** 通知数量 */
    private int      noticeCount;
    /** 收藏数量 */
    private int      favoCount;
    /** 评论数量 */
    private int      commentCount;
    /** 作品数量 */
    private int      workCount;
    private int      userId;
    /** 手机号 */
    private String   mobile;
    private String   recentSearchWd;
    private int      thirdType;
    private String   thirdOpenId;
    private String   thirdNickName;
    private String   thirdHeadUrl;
    private boolean  getBiggift;
    //兴趣标签
    private String   seedTag;

    public String getSeedTag() {
        return seedTag;
    }

    public void setSeedTag(String seedTag) {
        this.seedTag = seedTag;
    }

    /**
     * The four third-party fields have getters but no individual setters, so they can only be
     * replaced together through this call.
     */
    public UserInfo setThirdInfo(int type, String openId, String nickName, String headUrl) {
        this.thirdType = type;
        this.thirdOpenId = openId;
        this.thirdNickName = nickName;
        this.thirdHeadUrl = headUrl;
        return this;
    }

    public String getHeadImg() {
        return headImg == null ? "http://s3.media.example/117112.png" : headImg;
    }

    public UserInfo setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    public String getRecentSearchWd() {
        return recentSearchWd;
    }

    public void setRecentSearchWd(String recentSearchWd) {
        this.recentSearchWd = recentSearchWd;
    }

    public String getName() {
        return name;
    }

    public UserInfo setName(String name) {
        this.name = name;
        return this;
    }

    public int getBalance() {
        return balance;
    }

    public UserInfo setBalance(int balance) {
        this.balance = balance;
        return this;
    }

    public int getBoughtCount() {
        return boughtCount;
    }

    public void setBoughtCount(int boughtCount) {
        this.boughtCount = boughtCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getFavoCount() {
        return favoCount;
    }

    public void setFavoCount(int favoCount) {
        this.favoCount = favoCount;
    }

    public String getToken() {
        return token;
    }

    public UserInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public UserInfo setUserId(int userId) {
        this.userId = userId;
        // Every id change, including the one made by updateUseLoginResultBean, passes the id as a
        // string to BuglyX.setUserId together with Common.app().
        BuglyX.setUserId(Common.app(), String.valueOf(userId));
        return this;
    }

    public String getMobile() {
        // An empty number and a number that RegexX.isMobileExact rejects both come back as null,
        // while the raw stored text stays unchanged. Callers therefore get either a matching
        // number or null.
        if (EmptyX.isEmpty(mobile)) {
            return null;
        } else {
            if (RegexX.isMobileExact(mobile)) {
                return mobile;
            }
            return null;
        }
    }

    public UserInfo setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public boolean isLogin() {
        // Only the token counts here, so a user with an id or mobile number but no token is not
        // logged in.
        return !EmptyX.isEmpty(token);
    }

    public int getThirdType() {
        return thirdType;
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }

    public String getThirdHeadUrl() {
        return thirdHeadUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public UserInfo updateUseLoginResultBean(LoginResultBean bean) {
        // A null bean leaves every field as it was. Otherwise the id is set first, so BuglyX
        // receives it before the token changes. Name, balance, head image and the counters are not
        // touched by this update.
        if (bean == null) {
            return this;
        }
        setUserId(bean.getId());
        setToken(bean.getToken());
        setMobile(bean.getMobile());
        setSeedTag(bean.getSeedTag());
        return this;
    }

    public void flush() {
        // Ignores this instance's fields and simply calls the static UserMgr.flush.
        UserMgr.flush();
    }

    public boolean isGetBiggift() {
        return getBiggift;
    }

    public void setGetBiggift(boolean getBiggift) {
        this.getBiggift = getBiggift;
    }
}
