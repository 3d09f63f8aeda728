/*
 * Connects a WebViewCommonActivity to its layout: the constructor finds the back image, title text
 * and X5 WebView by id, stores them in the activity's fields and sends back-button taps to
 * onViewClicked. unbind undoes all of this.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import elsaria.haier.com.elsaria.R;

public class WebViewCommonActivity_ViewBinding implements Unbinder {
  private WebViewCommonActivity target;

  private View view2131296672;

  @UiThread
  public WebViewCommonActivity_ViewBinding(WebViewCommonActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewCommonActivity_ViewBinding(final WebViewCommonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296672 = view;
    // ButterKnife's debouncing listener keeps a quick burst of taps from calling onViewClicked
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.x5webview = Utils.findRequiredViewAsType(source, R.id.x5webview, "field 'x5webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewCommonActivity target = this.target;
    // target is nulled below, so a second unbind always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.x5webview = null;

    // Also removes the listener through the kept view reference, because that anonymous listener
    // captures the activity.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
