/*
 * Binds a phone number to the current account: the user types a mobile number, asks for an SMS
 * code, then submits the number and the code. Input checks happen here, while the injected
 * presenter makes the requests and reports back through updateOnGetVerifyCodeSuccess and
 * updateOnBindMobileSuccess. Each input shows its erase icon only while its trimmed text is
 * non-empty. The jumpMain flag is fixed at launch and decides whether a successful bind also opens
 * the main screen before this one finishes.
 */
package elsaria.haier.com.elsaria.modules.login.bind;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.impl.TextWatcher;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.RegexX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.login.CodeCountDownTimer;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(value = R.layout.login_bind_mobile_activity, name = "绑定手机")
public class BindMobileActivity extends QuameniaActivity implements BindMobileContract.V {

    @BindView(R.id.mobile_input_et)
    EditText mMobileInputEt;
    @BindView(R.id.code_input_et)
    EditText mCodeInputEt;
    @BindView(R.id.get_code_tv)
    TextView mGetCodeTv;

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.phone_earse_iv)
    ImageView mPhoneEarseView;
    @BindView(R.id.code_earse_iv)
    ImageView mCodeEarseView;

    /**
     * Filled by BindMobileActivity_LOOKUP under the key "MVP_P", with BindMobilePresenter named as
     * the concrete class.
     */
    @Lookup(clazz = BindMobilePresenter.class, value = "MVP_P")
    BindMobileContract.P mPresenter;

    /**
     * Copied from the "jumpMain" extra in init and read only after a successful bind.
     */
    private boolean mJump2Main;
    /**
     * Created on the first successful code request and reused for later ones; released and set to
     * null in onDestroy.
     */
    private CodeCountDownTimer mCodeCountDownTimer;

    /**
     * Stores the flag under "jumpMain", the same key init reads back.
     */
    public static void startActivity(Context context, boolean jumpMain) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("jumpMain", jumpMain);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // Defaults to false, so a launch without the extra just finishes after a successful bind.
        mJump2Main = getData().getBoolean("jumpMain", false);
        mTitleView.initTitleView("绑定手机");
        mTitleView.setClickLeftFinish(getActivity());

        mMobileInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the text "  " trims to empty, so the icon is GONE; "1" makes it
                // VISIBLE.
                ViewX.setVisibility(mPhoneEarseView, EmptyX.isEmpty(mMobileInputEt.getText().toString().trim())?View.GONE:View.VISIBLE);
            }
        });

        mCodeInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                ViewX.setVisibility(mCodeEarseView, EmptyX.isEmpty(mCodeInputEt.getText().toString().trim())?View.GONE:View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null here when no code request ever succeeded.
        if (mCodeCountDownTimer != null) {
            mCodeCountDownTimer.release();
            mCodeCountDownTimer = null;
        }
    }


    @Override
    public void updateOnBindMobileSuccess() {
        // The order on success is: start the main screen if asked, post the login event, then
        // finish this screen.
        if (mJump2Main) {
            HRouter.startMainAct(getActivity());
        }
        // 发送登录事件
        UserEvent.postUserLoginEvent();
        finish();
    }

    @Override
    public void updateOnGetVerifyCodeSuccess() {
        if (mCodeCountDownTimer == null) {
            mCodeCountDownTimer = new CodeCountDownTimer(mGetCodeTv);
        }
        // Started again on every successful request; later requests reuse the same timer bound to
        // the same TextView.
        mCodeCountDownTimer.start();
    }

    @OnClick({R.id.get_code_tv, R.id.login_submit_tv, R.id.phone_earse_iv, R.id.code_earse_iv})
    public void onViewClicked(View view) {
        // Trimmed once and shared by both the code-request branch and the submit branch.
        String mobile = mMobileInputEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_code_tv:
                if (EmptyX.isEmpty(mobile)) {
                    HToast.show("请输入手机号");
                } else {
                    // Focus moves to the code field as soon as the request is sent, without
                    // waiting for it to succeed.
                    mPresenter.getLoginVerifyCode(mobile);
                    mCodeInputEt.requestFocus();
                }
                break;
            case R.id.login_submit_tv:
                String code = mCodeInputEt.getText().toString().trim();
                // Checks run in order: empty number, exact mobile format, empty code. The first
                // failure shows a toast and nothing is sent.
                if (EmptyX.isEmpty(mobile)) {
                    HToast.show("请输入手机号");
                } else if (!RegexX.isMobileExact(mobile)) {
                    HToast.show("请输入正确手机号");
                } else if (EmptyX.isEmpty(code)) {
                    HToast.show("请输入验证码");
                } else {
                    mPresenter.bindMobile(mobile, code);
                }
                break;
            case R.id.phone_earse_iv:
                // Clearing the text fires the watcher set in init, which then hides this icon.
                mMobileInputEt.setText("");
                break;
            case R.id.code_earse_iv:
                mCodeInputEt.setText("");
                break;
        }
    }

    @OnTouch({R.id.login_submit_tv})
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.login_submit_tv) {
            HUtils.touchScaleView(view, event, 0.95f);
        }
        // Returning false leaves the touch unconsumed, so the click listener still receives the
        // tap after the scale effect.
        return false;
    }
}
