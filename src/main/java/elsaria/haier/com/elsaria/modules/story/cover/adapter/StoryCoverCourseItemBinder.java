/*
 * Binds one episode row of a course list: a 1-based index, the title, formatted duration and play
 * count, play/pay markers chosen by price, and a progress label taken from stored listening
 * history. The price strategy is read from the album held by the presenter set through
 * setPresenter, so every row uses the same strategy, while the free tag is read from each row's
 * own item.
 */
package elsaria.haier.com.elsaria.modules.story.cover.adapter;

import android.view.View;
import android.widget.TextView;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryCoverCourseItemBinder extends LightItemBinder<StoryItemBean> {

  /**
   * onBindView reads this without a null check, so setPresenter must be called before the first
   * row is bound.
   */
  private StoryContract.P    mPresenter;

  public void setPresenter(StoryContract.P pPresenter) {
    mPresenter = pPresenter;
  }

  @Override
  public ModelType newModelType() {
    return ModelType.singleType(R.layout.story_course_list_item);
  }

  @Override
  public void onBindView(LightHolder holder, StoryItemBean bean, Extra extra) {
    // The index is layoutIndex plus one, so the row at position 0 shows "1" and the row at
    // position 4 shows "5".
    holder
      .setText(R.id.story_list_index_tv, String.valueOf(extra.layoutIndex+1))
      .setText(R.id.story_list_title_tv, bean.getName())
      .setText(R.id.story_list_time_tv, FormatUtils.formatSeconds(bean.getDuration()))
      .setText(R.id.story_list_played_tv, FormatUtils.formatPlayCount(bean.getPlayCount()));
            
    // Strategies 0 and 2 show the pay marker with the free background. Strategy 1 depends first on
    // the user's seed tag and then on the item's free tag. Any other value shows the play marker
    // and hides the pay marker.
    int strategy = SafeType.integer(mPresenter.getStoryBean().getPriceStrategy());
    switch (strategy) {
      case 0:
      case 2:
        holder
          .setVisibleInVisible(R.id.story_play_tv, false)
          .setBgRes(R.id.story_pay_tv, R.drawable.story_list_play_for_free)
          .setVisible(R.id.story_pay_tv);
        break;
      case 1:
        // A user whose seed tag is true gets the same free-looking row as strategies 0 and 2.
        if (SafeType.bool(UserMgr.getUser().getSeedTag())) {
          holder
            .setVisibleInVisible(R.id.story_play_tv, false)
            .setBgRes(R.id.story_pay_tv, R.drawable.story_list_play_for_free)
            .setVisible(R.id.story_pay_tv);

        }  else {
          // For other users, a free item shows the trial label in place of the pay marker, and a
          // paid item shows only the pay marker.
          if (SafeType.bool(bean.getFreeTag())) {
            holder
              .setText(R.id.story_play_tv, "试听")
              .setVisibleGone(R.id.story_play_tv, true)
              .setVisibleInVisible(R.id.story_pay_tv, false);
          } else {
            holder
              .setVisibleInVisible(R.id.story_play_tv, false)
              .setVisibleInVisible(R.id.story_pay_tv, true);
          }
        }
        break;
      default:
        holder
          .setVisibleGone(R.id.story_play_tv, true)
          .setVisibleInVisible(R.id.story_pay_tv, false);
        break;
    }

    TextView progressTv = holder.getView(R.id.progress_tv);
    // The history row for this item id is used without a null check. Its progress text is always
    // set, and showProgress alone decides whether the label is visible.
    AudioHistoryDBO audioHistoryDBO = AppDB.audioHistoryDao().findOneNonNull(bean.getId());
    progressTv.setText(audioHistoryDBO.getProgressStr());
    progressTv.setVisibility(audioHistoryDBO.showProgress() ? View.VISIBLE : View.GONE);
  }

}
