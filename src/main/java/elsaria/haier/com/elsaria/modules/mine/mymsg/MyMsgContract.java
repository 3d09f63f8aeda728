/*
 * Binds the message screen to the shared paged-list contract. The presenter adds delete and
 * mark-read calls that take the clicked row's Extra, so that row can be updated afterwards.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;

public interface MyMsgContract extends IMvpContract {

    interface V extends QuameniaPageContract.IView {

    }

    interface P extends QuameniaPageContract.IPresenter<MyMsgItemBean> {
        void deleteMsg(Extra extra, int msgId);
        void readMsg(Extra extra, int msgId);
    }
}
