/*
 * Fragment sample whose @MvpV pairs the bind-mobile layout with SampleMvpPresenter, with empty
 * init and lazyLoad hooks on top of HaierFragment.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;

@MvpV(
        layout = R.layout.login_bind_mobile_activity,
        p = SampleMvpPresenter.class
)
public class LazyLoadFragment extends HaierFragment<SampleContract.P> implements SampleContract.V {

    @Override
    public void init() {

    }

    @Override
    public void lazyLoad() {

    }
}
