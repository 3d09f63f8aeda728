/*
 * Wraps a MainVideoBean.DataBean.ListBean for a sectioned list adapter: the first constructor
 * builds a titled header row, the second an item row.
 */
package elsaria.haier.com.elsaria.bean.video;

import com.chad.library.adapter.base.entity.SectionEntity;

public class VideoSectionBean extends SectionEntity<MainVideoBean.DataBean.ListBean> {
  public VideoSectionBean(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public VideoSectionBean(MainVideoBean.DataBean.ListBean dataBean) {
    super(dataBean);
  }

}
