/*
 * Groups the presenter and view interfaces for the purchased screens. The story and animation
 * pairs match except for the list element type: each presenter combines the load-more, refresh,
 * data and list contracts, and each view adds request handling to the same set. P and V carry only
 * the data contract; P is the type PurchasedAdapter accepts as its presenter.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

public interface PurchasedContract extends IMvpContract {

    interface P extends DataContract.P, IMvpPresenter{

    }

    interface V extends IMvpView {
    }

    interface PurchasedStoryP extends LoadMoreContract.P, RefreshContract.P, DataContract.P, IMvpPresenter,
            ListContract.P<StoryBean> {

    }

    interface PurchasedStoryV extends LoadMoreContract.V, RefreshContract.V, RequestContract.V, DataContract.V,
            IMvpView, ListContract.V {

    }

    /**
     * Typed to VideoBean, matching the element type returned by
     * PurchasedRepository.getPurchasedVideo.
     */
    interface PurchasedvideoP extends LoadMoreContract.P, RefreshContract.P, DataContract.P, IMvpPresenter,
            ListContract.P<VideoBean> {

    }

    interface PurchasedvideoV extends LoadMoreContract.V, RefreshContract.V, RequestContract.V, DataContract.V,
            IMvpView, ListContract.V {

    }
}
