/*
 * The contract for loading the logged-in user's profile. The presenter's getUserInfo reports back
 * through V with a success flag and the loaded bean.
 */
package elsaria.haier.com.elsaria.modules.mine.userinfo;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import elsaria.haier.com.elsaria.modules.mine.beans.UserInfoBean;

public interface GetUserInfoContract extends IMvpContract {

    interface P extends DataContract.P, IMvpPresenter {
        void getUserInfo();
    }

    interface V extends DataContract.V, IMvpView {
        /**
         * When success is false, the bean is null, whether the user is not logged in or the
         * request failed.
         */
        void onGetUserInfoResult(boolean success, UserInfoBean userInfoBean);
    }

    interface HostV extends IMvpView {
        void getUserInfoResult(boolean success, UserInfoBean userInfoBean);
    }

}
