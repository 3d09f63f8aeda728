/*
 * Runs the personal center page: the user's nickname and avatar, a saved Wi-Fi switch, the on-disk
 * cache size with a clear action, and links to other screens. On every resume it recomputes the
 * cache size and posts a parent-info request. A successful reply fills mBean, the nickname and the
 * avatar, and shows the logout button. All clicks go through onViewClicked; entries that need a
 * login check CommonUtils.getToken and open the login screen when it is empty. Logout and cache
 * clearing first show a confirmation dialog, whose static listeners reach the activity through a
 * WeakReference and then update its views.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.application.MyApplication;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.ParentInfoBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.modules.mine.about.AboutUsActivity;
import elsaria.haier.com.elsaria.modules.mine.babyinfo.BabyInfoActivity;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.activity.mystar.MyStarActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.DataCleanManager;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class PersonalCenterActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_my_baby)
    LinearLayout llMyBaby;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.sw_wifi)
    Switch swWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_time_control)
    LinearLayout llTimeControl;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window, so those fields are null until
        // this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public void initParams(Bundle arguments) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_center;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {

        //没登陆
        if (TextUtils.isEmpty(CommonUtils.getToken())) {
            tvLogout.setVisibility(View.GONE);
            tvNickname.setText("登录");
        }

        // Reads the saved switch state, defaulting to true when nothing was ever stored; the cast
        // is needed because SpUtils.get returns a general object.
        swWifi.setChecked((boolean) SpUtils.getInstance().get("WIFI_SWITCH", true));

    }

    /**
     * Sums internal cache, internal files, external cache and external files sizes. Because the
     * assignment happens only after the whole sum succeeds, an exception in any term leaves 0
     * rather than a partial total, so the label then shows the zero-byte text from
     * getCacheSizeByMB.
     */
    private void setCacheSize() {
        long cacheSize = 0;
        try {
            cacheSize = DataCleanManager.getFolderSize(this.getCacheDir()) + DataCleanManager.getFolderSize(this.getFilesDir()) + DataCleanManager.getFolderSize(this.getExternalCacheDir()) + DataCleanManager.getFolderSize(this.getExternalFilesDir(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(DataCleanManager.getCacheSizeByMB(cacheSize));
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }


    @Override
    public void setListener() {

        // Saves the switch's new state under the same "WIFI_SWITCH" key that initView reads, so
        // the choice persists across visits.
        swWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SpUtils.getInstance().put("WIFI_SWITCH", true);
                } else {
                    SpUtils.getInstance().put("WIFI_SWITCH", false);
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both refreshes run on every resume, so the size and the header also update when the user
        // comes back from another screen, not only on first display.
        setCacheSize();

        getParentInfo();

    }

    /**
     * First entry of the data list from the last successful parent-info reply; it stays null until
     * one arrives, and while null the my-star and personal-data entries do nothing.
     */
    private ParentInfoBean.DataBean mBean;

    private void getParentInfo() {
        // The request is asynchronous; the page is shown immediately and only the callback below
        // changes the header.
        RequestParams params = CommonUtils.getCommonRequestParams(UrlConstant.GET_PARENT_INFO);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(s);
                // The reply may come after the page was left; Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                ParentInfoBean bean = new Gson().fromJson(s, ParentInfoBean.class);

                // Only state code 400200 counts as success; a null parse result or any other code
                // leaves the header as it was. The first element of the data list is taken as the
                // user's record.
                if (bean != null && 400200 == bean.getState_code()) {

                    mBean = bean.getData().get(0);

                    tvNickname.setText(mBean.getNickname());
                    Glide.with(PersonalCenterActivity.this).load(mBean.getImgUrl()).apply(new RequestOptions().error(R.drawable.ic_head).placeholder(R.drawable.ic_head)).into(civHead);

                    // Shown again here because initView or an earlier logout may have hidden it.
                    tvLogout.setVisibility(View.VISIBLE);

                }
            }

            // Network errors, cancellation and completion are ignored, so on failure the page
            // keeps whatever it showed before.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * One handler serves every clickable item. Baby info, account, avatar and my star require a
     * non-empty token and otherwise open login; back, clear cache, about us, time control and
     * logout do not check it.
     */
    @OnClick({R.id.iv_back, R.id.ll_my_baby, R.id.ll_account, R.id.ll_clear_cache, R.id.ll_about_us, R.id.ll_time_control, R.id.tv_logout, R.id.civ_head, R.id.ll_my_star})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_my_baby:
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    jump2Login();
                } else {
                    jump2BabyList();
                }
                break;
            case R.id.ll_account:
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    jump2Login();
                } else {
                    jump2Account();
                }
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.ll_about_us:
                jump2AboutUs();
                break;
            case R.id.ll_time_control:
                jump2TimeControl();
                break;
            case R.id.tv_logout:
                doLogout();
                break;
            case R.id.civ_head:
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    jump2Login();
                } else {
                    jump2PersonalDataActivity();
                }
                break;
            case R.id.ll_my_star:
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    jump2Login();
                } else {
                    jump2MyStar();
                }
                break;
        }
    }

    /**
     * startActivity(Class) comes from BaseActivity, unlike the Intent overload used by the jumps
     * that pass extras.
     */
    private void jump2Login() {
        startActivity(LoginActivity.class);
    }

    private void jump2TimeControl() {

        startActivity(TimeControlActivity.class);

    }

    private void jump2AboutUs() {

        startActivity(AboutUsActivity.class);

    }

    private void jump2Account() {

        startActivity(AccountSecurityActivity.class);

    }

    private void jump2BabyList() {

        startActivity(BabyInfoActivity.class);

    }


    /**
     * Passes the loaded nickname as the "nickname" extra; a click before the parent-info reply
     * arrives is silently ignored.
     */
    private void jump2MyStar() {
        if (mBean == null) {
            return;
        }
        Intent intent = new Intent(this, MyStarActivity.class);
        intent.putExtra("nickname", mBean.getNickname());
        startActivity(intent);
    }


    /**
     * Passes the loaded nickname and avatar URL as "nickname" and "headUrl" extras; ignored until
     * mBean is loaded.
     */
    private void jump2PersonalDataActivity() {
        if (mBean == null) {
            return;
        }
        Intent intent = new Intent(this, PersonalDataActivity.class);
        intent.putExtra("nickname", mBean.getNickname());
        intent.putExtra("headUrl", mBean.getImgUrl());
        startActivity(intent);
    }

    /**
     * 退出登录
     */
    private void doLogout() {

        // Only a positive click reaches LogoutClickListener; nothing changes until the user
        // confirms.
        CommonAlertDialog.newInstance("是否退出登录？", "", true, new LogoutClickListener(this), null)
                .show(getSupportFragmentManager(), "AlertDialog");
    }

    /**
     * Static and holding the activity only through a WeakReference, so the dialog's listener does
     * not keep the activity from being collected.
     */
    static class LogoutClickListener implements CommonAlertDialog.OnPositiveButtonClickListener {
        private WeakReference<PersonalCenterActivity> mWeakReference;

        LogoutClickListener(PersonalCenterActivity personalCenterActivity) {
            mWeakReference = new WeakReference<>(personalCenterActivity);
        }

        @Override
        public void onClick() {

            PersonalCenterActivity activity = mWeakReference.get();

            // Removes the saved "TOKEN" entry, then puts the header back to its signed-out look:
            // logout hidden, login prompt, default head image.
            SpUtils.getInstance().remove("TOKEN");

            activity.tvLogout.setVisibility(View.GONE);
            activity.tvNickname.setText("登录");

            Glide.with(activity).load(R.drawable.ic_head).into(activity.civHead);

        }
    }


    private void clearCache() {
        // Asks for external-storage write permission first; the confirmation dialog appears only
        // when it is granted, and a refusal just shows a toast.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                CommonAlertDialog.newInstance("是否清除软件缓存？", "清除缓存对软件使用无影响", true, new MyOnPositiveButtonClickListener(PersonalCenterActivity.this), null)
                        .show(getSupportFragmentManager(), "AlertDialog");
            }

            @Override
            public void onDenied() {
                showToast("您拒绝了读写sd卡权限");
            }
        }).request();
    }


    /**
     * On confirmation clears the caches, then recomputes the displayed size so the label reflects
     * the result before the toast appears.
     */
    static class MyOnPositiveButtonClickListener implements CommonAlertDialog.OnPositiveButtonClickListener {
        private WeakReference<PersonalCenterActivity> mWeakReference;

        MyOnPositiveButtonClickListener(PersonalCenterActivity personalCenterActivity) {
            mWeakReference = new WeakReference<>(personalCenterActivity);
        }

        @Override
        public void onClick() {
            PersonalCenterActivity activity = mWeakReference.get();
            // Clears through the application instance rather than the activity.
            DataCleanManager.cleanAllCaches(MyApplication.Instance);
            activity.setCacheSize();
            activity.showToast("清除缓存成功");
        }
    }


}
