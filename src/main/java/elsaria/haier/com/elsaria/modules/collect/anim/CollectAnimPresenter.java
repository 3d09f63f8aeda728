/*
 * Loads and deletes collected animations for the fragment, building on QuameniaPagePresenter,
 * which holds the paged VideoBean list. loadPagedDatas asks CollectRepository for one page and
 * passes the result or the failure to the base class. delCollect asks the repository to drop one
 * entry. On success it trims the list, the adapter and mLastCount together, then posts a bus
 * event.
 */
package elsaria.haier.com.elsaria.modules.collect.anim;

import com.quamenia.app.business.common.paged.QuameniaPagePresenter;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;
import elsaria.haier.com.elsaria.modules.collect.event.CollectEvent;

public class CollectAnimPresenter extends QuameniaPagePresenter<VideoBean> implements CollectContract.AnimP {

    @Lookup("REPO") CollectRepository mRepo;

    @Override
    public void delCollect(int id, Extra extra) {
        // Both callbacks are tied to mView through Observers.make; on failure the error is only
        // reported and the list stays unchanged.
        mRepo.delCollectCount(id, "1")
                .subscribe(Observers.make(mView, integer -> {
                    getPagedDatas().remove(extra.modelIndex);
                    mView.getPagedAdapter().notifyItemRemoved(extra.layoutIndex);
                    // Keeps mLastCount equal to the shortened list size; an empty list also
                    // switches the view to request state 261.
                    mLastCount = getPagedDatas().size();
                    if (EmptyX.isEmpty(getPagedDatas())) {
                        mView.handleRequestState(261);
                    }
                    CollectEvent.postDelCollect(CollectEvent.MSG_DEL_ANIM);
                }, this::report));
    }

    @Override
    public void loadPagedDatas(int page) {
        mRepo.getCollectAnimations(page)
                .subscribe(Observers.make(mView, bean -> onPagedDataResponse(page, bean.list, bean.page), e -> {
                    report(e);
                    onPagedDataFail();
                }));
    }

    @Override
    public int getPageSize() {
        return 15;
    }
}
