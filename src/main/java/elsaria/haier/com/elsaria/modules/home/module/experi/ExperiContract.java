/*
 * MVP contract for the experiment list screen. The presenter inherits paging of HomeItem and
 * request handling from the shared contracts, and adds setClassify for filters. The view interface
 * adds nothing of its own beyond the paged and request callbacks.
 */
package elsaria.haier.com.elsaria.modules.home.module.experi;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.common.paged.HaierPagedContract;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;

public interface ExperiContract extends IMvpContract {

  interface P extends IMvpPresenter, HaierPagedContract.P<HomeItem>, RequestContract.P {

    /**
     * Takes the JSON classify string from the filter UI. ExperiFragment calls it just before
     * starting a refresh, so the next load uses it.
     */
    void setClassify(String classifyStr);
  }

  interface V extends IMvpView, HaierPagedContract.V, RequestContract.V {

  }

}
