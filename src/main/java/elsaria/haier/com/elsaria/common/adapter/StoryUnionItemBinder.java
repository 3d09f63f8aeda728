/*
 * Binds a StoryBean into comm_story_union_item for the BizItemBinder adapter, using the inherited
 * layout mode and click callback. Setters choose whether the play count, the delete icon and the
 * pay tag appear; the play count is hidden by default and the delete icon is shown by default.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

public class StoryUnionItemBinder extends BizItemBinder<StoryBean> {

  private boolean mCollectStoryUnion;
  private boolean mShowPlayCount = false;

  private boolean mShowDelete = true;

  public StoryUnionItemBinder(int layoutMode) {
    super(layoutMode);
  }

  public void setCollectStoryUnion(boolean collectStoryUnion) {
    mCollectStoryUnion = collectStoryUnion;
  }

  public void setShowPlayCount(boolean showPlayCount) {
    mShowPlayCount = showPlayCount;
  }

  public void setShowDelete(boolean showDelete) {
    mShowDelete = showDelete;
  }

  @Override public ModelType newModelType() {
    return ModelType.singleType(R.layout.comm_story_union_item);
  }

  @Override public void onBindView(LightHolder holder, StoryBean storyBean, Extra extra) {
    View view = holder.itemView;
    // Layout mode 1 sets 9dp of top and bottom padding.
    if(mLayoutMode == 1){
      view.setPadding(view.getPaddingLeft(), SizeX.dp2px(9), view.getPaddingRight(), SizeX.dp2px(9));
    }
    // Only cover taps go to the inherited mClickCallback.
    holder.setClick(R.id.cover_iv, v -> mClickCallback.call(holder, storyBean, extra));
    // The episode count is printed as pages followed by 集, so 3 pages shows 3集. Cover options are
    // rebuilt on each bind.
    holder.setText(R.id.title_tv, storyBean.getName())
          .setText(R.id.summary_tv, storyBean.getIntro())
          .setText(R.id.drama_count_tv, StringX.format("%s集", storyBean.getPages()))
          .setText(R.id.play_count_tv, FormatUtils.formatPlayCount(storyBean.getPlayCount()))
          .setVisibleGone(R.id.play_count_tv, mShowPlayCount)
          .setCallback(R.id.cover_iv, new ImageCallback(storyBean.getCover(), RequestOptions
              .overrideOf(Values.storyWidth, Values.storyHeight)
              .placeholder(R.drawable.place_holder_story_cover))).setClick(R.id.delete_iv);
    // The delete icon is hidden only after setShowDelete(false); it is never made visible again
    // here.
    if(!mShowDelete){
      holder.setGone(R.id.delete_iv);
    }
    // The pay tag appears only in collect mode, with the strategy falling back to -1 and the
    // discount flag taken from showPrice.
    if (mCollectStoryUnion) {
      HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), SafeType.integer(storyBean.getPriceStrategy(), -1),
                        HViewX.isOnDiscount(storyBean.getShowPrice()));
    } else {
      holder.setGone(R.id.pay_sign_tv);
    }
  }

}
