package elsaria.haier.com.elsaria.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telvarix.component.basic.foundation.X;

/**
 * Base of the circle screens: mActivity is the screen, mContext the application. A screen with
 * EventBus subscriber methods receives events while it exists.
 */
public class GroupBaseActivity extends AppCompatActivity {

    public static final String TAG = "GroupBaseActivity";

    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = getApplicationContext();
        X.registerEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        X.unRegisterEvent(this);
    }
}
