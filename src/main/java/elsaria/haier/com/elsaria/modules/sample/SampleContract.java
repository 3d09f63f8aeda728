/*
 * Sample MVP contract: presenter and view interfaces that only join the framework's data contract
 * with its MVP marker interfaces, plus a second view type, LazyV, of the same shape.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public interface SampleContract extends IMvpContract {
    interface P extends DataContract.P, IMvpPresenter{

    }
    interface V extends DataContract.V, IMvpView{

    }

    interface LazyV extends DataContract.V, IMvpView{

    }
}
