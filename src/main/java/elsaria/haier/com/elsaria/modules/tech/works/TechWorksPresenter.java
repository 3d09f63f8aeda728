/*
 * Loads pages of one experiment's works for QuameniaLightPagePresenter. It fetches page-sized
 * chunks from the repository and hands each result, or failure, back to the base class.
 */
package elsaria.haier.com.elsaria.modules.tech.works;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;

public class TechWorksPresenter extends QuameniaLightPagePresenter<TechWrapBean>  implements TechContract.WorksP{

    @Lookup("REPO")
    TechRepository      mRepo;
    @Lookup("MVP_V")
    TechContract.WorksV mView;
    @Lookup("KEY_ITEM_ID")
    int                 mId;

    @Override
    public void loadPagedDatas(int page) {
        mRepo
                .getTechWorks(mId, page, getPageSize())
                .subscribe(Observers.make(mView,
                        bean -> {
                            // Each item in bean.list is wrapped through TechWrapBean::work. The
                            // response's own page info, bean.page, is passed along with the
                            // requested page number.
                            onPagedDataResponse(page, ListX.map(bean.list, TechWrapBean::work), bean.page);
                        },
                        e -> {
                            // The error is reported before the base class is told the page failed.
                            report(e);
                            onPagedDataFail();
                        }));
    }

    @Override
    public int getPageSize() {
        // Each request asks for 20 works per page.
        return 20;
    }
}
