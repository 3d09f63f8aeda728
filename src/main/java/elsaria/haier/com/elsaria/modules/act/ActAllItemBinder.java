/*
 * Binds one activity entry to the act_all_item layout: its content text, a state label, and a
 * cover image loaded at a fixed size.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;

public class ActAllItemBinder extends LightItemBinder<ActItemBean> {

  /**
   * The cover is 331/360 of the screen width, and its height keeps a 331:141 ratio; on a 1080 px
   * wide screen that gives 993 by 423 px.
   */
  private int mWidth  = SizeX.WIDTH * 331 / 360;
  private int mHeight = mWidth * 141 / 331;

  @Override
  public ModelType newModelType() {
    return ModelType.singleType(R.layout.act_all_item);
  }

  @Override
  public void onBindView(LightHolder holder, ActItemBean bean, Extra extra) {
    // A state other than 2, 3 or 4 leaves the label empty, and a null state would throw in the
    // string switch.
    String status = "";
    switch (bean.getState()) {
      case "2":
        status = "未开始";
        break;
      case "3":
        status = "进行中";
        break;
      case "4":
        status = "已结束";
        break;
    }
    holder.setText(R.id.content_tv, bean.getContent())
        .setText(R.id.status_tv, status)
        .setCallback(R.id.cover_iv, new ImageCallback(bean.getIconUrl(),
            RequestOptions.overrideOf(mWidth, mHeight).placeholder(R.drawable.place_holder_banner)));
  }
}
