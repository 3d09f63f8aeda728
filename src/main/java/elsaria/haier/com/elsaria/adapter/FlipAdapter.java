/*
 * Supplies the pages of a picture book: each FramesBean frame becomes a view with its picture
 * loaded by Glide into a rounded image and its text shown underneath. getView inflates a new page
 * layout for each position and fills it through a ViewHolder built from that view.
 */
package elsaria.haier.com.elsaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.PictureDetailinfoBean.PictureDetailinfoData.FramesBean;

/**
 * Pic的适配器
 */

public class FlipAdapter extends BaseAdapter {

    public static class ViewHolder {
        public View rootView;
        public RoundedImageView iv;
        public TextView tv;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv = (RoundedImageView) rootView.findViewById(R.id.iv_cover);
            this.tv = (TextView) rootView.findViewById(R.id.tv_desc);
        }

    }

    /**
     * FlipAdapter数据
     */
    private Context mContext;
    private List<FramesBean> frames;

    //构造
    public FlipAdapter(Context mContext, List<FramesBean> frames) {
        this.mContext = mContext;
        this.frames = frames;
    }

    @Override
    public int getCount() {
        // A null frame list counts as empty, so a book with no frames gives zero pages instead of
        // failing in getCount.
        return frames == null ? 0 : frames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the frame bean itself; position must lie between 0 and getCount() minus 1.
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing the parent with attachToRoot false resolves the layout params against the parent
        // while leaving attachment to the caller; convertView is never reused here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_picbookplaying, parent, false);
        ViewHolder holder = new ViewHolder(view);

        FramesBean item = frames.get(position);
        Glide.with(mContext)
                .load(item.getPicUrl())
                .into(holder.iv);
        holder.tv.setText(item.getContent());
        return view;
    }

}
