/*
 * Runs the home screen: a vertical, scaling carousel whose four items open the video, picture-book
 * and quiz screens, or a circle screen behind a parental-check dialog, plus a settings button and
 * a daily sign-in badge. Each resume fetches the sign-in status to pick the badge's looping
 * animation, may start the usage-time service from stored preferences, and registers a broadcast
 * receiver that onPause unregisters. Creation clears the parent-close flag and starts the
 * forbidden-period service. doBusiness asks for runtime permissions, and only a grant leads to the
 * server version check. Two back presses within two seconds stop both timer services and end the
 * process.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.MainPagePicAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.VersionBean;
import elsaria.haier.com.elsaria.bean.sign.SignBean;
import elsaria.haier.com.elsaria.bean.sign.SignInfoBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.JumpToParentControlDialog;
import elsaria.haier.com.elsaria.service.ForbiddenUseTimerService;
import elsaria.haier.com.elsaria.service.MyTimerService;
import elsaria.haier.com.elsaria.ui.activity.personal_center.PersonalCenterActivity;
import elsaria.haier.com.elsaria.ui.activity.picbook.PicturebookAllActivity;
import elsaria.haier.com.elsaria.ui.activity.quiz.ChooseQuestionTypeActivity;
import elsaria.haier.com.elsaria.ui.activity.video.MainVideoActivity;
import elsaria.haier.com.elsaria.ui.fragment.DiaFragment;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.RecyclerLayoutManagerUtil;
import elsaria.haier.com.elsaria.utils.ServiceUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.VerticalRecyclerView.CenterSnapHelper;
import elsaria.haier.com.elsaria.view.VerticalRecyclerView.ScaleLayoutManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecycleView;
    private ScaleLayoutManager mLayoutmanager;
    private CenterSnapHelper centerSnapHelper;
    private MainPagePicAdapter mAdapter;
    /**
     * Holds this activity itself, so anonymous callbacks below can use it as a Context without
     * writing MainActivity.this.
     */
    private MainActivity mContext;
    private ImageView imageView_setting;
    /**
     * Current looping badge animation. It is replaced by startUnSign or startSigned and cancelled
     * by a sign press and by onDestroy.
     */
    private ObjectAnimator objectAnimator;
    private ImageView signImageView;
    private SignInfoBean signInfoBean;
    private SignBean signBean;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    private RelativeLayout mainBg;


    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        mainBg = (RelativeLayout) findViewById(R.id.layout_main);
        mContext = this;
        centerSnapHelper = new CenterSnapHelper();
        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for the window to paint the status bar in that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_main_statusbar));
        }
        mRecycleView = (RecyclerView) findViewById(R.id.rv_main_page);
        imageView_setting = (ImageView) findViewById(R.id.personage_setting);
        imageView_setting.setOnClickListener(this);
        mLayoutmanager = new ScaleLayoutManager(this, RecyclerLayoutManagerUtil.Dp2px(this, 10));
        mLayoutmanager.setOrientation(RecyclerView.VERTICAL); //纵向
        mLayoutmanager.setInfinite(false); //设置是否循环滑动
        // Starts the carousel on index 3, the item that the click handler routes through the
        // parental dialog.
        mLayoutmanager.scrollToPosition(3);
        mLayoutmanager.setMinScale(0.3f); //非中心item的缩放
        mLayoutmanager.setReverseLayout(false); //设置是否反转显示
        mLayoutmanager.setEnableBringCenterToFront(true); //中心item置于最上层
        mLayoutmanager.setItemSpace(-180); //设置间隔px
        mLayoutmanager.setMoveSpeed(0.8f); //设置滑动速度
        mLayoutmanager.setMaxAlpha(1f);
        mLayoutmanager.setMinAlpha(0f);
        centerSnapHelper.attachToRecyclerView(mRecycleView);
        mAdapter = new MainPagePicAdapter(mContext);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(mLayoutmanager);
        // Maps carousel index to destination: 0 video, 1 picture books, 2 quiz, 3 circle. Any
        // other index does nothing.
        mAdapter.setOnItemClickListener(new MainPagePicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, MainVideoActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, PicturebookAllActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, ChooseQuestionTypeActivity.class));
                        break;
                    case 3:
                        // The target Intent is handed to the dialog rather than started here, so
                        // the circle screen opens only through the dialog.
                        JumpToParentControlDialog dia = JumpToParentControlDialog.newInstance(new Intent(MainActivity.this, CircleMainActivity.class));
                        dia.show(getSupportFragmentManager(), "JumpCheckDialogTwo");
                        break;
                }
            }

            // Long presses on carousel items are ignored.
            @Override
            public void onLongClick(int position) {

            }
        });
        // The sign badge is animated through its background resource, so its frames come from the
        // ObjectAnimators below, not from a fixed src.
        signImageView = (ImageView) findViewById(R.id.personage_sign);
        signImageView.setOnClickListener(this);
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        requestPermission();
    }

    /**
     * Handles the two buttons whose listener is set in initView. Settings goes through the same
     * parental dialog as carousel item 3, but under a different fragment tag.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.personage_setting:
                JumpToParentControlDialog dia = JumpToParentControlDialog.newInstance(new Intent(this, PersonalCenterActivity.class));
                dia.show(getSupportFragmentManager(), "JumpCheckDialog");
                break;
            case R.id.personage_sign:
                // The sign request and the press animation run independently. The signed loop
                // starts when the animation ends, whatever the server answers.
                sendSignRequest();
                // Stops the current badge loop so the press frames are the only animator writing
                // the background.
                objectAnimator.cancel();
                ObjectAnimator animator = ObjectAnimator.ofInt(signImageView, "backgroundResource", R.drawable.sign_press_9, R.drawable.sign_press_10, R.drawable.sign_press_11,
                        R.drawable.sign_press_12, R.drawable.sign_press_13, R.drawable.sign_press_14, R.drawable.sign_press_15, R.drawable.sign_press_16);

                // Eight frames over 1000 ms with one repeat, so the press effect plays twice,
                // about 2 s in total, before onAnimationEnd fires.
                animator.setDuration(1000);
                animator.setRepeatCount(1);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startSigned();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
                break;
        }
    }

    /**
     * Cancels any running loop first so two animators never fight over the badge background. It
     * then cycles the seven unsigned frames every 2000 ms.
     */
    private void startUnSign() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        objectAnimator = ObjectAnimator.ofInt(signImageView, "backgroundResource", R.drawable.sign_1, R.drawable.sign_2, R.drawable.sign_3,
                R.drawable.sign_4, R.drawable.sign_5, R.drawable.sign_6, R.drawable.sign_7);
        objectAnimator.setDuration(2000);
        // Animation.INFINITE and ValueAnimator.INFINITE are both -1, so the loop repeats until
        // cancelled.
        objectAnimator.setRepeatCount(Animation.INFINITE);
        objectAnimator.start();
    }

    /**
     * Same pattern as startUnSign with the signed frames. Storing the new animator in the field
     * lets later cancels reach it.
     */
    private void startSigned() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        objectAnimator = ObjectAnimator.ofInt(signImageView, "backgroundResource", R.drawable.sign_normal_17, R.drawable.sign_normal_18, R.drawable.sign_normal_19,
                R.drawable.sign_normal_20, R.drawable.sign_normal_21, R.drawable.sign_normal_22, R.drawable.sign_normal_23);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(Animation.INFINITE);
        objectAnimator.start();
    }

    /**
     * Derives the usage limit from the USING_TIME preference. When it is empty or missing the
     * limit is 30. The one exact literal checked below maps to 10000. Any other value keeps only
     * its digits, for example "45 min" becomes "45" and then 45.
     */
    private void startTimeControl() {
        int useTime;
        if (TextUtils.isEmpty((String) SpUtils.getInstance().get("USING_TIME", ""))) {
            useTime = 30;
        } else {
            String timeString = (String) SpUtils.getInstance().get("USING_TIME", "");
            if (timeString.equals("无限制")) {
                useTime = 10000;
            } else {
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(timeString);
                // The stored string must contain at least one digit, otherwise parseInt("") throws
                // NumberFormatException.
                useTime = Integer.parseInt(m.replaceAll("").trim());
            }
            Log.e("mainActivity: ", "" + useTime);
        }
        boolean settingControl = (boolean) SpUtils.getInstance().get("TIME_CONTROL_SWITCH", true);
        boolean isParentClose = (boolean) SpUtils.getInstance().get("IS_PARENT_CLOSE", false);
        // The service starts only when the parent has not closed it, the control switch is on
        // (default true), and it is not already running, so repeated resumes do not start a second
        // timer.
        if (!isParentClose && settingControl && !ServiceUtils.isServiceRunning(mContext, "elsaria.haier.com.elsaria.service.MyTimerService")) {
            Intent service = new Intent(mContext, MyTimerService.class);
            // The limit is written to preferences under USING_TIME_IN_SERVICE just before the
            // start. It is not put in the Intent.
            SpUtils.getInstance().put("USING_TIME_IN_SERVICE", useTime);
            startService(service);
        }
    }

    /**
     * Full-screen, non-focusable guide overlay that the iv_know button dismisses.
     */
    private void showGuidePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_guide, null, false);
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        view.findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        pw.showAtLocation(mainBg, Gravity.CENTER, 0, 0);
        // Clearing SHOW_GUIDE right after showing makes the guide appear only once, until the
        // preference is set again.
        SpUtils.getInstance().put("SHOW_GUIDE", false);
    }

    /**
     * The popup is shown from a focus change rather than onCreate because showAtLocation needs the
     * window already attached. This callback fires on both gaining and losing focus, and the flag
     * cleared in showGuidePopup stops repeats.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if ((boolean) SpUtils.getInstance().get("SHOW_GUIDE", true)) {
            showGuidePopup();
        }
    }

    /**
     * 检查升级
     */
    private void getLatestVersion() {
        // Posts os=1 and the installed version code. The update dialog appears only when the
        // reply's result_code is "success", data is present and its versionCode is strictly
        // greater. For example, a server version 12 against app version 11 shows the dialog, while
        // 11 against 11 does nothing.
        RequestParams params = new RequestParams(UrlConstant.CHECK_VERSION);
        params.addParameter("os", 1); //操作系统
        params.addParameter("code", AppUtils.getAppVersionCode());

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, which the null check turns into a silent
                // no-op.
                VersionBean versionBean = new Gson().fromJson(result, VersionBean.class);
                if (versionBean != null) {
                    if ("success".equals(versionBean.getResult_code())) {
                        VersionBean.DataBean data = versionBean.getData();
                        if (data == null) {
                            return;
                        }
                        int versionCode = data.getVersionCode();
                        if (versionCode > AppUtils.getAppVersionCode()) {
                            CommonUtils.showUpdateDialog(data, MainActivity.this, mainBg);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse failures of the version check are only logged and shown, and
                // startup goes on.
                CommonUtils.logAndShowError("GET_LATEST_VERSION", ex);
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
     * 检查权限
     */
    private void requestPermission() {
        // The version check runs only from onGranted, so a denial just shows a toast and skips it.
        PermissionUtils.permission("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA")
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
     * Posts the sign-in with the common request parameters. A state_code of 400200 counts as
     * success: the reply is parsed into signBean and the points dialog is shown. Any other code is
     * ignored.
     */
    private void sendSignRequest() {
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.USER_SIGN);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // A reply without state_code makes getInt throw JSONException, which is caught
                    // and only printed.
                    if (jsonObject.getInt("state_code") == 400200) {
                        //签到成功后弹出签到积分页面
                        signBean = new Gson().fromJson(result, SignBean.class);
                        DiaFragment dialog = DiaFragment.newInstance();
                        dialog.show(getSupportFragmentManager(), "DiaFragment");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e(cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Fetches today's sign status on every resume so the badge matches the server after returning
     * from other screens. Only a 400200 reply changes the badge.
     */
    private void sendSignInfoRequest() {
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.SIGN_INFO);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("state_code") == 400200) {
                        signInfoBean = new Gson().fromJson(result, SignInfoBean.class);
                        // The badge is revealed only after a successful status reply, so it stays
                        // hidden while offline if the layout starts it invisible.
                        if (signImageView.getVisibility() == View.INVISIBLE) {
                            signImageView.setVisibility(View.VISIBLE);
                        }
                        // Reads the first data entry only, so data must hold at least one element.
                        // The string "1" means already signed and selects the signed loop, and any
                        // other value selects the unsigned loop.
                        if ("1".equals(signInfoBean.getData().get(0).getIsSign())) {
                            startSigned();
                        } else {
                            startUnSign();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e(cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two-press exit window of 2000 ms. A press at t shows the toast and stores t. A
            // second press at t+1500 exits, while one at t+2500 shows the toast again and restarts
            // the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次再见哦", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Both timer services are stopped explicitly before System.exit ends the process.
                stopTimeControl();
                stopForbiddenTime();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void stopForbiddenTime() {
        boolean isServiceRunning = ServiceUtils.isServiceRunning(mContext, "elsaria.haier.com.elsaria.service.ForbiddenUseTimerService");
        if (isServiceRunning) {
            Intent closeService = new Intent(mContext, ForbiddenUseTimerService.class);
            stopService(closeService);
        }
    }

    private void stopTimeControl() {
        boolean isServiceRunning = ServiceUtils.isServiceRunning(mContext, "elsaria.haier.com.elsaria.service.MyTimerService");
        if (isServiceRunning) {
            Intent closeService = new Intent(mContext, MyTimerService.class);
            stopService(closeService);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendSignInfoRequest();
        startTimeControl();
        // Registered here and unregistered in onPause, so each registration is paired with exactly
        // one unregister.
        registerReceiver(mUpdateReceiver, updateIntentFilter());
    }

    private void startForbiddenUseTime() {
        // The period-control switch counts as on when it has never been stored.
        boolean switchOpen = (boolean) SpUtils.getInstance().get("PERIOD_TIME_COTROL_SWITCH", true);
        if (!switchOpen) {
            return;
        }
        boolean isServiceRunning = ServiceUtils.isServiceRunning(mContext, "elsaria.haier.com.elsaria.service.ForbiddenUseTimerService");
        if (!isServiceRunning) {
            Intent startService = new Intent(mContext, ForbiddenUseTimerService.class);
            startService(startService);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mUpdateReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the parent-close flag on each creation, so a new launch may start the usage timer
        // again in startTimeControl.
        SpUtils.getInstance().put("IS_PARENT_CLOSE", false);
        startForbiddenUseTime();
    }

    /**
     * Built on each resume. The action strings must match the ones the services broadcast.
     */
    private static IntentFilter updateIntentFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        //自定义的事件类型
        myIntentFilter.addAction("SERVICE_IN_RUNNING");
        myIntentFilter.addAction("SERVICE_END_RUNNING");
        return myIntentFilter;
    }

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "SERVICE_IN_RUNNING":
                    break;
                case "SERVICE_END_RUNNING":
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopService is called without checking, because stopping a service that is not running
        // simply returns false.
        Intent service = new Intent(mContext, MyTimerService.class);
        stopService(service);
        // Cancels the infinite badge loop so it stops updating the destroyed activity's view.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

}
