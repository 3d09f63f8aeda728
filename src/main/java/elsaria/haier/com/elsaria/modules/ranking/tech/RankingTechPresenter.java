/*
 * Loads the ranked small-experiment list page by page for the list view. The base paged presenter
 * drives the paging. This class supplies the page size and the request, and reports each result
 * through onPagedDataResponse or onPagedDataFail. mView, mRepo and mListType are filled from
 * outside before use.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.ranking.RankingContract;
import elsaria.haier.com.elsaria.modules.ranking.RankingRepository;

public class RankingTechPresenter extends QuameniaLightPagePresenter<HomeItem>
    implements RankingContract.TechRankingPresenter {

    @Lookup("MVP_V")
    RankingContract.TechRankingView mView;

    @Lookup("REPO")
    RankingRepository               mRepo;

    // ===============
    //  抽象数据
    // ===============
    @Lookup("type")
    int mListType;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public int getPageSize() {
        // Each request asks for 15 items.
        return 15;
    }

    @Override
    public int getListType() {
        return mListType;
    }

    @Override
    public void loadPagedDatas(int page) {
        // Requests the list type, the page and 15 items. On success, each entry of bean.list
        // becomes a HomeItem through listTechSmallItem and is passed on with bean.page; on error,
        // the base class is told the page failed.
        mRepo.getTechRanking(mListType, page, getPageSize())
             .subscribe(Observers.make(mView,
                 bean -> onPagedDataResponse(page,
                     ListX.map(bean.list, HomeItem::listTechSmallItem),
                     bean.page
                 ), error -> onPagedDataFail()));
    }
}
