/*
 * Minimal AppActivity sample that hands the framework its mAppDelegate field as the view delegate
 * and does nothing in init.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.AppDelegate;
import com.telvarix.component.basic.app.IDelegate;

public class SampleAppActivity extends AppActivity {

    private AppDelegate mAppDelegate;

    @Override
    public IDelegate getViewDelegate() {
        return mAppDelegate;
    }

    @Override
    public void init() {

    }
}
