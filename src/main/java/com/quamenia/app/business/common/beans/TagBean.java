/*
 * A selectable tag with id, index, parent id, label, image URL, check flags and child tags,
 * forming a tree through childrenNode. The image and label getters fill in fixed placeholders only
 * in a dev configuration.
 */
package com.quamenia.app.business.common.beans;

import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;

import java.util.List;

public class TagBean {

  private int     id;
  private int     index;
  private String  parentId;
  private String  content;
  private String  imgUrl;
  private boolean multipleCheck;
  private boolean isCheck;
  /**
   * childrenNode stays null until set, and the setter stores the given reference.
   */
  private List<TagBean> childrenNode;

  public String getImgUrl() {
    // In a dev configuration an empty imgUrl is replaced by a fixed URL and written back to the
    // field, so later calls return that URL even outside the check. Outside dev the empty value is
    // returned as is.
    if (EmptyX.isEmpty(imgUrl) && Common.appConfig().isDev())
      imgUrl = "http://cdn1.example/shop/images/20181019/KCYLABAYCHXLTIG7FCPI1539939110946.png";
    return imgUrl;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getContent() {
    // The label gets the same dev-only fallback: an empty content is replaced by a fixed word and
    // stored.
    if (Common.appConfig().isDev() && EmptyX.isEmpty(content))
      content = "默认";

    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getParentId() {
    return parentId;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public boolean isMultipleCheck() {
    return multipleCheck;
  }

  public void setMultipleCheck(boolean multipleCheck) {
    this.multipleCheck = multipleCheck;
  }

  public List<TagBean> getChildrenNode() {
    return childrenNode;
  }

  public void setChildrenNode(final List<TagBean> childrenNode) {
    this.childrenNode = childrenNode;
  }

  public boolean isCheck() {
    return isCheck;
  }

  public void setCheck(final boolean check) {
    isCheck = check;
  }
}
