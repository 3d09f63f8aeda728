/*
 * Declares the MVP view and presenter roles for the animation list by combining the shared request
 * and paging contracts.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface AnimListContract extends IMvpContract {
    /**
     * Adds nothing of its own; the view gets its duties from RequestContract.V and the pageful
     * view contract.
     */
    interface V extends IMvpView, RequestContract.V, QuameniaPageContract.IPagefulView {
    }

    interface P extends IMvpPresenter, RequestContract.P, QuameniaPageContract.IPagefulPresenter {
        /**
         * Stores the classify string that AnimListFragment passes in after a filter is confirmed,
         * before it starts a refresh.
         */
        void setClassify(String classify);
    }

}
