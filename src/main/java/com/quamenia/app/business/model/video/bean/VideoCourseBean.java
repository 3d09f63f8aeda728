/*
 * Holds a course's detail as returned by the course endpoint: its episode list, a comment list,
 * price and notice texts, and course description fields. Apart from convert2VideoBean, every
 * method is a plain getter or setter. convert2VideoBean copies a subset of the fields into a new
 * VideoBean. The id is stored as a String here but parsed to int during that conversion, so it
 * must hold a valid decimal int before converting.
 */
package com.quamenia.app.business.model.video.bean;

import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.util.SafeType;

import java.util.List;

public class VideoCourseBean {

  private String              showOff;
  private String              showPrice;
  private String              fileId;
  private String              intro;
  private String              title;
  /**
   * Stored as a String, unlike VideoBean's int id, and convert2VideoBean parses it with
   * Integer.parseInt.
   */
  private String              id;
  private String              isCollect;
  private String              describeInfo;
  private String              totleDramas;
  private String              payStatus;
  private String              filePathTwo;
  private String              fileIdTwo;
  private String              fileItemPath;
  private String              courseDesc;
  private String              buyNotice;
  private String              courseImg;
  private List<VideoItemBean> playItemList;
  private List<CommentBean>   commentList;
  /**
   * A long here, but convert2VideoBean does not map it to VideoBean's publiclong.
   */
  private long                publicDate;
  private float               compilationsPrice;
  private int                 quantity;       //视频VersionTwo播放量
  private int                 giftTag;
  private int                 courseTag;
  /**
   * state and tagId are plain ints here, while VideoBean keeps them as Byte and Integer. Neither
   * is copied on conversion.
   */
  private int                 state;
  private int                 tagId;

  public int getTagId() {
    return tagId;
  }

  public void setTagId(int tagId) {
    this.tagId = tagId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public String getFileIdTwo() {
    return fileIdTwo;
  }

  public void setFileIdTwo(String fileIdTwo) {
    this.fileIdTwo = fileIdTwo;
  }

  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public long getPublicDate() {
    return publicDate;
  }

  public void setPublicDate(long publicDate) {
    this.publicDate = publicDate;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public String getIsCollect() {
    return isCollect;
  }

  public void setIsCollect(String isCollect) {
    this.isCollect = isCollect;
  }

  public String getFilePathTwo() {
    return filePathTwo;
  }

  public void setFilePathTwo(String filePathTwo) {
    this.filePathTwo = filePathTwo;
  }

  public String getTotleDramas() {
    return totleDramas;
  }

  public void setTotleDramas(String totleDramas) {
    this.totleDramas = totleDramas;
  }

  public String getPayStatus() {
    return payStatus;
  }

  public void setPayStatus(String payStatus) {
    this.payStatus = payStatus;
  }

  public float getCompilationsPrice() {
    return compilationsPrice;
  }

  public void setCompilationsPrice(float compilationsPrice) {
    this.compilationsPrice = compilationsPrice;
  }

  public String getDescribeInfo() {
    return describeInfo;
  }

  public void setDescribeInfo(String describeInfo) {
    this.describeInfo = describeInfo;
  }

  public String getFileItemPath() {
    return fileItemPath;
  }

  public void setFileItemPath(String fileItemPath) {
    this.fileItemPath = fileItemPath;
  }

  public String getShowPrice() {
    return showPrice;
  }

  public void setShowPrice(String showPrice) {
    this.showPrice = showPrice;
  }

  public String getShowOff() {
    return showOff;
  }

  public void setShowOff(String showOff) {
    this.showOff = showOff;
  }

  public int getCourseTag() {
    return courseTag;
  }

  public void setCourseTag(int courseTag) {
    this.courseTag = courseTag;
  }

  public int getGiftTag() {
    return giftTag;
  }

  public void setGiftTag(int giftTag) {
    this.giftTag = giftTag;
  }

  public String getCourseDesc() {
    return courseDesc;
  }

  public void setCourseDesc(String courseDesc) {
    this.courseDesc = courseDesc;
  }

  public String getCourseImg() {
    return courseImg;
  }

  public void setCourseImg(String courseImg) {
    this.courseImg = courseImg;
  }

  public String getBuyNotice() {
    return buyNotice;
  }

  public void setBuyNotice(String buyNotice) {
    this.buyNotice = buyNotice;
  }

  public List<VideoItemBean> getPlayItemList() {
    return playItemList;
  }

  public void setPlayItemList(List<VideoItemBean> playItemList) {
    this.playItemList = playItemList;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public List<CommentBean> getCommentList() {
    return commentList;
  }

  public void setCommentList(List<CommentBean> commentList) {
    this.commentList = commentList;
  }

  /**
   * Copies only title, quantity, totleDramas, intro, describeInfo, filePathTwo, id, fileId,
   * payStatus and compilationsPrice. Collect status, price strings, episodes, comments, dates and
   * the course-only fields stay at VideoBean's defaults, so getPlayItemList() on the result
   * returns null.
   */
  public VideoBean convert2VideoBean(){
    VideoBean videoBean = new VideoBean();
    videoBean.setTitle(title);
    videoBean.setQuantity(SafeType.integer(quantity));
    // A null totleDramas is passed through as null, so VideoBean's "0"
    // fallback applies.
    videoBean.setTotleDramas(totleDramas);
    videoBean.setIntro(intro);
    videoBean.setDescribeInfo(describeInfo);
    videoBean.setFilePathTwo(filePathTwo);
    // Integer.parseInt throws NumberFormatException when id is null, empty, non-numeric or outside
    // int range. For example, "123" becomes 123, but "abc" or "3000000000" aborts the whole
    // conversion, so no partly filled bean is returned.
    videoBean.setId(Integer.parseInt(id));
    videoBean.setFileId(fileId);
    // payStatus is a String on both beans and copies across directly, whereas VideoDetailBean's
    // int payStatus is not carried over by its own conversion.
    videoBean.setPayStatus(payStatus);
    videoBean.setCompilationsPrice(compilationsPrice);
    return videoBean;
  }

}
