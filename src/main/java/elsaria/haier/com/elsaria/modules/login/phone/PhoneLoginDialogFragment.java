/*
 * Phone-number login dialog with two text fields, erase icons, a get-code button and a submit
 * button. Every click goes through onViewClicked, which checks the input and passes it to the
 * injected presenter. The presenter answers through the IPhoneLoginView callbacks. A code-sent
 * callback starts a countdown on the get-code text, and a login-success callback runs the caller's
 * consumer and closes the dialog. Dismissal releases the countdown and drops the consumer, so both
 * belong to one showing of the dialog.
 */
package elsaria.haier.com.elsaria.modules.login.phone;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quamenia.app.business.app.QuameniaDialogFragment;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.impl.TextWatcher;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.RegexX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.login.CodeCountDownTimer;
import elsaria.haier.com.elsaria.modules.login.LoginContract;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(R.layout.login_phone_dialog)
public class PhoneLoginDialogFragment extends QuameniaDialogFragment implements LoginContract.IPhoneLoginView {

    /**
     * Filled by the injector under key MVP_P with a PhoneLoginPresenter; onViewClicked calls it
     * without a null check.
     */
    @Lookup(clazz = PhoneLoginPresenter.class, value = "MVP_P")
    LoginContract.IPhoneLoginPresenter mPresenter;

    @BindView(R.id.mobile_input_et)
    EditText    mMobileInputEt;
    @BindView(R.id.code_input_et)
    EditText    mCodeInputEt;
    @BindView(R.id.phone_earse_iv)
    ImageView   mPhoneEarseIv;
    @BindView(R.id.code_earse_iv)
    ImageView   mCodeEarseIv;
    @BindView(R.id.get_code_tv)
    TextView    mGetCodeTv;

    /**
     * Created on the first successful code request and kept until onDismiss releases it.
     */
    private CodeCountDownTimer mCodeCountDownTimer;

    /**
     * Optional callback run on login success; onDismiss clears it.
     */
    private Consumer<Void> mLoginSuccessConsumer;

    public void setLoginSuccessConsumer(Consumer<Void> loginSuccessConsumer) {
        mLoginSuccessConsumer = loginSuccessConsumer;
    }

    @Override
    public void init() {
        // Each watcher shows its erase icon only while the trimmed field text is non-empty, so a
        // field holding only spaces keeps its icon hidden.
        mMobileInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ViewX.setVisibility(mPhoneEarseIv, EmptyX.isEmpty(mMobileInputEt.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });

        mCodeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ViewX.setVisibility(mCodeEarseIv, EmptyX.isEmpty(mCodeInputEt.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.close_iv, R.id.phone_earse_iv, R.id.code_earse_iv, R.id.get_code_tv, R.id.login_submit_tv})
    public void onViewClicked(View view) {
        // Read and trimmed once before the switch; the close and erase cases ignore it.
        String phone = mMobileInputEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.close_iv:
                // 关闭
                dismiss();
                break;
            case R.id.phone_earse_iv:
                mMobileInputEt.setText("");
                break;
            case R.id.code_earse_iv:
                mCodeInputEt.setText("");
                break;
            // Checks run in order: empty phone first, then exact mobile format. Either failure
            // shows a toast and returns without calling the presenter.
            case R.id.get_code_tv:
                // 获取验证码
                if (TextUtils.isEmpty(phone)) {
                    HToast.show(R.string.input_phone_please);
                    return;
                } else if (!RegexX.isMobileExact(phone)) {
                    HToast.show(R.string.input_right_phone_please);
                    return;
                }
                mPresenter.getLoginVerifyCode(phone);
                // Focus moves to the code field as soon as the request is sent, without waiting
                // for its result.
                mCodeInputEt.requestFocus();
                break;
            case R.id.login_submit_tv:
                // 登录
                String verifyCode = mCodeInputEt.getText().toString().trim();
                // The code is only checked for emptiness here; whether a code was ever requested
                // is checked by the presenter.
                if (TextUtils.isEmpty(phone)) {
                    HToast.show(R.string.input_phone_please);
                    return;
                } else if (!RegexX.isMobileExact(phone)) {
                    HToast.show(R.string.input_right_phone_please);
                    return;
                } else if (TextUtils.isEmpty(verifyCode)) {
                    HToast.show(R.string.input_verify_code_please);
                    return;
                }
                mPresenter.loginByVerifyCode(phone, verifyCode);
                break;
        }
    }

    @OnTouch(R.id.login_submit_tv)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(view.getId() == R.id.login_submit_tv){
            HUtils.touchScaleView(view, motionEvent, 0.95f);
        }
        // Returning false leaves the touch unconsumed, so the click listener on the same view
        // still fires after the scale effect.
        return false;
    }

    /**
     * 设置弹窗属性
     *
     * @return 对应属性
     */
    @Override
    protected DialogAttr getAttr() {
        // Width is SizeX.WIDTH times 0.88, truncated to int, so 1080 gives 950; the height wraps
        // the content and the dialog is centered.
        DialogAttr attr = new DialogAttr((int) (SizeX.WIDTH * 0.88f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        attr.cancelable = true;
        attr.canceledOnTouchOutside = false;
        return attr;
    }

    @Override
    public void updateOnMobileLoginSuccess() {
        // The consumer must run before dismiss, because onDismiss nulls it.
        if (null != mLoginSuccessConsumer) {
            mLoginSuccessConsumer.accept(null);
        }
        dismiss();
    }

    @Override
    public void updateOnGetVerifyCodeSuccess() {
        // A single timer instance is kept, so a repeated success calls start on the existing
        // timer.
        if(null == mCodeCountDownTimer){
            mCodeCountDownTimer = new CodeCountDownTimer(mGetCodeTv);
        }
        mCodeCountDownTimer.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releasing and nulling the timer here means a code success in a later showing builds a
        // fresh timer for the current text view.
        if(null != mCodeCountDownTimer) {
            mCodeCountDownTimer.release();
            mCodeCountDownTimer = null;
        }

        mLoginSuccessConsumer = null;
    }
}
