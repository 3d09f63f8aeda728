/*
 * Holds the logged-in user's account data, counters and third-party login details. Login state
 * comes from the token alone: isLogin turns true once a non-empty token is set.
 * updateUseLoginResultBean copies id, token, mobile and seed tag from a login result, and
 * setUserId also reports the id to BuglyX. flush hands off to UserMgr.
 */
package com.quamenia.app.business.common.beans;

import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.quamenia.app.business.sdk.bugly.BuglyX;
import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.RegexX;

public class UserInfo {

  /**
   * token starts as an empty string, so isLogin is false on a fresh object.
   */
  private String token       = "";
  private int    userId;
  private String name;
  private String mobile;
  /**
   * headImg starts at a fixed default image. getHeadImg returns that same URL after
   * setHeadImg(null), but returns an empty string as is.
   */
  private String headImg     = "http://s3.example/117112.png";
  /**
   * The counters start at 0, and their setters accept any int, negatives included.
   */
  private int    balance     = 0;
  private int    favoCount   = 0;
  private int    noticeCount = 0;
  private int    boughtCount = 0;
  private int    commentCount = 0;
  private int    workCount = 0;
  private String recentSearchWd;
  private String seedTag;
  private boolean getBiggift;

  private int    thirdType;
  private String thirdOpenId;
  private String thirdNickName;
  private String thirdHeadUrl;

  public String getSeedTag() {
    return seedTag;
  }

  public void setSeedTag(String seedTag) {
    this.seedTag = seedTag;
  }

  /**
   * Sets all four third-party fields together and returns this. No other setter writes these
   * fields.
   */
  public UserInfo setThirdInfo(int thirdType, String thirdOpenId, String thirdNickName, String thirdHeadUrl) {
    this.thirdType = thirdType;
    this.thirdOpenId = thirdOpenId;
    this.thirdNickName = thirdNickName;
    this.thirdHeadUrl = thirdHeadUrl;
    return this;
  }

  public String getHeadImg() {
    if (headImg == null) {
      return "http://s3.example/117112.png";
    }
    return headImg;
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
    // Every call also passes the id as a string to BuglyX with the app context; for example, 42
    // becomes "42". updateUseLoginResultBean triggers this too.
    BuglyX.setUserId(Common.app(), userId + "");
    return this;
  }

  public String getMobile() {
    // Returns the stored number only when RegexX.isMobileExact accepts it. Empty or non-matching
    // values give null, while the raw string stays in the field.
    if (EmptyX.isEmpty(mobile)) {
      return null;
    }
    if (RegexX.isMobileExact(mobile)) {
      return mobile;
    } else {
      return null;
    }
  }

  public UserInfo setMobile(String mobile) {
    this.mobile = mobile;
    return this;
  }

  public boolean isLogin() {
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

  public void setCommentCount(final int commentCount) {
    this.commentCount = commentCount;
  }

  public int getWorkCount() {
    return workCount;
  }

  public void setWorkCount(final int workCount) {
    this.workCount = workCount;
  }

  public UserInfo updateUseLoginResultBean(LoginResultBean bean) {
    // A null bean leaves every field unchanged.
    if (bean == null) {
      return this;
    }
    // 保存账户信息
    setUserId(bean.getId());
    // The name, head image, balance, counters and third-party fields are left untouched by this
    // update.
    setToken(bean.getToken());
    setMobile( bean.getMobile());
    setSeedTag(bean.getSeedTag());

    return this;
  }

  public void flush() {
    // Delegates to the static UserMgr.flush() and touches none of this object's fields itself.
    UserMgr.flush();
  }

  public boolean isGetBiggift() {
    return getBiggift;
  }

  public void setGetBiggift(final boolean getBiggift) {
    this.getBiggift = getBiggift;
  }
}
