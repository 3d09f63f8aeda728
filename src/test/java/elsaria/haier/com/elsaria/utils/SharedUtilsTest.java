/*
 * Robolectric tests of shared helpers: SpUtils typed read-back, DateUtils formatting and relative
 * times, and the AppBarStateChangeListener's state reports. The listener is fed a sequence of
 * offsets on a real AppBarLayout with a 300-px scroll range.
 */
package elsaria.haier.com.elsaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.AppBarLayout;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.allevia.common.Common;

import elsaria.haier.com.elsaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Test
    public void spUtilsReadsBackByTheDefaultsType() {
        Common.init(RuntimeEnvironment.getApplication());
        SpUtils sp = SpUtils.getInstance();
        sp.put("TOKEN", "abc");
        sp.put("USER_ID", 42);
        sp.put("WIFI_SWITCH", false);
        assertEquals("abc", sp.get("TOKEN", ""));
        // get returns the stored value boxed, so the int default 0 makes it compare equal to the
        // boxed 42.
        assertEquals(42, sp.get("USER_ID", 0));
        assertEquals(false, sp.get("WIFI_SWITCH", true));
        // missing keys give the default; an int page read as a string, as the video screens do
        assertEquals(1, sp.get("EPISODE_VIDEO_PAGE_9", 1));
        sp.put("9", 3);
        // Stored as int 3, the value comes back as an Integer and is turned into the string "3",
        // as a caller needing a page string would do.
        assertEquals("3", String.valueOf(sp.get("9", 1)));
        sp.remove("TOKEN");
        assertEquals("", sp.get("TOKEN", ""));
    }

    @Test
    public void datesWeekendsAndFriendlyTimes() {
        Calendar saturday = Calendar.getInstance();
        // 2 March 2019 fell on a Saturday. Seconds and milliseconds keep the current time's
        // values, which the minute-level formats ignore.
        saturday.set(2019, Calendar.MARCH, 2, 10, 30);
        assertEquals("2019-03-02", DateUtils.date2string(saturday.getTime()));
        assertTrue(DateUtils.isWeekend("2019-03-02"));
        assertTrue(DateUtils.isWeekend("2019-03-03"));
        assertFalse(DateUtils.isWeekend("2019-03-04"));
        // Text that does not parse as a date counts as not a weekend rather than failing.
        assertFalse(DateUtils.isWeekend("not a day"));
        assertEquals("2019-03-02 10:30", DateUtils.stringToDate(saturday.getTimeInMillis()));

        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getFriendlyTime(now - 5_000));
        // Each offset is one second past a whole count, so the elapsed time rounds down cleanly: 5
        // min + 1 s gives 5 minutes, 3 h + 1 s gives 3 hours, 2 days + 1 s gives 2 days.
        assertEquals("5分钟前", DateUtils.getFriendlyTime(now - 5 * 60_000 - 1_000));
        assertEquals("3小时前", DateUtils.getFriendlyTime(now - 3 * 3_600_000L - 1_000));
        assertEquals("2天前", DateUtils.getFriendlyTime(now - 2 * 86_400_000L - 1_000));
        // A moment that is years old gets the full date and time instead of a relative label.
        assertEquals("2019-03-02 10:30", DateUtils.getFriendlyTime(saturday.getTimeInMillis()));
    }

    @Test
    public void appBarReportsOnlyChangesOfState() {
        // AppBarLayout needs an AppCompat theme on its context, so the application context is
        // wrapped in one.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        AppBarLayout appBar = new AppBarLayout(context);
        AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, 300);
        lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(new View(context), lp);
        appBar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        appBar.layout(0, 0, 500, appBar.getMeasuredHeight());
        // The one child with the scroll flag is 300 px tall, so the full scroll range is 300.
        assertEquals(300, appBar.getTotalScrollRange());
        List<AppBarStateChangeListener.State> states = new ArrayList<>();
        AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                states.add(state);
            }
        };
        // Trace: 0 reports EXPANDED, and the repeated 0 reports nothing. -100 reports IDLE, -200
        // nothing, and -300, the full range, COLLAPSED. The repeated -300 reports nothing, -120
        // IDLE, and 0 EXPANDED again.
        for (int offset : new int[]{0, 0, -100, -200, -300, -300, -120, 0}) {
            listener.onOffsetChanged(appBar, offset);
        }
        assertEquals("[EXPANDED, IDLE, COLLAPSED, IDLE, EXPANDED]", states.toString());
    }
}
