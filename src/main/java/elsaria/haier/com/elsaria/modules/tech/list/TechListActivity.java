/*
 * Hosts the tech list screen, reachable through the ARouter path "/tech/page/list". It sets a
 * white status bar before the view is attached. On init it adds one TechListFragment under the tag
 * "tech" into R.id.tech_list_fragment, which does the loading and display.
 */
package elsaria.haier.com.elsaria.modules.tech.list;

import android.graphics.Color;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/tech/page/list", extras = 1)
@MvpV(layout = R.layout.tech_list_activity)
@PageInject(name = "科学岛首页")
public class TechListActivity extends HaierActivity {

    @Override
    public boolean preViewAttach() {
        HUtils.setStatusBarColorCompat(getActivity(), Color.WHITE);
        return false;
    }

    @Override
    public void init() {
        X.post(this, () -> {
            // If the activity is recreated, the FragmentManager restores the earlier fragment
            // under the same tag, so this check stops a second copy from being stacked.
            if (getSupportFragmentManager().findFragmentByTag("tech") != null) {
                return;
            }
            // commitAllowingStateLoss keeps the deferred commit from throwing if it runs after the
            // activity has saved its state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.tech_list_fragment, new TechListFragment(), "tech")
                    .commitAllowingStateLoss();
        },20);
    }
}
