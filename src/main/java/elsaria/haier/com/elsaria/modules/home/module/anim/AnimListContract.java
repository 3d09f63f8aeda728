/*
 * Pairs the view and presenter interfaces for the animation list. Each adds the shared request and
 * paged-list contracts, and the paged data is VideoBean.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.common.paged.HaierPagedContract;

public interface AnimListContract extends IMvpContract {

    interface V extends IMvpView, RequestContract.V, HaierPagedContract.V {

    }

    interface P extends IMvpPresenter, RequestContract.P, HaierPagedContract.P<VideoBean> {

        /**
         * AnimListFragment calls this with a filter result and then starts a refresh, so the new
         * classify takes effect on the next load.
         */
        void setClassify(String classify);
    }
}
