/*
 * Runs the parent's personal-center screen: it shows the profile, routes each menu tap, and
 * manages cache clearing, logout and a Wi-Fi preference switch. initData binds the views, applies
 * a custom font and sets the logged-out look when there is no token. startLoad and onResume fetch
 * the profile over HTTP. A successful reply fills the header and stores the first data entry in
 * mBean, which later supplies intent extras. Cache clearing and logout each go through a
 * confirmation dialog. The dialogs' static listeners hold the fragment only weakly and update its
 * bound views after acting.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import elsaria.haier.com.elsaria.base.BaseFragment;
import elsaria.haier.com.elsaria.bean.ParentInfoBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.activity.mystar.MyStarActivity;
import elsaria.haier.com.elsaria.modules.mine.about.AboutUsActivity;
import elsaria.haier.com.elsaria.ui.activity.personal_center.AccountSecurityActivity;
import elsaria.haier.com.elsaria.modules.mine.babyinfo.BabyInfoActivity;
import elsaria.haier.com.elsaria.ui.activity.personal_center.PersonalDataActivity;
import elsaria.haier.com.elsaria.ui.activity.personal_center.TimeControlActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.DataCleanManager;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class MainPersonFragment extends BaseFragment {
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
    @BindView(R.id.ll_my_star)
    LinearLayout llMyStar;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_time_control)
    LinearLayout llTimeControl;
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
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_title_parent_center)
    TextView tv_title_parent_center;
    /**
     * Set by ButterKnife.bind in initData and released in onDestroyView; after unbinding, every
     * bound view field is null.
     */
    Unbinder unbinder;
    /**
     * Content view cached on the first initData, so later calls bind against the same view instead
     * of fetching it again.
     */
    private View view;
    /**
     * First entry of the last successful profile reply. It stays null until a reply with state
     * code 400200 arrives, and until then the star and personal-data entries do nothing.
     */
    private ParentInfoBean.DataBean mBean;

    @Override
    protected void startLoad() {
        setCacheSize();
        getParentInfo();
    }

    @Override
    protected void initData() {
        // Reuses the cached view if one was already stored.
        if (null == view) {
            view = getContentView();
        }
        unbinder = ButterKnife.bind(this, view);
        Typeface typeface =Typeface.createFromAsset(getActivity().getAssets(),"fonts/font_child.ttf");
        tv_title_parent_center.setTypeface(typeface);
        // With an empty token the logout entry is hidden and the nickname slot shows the login
        // label; a later successful profile fetch makes logout visible again.
        if (TextUtils.isEmpty(CommonUtils.getToken())) {
            tvLogout.setVisibility(View.GONE);
            tvNickname.setText("登录");
        }
        // Restores the stored switch state, defaulting to true when nothing was saved, so the
        // first launch shows the switch on.
        swWifi.setChecked((boolean) SpUtils.getInstance().get("WIFI_SWITCH", true));
        // The listener is attached after setChecked, so restoring the saved state does not write
        // it straight back.
        swWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.getInstance().put("WIFI_SWITCH", true);
                } else {
                    SpUtils.getInstance().put("WIFI_SWITCH", false);
                }
            }
        });
    }

    private void getParentInfo() {
        // Posts the common request parameters for GET_PARENT_INFO; onError, onCancelled and
        // onFinished are empty, so a failed request leaves the screen unchanged.
        RequestParams commonRequestParams = CommonUtils.getCommonRequestParams(UrlConstant.GET_PARENT_INFO);
        x.http().post(commonRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // The reply may come after the view was unbound or the fragment left its activity.
                if (getView() == null) {
                    return;
                }
                ParentInfoBean bean = new Gson().fromJson(result, ParentInfoBean.class);
                // Only state code 400200 counts as success. Any other code, or a null parse
                // result, leaves mBean and the views as they were. On success the first element of
                // the data list becomes mBean.
                if (null != bean && 400200 == bean.getState_code()) {
                    mBean = bean.getData().get(0);
                    tvNickname.setText(mBean.getNickname());
                    // ic_head serves as both placeholder and error image, so an empty or failing
                    // image URL still shows the default head.
                    Glide.with(getActivity()).load(mBean.getImgUrl())
                            .apply(new RequestOptions().error(R.drawable.ic_head)
                                    .placeholder(R.drawable.ic_head))
                            .into(civHead);
                    tvLogout.setVisibility(View.VISIBLE);
                }
            }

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

    private void setCacheSize() {
        // Stays 0 if any size lookup throws, because the exception fires before the sum is
        // assigned. The label then reads as an empty cache.
        long cacheSize = 0;
        try {
            // Sums four folders: internal cache, internal files, external cache and external
            // files.
            cacheSize = DataCleanManager.getFolderSize(getActivity().getCacheDir()) +
                    DataCleanManager.getFolderSize(getActivity().getFilesDir()) +
                    DataCleanManager.getFolderSize(getActivity().getExternalCacheDir()) +
                    DataCleanManager.getFolderSize(getActivity().getExternalFilesDir(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts the byte total into the text shown next to the clear-cache entry.
        tvCacheSize.setText(DataCleanManager.getCacheSizeByMB(cacheSize));
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_personal_view;
    }

    /**
     * Confirm action for the clear-cache dialog; it holds the fragment through a weak reference so
     * the dialog does not keep it strongly reachable.
     */
    static class MyOnPositiveButtonClickListener implements CommonAlertDialog.OnPositiveButtonClickListener {
        private WeakReference<MainPersonFragment> mWeakReference;

        MyOnPositiveButtonClickListener(MainPersonFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onClick() {
            MainPersonFragment fragment = mWeakReference.get();
            // Cleans caches with the application instance, then recomputes the size so the label
            // shows the post-clean total.
            DataCleanManager.cleanAllCaches(MyApplication.Instance);
            fragment.setCacheSize();
            ToastUtils.showShort("清除缓存成功");
        }
    }

    /**
     * Confirm action for the logout dialog, holding the fragment weakly like the cache listener.
     */
    static class LogoutClickListener implements CommonAlertDialog.OnPositiveButtonClickListener {

        private WeakReference<MainPersonFragment> mWeakReference;

        LogoutClickListener(MainPersonFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onClick() {
            MainPersonFragment fragment = mWeakReference.get();
            // Removing the stored TOKEN is what makes later token checks in onViewClicked send the
            // user to login.
            SpUtils.getInstance().remove("TOKEN");
            // Puts the views back in the same logged-out state initData sets up, and loads the
            // default head image as well.
            fragment.tvLogout.setVisibility(View.GONE);
            fragment.tvNickname.setText("登录");
            Glide.with(fragment).load(R.drawable.ic_head).into(fragment.civHead);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so async callbacks arriving after this point must not
        // touch them; getParentInfo checks getView first for this reason.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.civ_head, R.id.ll_my_baby, R.id.ll_account,
            R.id.ll_clear_cache, R.id.ll_about_us, R.id.tv_logout,
            R.id.ll_time_control,R.id.ll_my_star})
    public void onViewClicked(View view) {
        // Head, baby, star and account taps need a token and open LoginActivity without one. Clear
        // cache, about, logout and time control open regardless. iv_back has no case and falls
        // through to default.
        switch (view.getId()) {
            case R.id.civ_head:
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    jump2Login();
                } else {
                    jump2PersonalDataActivity();
                }
                break;
            case R.id.ll_my_baby:
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    jump2Login();
                } else {
                    jump2BabyList();
                }
                break;
            case R.id.ll_my_star:
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    jump2Login();
                } else {
                    jump2MyStar();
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
            case R.id.tv_logout:
                doLogout();
                break;
            case R.id.ll_time_control:
                jump2TimeControl();
                break;
            default:
                break;
        }
    }

    private void jump2Login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void jump2TimeControl() {
        startActivity(new Intent(getActivity(), TimeControlActivity.class));
    }

    private void jump2AboutUs() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    private void jump2Account() {
        startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
    }

    private void jump2BabyList() {
        startActivity(new Intent(getActivity(), BabyInfoActivity.class));
    }

    private void jump2MyStar() {
        // Opens the star screen only after a profile has loaded; the nickname travels as the
        // "nickname" extra.
        if (null != mBean) {
            Intent intent = new Intent(getActivity(), MyStarActivity.class);
            intent.putExtra("nickname", mBean.getNickname());
            startActivity(intent);
        }
    }

    private void jump2PersonalDataActivity() {
        // Needs a loaded profile, and passes the nickname and image URL as "nickname" and
        // "headUrl".
        if (null != mBean) {
            Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
            intent.putExtra("nickname", mBean.getNickname());
            intent.putExtra("headUrl", mBean.getImgUrl());
            startActivity(intent);
        }
    }

    private void doLogout() {
        // Confirmation dialog whose positive button runs LogoutClickListener; null is passed as
        // the other listener.
        CommonAlertDialog dialog = CommonAlertDialog.newInstance("是否退出登录？", "", true,
                new LogoutClickListener(this)
                , null);
        dialog.show(getActivity().getSupportFragmentManager(), "AlertDialog");
    }

    private void clearCache() {
        // Requests external-storage write permission before the confirmation dialog. If it is
        // denied, only a toast appears and nothing is cleared.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        CommonAlertDialog dialog = CommonAlertDialog.newInstance("是否清除软件缓存？", "清除缓存对软件使用无影响", true,
                                new MyOnPositiveButtonClickListener(MainPersonFragment.this)
                                , null);
                        dialog.show(getActivity().getSupportFragmentManager(), "AlertDialog");
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("您拒绝了读写sd卡权限");
                    }
                })
                .request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests the profile each time the fragment resumes, so changes made elsewhere, such
        // as logging in or editing personal data, show up on return.
        getParentInfo();
    }
}
