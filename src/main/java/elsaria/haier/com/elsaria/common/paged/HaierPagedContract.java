/*
 * Combines the request, load-more, refresh and paged contracts into one view and presenter pair,
 * so that each paged presenter can be bound to a single V type and implement a single P<D>.
 */
package elsaria.haier.com.elsaria.common.paged;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.PagedContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import elsaria.haier.com.elsaria.common.contract.RequestContract;

public interface HaierPagedContract extends IMvpContract {

    interface V extends RequestContract.V, LoadMoreContract.V, RefreshContract.V, PagedContract.V, IMvpView {

    }

    /**
     * D is the element type returned by getPagedDatas.
     */
    interface P<D> extends RequestContract.P, LoadMoreContract.P, RefreshContract.P, PagedContract.P<D>, IMvpPresenter {

    }
}
