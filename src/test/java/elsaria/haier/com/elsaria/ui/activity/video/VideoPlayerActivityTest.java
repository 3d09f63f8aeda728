/*
 * Robolectric tests opening the video player with a play id but no loaded episode data. Each case
 * checks that the share tap, a comment refresh, or a comment sent early leaves the page open.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.allevia.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * The older video player page: its comment tab before the episode's data has come in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /**
     * Common.init runs before the page is built because SpUtils keeps its settings in the app's
     * files. The intent carries the play id "7" and an empty cover path.
     */
    private VideoPlayerActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Common.init(app);
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("playId", "7").putExtra("coverPath", "");
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void shareTappedBeforeTheEpisodeLoadsKeepsThePage() {
        // The tap comes right after setup, before any reply has been processed, so the episode
        // data is still missing.
        VideoPlayerActivity activity = open();
        activity.findViewById(R.id.iv_share_video).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void commentsRefreshWithoutTheEpisodeKeepsThePage() {
        VideoPlayerActivity activity = open();
        // the local server doesn't serve the older player: the episode's request fails
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void commentSentBeforeTheEpisodeLoadsKeepsThePage() {
        VideoPlayerActivity activity = open();
        // The token is stored after the page has opened and removed right after the send, so only
        // the send action sees it.
        SpUtils.getInstance().put("TOKEN", "t");
        EditText input = activity.findViewById(R.id.et_content);
        input.setText("好看");
        // Sending through the editor's IME send action stands in for the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        SpUtils.getInstance().remove("TOKEN");
        assertFalse(activity.isFinishing());
    }
}
