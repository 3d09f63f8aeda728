/*
 * Binds the four annotated view fields of PopularScienceActivity by looking up their ids under a
 * root view, after the parent binding does its own lookups. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the fields and the stored target before passing
 * on to the parent, and a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.science;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import elsaria.haier.com.elsaria.view.PopularScienceHeader;
import com.quamenia.app.business.view.TitleView;

public class PopularScienceActivity_ViewBinding extends HaierActivity_ViewBinding {

    private PopularScienceActivity target;

    @UiThread
    public PopularScienceActivity_ViewBinding(PopularScienceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PopularScienceActivity_ViewBinding(PopularScienceActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshSrl'", SmartRefreshLayout.class);
        target.mScienceHeader = Utils.findRequiredViewAsType(source, R.id.science_header, "field 'mScienceHeader'", PopularScienceHeader.class);
    }

    @Override
    public void unbind() {
        PopularScienceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecycleView = null;
        target.mRefreshSrl = null;
        target.mScienceHeader = null;

        super.unbind();
    }
}
