/*
 * MVP contract for the follow list. V combines the load-more, refresh, request-state, data and
 * list view roles. P combines the matching presenter roles over FollowBean items and adds
 * changeFollow and isType.
 */
package elsaria.haier.com.elsaria.modules.follow;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.modules.follow.beans.FollowBean;

public interface FollowContract extends IMvpContract {

    interface V extends LoadMoreContract.V, RefreshContract.V, RequestContract.V, DataContract.V, IMvpView, ListContract.V {


    }

    interface P extends LoadMoreContract.P, RefreshContract.P, DataContract.P, IMvpPresenter, ListContract.P<FollowBean> {

        /**
         * Posts a follow change for the given user; FollowPresenter reports the outcome with a
         * toast.
         */
        void changeFollow(long userId);


        /**
         * True when the list type is 1.
         */
        boolean isType();

    }
}
