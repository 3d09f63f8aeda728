/*
 * Activity sample whose @MvpV pairs the bind-mobile layout with SampleMvpPresenter and implements
 * the sample view contract with an empty init.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;

@MvpV(
        layout = R.layout.login_bind_mobile_activity,
        p = SampleMvpPresenter.class
)
public class SampleMvpActivity extends HaierActivity<SampleContract.P> implements SampleContract.V {

    @Override
    public void init() {

    }
}
