/*
 * Describes one tab: type code, position index, image resource, label, an arbitrary extra object
 * and a page name.
 */
package com.quamenia.app.business.common.beans;

public class TabItem {

  public int    type;
  public int    index;
  public int    imgRes;
  public String desc;
  public Object extra;
  public String page;

  /**
   * Each constructor sets only the fields it takes, and the rest stay 0 or null; for example,
   * TabItem("x") leaves type 0 and imgRes 0.
   */
  public TabItem(int type) {
    this.type = type;
  }

  public TabItem(int type, String desc, int imgRes) {
    this.type = type;
    this.desc = desc;
    this.imgRes = imgRes;
  }

  public TabItem(int type, String desc) {
    this.type = type;
    this.desc = desc;
  }

  public TabItem(String desc) {
    this.desc = desc;
  }

  public TabItem(String desc, Object extra) {
    this.desc = desc;
    this.extra = extra;
  }

  /**
   * extra and page return this, so they chain after a constructor, as in new TabItem(1,
   * "a").page("p").
   */
  public TabItem extra(Object extra) {
    this.extra = extra;
    return this;
  }

  public TabItem page(String page) {
    this.page = page;
    return this;
  }

}
