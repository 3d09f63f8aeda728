/*
 * Defines the view and presenter roles for the experiment list screen by joining the base MVP,
 * request and paging interfaces.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;

public interface ExperiContract extends IMvpContract {

    interface V extends IMvpView,
            RequestContract.V,
            QuameniaPageContract.IView {

    }

    interface P extends IMvpPresenter,
            RequestContract.P,
            QuameniaPageContract.IPresenter<HomeItem> {
        /**
         * In ExperPresenter, a non-empty string replaces the route-based filter for later page
         * loads.
         */
        void setClassify(String classify);
    }
}
