/*
 * Feeds a RecyclerView four fixed main-page tiles whose icons come from a built-in drawable array.
 * Each bound tile gets an endlessly looping drift animation and, if a listener is set, click and
 * long-click callbacks that report the tile's position. The animator set is stored on the
 * ViewHolder so a later bind can cancel it. The listener is read only at bind time, so
 * setOnItemClickListener has to run before tiles are bound.
 */
package elsaria.haier.com.elsaria.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.ui.activity.MainActivity;

public class MainPagePicAdapter extends RecyclerView.Adapter<MainPagePicAdapter.ViewHolder> {
    private MainActivity mContext;
    private OnItemClickListener mOnItemClickListener;


    /*Images设置图片*/
    private int[] images = {R.drawable.icon_video_play,R.drawable.icon_pic_book,
            R.drawable.icon_do_exercise,R.drawable.icon_my_circle};

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public MainPagePicAdapter(MainActivity context) {
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_page,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.imageView.setImageResource(images[position]);
        // A recycled holder may still be running the set from its last bind; cancelling it keeps
        // two sets from moving the same image.
        if (holder.animatorSet != null) {
            holder.animatorSet.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        holder.animatorSet = set;
        // Keyframes are spread evenly over the 10000 ms duration, one every 2000 ms, so X and Y
        // together pass through (0,0), (100,0), (0,100), (-100,0), (0,-100), (100,0): a diamond
        // around the resting spot.
        ObjectAnimator pictureX = ObjectAnimator.ofFloat(holder.imageView,"translationX",0,100,0,-100,0,100);
        pictureX.setRepeatMode(ValueAnimator.REVERSE);
        // A repeat count of -1 equals ValueAnimator.INFINITE, and REVERSE plays every second pass
        // backwards.
        pictureX.setRepeatCount(-1);

        ObjectAnimator pictureY = ObjectAnimator.ofFloat(holder.imageView,"translationY",0,0,100,0,-100,0);
        pictureY.setRepeatMode(ValueAnimator.REVERSE);
        pictureY.setRepeatCount(-1);
        set.playTogether(pictureX,pictureY);
        set.setDuration(10000);
        set.start();

        if(mOnItemClickListener != null){
            holder.imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    mOnItemClickListener.onClick(position);
                }
            });

            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so the view can still
                    // deliver the ordinary click afterwards.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return images.length;
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        AnimatorSet animatorSet;
        private String coordinate;

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        ViewHolder(View view){
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_item_main_page);

        }
    }
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
