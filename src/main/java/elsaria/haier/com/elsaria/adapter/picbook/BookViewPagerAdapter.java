/*
 * Builds a ViewPager page for each frame of the book being read. instantiateItem inflates a page,
 * loads the frame picture with Glide, sets the frame text, and adds the page to the container.
 * destroyItem removes the page again.
 */
package elsaria.haier.com.elsaria.adapter.picbook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.PictureDetailinfoBean.PictureDetailinfoData.FramesBean;

/**
 * Pages of a picture book being read: each page shows its picture and its text. The list is the
 * caller's; it is read again on each notifyDataSetChanged.
 */
public class BookViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<FramesBean> mFrames;

    public BookViewPagerAdapter(Context context, List<FramesBean> frames) {
        mContext = context;
        mFrames = frames;
    }

    @Override
    public int getCount() {
        // The size is read from the shared list on each call, so the page count follows the
        // caller's changes.
        return mFrames.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a plain identity test
        // matches a view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false here, and the page is added to the container explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_picbookplaying, container, false);
        FramesBean frame = mFrames.get(position);
        Glide.with(mContext)
                .load(frame.getPicUrl())
                .into((ImageView) view.findViewById(R.id.iv_cover));
        ((TextView) view.findViewById(R.id.tv_desc)).setText(frame.getContent());
        // The page must be in the container before it is returned, or the pager has nothing to
        // show.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
