/*
 * Function-only MVP view for the user-info request, bound to GetUserInfoPresenter. Each result the
 * presenter reports here is passed on unchanged to the host view.
 */
package elsaria.haier.com.elsaria.modules.mine.userinfo;

import com.telvarix.component.basic.mvx.mvp.app.MvpFunctionView;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.modules.mine.beans.UserInfoBean;

@MvpV(layout = -1, p = GetUserInfoPresenter.class)
public class GetUserInfoMvpView extends MvpFunctionView<GetUserInfoContract.HostV, GetUserInfoContract.P>
        implements GetUserInfoContract.V {

    public GetUserInfoMvpView(GetUserInfoContract.HostV hostView) {
        super(hostView);
    }


    @Override
    public void onGetUserInfoResult(boolean success, UserInfoBean userBean) {
        // No state is kept here, so each result reaches the host once, in the order it arrives.
        mHostView.getUserInfoResult(success, userBean);
    }

}
