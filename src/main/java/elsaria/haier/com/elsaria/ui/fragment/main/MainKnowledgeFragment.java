/*
 * Shows the quiz entry screen and sets its title. startLoad binds the challenge button and applies
 * the asset font to it and to the title; initData is left empty. Tapping the button opens
 * ExaminationActivity when CommonUtils.getToken() is non-empty. Otherwise it shows an alert whose
 * positive button opens LoginActivity.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseFragment;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.activity.quiz.ExaminationActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;

public class MainKnowledgeFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private Button mChallenge;
    private View layoutBg;

    @Override
    protected void startLoad() {
        // Caches the content view; the title is looked up through this view, while the button goes
        // through findViewById.
        if (view == null) {
            view = getContentView();
        }
        mChallenge = (Button) findViewById(R.id.btn_challenge_mode);
        mChallenge.setOnClickListener(this);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font_child.ttf");
        TextView tv = (TextView) view.findViewById(R.id.base_tv_title);
        tv.setTypeface(typeface);
        mChallenge.setTypeface(typeface);
        tv.setText("智慧不简单");
    }

    @Override
    public void onClick(View view) {
        // Only the challenge button is handled here; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_challenge_mode) {            // 闯关答题模式
            // An empty token blocks the quiz and shows a login prompt instead, tagged
            // "LoginAlertDialog" in the activity's fragment manager.
            if (TextUtils.isEmpty(CommonUtils.getToken())) {
                CommonAlertDialog dialog = CommonAlertDialog
                        .newInstance("", "登录之后才可以答题哦~", true,
                                new PositiveClickListener(getActivity()), null);
                dialog.show(getActivity().getSupportFragmentManager(), "LoginAlertDialog");
            } else {
                startActivity(new Intent(getActivity(), ExaminationActivity.class));
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_knowledge_view;
    }

    @Override
    protected void initData() {

    }

    /**
     * A static nested class holding the activity through a WeakReference, so the dialog's listener
     * keeps no strong reference to the activity or to this fragment.
     */
    static class PositiveClickListener implements CommonAlertDialog.OnPositiveButtonClickListener {

        private WeakReference<FragmentActivity> mWeakReference;

        PositiveClickListener(FragmentActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick() {

            FragmentActivity activity = mWeakReference.get();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
