/*
 * A search word with text content, numeric id, word type and badge kind, used in the hot and
 * default word lists held by AppInfo.
 */
package com.quamenia.app.business.common.beans;

import com.telvarix.adapter.data.Diffable;

public class SearchWd implements Diffable {
  /**
   * The IMG_ values are the range for hotType, and a new word defaults to IMG_TOP (3).
   */
  public static final int    IMG_HOT1    = 0;
  public static final int    IMG_HOT2    = 1;
  public static final int    IMG_HOT3    = 2;
  public static final int    IMG_TOP     = 3;
  //  默认词
  public static final String TYPE_DEFAULT = "1";
  //  热门词
  public static final String TYPE_HOT     = "2";
  private             String content;
  private             int    id;
  /**
   * type holds TYPE_DEFAULT ("1") or TYPE_HOT ("2") as text. setType stores any string without
   * checking it, and setHotType does the same for any int.
   */
  private             String type;
  private             int    hotType = IMG_TOP;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public int getHotType() {
    return hotType;
  }

  public void setHotType(int hotType) {
    this.hotType = hotType;
  }
}
