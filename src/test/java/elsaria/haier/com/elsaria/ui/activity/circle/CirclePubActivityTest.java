package elsaria.haier.com.elsaria.ui.activity.circle;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;

/**
 * The post's title as it is typed: symbols are taken out, spaces between words stay.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePubActivityTest {

    @Test
    public void titleKeepsSpacesAndTypingGoesOnAfterARemovedSymbol() {
        CirclePubActivity activity = Robolectric.buildActivity(CirclePubActivity.class).setup().get();
        EditText title = (EditText) activity.findViewById(R.id.et_new_title);
        // one key at a time, at the cursor
        for (char c : "good# day".toCharArray()) {
            title.getText().insert(title.getSelectionStart(), String.valueOf(c));
        }
        assertEquals("good day", title.getText().toString());
    }
}
