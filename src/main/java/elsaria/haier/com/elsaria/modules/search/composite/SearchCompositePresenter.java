/*
 * Builds one mixed list of search results for the user's most recent search word and hands it to
 * the view's adapter. loadDatas clears the list, requests page 1 from the repository and, on
 * success, appends a section for each non-empty category in a fixed order: stories, experiments,
 * then videos. Each section has a header row, at most a capped number of items, and a cut-off row
 * whose "more" action posts a tab-selection event. The view is told the request's progress through
 * numeric state codes, and the adapter is notified once after each success or failure. init must
 * run before loadDatas because it creates the list that loadDatas clears.
 */
package elsaria.haier.com.elsaria.modules.search.composite;

import com.quamenia.app.business.adapter.bean.CutOffBean;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;
import elsaria.haier.com.elsaria.modules.search.beans.SearchCompositeBean;
import elsaria.haier.com.elsaria.modules.search.dtos.SearchResultDTO;
import elsaria.haier.com.elsaria.modules.search.event.SearchEvent;

public class SearchCompositePresenter extends QuameniaPresenter
        implements SearchCompositeContract.P {

    /**
     * Per-section caps on the number of items shown before the cut-off row; with 9 stories, only
     * indexes 0 to 5 are added, so 6 item rows appear.
     */
    public static final int MAX_STORY = 6;
    public static final int MAX_POST  = 4;
    public static final int MAX_VIDEO = 2;
    public static final int MAX_TEACH = 4;

    /**
     * Filled by SearchCompositePresenter_LOOKUP at stage -100, which uses the "MVP_V" and "REPO"
     * keys to set these two fields.
     */
    @Lookup("MVP_V")
    SearchCompositeContract.V mMyView;
    @Lookup("REPO")
    SearchRepository          mMyRepo;

    /**
     * Flat row list that mixes header strings, items and cut-off beans; its position in the list
     * decides where each row is drawn.
     */
    private List<SearchCompositeBean> mSearchCompositeBeans;

    @Override
    public void init() {
        mSearchCompositeBeans = new ArrayList<>();
    }

    @Override
    public void loadDatas() {
        // Clearing before the request keeps repeated loads from stacking sections, and the list
        // stays empty while the request is in flight.
        mSearchCompositeBeans.clear();
        String recentSearchWd = UserMgr.getUser().getRecentSearchWd();
        mMyView.handleRequestState(260);
        // The last argument is the page, as in SearchAnimListPresenter, which passes its page
        // number there; this screen only ever takes page 1.
        mMyRepo.search(1, recentSearchWd, 1)
               .subscribe(Observers.<SearchResultDTO>make(mMyView,
                       bean -> {
                           // The loading indicator is dismissed on both success and failure, so it
                           // cannot stay up after the request ends.
                           SearchEvent.postDismissLoading();
                           mMyView.handleRequestState(259);
                           mMyView.handleRequestState(263);


                           // Each section is added only when its category is non-empty, so a
                           // result with only videos yields just the video header, its items and
                           // one cut-off row.
                           if (!EmptyX.isEmpty(bean.story)) {
                               mSearchCompositeBeans.add(new SearchCompositeBean("故事"));
                               // The counter is both the stop condition and the position stored on
                               // each item; with 3 stories it sets indexes 0, 1 and 2, and the
                               // loop ends without reaching the break.
                               int index = 0;
                               for (StoryBean story : bean.story) {
                                   if (index >= MAX_STORY) {
                                       break;
                                   }
                                   story.setIndex(index++);
                                   mSearchCompositeBeans.add(new SearchCompositeBean(story));
                               }
                               CutOffBean cutOffBean = new CutOffBean();
                               // Tab numbers 1, 2 and 3 pair with the story, experiment and video
                               // sections, so this "more" row switches to the story tab.
                               cutOffBean.moreRunnable = () -> SearchEvent.postSelectTab(1);
                               mSearchCompositeBeans.add(new SearchCompositeBean(cutOffBean));
                           }

                           if (!EmptyX.isEmpty(bean.experiment)) {
                               mSearchCompositeBeans.add(new SearchCompositeBean("小实验"));
                               int index = 0;
                               for (ExperSubsetBean experBean : bean.experiment) {
                                   if (index >= MAX_TEACH) {
                                       break;
                                   }
                                   experBean.setIndex(index++);
                                   mSearchCompositeBeans.add(new SearchCompositeBean(experBean));
                               }
                               CutOffBean cutOffBean = new CutOffBean();
                               cutOffBean.moreRunnable = () -> SearchEvent.postSelectTab(2);
                               mSearchCompositeBeans.add(new SearchCompositeBean(cutOffBean));

                           }

                           if (!EmptyX.isEmpty(bean.video)) {
                               mSearchCompositeBeans.add(new SearchCompositeBean("动画"));
                               int index = 0;
                               for (VideoBean videoBean : bean.video) {
                                   if (index >= MAX_VIDEO) {
                                       break;
                                   }
                                   videoBean.setIndex(index++);
                                   mSearchCompositeBeans.add(new SearchCompositeBean(videoBean));
                               }
                               CutOffBean cutOffBean = new CutOffBean();
                               cutOffBean.moreRunnable = () -> SearchEvent.postSelectTab(3);
                               mSearchCompositeBeans.add(new SearchCompositeBean(cutOffBean));
                           }

                           if (!EmptyX.isEmpty(bean.post)) {

                           }

                           // When no section was added, state 261 is sent after 263, so the view
                           // ends on 261.
                           if (EmptyX.isEmpty(mSearchCompositeBeans)) {
                               mMyView.handleRequestState(261);
                           }

                           // The whole list was rebuilt, so the entire adapter is refreshed rather
                           // than a single range.
                           mMyView.getContentAdapter().notifyDataSetChanged();


                       },
                       err -> {
                           // The list was already cleared before the request, so this notify
                           // removes any rows from an earlier load.
                           mMyView.handleRequestState(262);
                           mMyView.getContentAdapter().notifyDataSetChanged();
                           SearchEvent.postDismissLoading();
                       }));
    }

    @Override
    public List<SearchCompositeBean> getListDatas() {
        // Returns the live list rather than a copy, so whoever holds it sees every later clear and
        // refill.
        return mSearchCompositeBeans;
    }
}
