/*
 * Pages video search results for the user's most recent search word. loadPagedDatas runs search
 * type 2 for the requested page and passes the video list to onPagedDataResponse, or calls
 * onPagedDataFail when the request fails. refresh turns load-more back on and restarts at page 1,
 * and pages hold 10 items.
 */
package elsaria.haier.com.elsaria.modules.search.detail.anim;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchAnimListPresenter extends QuameniaLightPagePresenter<VideoBean>
        implements SearchAnimListContract.P {


    @Lookup(value = "MVP_V")
    SearchAnimListContract.V mView;

    @Lookup(value = "REPO")
    SearchRepository mRepo;

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void refresh() {
        // Load-more is turned back on before reloading, so a fresh first page can page again even
        // if an earlier load turned it off.
        mView.setLoadMoreEnable(true);
        loadPagedDatas(1);
    }

    @Override
    public void loadPagedDatas(int page) {
        // The word is read again on every page request, so a changed search word takes effect on
        // the next page.
        String recentSearchWd = UserMgr.getUser().getRecentSearchWd();
        mRepo.search(2, recentSearchWd, page)
             .subscribe(Observers.make(mView,
                     searchResultDTO -> {
                         // Only the video part of the result is used, and null is passed as the
                         // third argument.
                         onPagedDataResponse(page, searchResultDTO.video, null);
                     },
                     apiException -> {
                         onPagedDataFail();
                     }));
    }

    @Override
    public int getPageSize() {
        // Ten items per page.
        return 10;
    }
}
