/*
 * Loads search results page by page for the user's recent search word. Each response's story list
 * goes to the base class's onPagedDataResponse, and errors go to onPagedDataFail. The view and
 * repository are injected by SearchStoryListPresenter_LOOKUP.
 */
package elsaria.haier.com.elsaria.modules.search.detail.story;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchStoryListPresenter extends QuameniaLightPagePresenter <StoryBean>
implements SearchStoryListContract.P{

  @Lookup("MVP_V")
  SearchStoryListContract.V mView;

  @Lookup("REPO")
  SearchRepository mRepo;

  @Override
  public void init() {
    super.init();
  }

  @Override
  public void refresh() {
    // Re-enables load more before asking for page 1, which also hides the no-more-data footer left
    // by an earlier end of list.
    mView.setLoadMoreEnable(true);
    loadPagedDatas(1);
  }

  @Override
  public void loadPagedDatas(int page) {
    // Read again for every page, so a change to the recent word between pages changes the query.
    String recentSearchWd = UserMgr.getUser().getRecentSearchWd();
    mRepo.search(3, recentSearchWd , page)
            .subscribe(Observers.make(mView,
                    dto -> onPagedDataResponse(page, dto.story, null)
                    , e -> onPagedDataFail()));
  }

  @Override
  public int getPageSize() {
    return 10;
  }
}
