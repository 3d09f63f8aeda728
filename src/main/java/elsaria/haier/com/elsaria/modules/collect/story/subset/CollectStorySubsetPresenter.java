/*
 * Pages the user's collected stories from the repository, 15 per page, and passes each result to
 * the base paged presenter. It also deletes one collection entry and keeps the shared list, the
 * view and the count event in step. mView and mRepo are injected by lookup and are not constructed
 * here.
 */
package elsaria.haier.com.elsaria.modules.collect.story.subset;

import com.quamenia.app.business.common.paged.QuameniaPagePresenter;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;
import elsaria.haier.com.elsaria.modules.collect.event.CollectEvent;

public class CollectStorySubsetPresenter extends QuameniaPagePresenter<StoryItemBean> implements CollectContract.StorySubsetP {

    public static final String TAG = "devuser|fragment";

    @Lookup("MVP_V")
    CollectContract.StorySubsetV mView;

    @Lookup("REPO")
    CollectRepository            mRepo;

    @Override
    public int getPageSize() {
        return 15;
    }

    @Override
    public void loadPagedDatas(int page) {
        // On success, the page's list and page info go to onPagedDataResponse; on failure, the
        // error is reported and onPagedDataFail lets the base class handle the failed page.
        mRepo.getCollectItemStories(page).subscribe(Observers.make(mView, pageBean -> {
            onPagedDataResponse(page, pageBean.list, pageBean.page);
        }, e -> {
            report(e);
            onPagedDataFail();
        }));
    }

    @Override
    public void delCollect(int id, Extra extra) {
        mRepo.delCollectCount(id, "s")
             .subscribe(Observers.make(mView, s -> {
                 // The item is removed by its position in the data list but notified by its
                 // adapter position; these two indexes can differ, which is why both come from the
                 // Extra.
                 getPagedDatas().remove(extra.modelIndex);
                 mView.getPagedAdapter().notifyItemRemoved(extra.layoutIndex);
                 // Keeps mLastCount equal to the new list size, for example 10 becomes 9.
                 mLastCount = getPagedDatas().size();

                 // Removing the last item asks the view for request state 261.
                 if (EmptyX.isEmpty(getPagedDatas())) {
                     mView.handleRequestState(261);
                 }

                 // The fragment's subscriber uses this message to decrement and show the count; on
                 // error, only report runs and the list is unchanged.
                 CollectEvent.postDelCollect("MSG_DEL_STORY_SUBSET");
             }, this::report));
    }
}
