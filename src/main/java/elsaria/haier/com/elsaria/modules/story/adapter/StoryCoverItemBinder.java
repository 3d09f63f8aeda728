/*
 * Binds one story row in a list: title, duration, play count, cover image, and a play or pay badge
 * chosen from the presenter's price strategy and the user's seed flag. It also sets a progress
 * label from local play history. A presenter must be set before any row is bound, because the
 * badge logic reads its story bean.
 */
package elsaria.haier.com.elsaria.modules.story.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.GlideCallback;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import com.quamenia.app.business.constant.Values;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;

public class StoryCoverItemBinder extends LightItemBinder<StoryItemBean> {

    private StoryContract.P mPresenter;

    public void setPresenter(StoryContract.P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.story_list_item);
    }

    @Override
    public void onBindView(LightHolder holder, StoryItemBean bean, Extra extra) {
        holder.setText(R.id.story_tv_list_title, bean.getName());
        holder.setText(R.id.story_tv_list_time, FormatUtils.formatSeconds(bean.getDuration()));
        holder.setText(R.id.story_tv_list_played, FormatUtils.formatPlayCount(bean.getPlayCount()));

        // The cover loads at the fixed story size, and a placeholder shows until the image
        // arrives.
        RequestOptions options = RequestOptions.overrideOf(Values.storyWidth, Values.storyHeight)
                .placeholder(R.drawable.place_holder_popular_science);
        holder.setCallback(R.id.story_iv_list_icon, new GlideCallback(bean.getCover(), options));

        // Strategy "1" depends on the user and item flags, "0" and "2" show the free-play badge,
        // and any other value shows only the play label. A null strategy throws, as any switch on
        // a null String does.
        switch (mPresenter.getStoryBean().getPriceStrategy()) {
            case "1":
                // Users with the seed flag get the free-play badge on every item. Other users see
                // the trial label on free items and the pay badge on the rest.
                if (SafeType.bool(UserMgr.getUser().getSeedTag())) {
                    holder.getView(R.id.story_play_tv).setVisibility(View.INVISIBLE);
                    holder.setBgRes(R.id.story_pay_tv, R.drawable.story_list_play_for_free).setVisible(R.id.story_pay_tv);
                } else {
                    if (SafeType.bool(bean.getFreeTag())) {
                        holder.setText(R.id.story_play_tv, "试听");
                        holder.getView(R.id.story_play_tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.story_pay_tv).setVisibility(View.INVISIBLE);
                    } else {
                        holder.getView(R.id.story_play_tv).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.story_pay_tv).setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "0":
            case "2":
                holder.getView(R.id.story_play_tv).setVisibility(View.INVISIBLE);
                holder.setBgRes(R.id.story_pay_tv, R.drawable.story_list_play_for_free).setVisible(R.id.story_pay_tv);
                break;
            default:
                holder.getView(R.id.story_play_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.story_pay_tv).setVisibility(View.INVISIBLE);
                break;
        }

        TextView view = holder.getView(R.id.story_tv_list_progress);
        // Progress comes from the history store, keyed by item id and science tag. For example, 95
        // or more shows the finished label, 40 shows 已播40%, and 0 or 1 hides the label and frees
        // its space.
        int historyPlayProgressById = StoryHistoryDbUtils.getHistoryPlayProgressById(bean.getId(), bean.getScienceTag());
        if (historyPlayProgressById >= 95) {
            view.setVisibility(View.VISIBLE);
            view.setText("已播完");
        } else if (historyPlayProgressById > 1) {
            view.setVisibility(View.VISIBLE);
            view.setText("已播" + historyPlayProgressById + "%");
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
