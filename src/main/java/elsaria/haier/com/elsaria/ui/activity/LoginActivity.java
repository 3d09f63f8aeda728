/*
 * Runs the login screen, which offers phone number plus SMS code login and WeChat, QQ or Sina
 * Weibo authorization login. Phone login takes two requests. sendVerifyCode posts the number,
 * keeps the returned verify_code_id and starts a 60-second countdown on the get-code button. login
 * then posts the number, the code and that id, and on state_code 400200 saves token, user id and
 * phone in SpUtils and closes. Third-party login runs authorize, then the ShareSDK listener, then
 * a UIHandler message to handleMessage, then thirdLogin; the loginType field set in authorize
 * carries the platform across those steps.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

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
import elsaria.haier.com.elsaria.utils.OnButtonClickListerner;
import elsaria.haier.com.elsaria.utils.SpIsFirstLoginUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * Implements Handler.Callback so that UIHandler can deliver ShareSDK authorization results to
 * handleMessage.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

	private EditText etPhone;
	private EditText etCode;
	private TextView mLogin;
	private TextView getCode;
	private ImageView weLogin;
	private ImageView qqLogin;
	private ImageView sinaLogin;
	private ImageView ivBack;
	private CheckBox ckAgreement;
	private ImageView iv_clear_text;
	private LinearLayout autoLinearLayout;

	private PlatformDb platDB;
	private LoginActivity mContext;

	/**
	 * Counts down 60000 ms in 1000 ms ticks; it is started only after the server accepts a code
	 * request and is cancelled in onDestroy.
	 */
	private TimeCount mTime = new TimeCount(60000, 1000);
	//验证码id，登录时随验证码一起提交
	private String verify_code_id = "";

	@Override
	public int bindLayout() {
		return R.layout.activity_login;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initParams(Bundle params) {

	}
	private static final int MSG_ACTION_CALLBACK = 0;
	private static final String TAG = "LoginActivity";
	/**
	 * Server login type, "1" WeChat, "2" Sina or "3" QQ, written by authorize and read in
	 * handleMessage when the authorization result arrives later; it holds the platform tapped
	 * last.
	 */
	private String loginType;

	@Override
	public void initView(View view) {
		mContext = this;
		//标题栏颜色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = mContext.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_login_end));
		}
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");

		TextView textView = findViewById(R.id.tv_other_login);
		textView.setTypeface(typeface);

		etPhone = findViewById(R.id.et_login_account);
		// Shows the clear button only while the phone field has text; tapping iv_clear_text sets
		// the text to "", which fires this again and hides the button.
		etPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				if (charSequence.length() == 0) {
					iv_clear_text.setVisibility(View.INVISIBLE);
				} else {
					iv_clear_text.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		etCode = findViewById(R.id.et_login_verify_code);
		mLogin = findViewById(R.id.tv_login);
		mLogin.setTypeface(typeface);
		getCode = findViewById(R.id.tv_get_verify_code);
		weLogin = findViewById(R.id.iv_wechat_login);
		qqLogin = findViewById(R.id.iv_qq_login);
		sinaLogin = findViewById(R.id.iv_sina_login);
		ivBack = findViewById(R.id.iv_back);
		ckAgreement = findViewById(R.id.bt_register_agreement);
		// The agreement box starts checked, so the login button works unless the user unchecks it.
		ckAgreement.setChecked(true);

		TextView tvAgreement = findViewById(R.id.tv_register_agreement);
		tvAgreement.setOnClickListener(this);
		ImageView icon = findViewById(R.id.app_icon);
		Glide.with(mContext).load(R.mipmap.ic_launcher).into(icon);

		iv_clear_text = findViewById(R.id.iv_clear_text);
		autoLinearLayout = findViewById(R.id.autolinearlayout_agreement);
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void setListener() {
		qqLogin.setOnClickListener(this);
		sinaLogin.setOnClickListener(this);
		// The get-code button gets its own OnButtonClickListerner instead of this activity, so
		// widgetClick never sees it.
		getCode.setOnClickListener(new OnButtonClickListerner() {
			@Override
			public void onMultiClick(View view) {
				sendVerifyCode();
			}
		});
		weLogin.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		iv_clear_text.setOnClickListener(this);
		ivBack.setOnClickListener(this);

	}

	@Override
	public void widgetClick(View v) {
		// Dispatches clicks by view id for every view registered with this activity as listener in
		// initView and setListener.
		switch (v.getId()) {
			//第三方登录
			case R.id.iv_wechat_login:
				//微信授权登录 SSOSetting为true表示使用web登录，反之用sso登录
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				//判断微信是否安装
				if (!wechat.isClientValid()) {
					showToast("微信未安装,请先安装微信客户端");
					return;
				}
				// The int passed to authorize, not the one given to the listener, decides
				// loginType: WeChat passes 1, QQ 3, Sina 2.
				wechat.setPlatformActionListener(new MyPlatformActionListener(1));
				wechat.SSOSetting(true);
				authorize(wechat, 1);
				break;
			case R.id.iv_qq_login:
				//qq授权登录
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				//判断qq是否安装
				if (!qq.isClientValid()) {
					showToast("QQ未安装,请先安装QQ客户端");
					return;
				}
				qq.setPlatformActionListener(new MyPlatformActionListener(2));
				qq.SSOSetting(false);
				authorize(qq, 3);
				break;
			case R.id.iv_sina_login:
				//新浪授权登录
				showToast("新浪授权登录");
				Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				//判断新浪微博是否安装
				if (!sinaWeibo.isClientValid()) {
					showToast("新浪微博未安装,请先安装新浪微博");
					return;
				}
				sinaWeibo.setPlatformActionListener(new MyPlatformActionListener(3));
				sinaWeibo.SSOSetting(false);
				authorize(sinaWeibo, 2);
				break;
			case R.id.tv_register_agreement:
				Intent intent_agreement = new Intent(mContext, WebViewCommonActivity.class);
				intent_agreement.putExtra("url", UrlConstant.SERVICE_PROTOCOL);
				intent_agreement.putExtra("title", "海尔兄弟星球用户服务协议");
				mContext.startActivity(intent_agreement);
				break;
			case R.id.tv_login:
				//发送手机号码和验证码到服务器进行登录
				if (ckAgreement.isChecked()) {
					login();
				} else {
					showToast("您还同意未注册条款哦~");
				}
				break;
			case R.id.iv_clear_text:
				etPhone.setText("");
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}


	/**
	 * 发送验证码请求
	 */
	private void sendVerifyCode() {

		RequestParams params = new RequestParams(UrlConstant.SEND_VERIFY_CODE);
		String phone = etPhone.getText().toString().trim();
		//判断是否是手机号
		if (RegexUtils.isMobileExact(phone)) {
			params.addBodyParameter("mobile", phone);
			x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String s) {

					try {
						JSONObject object = new JSONObject(s);
						Log.e(TAG, "onSuccess: " + s);
						// 400200 marks success. The id comes from the first element of data, and
						// the countdown starts only here, so a failed request leaves the button
						// clickable.
						if (object.getInt("state_code") == 400200) {
							JSONArray array = object.getJSONArray("data");
							JSONObject jsonObject = array.getJSONObject(0);
							verify_code_id = jsonObject.getString("verify_code_id");
							//开启计时器开始倒计时
							mTime.start();
						} else {
							showToast(object.getString("state_msg"));

						}

					} catch (JSONException e) {
						// A malformed response is only printed, so the user sees no message.
						e.printStackTrace();
					}

				}

				@Override
				public void onError(Throwable throwable, boolean b) {
					showToast("网络异常，请稍后再试");
				}

				@Override
				public void onCancelled(CancelledException e) {

				}

				@Override
				public void onFinished() {

				}
			});
		} else {
			Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 首次登录请求
	 */
	private void login() {
		RequestParams params = new RequestParams(UrlConstant.REGISTER_LOGIN);
		final String phone = etPhone.getText().toString().trim();
		String code = etCode.getText().toString().trim();
		// Checks the phone first and the code second, so with both invalid only the phone message
		// appears.
		if (RegexUtils.isMobileExact(phone)) {
			params.addBodyParameter("mobile", phone);
			if (!TextUtils.isEmpty(code)) {
				params.addBodyParameter("verify_code", code);
				// Sends whatever id the last successful code request stored, or "" if none
				// succeeded in this activity instance.
				params.addBodyParameter("verify_code_id", verify_code_id);
				params.addBodyParameter("regist_source", "3");
				x.http().post(params, new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject object = new JSONObject(result);
							//响应中含token，只记录状态码
							Log.e(TAG, "onSuccess: " + object.opt("state_code"));
							if (object.getInt("state_code") == 400200) {
								showToast("登录成功");
								// Token and user id are taken from the first element of the parsed
								// data list.
								LoginBean bean = new Gson().fromJson(result, LoginBean.class);
								String token = bean.getData().get(0).getToken();
								//登录成功第一时间本地化token
								SpUtils.getInstance().put("TOKEN", token);
								SpUtils.getInstance().put("USER_ID", bean.getData().get(0).getId());
								SpUtils.getInstance().put("PHONE_NUMBER", phone);
								//第一次登录 所以传入true
								SpIsFirstLoginUtils.getInstance().put("FIRST_LOGIN", true);

								// Closes this screen once the session values are saved.
								finish();
							} else {
								// Any state_code other than 400200 is reported as a wrong or
								// expired code.
								showToast("验证码不正确或已过期");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable throwable, boolean b) {
						showToast("网络异常，请稍后再试");
					}

					@Override
					public void onCancelled(CancelledException e) {

					}

					@Override
					public void onFinished() {

					}
				});
			} else {
				Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismisses the dialog opened by authorize before acting on any result, so it also closes
		// on failure and cancel.
		hideProgressDialog();
		//根据msg.arg1辨别实现何种回调
		switch (msg.arg1) {
			case 1: //授权成功
				Toast.makeText(this, "授权登录成功", Toast.LENGTH_SHORT).show();
				// Only on success is obj a Platform; on error it holds the Throwable, which this
				// method does not read, and only arg2, the action, is logged.
				Platform mPlatform = (Platform) msg.obj;
				//得到和第三方平台登录唯一对应的Id
				String openId = mPlatform.getDb().getUserId();
				//得到用户名
				String nickName = mPlatform.getDb().getUserName();
				//得到用户头像
				String userIcon = mPlatform.getDb().getUserIcon();
				//登录成功后通知服务器
				thirdLogin(openId, userIcon, nickName, loginType);
				break;
			case 2: //授权失败
				Log.e(TAG, "thirdLoginhandleMessage: " + msg.arg2);
				Toast.makeText(this, "授权登录失败", Toast.LENGTH_SHORT).show();
				break;
			case 3: //授权取消
				Toast.makeText(this, "授权登录取消", Toast.LENGTH_SHORT).show();
				break;

		}
		return false;
	}

	//自定义授权登录回调接口
	class MyPlatformActionListener implements PlatformActionListener {

		private int mPlatformType;

		private MyPlatformActionListener(int platformType) {
			mPlatformType = platformType;
		}

		//授权回调，经UIHandler转到handleMessage处理
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
			Message message = new Message();
			message.what = MSG_ACTION_CALLBACK;
			message.arg1 = 1;
			message.arg2 = action;
			message.obj = platform;
			UIHandler.sendMessage(message, mContext);
		}

		@Override
		public void onError(Platform arg0, int action, Throwable t) {
			Message message = new Message();
			message.what = MSG_ACTION_CALLBACK;
			message.arg1 = 2;
			message.arg2 = action;
			message.obj = t;
			UIHandler.sendMessage(message, mContext);
		}

		@Override
		public void onCancel(Platform platform, int action) {
			Message message = new Message();
			message.what = MSG_ACTION_CALLBACK;
			message.arg1 = 3;
			message.arg2 = action;
			message.obj = platform;
			UIHandler.sendMessage(message, mContext);
		}
	}

	//第三方登录成功后通知服务器
	private void thirdLogin(String openId, String avatarUrl, String nickname, String type) {
		//登录第三方账号
		RequestParams params = new RequestParams(UrlConstant.THIRD_LOGIN);
		//唯一对应的Id
		params.addBodyParameter("openId", openId);
		//头像用户的头像地址
		params.addBodyParameter("avatarUrl", avatarUrl);
		//用户名昵称
		params.addBodyParameter("nickname", nickname);
		//登录类型：1微信2新浪3qq4系统账号
		params.addBodyParameter("type", type);
		// Logs the user's nickname, avatar and openId together with the type.
		Log.e(TAG, "thirdLogin: 用户信息为--用户名：" + nickname + "  头像：" + avatarUrl + "  openid：" + openId + " 类型 " + type);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject object = new JSONObject(s);
					//响应中含token，只记录状态码
					Log.e(TAG, "thirdLogin: " + object.opt("state_code"));
					// On 400200 the server already knows this account, so token and user id are
					// saved and the screen closes.
					if (object.getInt("state_code") == 400200) {
						LoginBean bean = new Gson().fromJson(s, LoginBean.class);
						String token = bean.getData().get(0).getToken();
						//登录成功第一时间本地化token
						SpUtils.getInstance().put("TOKEN", token);
						SpUtils.getInstance().put("USER_ID", bean.getData().get(0).getId());
						LoginActivity.this.finish();
					} else {
						// Any other state code opens LoginCheckActivity with the same four values
						// and leaves this activity open underneath.
						Intent intent = new Intent(LoginActivity.this, LoginCheckActivity.class);
						intent.putExtra("nickname", nickname);
						intent.putExtra("openId", openId);
						intent.putExtra("avatarUrl", avatarUrl);
						intent.putExtra("type", type);
						startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				showToast("网络异常，请稍后再试");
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
	 * 授权登录
	 *
	 * @param platform 第三方平台
	 * @param flag     登录类型：1微信2新浪3qq
	 */
	private void authorize(Platform platform, int flag) {
		// A flag outside 1 to 3 leaves loginType at its previous value and shows no dialog.
		switch (flag) {
			case 1://微信登录
				loginType = "1";
				this.showProgressDialog(getString(R.string.opening_wechat));
				break;
			case 2://新浪登录
				//登录类型：1微信2新浪3qq4系统账号
				loginType = "2";
				this.showProgressDialog(getString(R.string.opening_blog));
				break;
			case 3://qq登录
				loginType = "3";
				this.showProgressDialog(getString(R.string.opening_qq));
				break;
		}
		// Removes a stored authorization first, so each tap goes through the platform again
		// instead of reusing old credentials.
		if (platform.isAuthValid()) {
			platform.removeAccount(true);
		}
		//获取用户资料
		platform.showUser(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pre-fills the number saved by an earlier phone login and puts the cursor after it.
		String phone = SpUtils.getInstance().get("PHONE_NUMBER", "").toString();
		if (!TextUtils.isEmpty(phone)) {
			etPhone.setText(phone);
			etPhone.setSelection(phone.length());
		}
		// Once FIRST_LOGIN has been saved as true the agreement row is hidden; the box underneath
		// is still checked from initView, so login keeps working.
		if (SpIsFirstLoginUtils.getInstance() != null) {
			boolean isFirst = (boolean) SpIsFirstLoginUtils.getInstance().get("FIRST_LOGIN", false);
			if (isFirst) {
				autoLinearLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timer first so onTick and onFinish cannot update getCode after the screen is
		// destroyed.
		mTime.cancel();
		super.onDestroy();

	}

	/**
	 * 计时器
	 */

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {//计时完毕时触发
			// Makes the button clickable again and restores its text and color when the 60 seconds
			// run out.
			getCode.setText("重新获取验证码");
			getCode.setClickable(true);
			getCode.setTextColor(Color.parseColor("#5BB7FF"));
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示,显示60s,59s...3s,2s,1s的变化
			getCode.setTextColor(Color.parseColor("#B0C4DE"));
			// Keeps the button unclickable on every tick so no second code request starts during
			// the countdown.
			getCode.setClickable(false);
			// Integer division drops the fraction, so 42700 ms remaining shows as (42s).
			getCode.setText("(" + millisUntilFinished / 1000 + "s) 后重新发送");
		}

	}

	private ProgressDialog progressDialog;

	public void showProgressDialog(String msg) {
		// Each call makes a new dialog and replaces the reference, so hideProgressDialog dismisses
		// only the dialog shown last.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public void hideProgressDialog() {
		// The reference stays null until authorize has shown a dialog at least once.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
