/*
 * Shows one row per tag in a RecyclerView and highlights the row at mSelectedIndex. The adapter
 * never changes the selection itself. A tap is passed to the listener, which is expected to call
 * setSelectedIndex, and that call repaints every row.
 */
package elsaria.haier.com.elsaria.adapter.circle;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.circle.CircleTagBean;

/**
 * Left column of all circles: one row per tag name. The selected row is highlighted; a tap is
 * handed to the listener, which selects it.
 */
public class CircleAllLeftAdapter extends RecyclerView.Adapter<CircleAllLeftAdapter.ViewHolder> {

    private Context mContext;
    private List<CircleTagBean.DataBean> mDatas;
    /**
     * An int field starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int mSelectedIndex;
    private OnItemClickListener mOnItemClickListener;

    public CircleAllLeftAdapter(Context context, List<CircleTagBean.DataBean> datas) {
        mContext = context;
        // The list is kept by reference. Later changes to it appear only after a notify call, and
        // it must not be null because getItemCount reads its size.
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
        // Every row is rebound so that both the old row and the new row repaint. Only rebinding
        // the new one would leave the old highlight showing.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.circle_all_left_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.titleTextView.setText(mDatas.get(position).getTagName());
        // Setting the selected state on itemView lets a state-list background follow the
        // highlight; the text colour is set by hand.
        boolean selected = position == mSelectedIndex;
        holder.itemView.setSelected(selected);
        holder.titleTextView.setTextColor(ContextCompat.getColor(mContext,
                selected ? R.color.circle_left_selected : R.color.circle_left_normal));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // because the row may have moved since. RecyclerView returns NO_POSITION (-1)
                    // while the row is being removed, and the listener gets that value.
                    mOnItemClickListener.OnItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(ViewHolder holder, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.circle_all_left_item_title);
        }
    }
}
