/*
 * Binds a StoryBean into the comm_story_union_item1 row of an Lx adapter and opens the story when
 * the row is clicked. onBindView fills in the title, intro, formatted play count, cover and pay
 * tag. It shows an episode count only after setHasDrams(true). onBindEvent builds its tracking ids
 * from mPage and mId, so setPage and setId should be called before the first click.
 */
package elsaria.haier.com.elsaria.common.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

public class LxStoryUnionItemBinder1 extends LxItemBinder<StoryBean> {

  private int              mId;
  private String           mPage;
  private boolean          mHasDrams = false;
  private RequestOptions   mOptions  = RequestOptions
      .overrideOf(Values.storyWidth, Values.storyHeight)
      .placeholder(R.drawable.place_holder_story_cover);
  public void setId(int id) {
    mId = id;
  }

  public void setPage(String page) {
    mPage = page;
  }

  @Override protected TypeOpts newTypeOpts() {
    return TypeOpts.make(ItemTypes.UNION_STORY_1, R.layout.comm_story_union_item1);
  }

  public void setHasDrams(boolean hasDrams) {
    mHasDrams = hasDrams;
  }

  @Override protected void onBindView(LxContext context, LxViewHolder holder, StoryBean storyBean) {
    // A tap on the cover is passed on as a click of the whole row, so both targets get the same
    // click handling.
    holder.setText(R.id.title_tv, storyBean.getName())
          .setText(R.id.intro_tv, storyBean.getIntro())
          .setText(R.id.play_count_tv, FormatUtils.formatPlayCount(storyBean.getPlayCount()))
          .setClick(R.id.cover_iv, view -> holder.itemView.performClick())
          .setImage(R.id.cover_iv, storyBean.getCover(), mOptions);
    // The price strategy falls back to -1 when SafeType cannot read it, and the discount flag
    // comes from the bean's showPrice.
    HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), SafeType.integer(storyBean.getPriceStrategy(), -1),
                      HViewX.isOnDiscount(storyBean.getShowPrice()));
    // When the flag is off, the drama count view keeps whatever state the layout gives it; with it
    // on, 12 pages shows as 12集.
    if (mHasDrams) {
      holder.setVisible(R.id.drama_count_tv)
            .setText(R.id.drama_count_tv, storyBean.getPages() + "集");
    }
  }

  @Override protected void onBindEvent(LxContext context, StoryBean storyBean, int position) {
    // The player and cover event ids are stored on the bean before HUtils.openStory receives it.
    storyBean.setTkEventId(TkDataMgr.setTkEventOnUseCommFragmentOnStoryPlayer(mPage, mId),
        TkDataMgr.setTkEventOnUseCommFragmentOnStoryCover(mPage, mId));
    HUtils.openStory(context.context, storyBean);
  }

}
