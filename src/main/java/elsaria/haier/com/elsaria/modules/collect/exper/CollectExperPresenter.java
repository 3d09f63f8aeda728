/*
 * Loads collected experiments page by page from CollectRepository, 15 per page, and deletes
 * collection entries. Page results go through the paging base class's onPagedDataResponse or
 * onPagedDataFail. A successful delete removes the item from the list shared with the fragment's
 * adapter, notifies the adapter, updates mLastCount and posts a collect event.
 */
package elsaria.haier.com.elsaria.modules.collect.exper;

import com.quamenia.app.business.common.paged.QuameniaPagePresenter;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;
import elsaria.haier.com.elsaria.modules.collect.event.CollectEvent;

public class CollectExperPresenter extends QuameniaPagePresenter<ExperSubsetBean> implements CollectContract.GameP {

    /**
     * Both fields are filled by CollectExperPresenter_LOOKUP.
     */
    @Lookup("REPO") CollectRepository mRepo;
    @Lookup("MVP_V") CollectContract.GameV mView;

    @Override
    public int getPageSize() {
        return 15;
    }


    @Override
    public void delCollect(int collectId, Extra extra) {
        // The entry is deleted by id with the type argument "e".
        mRepo.delCollectCount(collectId, "e")
                .subscribe(Observers.make(mView,
                        data -> {
                            // modelIndex indexes the data list and layoutIndex is the adapter
                            // position; each is used only for its own target.
                            getPagedDatas().remove(extra.modelIndex);
                            mView.getPagedAdapter().notifyItemRemoved(extra.layoutIndex);
                            // mLastCount is reset to the new size, so 15 loaded items become 14
                            // after one delete.
                            mLastCount = getPagedDatas().size();
                            // Deleting the last item switches the view to request state 261.
                            if (EmptyX.isEmpty(getPagedDatas())) {
                                mView.handleRequestState(261);
                            }
                            CollectEvent.postDelCollect("MSG_DEL_GAME");
                        },
                        this::report));
    }


    @Override
    public void loadPagedDatas(final int page) {
        mRepo.getCollectGames(page)
                .subscribe(Observers.make(mView,
                        data -> {
                            onPagedDataResponse(page, data.list, data.page);
                        },
                        e -> {
                            // The error is reported first, and then the base class is told the
                            // page failed.
                            report(e);
                            onPagedDataFail();
                        }));
    }
}
