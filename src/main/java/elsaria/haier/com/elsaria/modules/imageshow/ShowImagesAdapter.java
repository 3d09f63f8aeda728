/*
 * Pager adapter that builds every page up front. The constructor walks the DTO's list, creates one
 * zoomable PhotoView per entry, starts an image load for its URL with a placeholder, and stores
 * the views along with the titles "0", "1" and so on. instantiateItem and destroyItem only attach
 * and detach these prebuilt views, so the page count equals the list size at construction. A tap
 * on any photo calls the listener set through setOnClickListener.
 */
package elsaria.haier.com.elsaria.modules.imageshow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamenia.app.business.util.ImageX;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.allevia.common.x.SizeX;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;

public class ShowImagesAdapter extends PagerAdapter {

  private List<View> mViews = new ArrayList<>();
  private List<String> mTitles = new ArrayList<>();
  private Context mContext;
  private ImageShowDTO mShowBean;

  /**
   * The DTO must already be filled in, because pages are created here and later changes to the
   * list add none.
   */
  public ShowImagesAdapter(Context context, ImageShowDTO showBean) {
    mContext = context;
    mShowBean = showBean;
    loadImage();
  }

  @Override
  public int getCount() {
    return mViews.size();
  }

  @Override
  public View instantiateItem(ViewGroup container, int position) {
    ((ViewPager) container).addView(mViews.get(position));
    return mViews.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView(mViews.get(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page object is its view, so comparing references is enough.
    return view == (object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are the zero-based index as text: page 2 returns "2".
    return mTitles == null ? "" : mTitles.get(position);
  }

  private void loadImage() {
    for (int i = 0; i < mShowBean.getSize(); i++) {
      ImageShowBean bean = mShowBean.getShowBeanList().get(i);
      PhotoView view = new PhotoView(mContext);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      view.setOnPhotoTapListener(new OnPhotoTapListener() {
        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
          // Calls the listener stored through setOnClickListener; the activity sets it right after
          // constructing the adapter.
          mOnCloseListener.onImageClick();
        }
      });
      ImageX.load(
          ImageX.Img.of(view, bean.getUrls())
              .size(SizeX.WIDTH, SizeX.HEIGHT)
              .holder(R.drawable.place_holder_story_cover)
      );
      mViews.add(view);
      mTitles.add(i + "");
    }
  }

  /**
   * Holds one listener; a later setOnClickListener call replaces the earlier one.
   */
  private OnCloseListener mOnCloseListener;

  public void setOnClickListener(OnCloseListener onClickListener) {
    mOnCloseListener = onClickListener;
  }

  public interface OnCloseListener {
    void onImageClick();
  }
}
