/*
 * Wraps each subclass screen in a shared layout that holds a TitleBar above a content container.
 * onCreate inflates that shared layout without attaching it and gives the bar a back icon that
 * finishes the activity. setContentView later inflates the subclass layout into the container, and
 * only then installs the shared layout as the activity's content. findViewById looks in the shared
 * layout first, so bar and content views resolve even before that layout is attached. The other
 * setters pass straight to the TitleBar, and pause and resume are reported to StatService.
 */
package elsaria.haier.com.elsaria.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.TitleBar;

/**
 * 带标题栏的Activity
 */
public class TitleBarActivity extends GroupBaseActivity {

  public View mLayoutMain;
  public LinearLayout mLayoutContent;
  public TitleBar mTitleBar;
  private View mContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with a null parent, so it is not shown yet; it must be assigned before the
    // findViewById calls below, which search it through the override.
    mLayoutMain = getLayoutInflater().inflate(R.layout.title_bar_content, null);
    // Subclasses must call setContentView only after super.onCreate has run, because
    // setContentView adds into this container.
    mLayoutContent = (LinearLayout) findViewById(R.id.title_bar_content);
    mTitleBar = (TitleBar) findViewById(R.id.title_bar);
    mTitleBar.setLeftDrawable(R.drawable.iv_circle_back);
    // The default left action closes the screen; setTitleBarLeftClick replaces it.
    mTitleBar.setTitleBarLeftClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTitleBar.setTitleTextSize(16);
    mTitleBar.setRightTextSize(16);
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    // The subclass layout is inflated detached and stretched to fill the container; the shared
    // layout becomes the content only after the child is in place.
    mContent = getLayoutInflater().inflate(layoutResID, null);
    mLayoutContent.addView(mContent, LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    super.setContentView(mLayoutMain);
  }


  @Override
  public View findViewById(@IdRes int id) {
    // A view inside the shared layout wins over any view with the same id elsewhere in the window;
    // the platform search runs only when no match is found here.
    View v = mLayoutMain.findViewById(id);
    if (null == v) {
      return super.findViewById(id);
    }
    return v;
  }

  public ImageView getRightImageView() {
    return mTitleBar.getIvRight();
  }

  public void setTitleBarText(String title) {
    mTitleBar.setTitleBarText(title);
  }

  public void setTitleBarColor(int titleBarColor) {
    // Takes a color resource id, not a color value; it is resolved here through mContext.
    mTitleBar.setTitleBarColor(ContextCompat.getColor(mContext, titleBarColor));
  }

  public void setTitleBarLeft(@DrawableRes int drawable) {
    mTitleBar.setLeftDrawable(drawable);
  }

  public void setTitleBarRight(@DrawableRes int drawable) {
    mTitleBar.setRightDrawable(drawable);
  }

  public void setTitleBarLeft(String text) {
    mTitleBar.setLeftText(text);
  }

  public void setTitleBarRight(String text) {
    mTitleBar.setRightText(text);
  }

  public void setTitleBarRight(String text, int drawable, boolean leftOrRight) {
    mTitleBar.setRightTextAndIcon(text, drawable, leftOrRight);
  }

  public void setTitleBarLeft(String text, int drawable, boolean leftOrRight) {
    mTitleBar.setLeftTextAndIcon(text, drawable, leftOrRight);
  }

  public void setTitleBarLeftVisibility(@Visibility int visibility) {
    mTitleBar.setLeftVisibility(visibility);
  }

  public void setTitleBarRightVisibility(@Visibility int visibility) {
    mTitleBar.setRightVisibility(visibility);
  }

  public void setTitleBarVisibility(@Visibility int visibility) {
    mTitleBar.setVisibility(visibility);
  }

  public void setTitleBarLeftClick(View.OnClickListener listener) {
    mTitleBar.setTitleBarLeftClick(listener);
  }

  public void setTitleBarRightClick(View.OnClickListener listener) {
    mTitleBar.setTitleBarRightClick(listener);
  }

  public void setTitleBarTitleClick(View.OnClickListener listener) {
    mTitleBar.setTitleBarTitleClick(listener);
  }

  public TitleBar getTitleBar() {
    return mTitleBar;
  }

  public void setTitleBarRightFirstClick(View.OnClickListener listener) {
    mTitleBar.setTitleBarRightFirstClick(listener);
  }

  public void setTitleBarRightFirstVisibility(@Visibility int visibility) {
    mTitleBar.setRightFirstVisibility(visibility);
  }

  public void setTitleBarRightFirst(@DrawableRes int drawable) {
    mTitleBar.setRightFirstDrawable(drawable);
  }

  /**
   * Source-retained, so it only lets lint flag arguments other than VISIBLE, INVISIBLE or GONE;
   * nothing is checked at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({View.INVISIBLE, View.VISIBLE, View.GONE})
  @interface Visibility {
  }

  protected boolean isSupportSwipeBack() {
    return true;
  }


  @Override
  protected void onPause() {
    super.onPause();
    // Matches the StatService.onResume call below, so each resume reported for this page has a
    // matching pause.
    StatService.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    StatService.onResume(this);
  }
}
