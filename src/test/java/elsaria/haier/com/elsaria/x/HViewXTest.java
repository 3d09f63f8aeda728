/*
 * Checks under Robolectric how HViewX sets a tag view from a pay code, a discount flag and a grade
 * code: the text and visibility of a TextView, and only the visibility of a plain View.
 */
package elsaria.haier.com.elsaria.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.allevia.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HViewXTest {

    @Test
    public void payAndGradeTagsFollowTheirCodes() {
        Common.init(RuntimeEnvironment.getApplication());
        TextView tag = new TextView(RuntimeEnvironment.getApplication());

        HViewX.bindPayTag(tag, 0, true);
        assertEquals("已购", tag.getText().toString());
        HViewX.bindPayTag(tag, 1, false);
        assertEquals("付费", tag.getText().toString());
        // isOnDiscount("6.9") is expected to be true, so the same pay code 1 that gave "付费"
        // without a discount now gives "折扣".
        HViewX.bindPayTag(tag, 1, HViewX.isOnDiscount("6.9"));
        assertEquals("折扣", tag.getText().toString());
        assertEquals(View.VISIBLE, tag.getVisibility());
        HViewX.bindPayTag(tag, 2, true);
        assertEquals(View.GONE, tag.getVisibility());
        // An empty price string counts as no discount.
        assertFalse(HViewX.isOnDiscount(""));

        HViewX.bindGradeTag(tag, 3);
        assertEquals("高级", tag.getText().toString());
        assertEquals(View.VISIBLE, tag.getVisibility());
        HViewX.bindGradeTag(tag, 4);
        assertEquals(View.GONE, tag.getVisibility());

        View notText = new View(RuntimeEnvironment.getApplication());
        // A View that is not a TextView has no text to set; for pay code 0 the test expects it
        // hidden as INVISIBLE, not GONE.
        HViewX.bindPayTag(notText, 0, false);
        assertEquals(View.INVISIBLE, notText.getVisibility());
        HViewX.bindTechVideoTag(notText, 1);
        assertEquals(View.VISIBLE, notText.getVisibility());
    }
}
