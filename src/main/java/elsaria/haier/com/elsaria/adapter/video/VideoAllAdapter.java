/*
 * Binds a sectioned video list. Header entries show their category name, and video entries show
 * the title of item.t and load its second file path into the thumbnail with Glide.
 */
package elsaria.haier.com.elsaria.adapter.video;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.video.VideoSectionBean;

public class VideoAllAdapter extends BaseSectionQuickAdapter<VideoSectionBean, BaseViewHolder> {
    public VideoAllAdapter(int layoutResId, int sectionHeadResId, List<VideoSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, VideoSectionBean item) {
        // Header entries keep their category text in item.header rather than in item.t.
        helper.setText(R.id.tv_category, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSectionBean item) {
        helper.setText(R.id.item_tv_video_name, item.t.getTitle());
        ImageView image = helper.getView(R.id.item_iv_video_image);
        // mContext comes from the base adapter. Glide ties the request to the view, so this load
        // replaces any earlier one on a recycled row.
        Glide.with(mContext).load(item.t.getFile_path_two()).into(image);
    }
}
