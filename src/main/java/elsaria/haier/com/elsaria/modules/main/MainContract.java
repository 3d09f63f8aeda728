/*
 * Pairs the main screen's view and presenter interfaces. The view, which also takes the ad view
 * role, receives a pop-menu flag, a prompt to reread the search default, and tab items. The
 * presenter offers token refresh, menu and tab fetching, and the menu list it holds.
 */
package elsaria.haier.com.elsaria.modules.main;

import com.quamenia.app.business.split.ad.AdContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;

public interface MainContract extends IMvpContract {

    interface IMainView extends IMvpView, AdContract.IAdView, DataContract.V {
        void updatePopMenuButton(boolean show);

        void updateSearchDefault();

        void updateTabItems(List<OptionBean> items);
    }

    interface IMainPresenter extends IMvpPresenter, DataContract.P {
        void requestGuessUlikeData();

        void refreshToken();

        void fetchUpdateHomeMenuData();

        List<OptionBean> getHomeMenuData();

        void fetchIndexTabs();
    }
}
