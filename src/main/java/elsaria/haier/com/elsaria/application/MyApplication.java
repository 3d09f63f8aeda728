package elsaria.haier.com.elsaria.application;

import com.telvarix.component.basic.app.AppApplication;

/**
 * The application of the older screens, which reach it through Instance. The app's application
 * (HaierBroApplication) extends it.
 */
public class MyApplication extends AppApplication {

    public static MyApplication Instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
    }
}
