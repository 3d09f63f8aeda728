/*
 * Binds song entries into list rows: title and title colour by play state, cover image, duration,
 * play count, a progress label from stored play history, and a download icon. For the icon, the
 * song is converted to a StoryItemBean and looked up in the download task pool. With no task,
 * MusicActivity.canPlay picks an enabled or grey icon. With a task, its download state chooses
 * between a loaded icon and a running frame animation. The download view is registered for the
 * adapter's child clicks, while the cover passes its taps on to the row.
 */
package elsaria.haier.com.elsaria.modules.music.window;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.download.service.SourceDataPool;
import elsaria.haier.com.elsaria.modules.music.MusicActivity;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;
import com.quamenia.app.business.util.FormatUtils;
import elsaria.haier.com.elsaria.utils.GlideImgUtils;

/**
 * 歌曲列表适配器
 */

public class SongListAdapter extends BaseQuickAdapter<CommSongItemBean, BaseViewHolder> {

    public SongListAdapter(@Nullable List<CommSongItemBean> data) {
        super(R.layout.song_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommSongItemBean item) {
        // A null name falls back to a fixed placeholder title, so the title slot is always filled.
        if (item.getName() != null) {
            helper.setText(R.id.tv_song_list_title, item.getName());
        } else {
            helper.setText(R.id.tv_song_list_title, "我是无名氏");
        }
        // Rows are recycled, so both branches set a colour; otherwise a reused row could keep the
        // playing highlight for a song that is not playing.
        if (item.getIsPlaying()) {
            helper.setTextColor(R.id.tv_song_list_title, Color.parseColor("#FFFECC0D"));
        } else {
            helper.setTextColor(R.id.tv_song_list_title, Color.parseColor("#ff333333"));
        }

        ImageView coverImg = helper.getView(R.id.iv_song_list_icon);
        // With a cover URL, Glide shows the list placeholder until the image loads; without one,
        // the launcher icon is set directly.
        if (item.getCover() != null) {
            Glide.with(mContext).load(item.getCover())
                    .apply(GlideImgUtils.creatOptions().placeholder(R.drawable.place_holder_story_list)).into(coverImg);
        } else {
            coverImg.setImageResource(R.mipmap.ic_launcher);
        }
        // The cover view takes clicks itself, so it hands them to the row; a tap on the image then
        // acts the same as a tap on the row.
        coverImg.setOnClickListener(v -> helper.itemView.performClick());

        helper.setText(R.id.tv_song_list_time, FormatUtils.formatSeconds(item.getDuration().intValue()));
        helper.setText(R.id.tv_song_list_play, FormatUtils.formatPlayCount(item.getPlayCount().intValue()));
        TextView mStoryTvListProgress = helper.getView(R.id.story_tv_list_progress);
        //    设置播放进度标签
        int historyPlayProgressById = StoryHistoryDbUtils.getHistoryPlayProgressById(item.getId(), item.getScienceTag());
        // Progress is a percentage from history. A value of 95 or more reads as finished, 2 to 94
        // shows the number (e.g. 40 gives 已播40%), and 0 or 1 hides the label.
        if (historyPlayProgressById >= 95) {
            mStoryTvListProgress.setVisibility(View.VISIBLE);
            mStoryTvListProgress.setText("已播完");
        } else if (historyPlayProgressById > 1) {
            mStoryTvListProgress.setVisibility(View.VISIBLE);
            mStoryTvListProgress.setText("已播" + historyPlayProgressById + "%");
        } else {
            mStoryTvListProgress.setVisibility(View.GONE);
        }

        // 下载
        helper.addOnClickListener(R.id.iv_song_list_load);
        ImageView downloadImg = helper.getView(R.id.iv_song_list_load);
        StoryItemBean storyItemBean = ConverBeanMgr.converCBeanToStoryItemBean(item);
        TaskKey taskKey = SourceDataPool.findTask(storyItemBean);
        // Every branch below sets the icon, so a recycled row never keeps another song's download
        // state.
        if (taskKey == null) {
            if (!MusicActivity.canPlay(mContext, storyItemBean, false)) {
                // 不能再播了，显示灰色
                downloadImg.setImageResource(R.drawable.icon_song_unable_down);
            }else{
                downloadImg.setImageResource(R.drawable.comm_downloading_icon_frame_1);
            }
        } else {
            // 显示下载状态
            if (5 == taskKey.getDownloadState()) {
                hideLoading(downloadImg);
            }else{
                showLoading(downloadImg);
            }
        }
    }

    private void showLoading(ImageView img) {
        img.setImageResource(R.drawable.anim_comm_downloading);
        // The cast relies on anim_comm_downloading being an animation-list drawable. start is
        // called because a frame animation set this way does not run by itself.
        AnimationDrawable drawable = (AnimationDrawable) img.getDrawable();
        drawable.start();
    }

    /**
     * Stops any frame animation left on the view by showLoading before replacing the image, so a
     * recycled row does not keep animating.
     */
    private void hideLoading(ImageView img) {
        Drawable drawable = img.getDrawable();
        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animDr = (AnimationDrawable) drawable;
                if (animDr.isRunning()) {
                    animDr.stop();
                }
            }
        }
        img.setImageResource(R.drawable.hot_listing_loaded);
    }

}
