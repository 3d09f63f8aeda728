/*
 * Lists episode labels in a RecyclerView and marks one selected row with a playing icon in place
 * of its text. The selected position lives in selectedIndex. It is set from outside through
 * setSelectedIndex, which rebinds every row, or by tapping a row, which reports the tap to the
 * registered listener and then rebinds the old and new rows. setOnItemClickListener must be called
 * before any row is tapped, because the click handler calls the listener directly.
 */
package elsaria.haier.com.elsaria.adapter.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;

public class AllEpisodeAdapter extends RecyclerView.Adapter<AllEpisodeAdapter.AllEpisodeViewHolder> {
    private static final String TAG = "AllEpisodeViewHolder";
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first episode shows as playing until another index is set.
     */
    private int selectedIndex;

    /**
     * Rebinds all rows because the earlier selection isn't passed in. An index outside the list
     * marks no row.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    private List<String> mData;
    private Activity mContext;

    public AllEpisodeAdapter(Activity context, ArrayList<String> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public AllEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_all_episode, parent, false);
        AllEpisodeViewHolder holder = new AllEpisodeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AllEpisodeViewHolder holder, final int position) {
        // The selected row hides its text behind the playing icon, and every other row shows its
        // label in black. Both branches set visibility and text, so a recycled holder doesn't keep
        // the other state.
        if (selectedIndex == position) {
            holder.ivPlaying.setVisibility(View.VISIBLE);
            holder.ivPlaying.setImageResource(R.drawable.icon_item_playing);
            holder.mIntro.setText("");
        } else {
            holder.ivPlaying.setVisibility(View.GONE);
            holder.mIntro.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mIntro.setText("" + mData.get(position));
        }

        holder.mIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the holder's current adapter position, while selectedIndex
                // takes the position captured when this row was bound.
                onItemClickListener.OnItemClick(holder, holder.getAdapterPosition());
                int previousIndex = selectedIndex;
                selectedIndex = position;
                // The earlier selected row and the tapped row are both rebound.
                notifyItemChanged(previousIndex);
                notifyItemChanged(selectedIndex);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Caches a row's label and playing icon so binding doesn't search the view tree again.
     */
    public static class AllEpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView mIntro;
        ImageView ivPlaying;

        public AllEpisodeViewHolder(View itemView) {
            super(itemView);
            mIntro = itemView.findViewById(R.id.item_tv_episode);
            ivPlaying = itemView.findViewById(R.id.item_iv_episode);
        }
    }

    /**
     * Called for a row tap before the selection changes, so selectedIndex still holds the old row
     * during the call.
     */
    public interface OnItemClickListener {
        void OnItemClick(AllEpisodeViewHolder holder, int position);
    }

}
