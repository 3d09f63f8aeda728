/*
 * Fragment sample that gives @MvpV only a layout and uses raw HaierFragment, so no presenter class
 * is declared.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;

// 不需要逻辑的时候只需要继承so 这里的 HaierFragment
@MvpV(
        layout = R.layout.login_bind_mobile_activity // 添加布局
)
public class SampleNoPresenterFragment extends HaierFragment {

    @Override
    public void init() {

    }
}
