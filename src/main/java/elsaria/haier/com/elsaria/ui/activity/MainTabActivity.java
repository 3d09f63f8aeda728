/*
 * Hosts five tab fragments in one container and switches between them through a bottom radio
 * group, hiding the current fragment and adding or showing the chosen one. initView builds the
 * fragment array once and adds the first fragment through a timer about 100 ms later; currentIndex
 * starts at 0 to match it. doBusiness requests runtime permissions and, only from the granted
 * callback, posts the installed version code to the version endpoint. If the server reports a
 * higher code, an update dialog is shown. Leaving needs two back presses within 2 s, and onResume
 * can jump straight to index 3 from an intent extra.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.VersionBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.fragment.main.MainAnimaFragment;
import elsaria.haier.com.elsaria.ui.fragment.main.MainCommunityFragment;
import elsaria.haier.com.elsaria.ui.fragment.main.MainKnowledgeFragment;
import elsaria.haier.com.elsaria.ui.fragment.main.MainPersonFragment;
import elsaria.haier.com.elsaria.ui.fragment.main.MainStoryFragment;
import elsaria.haier.com.elsaria.utils.CommonUtils;

public class MainTabActivity extends BaseActivity {


    //首页Fragment布局
    private MainAnimaFragment mainAnimaFragment;
    private MainStoryFragment mainStoryFragment;
    private MainKnowledgeFragment mainKnowledgeFragment;
    private MainCommunityFragment mainCommunityFragment;
    private MainPersonFragment mainPersonFragment;
    RadioGroup mRgBottomMenu;
    /**
     * Indexed 0 to 4 in the order of the radio buttons mapped below; setIndexSelected and
     * currentIndex refer to these positions.
     */
    Fragment mFragments[];

    /**
     * Index of the visible fragment; its default of 0 matches the fragment added in initView, so
     * selecting index 0 at start changes nothing.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main_tab;
    }

    @Override
    public View bindView() {
        return null;
    }

    /**
     * Root layout, handed to CommonUtils.showUpdateDialog together with the version data.
     */
    private View mainBg;
    @Override
    public void initView(View view) {
        mainBg = findViewById(R.id.layout_tab_main);
        mRgBottomMenu = (RadioGroup) findViewById(R.id.rg_bottom_menu);
        mainAnimaFragment = new MainAnimaFragment();
        mainStoryFragment = new MainStoryFragment();
        mainKnowledgeFragment = new MainKnowledgeFragment();
        mainCommunityFragment = new MainCommunityFragment();
        mainPersonFragment = new MainPersonFragment();
        mFragments = new Fragment[]{mainAnimaFragment, mainStoryFragment,mainKnowledgeFragment,mainCommunityFragment,mainPersonFragment};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // One-shot java.util.Timer task that commits the prepared transaction after 100 ms on the
        // timer's thread, not inside initView itself.
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                ft.add(R.id.main_content, mFragments[0]).commit();
            }
        };
        Timer timer = new Timer();
        timer.schedule(mTimerTask, 100);

        // Maps each radio id to its fragment index; any other id is ignored.
        mRgBottomMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_animation:setIndexSelected(0);break;
                    case R.id.rb_story:setIndexSelected(1);break;
                    case R.id.rb_knowledge:setIndexSelected(2);break;
                    case R.id.rb_community:setIndexSelected(3);break;
                    case R.id.rb_personal:setIndexSelected(4);break;
                }
            }
        });
    }

    /**
     * Switches tabs in a single transaction: hides the current fragment, then adds the target to
     * main_content on first use or only shows it later. Added fragments stay attached, so their
     * state survives switching. Returns early when the index is already current, e.g. tapping the
     * first tab right after start does nothing.
     */
    private void setIndexSelected(int index) {
        if (currentIndex == index) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 隐藏
        fragmentTransaction.hide(mFragments[currentIndex]);
        // isAdded prevents adding the same fragment instance twice, which the fragment manager
        // refuses with an exception.
        if (!mFragments[index].isAdded()) {
            fragmentTransaction.add(R.id.main_content, mFragments[index]).show(
                    mFragments[index]);
        } else {
            fragmentTransaction.show(mFragments[index]);
        }
        fragmentTransaction.commit();
        // 将索引置为当前索引
        currentIndex = index;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context context) {
        requestPermission();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setListener() {

    }

    /**
     * The version check runs only from onGranted; on denial a toast is shown and no update check
     * is made.
     */
    private void requestPermission() {
        PermissionUtils.permission(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        getLatestVersion();
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(mContext, "您拒绝了授权，可能会引起程序某些功能不可用", Toast.LENGTH_SHORT).show();
                    }
                }).request();
    }

    /**
     * 获取最新的Apk信息
     */
    private void getLatestVersion() {
        // Posts os=1 and the installed version code as form parameters.
        RequestParams params = new RequestParams(UrlConstant.CHECK_VERSION);
        params.addParameter("os", 1);
        params.addParameter("code", AppUtils.getAppVersionCode());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                VersionBean mVersionBean = gson.fromJson(result, VersionBean.class);
                // Acts only on a parsed reply whose result_code is exactly "success"; any other
                // reply is dropped silently.
                if (mVersionBean != null) {
                    if ("success".equals(mVersionBean.getResult_code())) {
                        VersionBean.DataBean dataBean = mVersionBean.getData();
                        // Strictly greater comparison, e.g. server 12 against installed 11 shows
                        // the dialog, while 11 against 11 does not.
                        if (dataBean.getVersionCode() > AppUtils.getAppVersionCode()) {
                            CommonUtils.showUpdateDialog(dataBean, MainTabActivity.this, mainBg);
                        }
                    }
                }

            }

            // Error, cancel and finish are empty, so a failed check leaves the screen as it is.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Time in ms of the last back press that showed the toast; 0 until the first press.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 ms shows the toast and stores 10000; a second press at
            // 11500 (1500 ≤ 2000) ends the process, while one at 12500 shows the toast again and
            // stores 12500.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次再见哦", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is read on every resume; only the value 957 selects index 3, and this goes
        // through setIndexSelected without changing the radio group's checked button.
        int intExtra = getIntent().getIntExtra("picBackCode", 0);
        if (intExtra==957){
            setIndexSelected(3);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if ((mainAnimaFragment == null) && (fragment instanceof MainAnimaFragment)) {
            mainAnimaFragment = (MainAnimaFragment) fragment;
        }
        if ((mainStoryFragment == null) && (fragment instanceof MainStoryFragment)) {
            mainStoryFragment = (MainStoryFragment) fragment;
        }
        if ((mainKnowledgeFragment == null) && (fragment instanceof MainKnowledgeFragment)) {
            mainKnowledgeFragment = (MainKnowledgeFragment) fragment;
        }
        if ((mainCommunityFragment == null) && (fragment instanceof MainCommunityFragment)) {
            mainCommunityFragment = (MainCommunityFragment) fragment;
        }
    }


}
