/*
 * Loads the tech pack list a page at a time from TechRepository, 15 items per request. Each
 * response's list and paging info go to the base paged presenter, and its banner list is stored
 * and pushed to the view. A failed request is reported through onPagedDataFail.
 */
package elsaria.haier.com.elsaria.modules.tech.list;

import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.common.paged.HaierLightPagedPresenter;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;

/**
 * 科学岛首页
 */
@MvpP(repo = TechRepository.class)
public class TechListPresenter extends HaierLightPagedPresenter<TechPackBean,TechRepository,TechContract.IslandMainV> implements TechContract.IslandMainP {


    /**
     * Replaced by each response's banner list, including on load-more pages.
     */
    private List<BannerBean> mBannerBeans = new ArrayList<>();


    @Override
    public void loadPagedDatas(final int page) {
        // The page number is captured so onPagedDataResponse can tell a first-page refresh from an
        // appended page.
        mRepo.getTeachData(page,getPageSize()).subscribe(Observers.make(mView, data -> {
            onPagedDataResponse(page,data.list,data.page);
            mBannerBeans = data.banner;
            // This runs on every page, so the header is rebuilt on each load-more too; a null
            // banner list clears it.
            mView.setBannerDatas(mBannerBeans);
        }, e -> {
            onPagedDataFail();
        }));
    }

    @Override
    public int getPageSize() {
        // Page size 15 is both the request size and the value the base presenter can compare
        // results against.
        return 15;
    }

    @Override
    public void init() {

    }
}
