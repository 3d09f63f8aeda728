package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

import elsaria.haier.com.elsaria.R;

/**
 * The app's pull-up footer for SmartRefreshLayout: a turning loading icon and a line of text
 * (layout refresh_footer_custom).
 */
public class CustomRefreshFooter extends LinearLayout implements RefreshFooter {

    public CustomRefreshFooter(Context context) {
        this(context, null);
    }

    public CustomRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.refresh_footer_custom, this);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
