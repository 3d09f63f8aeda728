/*
 * Backs the collected-story-union list: pages come from the repository and are fed to the paging
 * base class, and deletes edit the shown list in place.
 */
package elsaria.haier.com.elsaria.modules.collect.story.union;

import com.quamenia.app.business.common.paged.QuameniaPagePresenter;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;
import elsaria.haier.com.elsaria.modules.collect.event.CollectEvent;

public class CollectStoryUnionPresenter extends QuameniaPagePresenter<StoryBean> implements CollectContract.StoryUnionP {

    @Lookup("REPO")
    CollectRepository               mRepo;
    @Lookup("MVP_V")
    CollectContract.StoryUnionV     mView;

    @Override
    public void delCollect(int  id, Extra extra) {
        // On success the item is removed from the list at extra.modelIndex, while the adapter is
        // notified at extra.layoutIndex. mLastCount then takes the new size, so 3 items become 2.
        // An emptied list switches the view to state 261 before the delete event is posted.
        // Failures only go to report.
        mRepo.delCollectCount(id,"5")
                .subscribe(Observers.make(mView, count-> {
                    getPagedDatas().remove(extra.modelIndex);
                    mView.getPagedAdapter().notifyItemRemoved(extra.layoutIndex);
                    mLastCount = getPagedDatas().size();
                    if (EmptyX.isEmpty(getPagedDatas())) {
                        mView.handleRequestState(261);
                    }
                    CollectEvent.postDelCollect("MSG_DEL_STORY_UNION");
                }, this::report));
    }

    @Override
    public void loadPagedDatas(int page) {
        mRepo.getCollectStories(page)
                .subscribe(Observers.make(mView, bean -> {
                    // Success passes the requested page, its items and the server's page info to
                    // the base class; failure reports the error and then tells the base class the
                    // load failed.
                    onPagedDataResponse(page, bean.list, bean.page);
                }, e -> {
                    report(e);
                    onPagedDataFail();
                }));
    }

    @Override
    public int getPageSize() {
        // Fixed at 15 items per page.
        return 15;
    }
}
