/*
 * Drives the experiment pack screen. loadDatas fetches the pack detail for mId, keeps its
 * experiment list, picks a starting experiment and plays it. playTechVideoPart marks one
 * experiment as playing, pushes the list, video, submit button and intro to the view, then asks
 * for that experiment's first works page. A catalogue tap arrives as a TechEvent and goes through
 * the same method by id. mCurrentExperBean is the shared state that lets a late works answer be
 * recognised as stale.
 */
package elsaria.haier.com.elsaria.modules.tech.exper;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;

/**
 * Experiment pack detail: loads pack mId (experimentPack/detail), starts on the experiment mSubId,
 * else the one last watched in this pack, else the first; then plays the experiment the catalogue
 * picks (TechEvent EVENT_EXPER_PLAY_ID) and sends each one's intro and works to the tabs.
 */
public class TechExperPresenter extends QuameniaPresenter implements TechContract.ITechExperPresenter {

    /**
     * Works shown under the works tab; from this many on the tab offers the full list.
     */
    private static final int WORK_PAGE_SIZE = 6;

    /**
     * The lookup fills these fields. mId and mSubId come from the keys "id" and "subId", the same
     * keys TechExperActivity_LOOKUP reads into the activity. mSource is only passed on to the
     * detail request.
     */
    @Lookup("MVP_V")
    TechContract.ITechExperView mView;

    @Lookup("REPO")
    TechRepository mRepo;

    @Lookup("id")
    int mId;

    @Lookup("subId")
    int mSubId;

    @Lookup("source")
    String mSource;

    /**
     * Starts empty, so playTechVideoPart before any load simply returns. Each successful load
     * replaces the list rather than merging into it.
     */
    private List<ExperSubsetBean> mExperPlayItems = new ArrayList<>();

    private ExperSubsetBean mCurrentExperBean;

    @Override
    public void init() {
    }

    @Override
    public void loadDatas() {
        getExperDetailData();
    }

    @Override
    public void getExperDetailData() {
        onRequestState(260);
        mRepo.getExperDetail(mId, mSource)
                .subscribe(Observers.make(mView, bean -> {
                    List<ExperSubsetBean> items = bean.getExperimentList();
                    // A null or empty list ends with state 261 and leaves the previous list and
                    // current experiment as they were.
                    if (EmptyX.isEmpty(items)) {
                        onRequestState(261);
                        return;
                    }
                    onRequestState(259);
                    mExperPlayItems = items;
                    // Each experiment is stamped with mId so the bean carries its pack id wherever
                    // it is passed next.
                    for (ExperSubsetBean item : items) {
                        item.setPackId(mId);
                    }
                    // The start point is chosen in order: mSubId if it is in the list, else the
                    // pack's history entry, else the first experiment. Example: with mSubId 0 and
                    // history id 42 against list ids [40, 42, 45], the position is 1. If neither
                    // step matches, -1 becomes 0 through Math.max.
                    int position = -1;
                    if (mSubId > 0) {
                        position = ListX.indexOf(items, it -> SafeType.integer(it.getId()) == mSubId);
                    }
                    if (position < 0) {
                        // History is looked up by the pack id and is consulted only when mSubId is
                        // unset or not found in the list.
                        ExperHistoryDBO historyDBO = AppDB.experHistoryDao().findOneByUnionId(mId);
                        if (historyDBO != null) {
                            position = ListX.indexOf(items, it -> SafeType.integer(it.getId()) == historyDBO.getId());
                        }
                    }
                    playTechVideoPart(Math.max(position, 0));
                }, e -> {
                    report(e);
                    onRequestState(262);
                }));
    }

    @Override
    public void playTechVideoPart(int position) {
        // Out-of-range positions, including a negative index from a failed search, are ignored, so
        // an unknown id changes nothing.
        if (position < 0 || position >= mExperPlayItems.size()) {
            return;
        }
        // Every flag is cleared before one is set, so exactly one item is marked as playing.
        for (ExperSubsetBean bean : mExperPlayItems) {
            bean.setPlaying(false);
        }
        mCurrentExperBean = mExperPlayItems.get(position);
        mCurrentExperBean.setPlaying(true);
        mView.onGetExperPlayItem(mExperPlayItems, position);
        mView.onGetVideoBean(mCurrentExperBean);
        mView.updateSubButtonUi(mCurrentExperBean);
        mView.onUpdateTechInfo(mCurrentExperBean.getIntro());
        // Started after the view is updated. If another experiment is played before this answer
        // arrives, the id check in fetchWorks drops it.
        fetchWorks(SafeType.integer(mCurrentExperBean.getId()));
    }

    /**
     * The first works of the experiment now playing go to the works tab.
     */
    private void fetchWorks(int experimentId) {
        mRepo.getTechWorks(experimentId, 1, WORK_PAGE_SIZE)
                .subscribe(Observers.make(mView, page -> {
                    // An answer for an experiment no longer playing is dropped.
                    if (mCurrentExperBean == null || SafeType.integer(mCurrentExperBean.getId()) != experimentId) {
                        return;
                    }
                    // A missing page object counts as no more data.
                    boolean hasMore = page.page != null && !page.page.noMoreData();
                    // The page's items are mapped to works and posted with the experiment id and
                    // the more-data flag, for the works tab to pick up.
                    TechEvent.postDetailWorkItems(ListX.map(page.getList(), TechWrapBean::work), experimentId, hasMore);
                }, this::report));
    }

    @Override
    public ExperSubsetBean getCurrentExperBean() {
        return mCurrentExperBean;
    }

    /**
     * The catalogue tab posts the id of the experiment tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTechEvent(TechEvent event) {
        // Any other message is ignored.
        switch (event.msg) {
            case TechEvent.EVENT_EXPER_PLAY_ID:
                // The id is matched through SafeType.integer; when no experiment matches, the
                // negative index is rejected by playTechVideoPart's range check.
                playTechVideoPart(ListX.indexOf(mExperPlayItems, it -> SafeType.integer(it.getId()) == event.mSubId));
                break;
        }
    }
}
