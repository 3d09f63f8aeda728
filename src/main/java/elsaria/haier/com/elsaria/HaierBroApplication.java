package elsaria.haier.com.elsaria;

import com.telvarix.component.basic.app.AppApplication;

public class HaierBroApplication extends AppApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base application's onCreate, so the app's init can rely on that setup.
        AppInit.init(this);
    }
}
