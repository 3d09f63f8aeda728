/*
 * Wraps a StarTaskBean.DataBean for a sectioned list adapter: one constructor makes a titled
 * header row, the other an item row.
 */
package elsaria.haier.com.elsaria.bean.star;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StarSection extends SectionEntity<StarTaskBean.DataBean> {
  public StarSection(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public StarSection(StarTaskBean.DataBean dataBean) {
    super(dataBean);
  }

}
