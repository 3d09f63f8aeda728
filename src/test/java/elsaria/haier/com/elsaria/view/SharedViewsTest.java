/*
 * Robolectric tests of shared custom views, built directly on the application context. Layout
 * views are measured and laid out by hand with explicit MeasureSpecs, then their children's
 * positions, scale, alpha and selection are checked. Other views are driven through their public
 * setters and touch entry points.
 */
package elsaria.haier.com.elsaria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.VerticalRecyclerView.ScaleLayoutManager;
import elsaria.haier.com.elsaria.view.badgeview.BadgeTextView;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    /**
     * Builds an EXACTLY spec of the given size, so the view under test gets that width or height
     * and no other.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void flowTagsWrapIntoRowsAndHandBackTheirText() {
        Application app = RuntimeEnvironment.getApplication();
        FlowTagLayoutView flow = new FlowTagLayoutView(app);
        List<String> clicked = new ArrayList<>();
        // The click callback receives the tag's text, so clicked records which tag was tapped.
        flow.setFlowLayout(Arrays.asList("恐龙", "宇宙", "海洋"), clicked::add);
        assertEquals(3, flow.getChildCount());

        // one wide row: all tags side by side
        flow.measure(exactly(2000), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 2000, flow.getMeasuredHeight());
        int rowHeight = flow.getChildAt(0).getMeasuredHeight();
        // With all three tags in one row, the layout is exactly one tag tall.
        assertEquals(rowHeight, flow.getMeasuredHeight());
        assertEquals(flow.getChildAt(0).getTop(), flow.getChildAt(2).getTop());
        assertTrue(flow.getChildAt(1).getLeft() > flow.getChildAt(0).getRight());

        // a row only as wide as one tag: one tag a row
        int tagWidth = flow.getChildAt(0).getMeasuredWidth();
        // A width of one tag plus 1 px cannot fit a second tag beside the first, so each tag wraps
        // to its own row.
        flow.measure(exactly(tagWidth + 1), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, tagWidth + 1, flow.getMeasuredHeight());
        assertTrue(flow.getMeasuredHeight() >= 3 * rowHeight);
        // The third tag starts its own row at the left edge.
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

        // With scrolling disabled, both the touch handler and the intercept handler must decline
        // even an ACTION_DOWN.
        QuameniaRecyclerView rv = new QuameniaRecyclerView(app);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        rv.setDisableScroll(true);
        assertFalse(rv.onTouchEvent(down));
        assertFalse(rv.onInterceptTouchEvent(down));
    }

    @Test
    public void carouselScalesByDistanceAndMarksCountOrDot() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(app);
        ScaleLayoutManager manager = new ScaleLayoutManager(app, 0);
        manager.setMinScale(0.5f);
        manager.setMinAlpha(0f);
        rv.setLayoutManager(manager);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // 300 tall: item 1 (100..200) sits in the middle, items 0 and 2 one length away
        rv.measure(exactly(200), exactly(300));
        rv.layout(0, 0, 200, 300);
        assertEquals(1f, rv.getChildAt(1).getScaleX(), 0.001f);
        assertEquals(1f, rv.getChildAt(1).getAlpha(), 0.001f);
        // Item 0 spans 0 to 100, with its center at 50, one item length from 150. At that distance
        // its scale drops to the minimum of 0.5 and, for item 2, its alpha to the minimum of 0.
        assertEquals(0.5f, rv.getChildAt(0).getScaleY(), 0.001f);
        assertEquals(0f, rv.getChildAt(2).getAlpha(), 0.001f);

        CombineSignStar stars = new CombineSignStar(app);
        stars.setStar(3);
        // setStar(3) selects children 0 to 2 and leaves the rest unselected, out of seven children
        // in all.
        assertEquals(7, stars.getChildCount());
        assertTrue(stars.getChildAt(2).isSelected());
        assertFalse(stars.getChildAt(3).isSelected());

        LinearLayout menu = new LinearLayout(app);
        TextView item = new TextView(app);
        menu.addView(item);
        BadgeTextView badge = new BadgeTextView(app);
        // Attaching the badge wraps the target in a FrameLayout at the target's place in the menu
        // and puts the badge in that same frame.
        badge.setTargetView(item);
        assertEquals("", badge.setBadgeCount(0).getText().toString());
        // A count of 0 shows no text, and a count above 99 is capped as "99+".
        assertEquals("99+", badge.setBadgeCount(120).getText().toString());
        assertTrue(menu.getChildAt(0) instanceof android.widget.FrameLayout);
        assertEquals(badge.getParent(), item.getParent());
    }
}
