package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.dialog.ParentControlDialog;

/**
 * Shown by ForbiddenUseTimerService while the current time is inside the forbidden period the
 * parent set. Back does not leave it; a parent closes it by answering ParentControlDialog, which
 * marks the period as closed by the parent (IS_PARENT_CLOSE_FORBIDDEN).
 */
public class ForbiddenUseActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_forbidden_use;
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

    }

    @Override
    public void setListener() {
        findViewById(R.id.forbidden_use_unlock).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.forbidden_use_unlock) {
            ParentControlDialog.newInstance(this).show(getSupportFragmentManager(), "ParentControlDialog");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
