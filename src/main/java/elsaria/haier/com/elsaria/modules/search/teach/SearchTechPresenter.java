/*
 * Loads experiment search results page by page into a list that the fragment's adapter shows.
 * refresh resets the paging and clears the list. loadMore targets the page after mPageNo. Both go
 * through loadDatas, which requests mTempPageNo and copies it into mPageNo only on success.
 * Results, empty states and the load-more footer are pushed back through the injected view.
 */
package elsaria.haier.com.elsaria.modules.search.teach;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;
import elsaria.haier.com.elsaria.modules.search.beans.SearchTechBean;
import elsaria.haier.com.elsaria.modules.search.event.SearchEvent;

public class SearchTechPresenter extends QuameniaPresenter implements SearchTechContract.P {

  @Lookup("MVP_V")
  SearchTechContract.V mMyView;
  @Lookup("REPO")
  SearchRepository     mMyRepo;

  private List<SearchTechBean> mTechBeans = new ArrayList<>();
  /**
   * Last page loaded successfully. On a failed loadMore it stays put, so the next loadMore retries
   * the same page.
   */
  private int                  mPageNo    = 1;
  /**
   * Page being requested. It is set by refresh or loadMore before loadDatas reads it.
   */
  private int                  mTempPageNo = 1;

  @Override
  public void init() {
  }

  @Override
  public void loadDatas() {
    // The query is the user's most recent search word, not a passed-in key.
    String key = UserMgr.getUser().getRecentSearchWd();
    mMyView.handleRequestState(260);
    mMyRepo
        .search(5, key, mTempPageNo)
        .subscribe(Observers.make(mMyView, dto -> {
          SearchEvent.postDismissLoading();
          mMyView.handleRequestState(259);
          mMyView.handleRequestState(263);
          // Page 1 gets an extra leading bean built from the whole experiment list, so 3
          // experiments give 4 entries.
          if (mTempPageNo == 1) {
            mTechBeans.add(new SearchTechBean(dto.experiment));
          }
          mTechBeans.addAll(ListX.map(dto.experiment, SearchTechBean::new));
          // With no videos and only that leading bean present (page 1 with no experiments), the
          // list is cleared and the empty state follows.
          if (EmptyX.isEmpty(dto.video) && mTechBeans.size() == 1) {
            mTechBeans.clear();
          }
          mMyView.getContentAdapter().notifyDataSetChanged();
          if (mTempPageNo == 1 && EmptyX.isEmpty(mTechBeans)) {
            mMyView.handleRequestState(261);
          }
          // An empty videoItems turns load-more off, which also adds the no-more footer in the
          // fragment.
          if (EmptyX.isEmpty(dto.videoItems)) {
            mMyView.setLoadMoreEnable(false);
          }
          mMyView.finishLoadMore(true);
          mMyView.finishRefresh();
          mPageNo = mTempPageNo;

          if (mPageNo == 1 && EmptyX.isEmpty(mTechBeans)) {
            mMyView.handleRequestState(261);
          }
        }, e -> {
          mMyView.handleRequestState(262);
          mMyView.finishLoadMore(false);
          mMyView.finishRefresh();
          SearchEvent.postDismissLoading();
        }));
  }

  @Override
  public List<SearchTechBean> getListDatas() {
    return mTechBeans;
  }

  /**
   * From mPageNo 2 this requests page 3.
   */
  @Override
  public void loadMore() {
    mTempPageNo = mPageNo + 1;
    loadDatas();
  }

  @Override
  public void refresh() {
    // Re-enables load-more first, which also removes the fragment's no-more footer before the new
    // search.
    mMyView.setLoadMoreEnable(true);
    mTempPageNo = 1;
    mPageNo = 0;
    // The list is cleared and the adapter notified before the request, so the old results
    // disappear right away.
    mTechBeans.clear();
    mMyView.getContentAdapter().notifyDataSetChanged();
    loadDatas();
  }
}
