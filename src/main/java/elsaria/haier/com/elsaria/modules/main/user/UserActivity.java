/*
 * Hosts a PersonalFragment inside this screen, with layout and presenter taken from the MvpV
 * annotation. init posts a short delayed task on the main looper that adds the fragment under the
 * tag "user" unless one is already there. The back icon finishes the activity, and onDestroy
 * passes the handler to RecycleX.recycle.
 */
package elsaria.haier.com.elsaria.modules.main.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import butterknife.OnClick;

import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.modules.mine.PersonalFragment;

@PageInject(hideMusicBar = false, name = "我的页面")
@MvpV(layout = R.layout.user_activity,
        p = UserPresenter.class)
public class UserActivity extends HaierActivity<UserContract.P> implements UserContract.V {

    /**
     * Tied to the main looper, so the fragment transaction runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // The transaction is posted with a 20 ms delay instead of running directly inside init.
        mHandler.postDelayed(() -> {
            // The tag check stops a second PersonalFragment from being added, for example when the
            // fragment manager has already restored the earlier one after the activity was
            // recreated.
            if (getSupportFragmentManager().findFragmentByTag("user") != null) {
                return;
            }
            // commitAllowingStateLoss commits even after state has been saved, but then the change
            // is not part of that saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.user_fragment, new PersonalFragment(), "user").commitAllowingStateLoss();
        }, 20);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecycleX.recycle(mHandler);
    }
}
