/*
 * Binds the content_rv view into mContentRv on construction through findRequiredViewAsType, which
 * fails if the view is missing or of another type, and nulls it again in unbind. A second unbind
 * finds the target already cleared and throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.search.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class SearchHotWdsFragment_ViewBinding implements Unbinder {
  private SearchHotWdsFragment target;

  @UiThread
  public SearchHotWdsFragment_ViewBinding(SearchHotWdsFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotWdsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
