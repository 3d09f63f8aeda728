/*
 * Binds a flat list of collected videos; each row shows the item's title and, through Glide, the
 * image at its file path.
 */
package elsaria.haier.com.elsaria.adapter.video;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.video.VideoCollectBean;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoCollectBean.DataBean, BaseViewHolder> {
    public VideoCollectAdapter(int layoutResId, @Nullable List<VideoCollectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCollectBean.DataBean item) {
        helper.setText(R.id.item_tv_video_name, item.getTitle());
        ImageView image = helper.getView(R.id.item_iv_video_image);
        // This row loads getFile_path, while the sectioned video list loads getFile_path_two.
        // Glide binds the load to the reused image view.
        Glide.with(mContext).load(item.getFile_path()).into(image);

    }
}
