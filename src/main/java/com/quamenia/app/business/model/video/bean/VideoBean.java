/*
 * Holds one video entry, either read from API responses or built by the convert2VideoBean methods
 * of the other beans. Most members are plain getter/setter pairs, and the int id also serves as
 * the Idable object id. The episode count is the one derived value. getTotleDramas prefers the
 * locally recorded item count, then falls back to the server string, and defaults a missing string
 * to "0". showTotleDramas builds on that result.
 */
package com.quamenia.app.business.model.video.bean;

import com.quamenia.app.business.util.SafeType;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.lxadapter.data.Idable;

import java.util.List;

/**
 * 视频列表 Bean
 */

public class VideoBean implements Diffable, Idable {

  /**
   * Neither convert2VideoBean method sets this, so a converted bean holds null here until
   * setPlayItemList is called.
   */
  private List<VideoItemBean> playItemList;    //分集列表
  private float               compilationsPrice;
  private int                 id;
  private String              fileId;
  private String              intro;
  private String              title;
  private String              isCollect;       //是否收藏
  private String              describeInfo;
  private String              payStatus;
  private Integer             author;          //视频上传者ID
  private Integer             sizes;
  /**
   * Raw episode count as a string. Read it through getTotleDramas, which can override it or
   * replace a null.
   */
  private String              totleDramas;
  private String              filePathTwo;
  private String              filePath;
  private String              fileItemPath;
  private Integer             tagId;
  private long                publiclong;
  private Byte                auditFlag;
  private Byte                state;
  private int                 quantity;       //视频VersionTwo播放量
  private Byte                type;           //视频类型
  private int                 index;          //视频列表排序的索引
  /**
   * When non-zero, this takes precedence over totleDramas in getTotleDramas, and a negative value
   * also counts as non-zero.
   */
  private int                 localItemCount; //本地记录的个数

  /**
   * Neither convert2VideoBean method fills showPrice or formatPrice, even though VideoCourseBean
   * and VideoDetailBean both carry a showPrice.
   */
  private String              showPrice;
  private String              formatPrice;

  private int                 courseTag;
  private List<String>        classifyList;

  public List<VideoItemBean> getPlayItemList() {
    return playItemList;
  }

  public void setPlayItemList(List<VideoItemBean> playItemList) {
    this.playItemList = playItemList;
  }

  public String getShowPrice() {
    return showPrice;
  }

  public void setShowPrice(String showPrice) {
    this.showPrice = showPrice;
  }

  public String getFormatPrice() {
    return formatPrice;
  }

  public void setFormatPrice(String formatPrice) {
    this.formatPrice = formatPrice;
  }

  public int getLocalItemCount() {
    return localItemCount;
  }

  public void setLocalItemCount(int localItemCount) {
    this.localItemCount = localItemCount;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public String getFilePathTwo() {
    return filePathTwo;
  }

  public void setFilePathTwo(String filePathTwo) {
    this.filePathTwo = filePathTwo;
  }

  public String getFileItemPath() {
    return fileItemPath;
  }

  public void setFileItemPath(String fileItemPath) {
    this.fileItemPath = fileItemPath;
  }

  public Integer getTagId() {
    return tagId;
  }

  public void setTagId(Integer tagId) {
    this.tagId = tagId;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Integer getSizes() {
    return sizes;
  }

  public void setSizes(Integer sizes) {
    this.sizes = sizes;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public long getPubliclong() {
    return publiclong;
  }

  public void setPubliclong(long publiclong) {
    this.publiclong = publiclong;
  }

  public Byte getAuditFlag() {
    return auditFlag;
  }

  public void setAuditFlag(Byte auditFlag) {
    this.auditFlag = auditFlag;
  }

  public Byte getType() {
    return type;
  }

  public void setType(Byte type) {
    this.type = type;
  }

  public Integer getAuthor() {
    return author;
  }

  public void setAuthor(Integer author) {
    this.author = author;
  }

  public Byte getState() {
    return state;
  }

  public void setState(Byte state) {
    this.state = state;
  }

  /**
   * Returns localItemCount as text whenever it is non-zero, so localItemCount 3 with totleDramas
   * "10" gives "3". Otherwise a null totleDramas is replaced by "0" and that value is written back
   * to the field. This getter therefore changes state, and a later setTotleDramas(null) is
   * replaced again on the next call.
   */
  public String getTotleDramas() {
    if (localItemCount != 0) {
      return localItemCount + "";
    }
    if (totleDramas == null) {
      totleDramas = "0";
    }
    return totleDramas;
  }

  /**
   * Parses getTotleDramas with SafeType.safeInt using a fallback of 0, and is true only when the
   * result is above 1. For example, "1" gives false and "2" gives true, and a local count of 5
   * gives true whatever the server string says.
   */
  public boolean showTotleDramas() {
    return SafeType.safeInt(getTotleDramas(), 0) > 1;
  }

  public void setTotleDramas(String totleDramas) {
    this.totleDramas = totleDramas;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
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

  public String getIsCollect() {
    return isCollect;
  }

  public void setIsCollect(String isCollect) {
    this.isCollect = isCollect;
  }

  public String getDescribeInfo() {
    return describeInfo;
  }

  public void setDescribeInfo(String describeInfo) {
    this.describeInfo = describeInfo;
  }

  public List<String> getClassifyList() {
    return classifyList;
  }

  public void setClassifyList(List<String> classifyList) {
    this.classifyList = classifyList;
  }

  public int getCourseTag() {
    return courseTag;
  }

  public void setCourseTag(int courseTag) {
    this.courseTag = courseTag;
  }

  /**
   * Returns the int id boxed as an Integer, so two beans with the same id give equal object ids.
   */
  @Override
  public Object getObjId() {
    return id;
  }
}
