/*
 * Drives the voice assistant page with recording and storage permissions granted. One test feeds
 * audio bytes straight into the page's agent and follows the manager's list from the greeting to a
 * question and its answer. The other replays the greeting and checks that the adapter's change
 * notifications arrive on the main thread. Both tests reach private fields by name through
 * SocialTestEnv.field, so renaming mAiUiMgr, mAIUIAgent or mLightAdapter breaks them.
 */
package elsaria.haier.com.elsaria.modules.aiui;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIMessage;
import com.quamenia.app.business.db.aiui.AiuiDBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AiUiActivityTest {

    @Test
    public void aSpokenQuestionIsKeptAndAnswered() throws Exception {
        SocialTestEnv.start();
        // The permissions are granted before the page is built, so they are already held when the
        // page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AiUiActivity page = Robolectric.buildActivity(AiUiActivity.class).setup().get();
        AiUiMgr mgr = (AiUiMgr) SocialTestEnv.field(page, "mAiUiMgr");
        // The waits below poll this list's size as entries arrive on other threads, so it is read
        // once and kept.
        List<AiuiDBO> list = mgr.getList();
        // the first visit greets
        HomeTestEnv.waitFor("the greeting", () -> list.size() == 1);
        assertTrue(list.get(0).isReply());

        page.findViewById(R.id.voice_iv).performClick();
        HomeTestEnv.waitFor("listening", () -> page.findViewById(R.id.stop_tv).isShown());
        AIUIAgent agent = (AIUIAgent) SocialTestEnv.field(mgr, "mAIUIAgent");
        byte[] speech = new byte[40000];
        // Sends 40000 zero bytes to the agent as audio while the page listens.
        agent.sendMessage(new AIUIMessage(2, 0, 0, "data_type=audio", speech));
        Thread.sleep(1100); // a question shorter than a second is refused
        page.findViewById(R.id.stop_tv).performClick();

        // A size of 3 means the greeting at index 0, the question at 1 and the answer at 2. The
        // asserts below tell them apart by isReply.
        HomeTestEnv.waitFor("question and answer", () -> list.size() == 3);
        assertFalse(list.get(1).isReply());
        assertTrue(list.get(2).isReply());
        assertEquals(1, list.get(2).getDuration());
    }

    @Test
    public void theListChangesOnTheMainThreadWhenAReplyEnds() throws Exception {
        SocialTestEnv.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AiUiActivity page = Robolectric.buildActivity(AiUiActivity.class).setup().get();
        // The greeting's bubble has to exist before it can be tapped below.
        HomeTestEnv.waitFor("the greeting", () -> page.findViewById(R.id.content_voice_left_tv) != null);
        // The list is copy-on-write because the observer may be called from a thread other than
        // the test's.
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        ((RecyclerView.Adapter<?>) SocialTestEnv.field(page, "mLightAdapter")).registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        onMain.add(Looper.getMainLooper().isCurrentThread());
                    }
                });
        // the greeting is played again; its end refreshes the list
        page.findViewById(R.id.content_voice_left_tv).performClick();
        // Every change appends whether it ran on the main thread, so a single call from another
        // thread puts false in the list and fails the assert below.
        HomeTestEnv.waitFor("the reply played out", () -> onMain.size() >= 2);
        assertFalse(onMain.contains(false));
    }
}
