/*
 * Loads the activity list fifteen items per page through the repository. Each page's list and
 * paging info go to the base paged presenter through onPagedDataResponse, and any error is
 * reported with onPagedDataFail.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class ActAllPresenter extends QuameniaLightPagePresenter<ActItemBean>
    implements ActAllContract.P {

  @Lookup("MVP_V")
  ActAllContract.V        mView;
  @Lookup("REPO")
  ActAllRepository        mRepo;

  @Override
  public int getPageSize() {
    return 15;
  }

  @Override
  public void loadPagedDatas(int pageIndex) {
    getActAll(pageIndex);
  }

  private void getActAll(int pageIndex) {
    mRepo.getActAll(pageIndex, getPageSize())
        .subscribe(Observers.make(mView, bean -> {
          onPagedDataResponse(pageIndex, bean.list, bean.page);
        }, e -> onPagedDataFail()));
  }
}
