/*
 * Lists purchased stories using the purchased_item layout. convert fills each row with the cover,
 * name, intro, formatted play count and episode count of a StoryBean. Tapping a row opens the
 * story cover page through HRouter. The footer overrides keep at most one footer child, and
 * clearing the footer triggers a redraw.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.dtos;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.SizeX;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;

public class PurchasedAdapter extends BaseQuickAdapter<StoryBean, BaseViewHolder> {

    private PurchasedContract.P mPresenter;
    /**
     * Computed once per adapter: 65dp in pixels, used as both the width and the height of the
     * cover load.
     */
    private int                 dp65 = SizeX.dp2px(65);

    public PurchasedAdapter(@Nullable List<StoryBean> data, PurchasedContract.P presenter) {
        super(R.layout.purchased_item, data);
        mPresenter = presenter;
        setOnItemClickListener((adapter, view, position) -> {
            // The listener reads the list passed to the constructor, so a null list there makes
            // every tap return early.
            if (null == data) {
                return;
            }
            StoryBean storyBean = data.get(position);
            HRouter.startStoryCoverAct(mContext, storyBean.getId(), storyBean.getDescTag());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryBean item) {
        ImageView iconIv = helper.getView(R.id.purchased_icon_iv);
        TextView  titleTv = helper.getView(R.id.purchased_title_tv);
        TextView  introTv = helper.getView(R.id.purchased_intro_tv);
        TextView  timeTv = helper.getView(R.id.purchased_time_tv);
        TextView  playTv = helper.getView(R.id.purchased_play_tv);

        ImageX.load(ImageX.Img.of(item.getCover())
                .view(iconIv)
                .size(dp65, dp65)
                .holder(R.drawable.place_holder_popular_science));
        titleTv.setText(item.getName());
        introTv.setText(item.getIntro());
        timeTv.setText(FormatUtils.formatPlayCount(item.getPlayCount()));
        // Episode count with the 集 suffix; for example, 12 pages shows "12集".
        playTv.setText(item.getPages() + "集");

    }

    @Override
    public int addFooterView(View footer) {
        // Returns 0 without adding anything when the footer layout already holds a child, so
        // repeated calls do not stack footers. Otherwise it appends at index -1 (the end) in a
        // vertical layout.
        if (getFooterLayout() != null && getFooterLayout().getChildCount() > 0) {
            return 0;
        }
        return addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    @Override
    public void removeAllFooterView() {
        // Clears and redraws only when there is a footer to remove, which avoids a full refresh
        // when nothing changed.
        if (getFooterLayout() != null && getFooterLayout().getChildCount() > 0) {
            getFooterLayout().removeAllViews();
            notifyDataSetChanged();
        }
    }
}
