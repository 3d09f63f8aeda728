/*
 * Activity sample that gives @MvpV only a layout and uses raw HaierActivity, so no presenter class
 * is declared.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;

//  不需要这是 presenter 的 Activity
@MvpV(
        layout = R.layout.login_bind_mobile_activity
)
public class SampleNoPresenterActivity extends HaierActivity {


    @Override
    public void init() {

    }
}
