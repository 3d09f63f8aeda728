/*
 * Base MVP dialog fragment acting as a RequestContract.V: loading start and end states go to the
 * host activity, and other states go to the optional empty layout.
 */
package elsaria.haier.com.elsaria.app;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;

import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.app.MvpDialogFragment;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.view.EmptyLayout;

public abstract class HaierDialogFragment<P extends IMvpPresenter> extends MvpDialogFragment<P> implements RequestContract.V {

    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    @Override
    public boolean handleRequestState(int state) {
        FragmentActivity activity = getActivity();
        // When the fragment is detached from an activity, nothing is handled and false is
        // returned.
        if(activity == null){
            return false;
        }
        // 0：加载中，1：请求结束，交给所在 activity 处理
        if(state == 0 || state == 1){
            if(activity instanceof RequestContract.V){
                ((RequestContract.V) activity).handleRequestState(state);
            }
            // States 0 and 1 return true even when the host is not a RequestContract.V and nothing
            // is shown.
            return true;
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.handleRequestState(state);
        }
        return false;
    }
}
