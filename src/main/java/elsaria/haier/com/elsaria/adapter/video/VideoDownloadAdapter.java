/*
 * Shows episode labels for the video player screen as RecyclerView rows, with one selected row
 * showing a playing icon instead of its text. selectedIndex is changed by setSelectedIndex, which
 * rebinds every row, or by a tap. A tap first calls the registered OnItemClickListener and then
 * rebinds the old and new rows. The host is typed as VideoPlayerActivity, but only its resources
 * are used here. A listener must be set before the first tap, since the click handler calls it
 * directly.
 */
package elsaria.haier.com.elsaria.adapter.video;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.ui.activity.video.VideoPlayerActivity;

public class VideoDownloadAdapter extends RecyclerView.Adapter<VideoDownloadAdapter.VideoDownloadViewHolder>  {
    private static final String TAG = "VideoDownloadViewHolder";
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first row is marked as playing until the host chooses another index.
     */
    private int selectedIndex;

    /**
     * Used when the host changes the episode itself. Every row is rebound because the previous
     * index isn't known here, and an out-of-range index leaves no row marked.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    private List<String> mData;
    private VideoPlayerActivity mContext;

    public VideoDownloadAdapter(VideoPlayerActivity context, ArrayList<String> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public VideoDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_episode, parent, false);
        VideoDownloadViewHolder holder = new VideoDownloadViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoDownloadViewHolder holder,final int position) {
        // The selected row hides its label and shows the playing icon. Other rows hide the icon
        // and show the label in black, which clears any state a recycled holder kept from being
        // selected.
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
                // The holder's live adapter position goes to the listener, while the new
                // selectedIndex is the position captured at bind time.
                onItemClickListener.OnItemClick(holder, holder.getAdapterPosition());
                int previousIndex = selectedIndex;
                selectedIndex = position;
                // Both the previously selected row and the tapped row are redrawn.
                notifyItemChanged(previousIndex);
                notifyItemChanged(selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list means no rows.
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
     * Holds the label and icon lookups made once at creation and reused on each bind.
     */
    public static class VideoDownloadViewHolder extends RecyclerView.ViewHolder {
        TextView mIntro;
        ImageView ivPlaying;
        public VideoDownloadViewHolder(View itemView) {
            super(itemView);
            mIntro = itemView.findViewById(R.id.item_tv_episode);
            ivPlaying = itemView.findViewById(R.id.item_iv_episode);
        }
    }

    /**
     * Runs before the selection moves, so during the call selectedIndex still names the previously
     * selected row.
     */
    public interface OnItemClickListener {
        void OnItemClick(VideoDownloadViewHolder holder, int position);

    }

}
