/*
 * Binds a StoryBean into the comm_story_union_item2 row, adding a price label and, after
 * setShowRanking(true), a rank marker taken from the item's data position. The price strategy
 * picks one of four label states. A price string that has to be computed is cached back on the
 * bean through setFormatPrice, so later binds of the same bean skip the formatting. Clicking the
 * row stores rank-page tracking ids on the bean and opens the story.
 */
package elsaria.haier.com.elsaria.common.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.StringX;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.Ids;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

public class LxStoryUnionItemBinder2 extends LxItemBinder<StoryBean> {

  private RequestOptions mOptions     = RequestOptions
      .overrideOf(Values.storyWidth, Values.storyHeight)
      .placeholder(R.drawable.place_holder_story_cover);

  private boolean mShowRanking;

  @Override protected TypeOpts newTypeOpts() {
    return TypeOpts.make(ItemTypes.UNION_STORY_2, R.layout.comm_story_union_item2);
  }

  @Override protected void onBindView(LxContext context, LxViewHolder viewHolder, StoryBean storyBean) {
    // -1 is the fallback when the strategy cannot be read, and it lands in the same branch as
    // strategy 2.
    int price = SafeType.integer(storyBean.getPriceStrategy(), -1);
    HViewX.bindPayTag(viewHolder.getView(R.id.pay_sign_tv), price,
                      HViewX.isOnDiscount(storyBean.getShowPrice()));
    // bindPayTag runs first, so the default branch below can still hide the pay tag it set.
    switch (price) {
      case -1:
      case 2:
        viewHolder.setGone(R.id.money_tv);
        break;
      // Strategy 1 shows the price in yuan with an orange outlined style.
      case 1:
        String content = storyBean.getFormatPrice();
        // With no cached string, the price is formatted to two decimals and a trailing .00 is
        // dropped: 12.5 becomes 12.50 and 12.0 becomes 12, shown as 12元.
        if (EmptyX.isEmpty(content)) {
          String s = StringX.format("%.2f", storyBean.getPrice());
          content = s.endsWith(".00") ? s.replace(".00", "") : s;
          storyBean.setFormatPrice(content);
        }
        viewHolder.setVisible(R.id.money_tv)
                  .setText(R.id.money_tv, content + "元")
                  .setTextColorRes(R.id.money_tv, R.color.colorFFB652)
                  .setBgRes(R.id.money_tv, R.drawable.shape_rect_ffb652_round1000_empty);
        break;
      // Strategy 0 shows the purchased label in grey and sets the background colour to 0.
      case 0:
        viewHolder.setVisible(R.id.money_tv)
                  .setText(R.id.money_tv, "已购买")
                  .setTextColorRes(R.id.money_tv, R.color.colorBBB)
                  .setBgColor(R.id.money_tv, 0);
        break;
      // Any other strategy value hides both the money label and the pay tag.
      default:
        viewHolder.setGone(R.id.money_tv, R.id.pay_sign_tv);
        break;
    }

    // The rank views are shown or hidden at every bind, so a recycled row bound with ranking off
    // hides them.
    viewHolder.setVisibleGone(Ids.all(R.id.sign_iv, R.id.sign_tv), mShowRanking);
    if (mShowRanking) {
      // Positions 0 to 2 get medal images with empty text. Later positions get a transparent image
      // and a 1-based number, so dataPosition 5 shows 6.
      switch (context.dataPosition) {
        case 0:
          viewHolder.setImage(R.id.sign_iv, R.drawable.hot_listing_num1)
                    .setTextColorRes(R.id.sign_tv, R.color.colorD99200)
                    .setText(R.id.sign_tv, "");
          break;
        case 1:
          viewHolder.setImage(R.id.sign_iv, R.drawable.hot_listing_num2)
                    .setTextColorRes(R.id.sign_tv, R.color.color9B9AA0)
                    .setText(R.id.sign_tv, "");
          break;
        case 2:
          viewHolder.setImage(R.id.sign_iv, R.drawable.hot_listing_num3)
                    .setText(R.id.sign_tv, "")
                    .setTextColorRes(R.id.sign_tv, R.color.color8C674D);
          break;
        default:
          viewHolder.setImage(R.id.sign_iv, R.drawable.shape_transparent)
                    .setTextColorRes(R.id.sign_tv, R.color.color999)
                    .setText(R.id.sign_tv, String.valueOf(context.dataPosition + 1));
          break;
      }
    }
    // The cover forwards its tap to the row, and the episode count is printed as pages followed by
    // 集, so 8 pages shows 8集.
    viewHolder.setText(R.id.view_count_tv, FormatUtils.formatPlayCount(storyBean.getPlayCount()))
              .setText(R.id.title_tv, storyBean.getName())
              .setText(R.id.summary_tv, storyBean.getIntro())
              .setClick(R.id.cover_iv, view -> viewHolder.itemView.performClick())
              .setText(R.id.drama_count_tv, StringX.format("%s集", storyBean.getPages()))
              .setImage(R.id.cover_iv, storyBean.getCover(), mOptions);
  }

  /**
   * Both tracking ids are stored on the bean before HUtils.openStory receives it.
   */
  @Override protected void onBindEvent(LxContext context, StoryBean storyBean, int position) {
    storyBean.setTkEventId(TkDataMgr.setTkEventOnUseRankFragmentOnStoryPlay(pageType),
                           TkDataMgr.setTkEventOnUseRankFragmentOnStoryCover(pageType));
    HUtils.openStory(context.context, storyBean);
  }

  public void setShowRanking(boolean showRanking) {
    mShowRanking = showRanking;
  }
}
