/*
 * A view with no layout of its own (layout -1) that is paired with AddCollectPresenter. It
 * forwards each add or delete result unchanged to the host view given in the constructor, so the
 * hosting screen receives collect results through HostV.
 */
package elsaria.haier.com.elsaria.modules.collect.add;

import com.telvarix.component.basic.mvx.mvp.app.MvpFunctionView;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

@MvpV(layout = -1, p = AddCollectPresenter.class)
public class AddCollectMvpView extends MvpFunctionView<AddCollectContract.HostV, AddCollectContract.P> implements AddCollectContract.V {

    public AddCollectMvpView(AddCollectContract.HostV hostView) {
        super(hostView);
    }

    @Override
    public void addCollectResult(boolean result) {
        // mHostView holds the HostV passed to the constructor, which hands it to the base class.
        mHostView.addCollectResult(result);
    }

    @Override
    public void delCollectResult(boolean result) {
        mHostView.delCollectResult(result);
    }
}
