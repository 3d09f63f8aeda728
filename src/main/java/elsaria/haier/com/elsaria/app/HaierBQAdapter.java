/*
 * Base BaseQuickAdapter for the app; its only change is how footers are cleared.
 */
package elsaria.haier.com.elsaria.app;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class HaierBQAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public HaierBQAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public HaierBQAdapter(@Nullable List<T> data) {
        super(data);
    }

    public HaierBQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void removeAllFooterView() {
        // Returns early when there is no footer layout or it is already empty, which skips a full
        // notifyDataSetChanged refresh.
        if (getFooterLayout() == null || getFooterLayout().getChildCount() <= 0) {
            return;
        }
        getFooterLayout().removeAllViews();
        notifyDataSetChanged();
    }
}
