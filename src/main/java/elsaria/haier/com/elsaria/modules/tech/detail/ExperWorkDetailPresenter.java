/*
 * Loads one experiment work by the injected item id and hands it to the view. loadDatas requests
 * TechRepository.getExperWorkDetail; on success the work is kept in mExperWorkBean, read back by
 * getExperWork, and passed to onExperWorkUpdate.
 */
package elsaria.haier.com.elsaria.modules.tech.detail;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class ExperWorkDetailPresenter extends QuameniaPresenter
        implements TechContract.IExperWorkDetailPresenter {

    @Lookup("REPO")
    TechRepository mRepo;
    @Lookup("id")
    int            mItemId;
    @Lookup("MVP_V")
    TechContract.IExperWorkDetailView mView;

    /**
     * Null until the first successful load; each later success replaces it.
     */
    private ExperWorkBean mExperWorkBean;

    @Override
    public void loadDatas() {
        getWorkDetail();
    }

    private void getWorkDetail() {
        mRepo.getExperWorkDetail(mItemId)
                .subscribe(Observers.make(mView, (workBean) -> {
                    mExperWorkBean = workBean;
                    mView.onExperWorkUpdate(mExperWorkBean);
                }));
    }

    @Override
    public ExperWorkBean getExperWork() {
        return mExperWorkBean;
    }

    @Override
    public void init() {

    }
}
