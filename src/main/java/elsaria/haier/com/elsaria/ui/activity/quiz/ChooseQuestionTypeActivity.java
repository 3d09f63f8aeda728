/*
 * Shows the quiz entry screen with a styled title and a challenge-mode button, plus a back button
 * that closes the screen. Clicks from both views go to widgetClick. The challenge button opens
 * ExaminationActivity only when CommonUtils holds a non-empty token. Otherwise it shows a
 * CommonAlertDialog, and that dialog's positive button, through PositiveClickListener, opens
 * LoginActivity.
 */
package elsaria.haier.com.elsaria.ui.activity.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;

public class ChooseQuestionTypeActivity extends BaseActivity {
    /**
     * Assigned to this activity in initView and handed to PositiveClickListener, so it stays null
     * until initView has run.
     */
    private ChooseQuestionTypeActivity mContext;

    private View layoutBg, ivBack;
    private Button mChallenge;
    private TextView tvRg;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_question_type;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.base_iv_back:
                finish();
                break;
            case R.id.btn_challenge_mode:      //挑战模式
                // A null or empty token is treated as logged out, so the exam is not started and a
                // login prompt is shown instead; no negative listener is passed, only the positive
                // one.
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    // 调用getSupportFragmentManager()方法来显示对话框
                    // 并设置“登录”确定事件监听
                    CommonAlertDialog.newInstance("", "登录之后才可以答题哦~", true, new PositiveClickListener(mContext), null)
                            .show(getSupportFragmentManager(), "LoginAlertDialog");
                } else {
                    Intent intent = new Intent(this, ExaminationActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void initView(View view) {
        mContext = this;
        // Status bar colouring needs API 21 or later; older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_login_end));
        }
        Typeface tb = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        layoutBg = findViewById(R.id.bg_answer_queston);
        mChallenge = (Button) findViewById(R.id.btn_challenge_mode);
        mChallenge.setTypeface(tb);
        ivBack = findViewById(R.id.base_iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.base_tv_title);
        tvTitle.setTypeface(tb);
        tvTitle.setText("智慧不简单");
        tvRg = (TextView) findViewById(R.id.base_tv_register);
        // INVISIBLE rather than GONE, so the hidden register text still keeps its space in the
        // shared title bar layout.
        tvRg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        mChallenge.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {

    }
    /**
     * Holds the activity only through a WeakReference, so the dialog's listener does not keep the
     * activity strongly reachable after it is closed.
     */
    static class PositiveClickListener implements CommonAlertDialog.OnPositiveButtonClickListener{
        private WeakReference<ChooseQuestionTypeActivity> mWeakReference;
        PositiveClickListener(ChooseQuestionTypeActivity activity){
            mWeakReference= new WeakReference<>(activity);
        }

        @Override
        public void onClick() {
            ChooseQuestionTypeActivity activity = mWeakReference.get();
            // Opens the login screen on top of this one without finishing it, so returning from
            // login lands back here.
            activity.startActivity(new Intent(activity,LoginActivity.class));

        }
    }
}
