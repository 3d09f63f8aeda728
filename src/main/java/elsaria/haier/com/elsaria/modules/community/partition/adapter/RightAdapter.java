/*
 * Renders the right grid of partition rows. Header rows show the tag name; content rows show a
 * group's name, its post count and its cover image cropped to a circle by Glide.
 * setSelectedPosition scrolls the grid so the given adapter position sits at the top edge.
 */
package elsaria.haier.com.elsaria.modules.community.partition.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.community.partition.bean.PartitionSectionBean;

public class RightAdapter extends BaseSectionQuickAdapter<PartitionSectionBean, BaseViewHolder> {
    private RecyclerView mRecyclerRight;

    public RightAdapter(int layoutResId, int sectionHeadResId, List<PartitionSectionBean> data, RecyclerView mRecyclerRight) {
        super(layoutResId, sectionHeadResId, data);
        this.mRecyclerRight = mRecyclerRight;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PartitionSectionBean item) {
        helper.setText(R.id.community_partition_right_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartitionSectionBean item) {

        helper.setText(R.id.partition_right_group_name, item.t.getName());
        // Concatenating with "" makes the count a String, so the text overload of setText is used
        // rather than an int one.
        helper.setText(R.id.partition_right_group_quantity, item.t.getPostCount() + "");
        Glide.with(mContext).load(item.t.getCoverUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.partition_right_group_iv));

    }

    /**
     * The cast needs the GridLayoutManager the fragment installs; offset 0 puts the row flush with
     * the top. Every row is then rebound.
     */
    public void setSelectedPosition(int selectedPosition) {

        ((GridLayoutManager) (mRecyclerRight.getLayoutManager())).scrollToPositionWithOffset(selectedPosition, 0);
        notifyDataSetChanged();

    }
}
