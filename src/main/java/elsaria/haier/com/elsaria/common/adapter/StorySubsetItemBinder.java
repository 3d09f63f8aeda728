/*
 * Binds a StoryItemBean into comm_story_subset_item for the BizItemBinder adapter. It uses the
 * layout mode, click callback and mMmssSdf formatter inherited from that base. It fills in the
 * text, the cover through an ImageCallback and the duration. It shows a pay tag only after
 * setCollectStorySubset(true).
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

public class StorySubsetItemBinder extends BizItemBinder<StoryItemBean> {

  private boolean mCollectStorySubset;
  private boolean mShowPlayCount;

  public StorySubsetItemBinder(int layoutMode) {
    super(layoutMode);
  }

  public void setCollectStorySubset(boolean collectStorySubset) {
    mCollectStorySubset = collectStorySubset;
  }

  @Override public ModelType newModelType() {
    return ModelType.singleType(R.layout.comm_story_subset_item);
  }

  public void setShowPlayCount(boolean showPlayCount) {
    mShowPlayCount = showPlayCount;
  }

  @Override public void onBindView(LightHolder holder, StoryItemBean storyBean, Extra extra) {
    View view = holder.itemView;
    // Layout mode 1 sets 9dp of top and bottom padding; other modes keep the row's padding.
    if(mLayoutMode == 1){
      view.setPadding(view.getPaddingLeft(), SizeX.dp2px(9), view.getPaddingRight(), SizeX.dp2px(9));
    }
    // Only cover taps go to mClickCallback, which gets the holder, bean and extra. Cover options
    // are rebuilt on each bind, and the play count view is hidden unless setShowPlayCount(true)
    // was called.
    holder.setClick(R.id.cover_iv, v -> mClickCallback.call(holder, storyBean, extra))
          .setVisibleGone(R.id.view_count_tv, mShowPlayCount)
          .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(storyBean.getPlayCount()))
          .setText(R.id.title_tv, storyBean.getName())
          .setText(R.id.intro_tv, HUtils.getStorySource(storyBean.getStoryName(), storyBean.getScienceTag()))
          .setCallback(R.id.cover_iv, new ImageCallback(storyBean.getCover(), RequestOptions
              .overrideOf(Values.storyWidth, Values.storyHeight)
              .placeholder(R.drawable.place_holder_story_cover))).setClick(R.id.delete_iv);
    // A zero duration leaves duration_tv as it is.
    if (storyBean.getDuration() != 0) {
      // Seconds become milliseconds and are then shifted back by eight hours before mMmssSdf
      // formats them: 90 s gives 90,000 − 28,800,000 = −28,710,000 ms.
      int duration = storyBean.getDuration() * 1000 - 8 * 60 * 60 * 1000;
      holder.setText(R.id.duration_tv, mMmssSdf.format(duration));
    }
    if (mCollectStorySubset) {
      // The discount flag is always false here, and a strategy that cannot be read falls back to
      // -1.
      HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), SafeType.integer(storyBean.getPriceStrategy(), -1), false);
    } else {
      holder.setGone(R.id.pay_sign_tv);
    }
  }
}
