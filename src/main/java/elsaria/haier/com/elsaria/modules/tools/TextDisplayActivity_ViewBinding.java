/*
 * Looks up the text view and the title view by id, in the decor view or a given source, and stores
 * them in the activity's fields. unbind nulls both fields and throws if called a second time.
 * Either lookup fails when its id is missing or its view has another class.
 */
package elsaria.haier.com.elsaria.modules.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class TextDisplayActivity_ViewBinding implements Unbinder {
  private TextDisplayActivity target;

  @UiThread
  public TextDisplayActivity_ViewBinding(TextDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextDisplayActivity_ViewBinding(TextDisplayActivity target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'mTextView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTitleView = null;
  }
}
