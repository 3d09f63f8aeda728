/*
 * Pairs the nickname view and presenter roles. Beyond what RequestContract supplies, the presenter
 * adds only editNickName.
 */
package elsaria.haier.com.elsaria.modules.mine.editname;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface EditNicknameContract extends IMvpContract {
    interface V extends IMvpView, RequestContract.V {
    }

    interface P extends IMvpPresenter, RequestContract.P {
        void editNickName(String name);
    }
}
