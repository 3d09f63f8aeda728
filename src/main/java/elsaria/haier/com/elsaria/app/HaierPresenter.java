/*
 * Base presenter that adds two helpers to the MVP plugin presenter: stack-trace printing that
 * happens only in dev builds, and forwarding of request states to views that opt in.
 */
package elsaria.haier.com.elsaria.app;

import com.allevia.common.Common;
import com.telvarix.component.basic.mvx.model.IRepository;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPluginPresenter;

import elsaria.haier.com.elsaria.common.contract.RequestContract;

public abstract class HaierPresenter<R extends IRepository, V extends IMvpView> extends MvpPluginPresenter<R, V> {

    public void report(Throwable throwable) {
        if (Common.appConfig().isDev() && throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * Views that don't implement RequestContract.V ignore the state.
     */
    protected void onRequestState(int state) {
        if(mView instanceof RequestContract.V){
            ((RequestContract.V) mView).handleRequestState(state);
        }
    }
}
