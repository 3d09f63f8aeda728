/*
 * Drives the search page: loadDatas stores the fetched search keys through HUtils, reports a
 * request state and asks the view to redraw the hot words, while onInputChanged rebuilds the
 * recommendation list from words already held in AppInfo. getRecommendWdList hands out the same
 * list instance every time, so the view sees each refill through that one object.
 */
package elsaria.haier.com.elsaria.modules.search;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.manager.AppMgr;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import elsaria.haier.com.elsaria.common.CommApiService;
import elsaria.haier.com.elsaria.modules.search.beans.RecommendWdBean;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * Search page: fetches the default and hot words of each type (search/keys) into AppInfo, and
 * recommends, while the user types, the known words (hot, default and history) that contain the
 * input.
 */
public class SearchPresenter extends QuameniaPresenter implements SearchContract.P {

    /**
     * At most this many recommended words are listed.
     */
    public static final int MAX_RECOMMEND = 10;

    /**
     * Filled by SearchPresenter_LOOKUP before use; loadDatas dereferences it in its success path.
     */
    @Lookup("MVP_V")
    SearchContract.V mView;

    /**
     * One instance for the presenter's whole life; onInputChanged passes each new result to update
     * instead of replacing the field.
     */
    private LightList<RecommendWdBean> mRecommendWds = new LightDiffList<>();

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {
        Api.use(CommApiService.class).getSearchKey()
           .compose(ApiTransformers.composeBaseDTO(true))
           .subscribe(Observers.make(mView, data -> {
               HUtils.saveSearchKeys(data);
               // The state is reported only after the keys are saved, so the redraw reads the
               // stored words; a failure reports a different state and skips the redraw.
               onRequestState(259);
               mView.updateSearchHot();
           }, e -> onRequestState(262)));
    }

    @Override
    public List<RecommendWdBean> getRecommendWdList() {
        return mRecommendWds;
    }

    /**
     * Blank input empties the list.
     */
    @Override
    public void onInputChanged(String input) {
        List<RecommendWdBean> list = new ArrayList<>();
        // Trimmed and lower-cased with Locale.ROOT, so matching ignores case and surrounding
        // spaces; null behaves like blank input.
        String key = input == null ? "" : input.trim().toLowerCase(Locale.ROOT);
        if (!key.isEmpty()) {
            for (String word : knownWords()) {
                // The cap is checked before each word, so at most MAX_RECOMMEND entries are kept,
                // in knownWords order.
                if (list.size() >= MAX_RECOMMEND) {
                    break;
                }
                // Substring match: for example, input " Ab " becomes key "ab" and matches the word
                // "Baby".
                if (word.toLowerCase(Locale.ROOT).contains(key)) {
                    list.add(new RecommendWdBean(word));
                }
            }
        }
        mRecommendWds.update(list);
    }

    /**
     * History first, then the hot words of each type, then the default words; each word once.
     */
    private Set<String> knownWords() {
        AppInfo appInfo = AppMgr.getAppInfo();
        Set<String> words = new LinkedHashSet<>();
        addAll(words, appInfo.getHistorySearchWds());
        addWds(words, appInfo.getHotWds());
        addWds(words, appInfo.getHotStoryWds());
        addWds(words, appInfo.getHotVideoWds());
        addWds(words, appInfo.getHotTechWds());
        words.add(appInfo.getBestSearchWd());
        words.add(appInfo.getDefaultStorySearchWd());
        words.add(appInfo.getDefaultVideoSearchWd());
        words.add(appInfo.getDefaultTechSearchWd());
        // Any getter above may yield null, and one removal is enough because the set holds null at
        // most once.
        words.remove(null);
        return words;
    }

    private static void addAll(Set<String> words, List<String> list) {
        if (list != null) {
            words.addAll(list);
        }
    }

    private static void addWds(Set<String> words, List<SearchWd> list) {
        if (list != null) {
            for (SearchWd wd : list) {
                words.add(wd.getContent());
            }
        }
    }
}
