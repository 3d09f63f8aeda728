/*
 * Fetches experiment detail for the injected union id and source, and copies the experiment list
 * into a diff list. It then picks a current subset: the item matching the injected subset id, else
 * one built from the stored history for the union, else the first item. Fields are injected by the
 * lookup class and the list is created in init, so init must run before loadDatas delivers a
 * result.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.catlog;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.ListX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class ExperCatalogPresenter extends QuameniaPresenter implements TechContract.ICatalogPresenter {

    @Lookup("REPO")
    TechRepository mTechRepository;

    @Lookup("MVP_V")
    TechContract.ICatalogView mView;

    @Lookup("id")
    int mUnionId;

    @Lookup("subId")
    int mSubsetId;

    @Lookup("source")
    String mSource;

    /**
     * Stays null until init runs; it is shared by the load callback and playTechVideoPart.
     */
    private LightList<ExperSubsetBean> mExperPlayItems;

    @Override
    public void init() {
        mExperPlayItems = new LightDiffList<>();
    }

    @Override
    public void loadDatas() {
        mTechRepository.getExperDetail(mUnionId, mSource)
                .safeSubscribe(
                        Observers.make(mView, bean -> {
                            mExperPlayItems.update(bean.getExperimentList());
                            ExperSubsetBean find = null;
                            // A subset id of zero or below skips the search. With 12, the item
                            // whose id converts to 12 through SafeType.integer is chosen.
                            if (mSubsetId > 0) {
                                find = ListX.find(mExperPlayItems, it -> SafeType.integer(it.getId()) == mSubsetId);
                            }
                            if (find == null) {
                                // Falls back to the local history record stored under the same
                                // union id, rebuilt as a subset bean.
                                ExperHistoryDBO historyDBO = AppDB.experHistoryDao().findOneByUnionId(mUnionId);
                                if (historyDBO != null) {
                                    find = new ExperSubsetBean(historyDBO);
                                }
                            }
                            // Takes the first item last; an empty list leaves find null.
                            if (find == null && !mExperPlayItems.isEmpty()) {
                                find = mExperPlayItems.get(0);
                            }

                        }, e -> {
                        })
                );
    }

    /**
     * Clears the playing flag on every loaded subset.
     */
    public void playTechVideoPart(int position) {
        for (ExperSubsetBean bean : mExperPlayItems) {
            bean.setPlaying(false);
        }
    }
}
