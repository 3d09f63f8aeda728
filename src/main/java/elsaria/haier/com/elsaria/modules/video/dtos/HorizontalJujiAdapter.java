/*
 * Binds video items into rows showing a title, a color that depends on whether the item is
 * playing, download markers and a tag. Download state is recomputed from SourceDataPool on every
 * bind and written back onto the item, and setDownload changes how the tag is decided.
 */
package elsaria.haier.com.elsaria.modules.video.dtos;

import android.graphics.Color;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.SafeType;

import java.util.List;

import elsaria.haier.com.elsaria.R;

public class HorizontalJujiAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    private boolean mIsDownload = false;
    public HorizontalJujiAdapter(List<VideoItemBean> data,@LayoutRes int layout) {
        super(layout, data);
    }

    public void setDownload(boolean isDownload) {
        mIsDownload = isDownload;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        final TaskKey taskKey = SourceDataPool.findTask(item);
        // Resetting to 0 first means an item without a task shows neither marker; any task gives
        // 1, and a task whose state is 5 gives 2.
        item.setDownloadState(0);
        if (taskKey != null){
            item.setDownloadState(1);
            if (taskKey.getDownloadState() == 5){
                item.setDownloadState(2);
            }
        }

        helper
                .setText(R.id.content_tv, item.getItemTitle())
                .setTextColor(R.id.content_tv, Color.parseColor(item.isPlaying() ? "#FFFECC0D" : "#FF333333"))
                .setGone(R.id.downloaded_iv, item.getDownloadState().equals(2))
                .setGone(R.id.downloading_iv, item.getDownloadState().equals(1));
        // Outside download mode with a seed tag of 1, the tag is made invisible even for charging
        // items; otherwise it follows isCharging().
        if (!mIsDownload && SafeType.integer(UserMgr.getUser().getSeedTag()) == 1) {
            helper.setVisible(R.id.tag_tv, false);
        }else {
            helper.setVisible(R.id.tag_tv, item.isCharging());
        }

    }

}
