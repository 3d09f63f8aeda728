/*
 * Fills MyMsgActivity's three view fields by id on top of the base binding, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if an id is missing or has another type, and its message names the field. unbind nulls the
 * fields and then calls the base unbind.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import com.quamenia.app.business.view.TitleView;

public class MyMsgActivity_ViewBinding extends HaierActivity_ViewBinding {
    private MyMsgActivity target;

    @UiThread
    public MyMsgActivity_ViewBinding(MyMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any second unbind throw
        // IllegalStateException.
        this.target = null;

        target.mTitleView = null;
        target.mContentRv = null;
        target.mRefreshSrl = null;

        super.unbind();
    }
}
