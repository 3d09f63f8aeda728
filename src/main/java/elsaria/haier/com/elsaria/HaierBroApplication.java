/*
 * Runs the parent application setup first, then AppInit.init with this instance.
 */
package elsaria.haier.com.elsaria;

import elsaria.haier.com.elsaria.application.MyApplication;

public class HaierBroApplication extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInit.init(this);
    }
}
