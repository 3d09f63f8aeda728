/*
 * Shows a full-screen, swipeable set of images with a "current/total" counter and a caption for
 * the image on screen. An ImageShowDTO travels as the intent extra "KEY_IMAGE_SHOW" and is
 * injected into mShowBean. init() then hands it to ShowImagesAdapter, which builds one page per
 * entry. A page-change listener keeps the counter and caption in step with the pager, and tapping
 * the back icon or any image closes the screen.
 */
package elsaria.haier.com.elsaria.modules.imageshow;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.util.EmojiUutil;
import com.allevia.common.x.BarUI;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;

@Layout(name = "作品大图显示页面", value = R.layout.activity_image_show)
public class ImageShowActivity extends QuameniaActivity {

  @BindView(R.id.images_vp)
  ShowImagesViewPager mViewPager;
  @BindView(R.id.back_iv)
  ImageView mBack;
  @BindView(R.id.title_tv)
  TextView mTittleTv;

  @BindView(R.id.content_tv)
  TextView mContentTv;
  private ShowImagesAdapter mAdapter;

  /**
   * init() reads this field directly, so it must hold a non-null DTO by the time init() runs.
   */
  @Lookup("KEY_IMAGE_SHOW")
  ImageShowDTO mShowBean;

  /**
   * Callers pass the DTO; its curPos picks the page shown first.
   */
  public static void startActivity(Context context, ImageShowDTO bean) {
    Intent intent = new Intent(context, ImageShowActivity.class);
    intent.putExtra("KEY_IMAGE_SHOW", bean);
    context.startActivity(intent);
  }

  @Override
  public void init() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      BarUI.translucent(getActivity());
      BarUI.setStatusBarDarkMode(getActivity());
    }
    mBack.setOnClickListener(v -> finish());

    mAdapter = new ShowImagesAdapter(getContext(), mShowBean);
    mAdapter.setOnClickListener(() -> {
      finish();
    });

    mViewPager.setAdapter(mAdapter);
    // The counter is 1-based: curPos 0 with 5 entries shows "1/5".
    mTittleTv.setText((mShowBean.getCurPos() + 1) + "/" + mShowBean.getSize());
    mViewPager.setCurrentItem(mShowBean.getCurPos());
    // Captions are decoded from non-lossy ASCII before display. curPos must index into the list,
    // or get() throws.
    mContentTv.setText(EmojiUutil.decodeFromNonLossyAscii(mShowBean.getShowBeanList().get(mShowBean.getCurPos()).getContents()));
    // Lets a long caption scroll inside its TextView.
    mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Uses the same 1-based formula as init() for the newly selected page, so page index 2 of
        // 4 shows "3/4".
        mTittleTv.setText((position + 1) + "/" + mShowBean.getSize());
        String contents = mShowBean.getShowBeanList().get(position).getContents();
        mContentTv.setText(EmojiUutil.decodeFromNonLossyAscii(contents));
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }
}
