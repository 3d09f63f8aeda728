/*
 * Binds a phone number to the account identity passed in through the launching Intent (openId,
 * avatarUrl, nickname, type) and stores the token the server returns. Tapping the get-code control
 * first posts a bind check, and only a state_code of 400200 leads on to sendVerifyCode. That call
 * stores verify_code_id and starts a 60-second countdown that keeps the control disabled. login()
 * sends the phone, the typed code and that stored verify_code_id, so it can only post after a code
 * request has succeeded in this activity instance.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.LoginBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.SpUtils;

/*
 * 登录绑定手机Activity
 *
 * */
public class LoginCheckActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ivBack;
    private EditText etPhone,etCode;
    private Button mLogin;
    /**
     * openId, avatarUrl, nickname and type are read from Intent extras in initView; getStringExtra
     * yields null for any extra the caller left out.
     */
    private String openId;
    private String avatarUrl;
    private String nickname;
    private LoginCheckActivity mContext;
    private String type;
    private TextView getCode;
    /**
     * Runs for 60,000 ms and ticks every 1,000 ms; it is started only after a successful code send
     * and cancelled in onDestroy.
     */
    private TimeCount mTime=new TimeCount(60 * 1000, 1000);// 60s
    /**
     * Stays empty until sendVerifyCode gets a 400200 reply, and login() refuses to post while it
     * is empty.
     */
    private String verify_code_id = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_login_check;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }

    /**
     * Loads the custom font for the title and button, copies the identity extras into fields and
     * wires the back, bind and get-code views to this listener.
     */
    @Override
    public void initView(View view) {
        mContext = this;
        //初始化字体
        Typeface mTypeFont = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        TextView check =  (TextView)findViewById(R.id.tv_saf_check);
        check.setTypeface(mTypeFont);
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        openId = intent.getStringExtra("openId");
        avatarUrl = intent.getStringExtra("avatarUrl");
        type = intent.getStringExtra("type");
        ivBack = (ImageView)findViewById(R.id.base_iv_back);
        ivBack.setOnClickListener(this);
        etPhone = (EditText)findViewById(R.id.et_login_check_account);
        etCode = (EditText) findViewById(R.id.et_bind_verify_code);
        mLogin = (Button)findViewById(R.id.tv_bind_phone);
        mLogin.setTypeface(mTypeFont);
        mLogin.setOnClickListener(this);
        getCode = (TextView)findViewById(R.id.tv_get_verify_code);
        getCode.setOnClickListener(this);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mContext.getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_login_end));
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates getCode after the activity is
        // destroyed.
        mTime.cancel();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // The bind button runs login(); the get-code text runs checkIfBind(), which may in turn
        // request the SMS code.
        switch (v.getId()){
            case R.id.base_iv_back:
                //返回
                finish();
                break;
            case R.id.tv_bind_phone:
                login();
                break;
            case R.id.tv_get_verify_code:
                checkIfBind();
                break;
        }
    }

    //检测是否绑定过手机号
    private void checkIfBind() {
        RequestParams params = new RequestParams(UrlConstant.BIND_PHONE_CHECK);
        String phone_num = etPhone.getText().toString().trim();
        // An invalid number only shows a toast, and the request built above is never sent.
        if (RegexUtils.isMobileExact(phone_num)) {
            params.addBodyParameter("mobile",phone_num);
            params.addBodyParameter("openId", openId);
            params.addBodyParameter("type", type);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        Log.e(TAG, "checkIfBind: "+result );
                        int state = obj.getInt("state_code"); // 获取状态码
                        // Only 400200 moves on to sending the code; any other code shows the
                        // server's state_msg instead.
                        if (state == 400200) {
                            sendVerifyCode();
                        } else {
                            showToast(obj.getString("state_msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast("网络异常，请稍后再试");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    /*
    * 绑定手机号
    * */
    private void login() {
        // The identity fields are added before any validation, but nothing is posted unless the
        // phone, code and code-id checks all pass, in that order.
        RequestParams params = new RequestParams(UrlConstant.BIND_PHONE);
        String phone_num = etPhone.getText().toString().trim();
        String verify_code = etCode.getText().toString().trim();
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("avatarUrl", avatarUrl);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("type", type);
        // 检验手机号合法性
        if (RegexUtils.isMobileExact(phone_num)) {
            params.addBodyParameter("mobile", phone_num);
        } else {
            Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only emptiness is checked here; whether the code is right is left to the server.
        if (!TextUtils.isEmpty(verify_code)) {
            params.addBodyParameter("verify_code", verify_code); //验证码
        } else {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // 检验验证码合法性
        if (!TextUtils.isEmpty(verify_code_id)) {
            params.addBodyParameter("verify_code_id", verify_code_id);
        } else {
            showToast("验证码不正确或已过期");
            return;
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    //状态码
                    int state = obj.getInt("state_code");
                    Log.e(TAG, "onSuccess: state_code=" + state);
                    String state_msg = obj.getString("state_msg");
                    if (state == 400200) {
                        showToast("登录成功");
                        //保存token
                        LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                        String token = loginBean.getData().get(0).getToken();
                        // The token is saved under the key "TOKEN" through SpUtils; the activity
                        // stays open after a successful bind.
                        SpUtils.getInstance().put("TOKEN",token);
                    } else
                        showToast(state_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
    * 发送验证码
    *
    */
    private void sendVerifyCode() {
        // The number is validated again because this runs inside checkIfBind's callback, and the
        // field may have been edited since that request started.
        RequestParams params = new RequestParams(UrlConstant.SEND_VERIFY_CODE);
        String phone_num = etPhone.getText().toString().trim();
        if (RegexUtils.isMobileExact(phone_num)) {
            params.addBodyParameter("mobile", phone_num);
        } else {
            Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj =new JSONObject(result);
                    Log.e(TAG, "onSuccess: " + result);
                    int state = obj.getInt("state_code");
                    //状态码
                    if (state == 400200) {
                        //解析data
                        JSONArray dataArray = obj.getJSONArray("data");
                        JSONObject dataObj = dataArray.getJSONObject(0);
                        verify_code_id = dataObj.getString("verify_code_id");
                        // The countdown starts only after the id is stored, so the control is
                        // locked just when a code has actually been sent.
                        mTime.start();
                    } else {
                        // Failures show a fixed message rather than the server's state_msg.
                        showToast("发送验证码失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("网络异常，请稍后再试");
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
     * 定时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Re-enables the get-code control and turns its text blue again so another code can be
         * requested.
         */
        @Override
        public void onFinish() {
            // 计时完毕时触发
            getCode.setText("重新获取验证码");
            getCode.setClickable(true);
            getCode.setTextColor(Color.parseColor("#5BB7FF"));
        }

        /**
         * Each tick greys out the control and keeps it unclickable; integer division truncates, so
         * 42,300 ms left shows "(42s)".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            getCode.setTextColor(Color.parseColor("#B0C4DE"));
            getCode.setClickable(false);
            getCode.setText("(" + millisUntilFinished / 1000 + "s) 后重新发送");
        }
    }
}
