/*
 * Binds the presenter's section list to two layouts, one for date headers and one for stories. A
 * header shows its month and day, and the first header reads "今日" when it matches today. A story
 * row shows its text fields and its cover. Tapping the row may raise the shown play count, asks
 * for the type 2 song list if the service holds another list type, then asks the presenter to
 * play. The download icon follows the story's SourceDataPool task state. The footer overrides keep
 * at most one footer.
 */
package elsaria.haier.com.elsaria.modules.science.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.download.service.SourceDataPool;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.science.PopularScienceContract;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.KvUtil;

public class PopularScienceAdapter extends BaseSectionQuickAdapter<PopularScienceSection, BaseViewHolder> {

    private PopularScienceContract.P mPresenter;
    private SimpleDateFormat mSimpleDateFormat;
    private static final String TODAY = "今日";

    public PopularScienceAdapter(PopularScienceContract.P presenter) {
        // The presenter's own list is passed in, and the presenter's notify calls refer to its
        // positions.
        super(R.layout.science_item_content, R.layout.science_item_head, presenter.getListDatas());
        mPresenter = presenter;
        // This pattern must match the header strings for the "today" comparison. For headers of
        // the form yyyy-MM-dd, substring(5) leaves MM-dd.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PopularScienceSection item) {
        View dividerView = helper.getView(R.id.science_devide_line_view);
        // Only the header at layout position 0 can read "今日", and it hides the divider. Every
        // other header shows MM-dd with the divider visible.
        if (helper.getLayoutPosition() == 0) {
            Date date = new Date(System.currentTimeMillis());
            if (item.header.equals(mSimpleDateFormat.format(date))) {
                helper.setText(R.id.header_tv, TODAY);
            } else {
                helper.setText(R.id.header_tv, item.header.substring(5));
            }
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            helper.setText(R.id.header_tv, item.header.substring(5));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularScienceSection item) {
        ImageView iconIv = helper.getView(R.id.science_icon_iv);
        StoryItemBean storyInfoBean = item.t;
        helper.setText(R.id.title_tv, storyInfoBean.getName());
        helper.setText(R.id.intro_tv, storyInfoBean.getContent());
        helper.setText(R.id.time_tv, FormatUtils.formatSeconds(storyInfoBean.getDuration()));
        helper.setText(R.id.play_tv, FormatUtils.formatPlayCount(storyInfoBean.getPlayCount()));
        Glide.with(mContext)
                .load(storyInfoBean.getCover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.place_holder_popular_science))
                .into(iconIv);
        // The position is captured when the row is bound. The click listener later uses it both
        // for notifyItemChanged and as the index into the presenter list.
        int layoutPosition = helper.getAdapterPosition();
        helper.itemView.setOnClickListener(v -> {
            if (!item.isHeader) {
                // The count is raised only on the screen, and only when the tapped story differs
                // from the service's current song. Tapping the playing story again does not raise
                // it.
                if (storyInfoBean.getPlayCount() != null && SongsListDbUtils.getServiceSongInfo() != null && !storyInfoBean.getId().equals(SongsListDbUtils.getServiceSongInfo().getId())) {
                    storyInfoBean.setPlayCount(storyInfoBean.getPlayCount() + 1);
                    notifyItemChanged(layoutPosition);
                }
                // A missing key gives -1. Any value other than 2 posts a request for list type 2
                // at the presenter's current page.
                int songlist = KvUtil.getInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", -1);
                if (songlist != 2) {
                    MusicEvent.postRequestSongList(2, mPresenter.getPageNo());
                }
                mPresenter.playScienceSongs(layoutPosition, 0);
            }
        });
        iconIv.setOnClickListener(v -> {
            // A tap on the cover is handled the same way as a tap on the row.
            helper.itemView.performClick();
        });
        ImageView loadIv = helper.getView(R.id.load_iv);
        // Rows are recycled, so the icon is reset before its state is chosen.
        loadIv.setImageResource(R.drawable.science_unload);
        // load_iv is registered as a child click, so the adapter's item-child click listener
        // handles it.
        helper.addOnClickListener(R.id.load_iv);
        TaskKey task = SourceDataPool.findTask(storyInfoBean);
        if (task == null) {
            // With no task, the downloading animation is set but stopped, showing a still image.
            loadIv.setImageResource(R.drawable.anim_comm_downloading);
            AnimationDrawable animationDrawable = (AnimationDrawable) loadIv.getDrawable();
            animationDrawable.stop();
        } else {
            // State 5 shows the loaded icon. Any other state shows the running animation.
            if (5 == task.getDownloadState()) {
                hideLoading(loadIv);
            } else {
                showLoading(loadIv);
            }
        }

    }

    private void showLoading(ImageView loadIv) {
        loadIv.setImageResource(R.drawable.anim_comm_downloading);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadIv.getDrawable();
        animationDrawable.start();
        loadIv.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * A running animation is stopped before the image is swapped, so it does not keep running on
     * the replaced drawable.
     */
    private void hideLoading(ImageView loadIv) {
        Drawable drawable = loadIv.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        loadIv.setImageResource(R.drawable.hot_listing_loaded);
        loadIv.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 添加尾部View，已有尾部时不再添加
     *
     * @param footerView 尾部View
     */
    @Override
    public int addFooterView(View footerView) {
        // Returns 0 without adding anything when a footer already has a child. Otherwise it
        // appends at index -1 with orientation 1.
        if (getFooterLayout() != null && getFooterLayout().getChildCount() > 0) {
            return 0;
        } else {
            return addFooterView(footerView, -1, 1);
        }
    }

    /**
     * 移除尾部View
     */
    @Override
    public void removeAllFooterView() {
        // The adapter is notified only when there was a footer to remove.
        if (getFooterLayout() != null && getFooterLayout().getChildCount() > 0) {
            getFooterLayout().removeAllViews();
            notifyDataSetChanged();
        }
    }
}
