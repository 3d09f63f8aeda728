package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView inside a scrolling page: it is measured as tall as all its rows, so the page scrolls
 * and the list itself never does.
 */
public class NoneScrollListView extends ListView {

    public NoneScrollListView(Context context) {
        super(context);
    }

    public NoneScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoneScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a measure spec can carry, as an upper bound: ListView then measures
        // every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
