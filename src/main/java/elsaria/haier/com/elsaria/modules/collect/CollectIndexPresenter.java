/*
 * Loads the favourite totals for the index screen and keeps them in step with deletions made in
 * the list tabs. loadDatas fetches the totals through CollectRepository, caches them, pushes them
 * to the view and forwards the detail count through CollectEvent. onCollectEvent, an EventBus
 * handler that runs on the main thread, lowers one cached total per deletion message instead of
 * fetching again.
 */
package elsaria.haier.com.elsaria.modules.collect;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.modules.collect.dtos.CollectCountBean;
import elsaria.haier.com.elsaria.modules.collect.event.CollectEvent;

public class CollectIndexPresenter extends QuameniaPresenter implements CollectContract.IndexP {

    public static final String TAG = "chendong|activity";

    @Lookup("REPO")
    CollectRepository mRepo;

    @Lookup("MVP_V")
    CollectContract.IndexV mView;

    /**
     * Null until the first successful load. onCollectEvent uses that null to choose between
     * fetching again and adjusting the totals locally.
     */
    private CollectCountBean mCountBean;


    @Override
    public void init() {
    }

    @Override
    public void loadDatas() {
        mRepo.getCollectCount()
                .subscribe(Observers.make(mView, countBean -> {
                    mCountBean = countBean;
                    mView.updateOnCountRequested(mCountBean);
                    CollectEvent.postStorySubjectCount(mCountBean.detail);
                    mView.handleRequestState(259);
                }, this::report));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(final CollectEvent event) {
        if (mCountBean == null) {
            loadDatas();
            return;
        }
        // Example: with video at 2, MSG_DEL_ANIM makes it 1 and the tab reads 动画1. A total already
        // at 0 stays at 0, and an unknown message changes nothing but still refreshes the labels.
        switch (event.msg) {
            case "MSG_DEL_ANIM":
                if (mCountBean.video > 0) {
                    --mCountBean.video;
                }
                break;
            case "MSG_DEL_GAME":
                if (mCountBean.experiment > 0) {
                    --mCountBean.experiment;
                }
                break;
            case "MSG_DEL_STORY_SUBSET":
                if (mCountBean.detail > 0) {
                    --mCountBean.detail;
                }
                break;
            case "MSG_DEL_STORY_UNION":
                if (mCountBean.story > 0) {
                    --mCountBean.story;
                }
                break;
        }
        mView.updateOnCountRequested(mCountBean);
    }
}
