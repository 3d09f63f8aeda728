/*
 * Holds the detail of one playable item as returned by the selectPartDetail request: counts,
 * collect and download flags, its episode list and a separate history list. Flags such as
 * payStatus and isCollect are ints here, not the Strings that VideoBean uses. convert2VideoBean
 * builds a VideoBean from a subset of these fields. It turns the int episode total into a string
 * and reuses imgUrl for two VideoBean fields.
 */
package com.quamenia.app.business.model.video.bean;

import com.telvarix.adapter.data.Diffable;

import java.util.List;

public class VideoDetailBean implements Diffable {

  private int                 id;
  /**
   * Episode total as an int, which conversion turns into VideoBean's String totleDramas.
   */
  private int                 totle;
  /**
   * convert2VideoBean does not use this, and takes quantitySum as the VideoBean quantity instead.
   */
  private int                 defaultQuantitySum;
  private int                 payStatus;
  private int                 quantitySum;
  private int                 isCollect;
  private String              vDf;
  private String              imgUrl;
  private String              title;
  private String              intro;
  private int                 playSource;
  private String              describeInfo;
  private String              tagName;
  private String              showPrice;
  private int                 isDownload;
  private float               compilationsPrice;
  private List<VideoItemBean> playItemList;
  private List<VideoItemBean> listPlayItemHistory;
  private int                 commentCount;


  /**
   * Copies title, quantitySum, totle, intro, describeInfo, imgUrl, id and compilationsPrice.
   * payStatus, isCollect, showPrice, both item lists and the remaining fields are dropped.
   */
  public VideoBean convert2VideoBean(){
    VideoBean videoBean = new VideoBean();
    videoBean.setTitle(title);
    videoBean.setQuantity(quantitySum);
    // String.valueOf never returns null, so VideoBean's "0" fallback for a missing count does not
    // trigger from here. A totle of 0 becomes "0" and 12 becomes "12". Unless a local count is set
    // later, showTotleDramas is then true only for 2 or more.
    videoBean.setTotleDramas(String.valueOf(totle) );
    videoBean.setIntro(intro);
    videoBean.setDescribeInfo(describeInfo);
    // imgUrl fills both filePathTwo and fileId, so the two VideoBean fields hold the same value
    // after conversion.
    videoBean.setFilePathTwo(imgUrl);
    videoBean.setId(id);
    videoBean.setFileId(imgUrl);
    videoBean.setCompilationsPrice(compilationsPrice);
    return videoBean;
  }

  public List<VideoItemBean> getPlayItemList() {
    return playItemList;
  }

  public void setPlayItemList(List<VideoItemBean> playItemList) {
    this.playItemList = playItemList;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public int getCommentCount() {
    return commentCount;
  }

  public void setCommentCount(int commentCount) {
    this.commentCount = commentCount;
  }

  public List<VideoItemBean> getListPlayItemHistory() {
    return listPlayItemHistory;
  }

  public void setListPlayItemHistory(List<VideoItemBean> listPlayItemHistory) {
    this.listPlayItemHistory = listPlayItemHistory;
  }

  public String getvDf() {
    return vDf;
  }

  public void setvDf(String vDf) {
    this.vDf = vDf;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTagName() {
    return tagName;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public int getQuantitySum() {
    return quantitySum;
  }

  public void setQuantitySum(int quantitySum) {
    this.quantitySum = quantitySum;
  }

  public int getIsCollect() {
    return isCollect;
  }

  public void setIsCollect(int isCollect) {
    this.isCollect = isCollect;
  }

  public int getDefaultQuantitySum() {
    return defaultQuantitySum;
  }

  public void setDefaultQuantitySum(int defaultQuantitySum) {
    this.defaultQuantitySum = defaultQuantitySum;
  }

  public int getTotle() {
    return totle;
  }

  public void setTotle(int totle) {
    this.totle = totle;
  }

  public String getDescribeInfo() {
    return describeInfo;
  }

  public void setDescribeInfo(String describeInfo) {
    this.describeInfo = describeInfo;
  }

  public int getPlaySource() {
    return playSource;
  }

  public void setPlaySource(int playSource) {
    this.playSource = playSource;
  }

  public int getPayStatus() {
    return payStatus;
  }

  public void setPayStatus(int payStatus) {
    this.payStatus = payStatus;
  }

  public float getCompilationsPrice() {
    return compilationsPrice;
  }

  public void setCompilationsPrice(float compilationsPrice) {
    this.compilationsPrice = compilationsPrice;
  }

  public String getShowPrice() {
    return showPrice;
  }

  public void setShowPrice(String showPrice) {
    this.showPrice = showPrice;
  }

  public int getIsDownload() {
    return isDownload;
  }

  public void setIsDownload(int isDownload) {
    this.isDownload = isDownload;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }
}
