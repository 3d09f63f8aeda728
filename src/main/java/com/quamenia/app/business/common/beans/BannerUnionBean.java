/*
 * Groups several banners into one list item whose identity is built from their ad position ids.
 */
package com.quamenia.app.business.common.beans;

import com.allevia.common.x.ListX;
import com.telvarix.lxadapter.data.Idable;

import java.util.List;

public class BannerUnionBean implements Idable {

  private String            id;
  private List<BannerBean> list;

  public List<BannerBean> getList() {
    return list;
  }

  public BannerUnionBean(List<BannerBean> list) {
    this.list = list;
  }

  @Override
  public Object getObjId() {
    // The id is rebuilt on every call. Because it starts null, string concatenation prefixes
    // "null", so ids 3 and 7 give "null37".
    id = null;
    ListX.foreach(list, bean -> id += bean.adPositionId);
    return id;
  }

}
