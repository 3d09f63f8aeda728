package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import elsaria.haier.com.elsaria.R;

/**
 * The app's pull-down header for SmartRefreshLayout: a turning loading icon and a line of text
 * (layout refresh_header_custom).
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.refresh_header_custom, this);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
