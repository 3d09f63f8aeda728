/*
 * Renders the left list of tag names and tracks one selected row. convert styles a row as selected
 * when its layout position equals selectedPosition: white background, visible tab marker and text
 * size 14. Every other row gets the tab hidden, the other background and size 12.
 * setSelectedPosition stores the index, scrolls the RecyclerView passed to the constructor toward
 * that row, and redraws every row.
 */
package elsaria.haier.com.elsaria.modules.community.partition.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.community.partition.bean.RightBean;

public class LeftAdapter extends BaseQuickAdapter<RightBean, BaseViewHolder> {

    private List<RightBean> datas;
    private RecyclerView recyclerRight;

    public LeftAdapter(int layoutResId, @Nullable List<RightBean> data, RecyclerView recyclerRight) {
        super(layoutResId, data);

        this.recyclerRight = recyclerRight;
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, RightBean item) {
        TextView leftTv = holder.getView(R.id.community_partition_left_tv);
        View leftTabView = holder.getView(R.id.community_partition_left_tab);

        leftTv.setText(item.getTagName());
        if (holder.getLayoutPosition() == selectedPosition) {
            leftTv.setBackgroundResource(R.color.white);
            leftTabView.setVisibility(View.VISIBLE);
            leftTv.setTextSize(14);

        } else {
            leftTabView.setVisibility(View.GONE);
            leftTv.setBackgroundResource(R.color.bg_drar_fff9f9f9);
            leftTv.setTextSize(12);

        }

    }

    private int prePosition = 0;

    /**
     * Starts at 0, so the first row shows as selected before any call.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        moveToMiddle(selectedPosition);
        notifyDataSetChanged();

    }

    public void moveToMiddle(int n) {
        // Midpoint of the visible range. Example: first visible 2 and last visible 8 give middle
        // 5.
        int middle = (((LinearLayoutManager) recyclerRight.getLayoutManager()).findFirstVisibleItemPosition() + ((LinearLayoutManager) recyclerRight.getLayoutManager()).findLastVisibleItemPosition()) / 2;
        int move = n - middle;
        if (move < 0) {
            move = -move;
        }
        // Far targets jump directly. Example: with middle 5 and n 20, move is 15; with 7 children
        // attached, 15 >= 7, so scrollToPosition(20) runs. With n 7, move is 2 and the list
        // scrolls by the top of child index 2, an index among attached views rather than an
        // adapter position.
        if (move >= recyclerRight.getChildCount()) {
            recyclerRight.scrollToPosition(n);
        } else {
            // The scroll direction follows which side of the middle the target lies on.
            if (n < middle) {
                //说明目标在之前
                //向上移动  用负值
                recyclerRight.scrollBy(0, -recyclerRight.getChildAt(move).getTop());
            } else {
                //说明目标在之后
                //向下移动  用正值
                recyclerRight.scrollBy(0, recyclerRight.getChildAt(move).getTop());
            }
        }
    }
}
