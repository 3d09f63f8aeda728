/*
 * Binds episode numbers into full-screen rows, taking the list from the presenter's
 * getVideoItems() at construction. Each bind recomputes download state from SourceDataPool, writes
 * it onto the item, and picks marker and tag visibility from that state and from the setDownLoad
 * flag.
 */
package elsaria.haier.com.elsaria.modules.video.dtos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.SafeType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;

public class VideoEpisodeAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    private boolean mIsDownLoad = false;
    public VideoEpisodeAdapter(VideoPlayContract.P p) {
        super(R.layout.video_play_part_item_fullscreen, p.getVideoItems());
    }

    public void setDownLoad(boolean isDownLoad) {
        mIsDownLoad = isDownLoad;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        final TaskKey taskKey = SourceDataPool.findTask(item);
        // No task gives 0, any task gives 1, and a task whose state is 5 gives 2; the reset keeps
        // an earlier state from lingering on a re-bound item.
        item.setDownloadState(0);
        if (taskKey != null){
            item.setDownloadState(1);
            if (taskKey.getDownloadState() == 5){
                item.setDownloadState(2);
            }
        }
        helper
                .setText(R.id.content_tv, String.valueOf(item.getPlayDramas()))
                .setGone(R.id.play_iv, item.isPlaying())
                .setGone(R.id.content_tv, !item.isPlaying())
                .setGone(R.id.downloaded_iv, item.getDownloadState().equals(2))
                .setGone(R.id.downloading_iv, item.getDownloadState().equals(1));
        // With download mode off and a seed tag of 1, the tag is hidden for every row; otherwise
        // it shows only for charging items.
        if (!mIsDownLoad && SafeType.integer(UserMgr.getUser().getSeedTag()) == 1) {
            helper.setVisible(R.id.tag_tv, false);
        }else {
            helper.setVisible(R.id.tag_tv, item.isCharging());
        }


    }
}
