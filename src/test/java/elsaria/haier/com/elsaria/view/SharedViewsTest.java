package elsaria.haier.com.elsaria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elsaria.haier.com.elsaria.R;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void flowTagsWrapIntoRowsAndHandBackTheirText() {
        Application app = RuntimeEnvironment.getApplication();
        FlowTagLayoutView flow = new FlowTagLayoutView(app);
        List<String> clicked = new ArrayList<>();
        flow.setFlowLayout(Arrays.asList("恐龙", "宇宙", "海洋"), clicked::add);
        assertEquals(3, flow.getChildCount());

        // one wide row: all tags side by side
        flow.measure(exactly(2000), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 2000, flow.getMeasuredHeight());
        int rowHeight = flow.getChildAt(0).getMeasuredHeight();
        assertEquals(rowHeight, flow.getMeasuredHeight());
        assertEquals(flow.getChildAt(0).getTop(), flow.getChildAt(2).getTop());
        assertTrue(flow.getChildAt(1).getLeft() > flow.getChildAt(0).getRight());

        // a row only as wide as one tag: one tag a row
        int tagWidth = flow.getChildAt(0).getMeasuredWidth();
        flow.measure(exactly(tagWidth + 1), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, tagWidth + 1, flow.getMeasuredHeight());
        assertTrue(flow.getMeasuredHeight() >= 3 * rowHeight);
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertTrue(flow.getChildAt(2).getTop() > flow.getChildAt(1).getTop());

        flow.getChildAt(1).performClick();
        assertEquals(Arrays.asList("宇宙"), clicked);
        assertEquals("宇宙", ((TextView) flow.getChildAt(1)).getText().toString());
    }

    @Test
    public void personalRowAndDisabledScroll() {
        Application app = RuntimeEnvironment.getApplication();
        PersonalBodyView row = new PersonalBodyView(app);
        row.setContent("1.25MB");
        row.hideIcon();
        row.hideArrow();
        assertEquals("1.25MB", ((TextView) row.findViewById(R.id.personal_content_tv)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.personal_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.personal_end_tv).getVisibility());

        QuameniaRecyclerView rv = new QuameniaRecyclerView(app);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        rv.setDisableScroll(true);
        assertFalse(rv.onTouchEvent(down));
        assertFalse(rv.onInterceptTouchEvent(down));
    }
}
