/*
 * Loads saved posts page by page from the repository and deletes them on request. After a deletion
 * it keeps the paged list, the adapter and the base class's count in step.
 */
package elsaria.haier.com.elsaria.modules.collect.post;

import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.common.paged.QuameniaPagePresenter;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;
import elsaria.haier.com.elsaria.modules.collect.event.CollectEvent;

public class CollectPostPresenter extends QuameniaPagePresenter<PostBean> implements CollectContract.PostP {

    @Lookup("MVP_V")
    CollectContract.PostV mView;
    @Lookup("REPO")
    CollectRepository     mRepo;

    @Override
    public int getPageSize() {
        // Each page holds 15 posts.
        return 15;
    }

    @Override
    public void delCollect(int postId, int position) {
        // The success steps run in order: remove the item from the list, notify the adapter at
        // that same index, resync mLastCount, switch to an empty state if nothing is left, then
        // post the event.
        mRepo.delCollectCount(postId, "3")
                .subscribe(Observers.make(mView,
                        result -> {
                            getPagedDatas().remove(position);
                            mView.getPagedAdapter()
                                    .notifyItemRemoved(position);
                            // mLastCount takes the new list size, so it stays in step after a
                            // removal outside normal paging.
                            mLastCount = getPagedDatas()
                                    .size();
                            if (EmptyX.isEmpty(getPagedDatas())) {
                                mView.handleRequestState(261);
                            }
                            CollectEvent.postDelCollect("MSG_DEL_POST");
                        }, this::report
                ));
    }

    @Override
    public void loadPagedDatas(int page) {
        // The repository is asked for page mPageNo, while the page argument is what
        // onPagedDataResponse receives.
        mRepo.getCollectPosts(mPageNo)
                .subscribe(Observers.make(
                        mView,
                        result -> onPagedDataResponse(page, result.list, result.page),
                        e -> {
                            report(e);
                            // A failure is reported first, and then the base class is told that
                            // the page failed.
                            onPagedDataFail();
                        }));
    }
}
