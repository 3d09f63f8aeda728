/*
 * Fragment sample like the activity one, but extending the framework's MvpFragment directly
 * instead of HaierFragment, with an empty init.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.app.MvpFragment;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;

@MvpV(
        layout = R.layout.login_bind_mobile_activity,
        p = SampleMvpPresenter.class
)
public class SampleMvpFragment extends MvpFragment<SampleContract.P> implements SampleContract.V {

    @Override
    public void init() {

    }

}
