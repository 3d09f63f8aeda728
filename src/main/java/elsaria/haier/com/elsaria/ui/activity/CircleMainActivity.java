/*
 * Hosts MainCommunityFragment in R.id.circle_main_content; every other BaseActivity hook is left
 * empty.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.ui.fragment.main.MainCommunityFragment;

/**
 * The circle (community) screen on its own: it holds the community tab, MainCommunityFragment.
 */
public class CircleMainActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_circle_main;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        // After recreation the FragmentManager restores the earlier fragment, so adding only when
        // none is found avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.circle_main_content) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.circle_main_content, new MainCommunityFragment())
                    .commit();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
