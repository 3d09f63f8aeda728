/*
 * Pairs a presenter that adds or deletes one collected item with a view that is told the outcome
 * as a boolean. The presenter takes the id as a String for both calls, and each view callback
 * receives true on success and false on failure.
 */
package elsaria.haier.com.elsaria.plugin.collect;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public interface ChangeCollectContract extends IMvpContract {


    interface IChangeCollectPresenter extends IMvpPresenter {
        // 单条新增收藏
        void postAddCollect(String collected, String type);
        //单条删除收藏的商品
        void postDelCollect(String collected, String type);

    }

    interface IChangeCollectView extends DataContract.V, IMvpView {

        //单条新增收藏 回调
        void addCollectResult(boolean result);
        // 单条删除收藏 回调
        void delCollectResult(boolean result);
    }
}
