/*
 * Screen for binding a phone number when the user has none, or for changing it otherwise; it is
 * reached directly or through the ARouter path /user/page/mobile/bind. Requesting a code validates
 * the number and asks the presenter for a code. The presenter answers with
 * updateOnGetVerifyCodeSuccess, which starts a countdown on the request button. Submitting
 * validates the number and the code, then asks the presenter to rebind. The countdown timer is
 * created on demand, reused across requests and released in onDestroy.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.RegexX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.login.CodeCountDownTimer;

@Layout(value = R.layout.change_mobile_activity, name = "修改手机")
@Route(path = "/user/page/mobile/bind", extras = 1)
public class ChangeMobileActivity extends QuameniaActivity implements ChangeMobileContract.V {

    @BindView(R.id.change_mobile_title_view)
    TitleView mTitleView;

    @BindView(R.id.mobile_number_et)
    EditText mMobileNumberEt;

    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;

    @BindView(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;

    @BindView(R.id.change_submit_tv)
    TextView mChangeSubmitTv;

    @Lookup(clazz = ChangeMobilePresenter.class, value = "MVP_P")
    ChangeMobileContract.P mPresenter;

    /**
     * Created on the first successful code request and reused afterwards; it is null before that
     * and again after onDestroy.
     */
    private CodeCountDownTimer mCodeCountDownTimer;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, ChangeMobileActivity.class));
    }

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        // A null or empty stored mobile gives the bind wording on both the title and the button;
        // any other value gives the change wording.
        if (TextUtils.isEmpty(UserMgr.getUser().getMobile())) {
            mTitleView.initTitleView("绑定手机");
            mChangeSubmitTv.setText("绑定手机");
        } else {
            mTitleView.initTitleView("更改手机");
            mChangeSubmitTv.setText("更改手机");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before any code was requested, when no timer was
        // ever made.
        if (mCodeCountDownTimer != null) {
            mCodeCountDownTimer.release();
            mCodeCountDownTimer = null;
        }
    }

    @Override
    public void updateOnGetVerifyCodeSuccess() {
        if (mCodeCountDownTimer == null) {
            mCodeCountDownTimer = new CodeCountDownTimer(mTvGetVerifyCode);
        }
        mCodeCountDownTimer.start();
    }

    @OnClick({R.id.tv_get_verify_code, R.id.change_submit_tv})
    public void onViewClicked(View view) {
        // Trimmed once for both branches, so surrounding spaces never reach the format check or
        // the presenter.
        final String mobile = mMobileNumberEt.getText().toString().trim();

        switch (view.getId()) {
            // 获取验证码
            case R.id.tv_get_verify_code:
                if (TextUtils.isEmpty(mobile)) {
                    HToast.show(R.string.input_phone_please);
                    return;
                } else if (!RegexX.isMobileExact(mobile)) {
                    HToast.show(R.string.input_right_phone_please);
                    return;
                }
                mPresenter.getLoginVerifyCode(mobile);
                break;

            // 更换手机号
            case R.id.change_submit_tv:
                // The code is read only on submit and is also trimmed. The mobile checks run
                // first, so an empty number is reported before an empty code.
                final String verifyCode = mEtVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    HToast.show(R.string.input_phone_please);
                    return;
                } else if (!RegexX.isMobileExact(mobile)) {
                    HToast.show(R.string.input_right_phone_please);
                    return;
                } else if (TextUtils.isEmpty(verifyCode)) {
                    HToast.show(R.string.input_verify_code_please);
                    return;
                }
                mPresenter.changeRebindMobile(mobile, verifyCode);
                break;
        }

    }

}
