/*
 * Pairs the personal page's view and presenter; the presenter adds two steps that run in order,
 * upLoadHead sending a local image file and updateUserHead saving the file id that upload
 * returned.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface PersonalContract extends IMvpContract {

    interface V extends RequestContract.V, IMvpView {
    }

    interface P extends RequestContract.P, IMvpPresenter {
        void upLoadHead(String photoPath);

        void updateUserHead(int fileId);
    }
}
