/*
 * Binds a StoryBean into comm_story_union_item1 for the LightItemBinder adapter. It fills in the
 * title, intro, play count, cover and pay tag, and it adds an episode count only after
 * setHasDrams(true).
 */
package elsaria.haier.com.elsaria.common.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

public class StoryUnionItemBinder1 extends LightItemBinder<StoryBean> {

  private boolean hasDrams = false;

  @Override public ModelType newModelType() {
    return ModelType.singleType(R.layout.comm_story_union_item1);
  }


  public void setHasDrams(boolean hasDrams) {
    this.hasDrams = hasDrams;
  }

  @Override
  public void onBindView(LightHolder holder, StoryBean storyBean, Extra extra) {
    // A cover tap is passed on as a click of the whole row, and a new ImageCallback with its own
    // options loads the cover on each bind.
    holder.setText(R.id.title_tv, storyBean.getName()).setText(R.id.intro_tv, storyBean.getIntro())
        .setText(R.id.play_count_tv, FormatUtils.formatPlayCount(storyBean.getPlayCount()))
        .setClick(R.id.cover_iv, v -> holder.itemView.performClick())
        .setCallback(R.id.cover_iv,
            new ImageCallback(storyBean.getCover(),
                RequestOptions.overrideOf(Values.storyWidth, Values.storyHeight)
                    .placeholder(R.drawable.place_holder_story_cover)));
    // A strategy that cannot be read falls back to -1, and the discount flag comes from showPrice.
    HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), SafeType.integer(storyBean.getPriceStrategy(), -1),
                      HViewX.isOnDiscount(storyBean.getShowPrice()));
    // With the flag off, the drama count view is left as the layout has it; 6 pages shows 6集.
    if (hasDrams) {
      holder.setVisible(R.id.drama_count_tv).setText(R.id.drama_count_tv, storyBean.getPages() + "集");
    }
  }
}
