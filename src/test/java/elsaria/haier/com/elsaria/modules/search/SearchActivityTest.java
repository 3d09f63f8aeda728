/*
 * Drives the search page on the social test server in four cases: typing and submitting a word,
 * speaking a phrase on the voice page, the first voice search asking for permissions, and the hot
 * words list. The open helper builds a page and waits until the hot words for its type reach
 * AppMgr. Tabs are found by class in the fragment manager, and their results are read through
 * their presenters by reflection. The voice tests pass intents between pages by hand: the search
 * page's started-for-result intent builds the voice activity, and the voice page's result intent
 * is fed back through receiveResult.
 */
package elsaria.haier.com.elsaria.modules.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.iflytek.cloud.SpeechRecognizer;

import java.nio.charset.StandardCharsets;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import elsaria.haier.com.elsaria.modules.asr.AsrActivity;
import elsaria.haier.com.elsaria.modules.asr.AsrMgr;
import elsaria.haier.com.elsaria.modules.search.anim.SearchAnimFragment;
import elsaria.haier.com.elsaria.modules.search.beans.SearchCompositeBean;
import elsaria.haier.com.elsaria.modules.search.composite.SearchCompositeFragment;
import elsaria.haier.com.elsaria.modules.search.hot.SearchHotWdsFragment;
import elsaria.haier.com.elsaria.modules.search.story.SearchStoryFragment;
import elsaria.haier.com.elsaria.modules.search.teach.SearchTechFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Builds the search page for a search type and returns once AppMgr holds that type's hot
     * words.
     */
    private static SearchActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", type);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        HomeTestEnv.waitFor("the hot words", () -> !AppMgr.getAppInfo().getSearchHotWds(type).isEmpty());
        return page;
    }

    /**
     * Returns the first attached fragment of the given class. If none is attached, it fails the
     * test with the class's simple name.
     */
    private static <F extends Fragment> F tab(SearchActivity page, Class<F> clazz) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (clazz.isInstance(f)) {
                return clazz.cast(f);
            }
        }
        throw new AssertionError("no " + clazz.getSimpleName());
    }

    /** A tab's results (its presenter is package-private to the tab's own package). */
    private static List<?> results(Fragment tab) throws Exception {
        // The cast to ListContract.P lets a tab's data be read without naming its concrete
        // presenter type.
        return ((ListContract.P<?>) SocialTestEnv.field(tab, "mPresenter")).getListDatas();
    }

    @Test
    public void aWordFindsTheServersMatchesOnEveryTab() throws Exception {
        SocialTestEnv.start();
        SearchActivity page = open(200);
        // typing recommends the known words holding the input (here a hot word of the server's)
        page.mSearchInputEt.requestFocus();
        // Recommendations are read right after each setText without any wait, so they must be
        // worked out on the text change itself.
        page.mSearchInputEt.setText("熊");
        assertTrue(page.mPresenter.getRecommendWdList().stream().anyMatch(w -> "小熊".equals(w.text)));
        page.mSearchInputEt.setText("");
        assertTrue(page.mPresenter.getRecommendWdList().isEmpty());

        page.mSearchInputEt.setText("小");
        page.findViewById(R.id.search_submit_tv).performClick();

        // SearchCompositeFragment, SearchStoryFragment, SearchTechFragment and SearchAnimFragment
        // must each hold at least one result. The lambda may throw from the reflection, which
        // waitFor's predicate allows.
        HomeTestEnv.waitFor("results on the four tabs", () ->
                !results(tab(page, SearchCompositeFragment.class)).isEmpty()
                        && !results(tab(page, SearchStoryFragment.class)).isEmpty()
                        && !results(tab(page, SearchTechFragment.class)).isEmpty()
                        && !results(tab(page, SearchAnimFragment.class)).isEmpty());
        // the composite list holds the story, experiment and video sections, in that order
        List<?> composite = results(tab(page, SearchCompositeFragment.class));
        assertEquals("故事", ((SearchCompositeBean) composite.get(0)).cutOffTitle);
        // The submitted word is kept both as the user's recent search and in the app's search
        // history.
        assertEquals("小", UserMgr.getUser().getRecentSearchWd());
        assertTrue(AppMgr.getAppInfo().getHistorySearchWds().contains("小"));
    }

    @Test
    public void aPhraseSpokenOnTheVoicePageIsSearched() throws Exception {
        SocialTestEnv.start();
        AsrMgr.init(RuntimeEnvironment.getApplication());
        // Recording permissions are granted up front, so the voice page can start listening
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SearchActivity page = open(202);
        page.findViewById(R.id.microphone_iv).performClick();
        // The microphone opens the voice page for a result. The intent is taken from the shadow
        // both to check its target and to build that page.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AsrActivity.class.getName(), asked.intent.getComponent().getClassName());

        AsrActivity voice = Robolectric.buildActivity(AsrActivity.class, asked.intent).setup().get();
        // The wait needs both a recognizer instance and its listening state.
        HomeTestEnv.waitFor("listening", () -> SpeechRecognizer.getRecognizer() != null
                && SpeechRecognizer.getRecognizer().isListening());
        byte[] said = "探险".getBytes(StandardCharsets.UTF_8);
        // The phrase's UTF-8 bytes are written in as audio, and the checks below expect the same
        // phrase back as the search word.
        SpeechRecognizer.getRecognizer().writeAudio(said, 0, said.length);
        voice.findViewById(R.id.stop_tv).performClick();
        // Stopping makes the voice page set its result and finish, so the page must be finishing
        // before the result code is read.
        HomeTestEnv.waitFor("the phrase handed back", voice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());

        // Feeding the voice page's result back to the search page, together with the intent that
        // started it, runs the search for the phrase.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(voice).getResultIntent());
        HomeTestEnv.waitFor("the series found", () -> !results(tab(page, SearchAnimFragment.class)).isEmpty());
        assertEquals("探险", page.mSearchInputEt.getText().toString());
        assertEquals("探险", UserMgr.getUser().getRecentSearchWd());
    }

    @Test
    public void theFirstVoiceSearchListensOnceTheMicrophoneIsAllowed() throws Exception {
        SocialTestEnv.start();
        AsrMgr.init(RuntimeEnvironment.getApplication());
        // No permission is granted in this test, so the voice page must ask for it before
        // listening.
        SearchActivity page = open(202);
        page.findViewById(R.id.microphone_iv).performClick();
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        AsrActivity voice = Robolectric.buildActivity(AsrActivity.class, asked).setup().get();
        HomeTestEnv.waitFor("the permission dialog", () -> shadowOf(voice).getLastRequestedPermission() != null);
        assertFalse(ShadowToast.showedToast("权限获取失败"));

        // the user allows all in the system's dialog
        ShadowActivity.IntentForResult dialog = shadowOf(voice).getNextStartedActivityForResult();
        // Robolectric records the permission request as an activity started for result. The names
        // it asks for are read from it and granted exactly as asked.
        String[] perms = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // The result lists the same names with a zeroed int array, and each 0 equals
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(voice).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[perms.length]));
        HomeTestEnv.waitFor("listening", () -> SpeechRecognizer.getRecognizer() != null
                && SpeechRecognizer.getRecognizer().isListening());
    }

    @Test
    public void theHotWordsListShowsTheWordsOnceOpened() {
        SocialTestEnv.start();
        SearchActivity page = open(200);
        SearchHotWdsFragment hot = SearchHotWdsFragment.newInstance(200);
        // commitNow attaches the fragment synchronously, so its view exists when it is read on the
        // next line.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        RecyclerView list = hot.getView().findViewById(R.id.content_rv);
        // Every hot word of type 200 must become one adapter item, no more and no fewer.
        assertEquals(AppMgr.getAppInfo().getSearchHotWds(200).size(), list.getAdapter().getItemCount());
    }
}
