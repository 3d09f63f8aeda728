package elsaria.haier.com.elsaria.application;

import com.telvarix.component.basic.app.AppApplication;

import org.xutils.x;

/**
 * The application of the older screens, which reach it through Instance and make their HTTP calls
 * with xUtils (started here). The app's application (HaierBroApplication) extends it.
 */
public class MyApplication extends AppApplication {

    public static MyApplication Instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
        x.Ext.init(this);
    }
}
