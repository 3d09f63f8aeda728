/*
 * Pairs the view and presenter interfaces for the user screen; neither adds anything beyond
 * DataContract and the base MVP types.
 */
package elsaria.haier.com.elsaria.modules.main.user;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public interface UserContract extends IMvpContract {
    interface V extends DataContract.V, IMvpView{

    }

    interface P extends DataContract.P, IMvpPresenter {

    }

}
