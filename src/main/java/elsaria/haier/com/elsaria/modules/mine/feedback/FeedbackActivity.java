/*
 * Screen where the user types feedback and submits it along with app version and device details.
 * The submit click reads the text field and rejects empty input with a toast. Otherwise it passes
 * four strings to the injected presenter, which calls updateFeedbackSuccess to close the screen.
 * Views are bound through the ButterKnife annotations and mPresenter through the @Lookup field, so
 * both must be filled before init or a click runs.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.Common;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;

@Layout(value = R.layout.feedback_activity, name = "反馈界面")
public class FeedbackActivity extends QuameniaActivity implements FeedbackContract.V {

    @BindView(R.id.feedbook_title_view)
    TitleView mFeedbookTitleView;

    @BindView(R.id.feedback_content_et)
    EditText mFeedbackContentEt;

    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    /**
     * Filled by the lookup injection keyed "MVP_P", which supplies a FeedbackPresenter; it stays
     * null until that injection has run.
     */
    @Lookup(clazz = FeedbackPresenter.class, value = "MVP_P")
    FeedbackContract.P mPresenter;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }


    @Override
    public void init() {
        mFeedbookTitleView.setClickLeftFinish(this);
        mFeedbookTitleView.initTitleView("反馈");
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        String content = mFeedbackContentEt.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, and the content is not trimmed,
        // so whitespace-only feedback such as "  " still gets sent.
        if (TextUtils.isEmpty(content)) {
            HToast.show("请填写反馈内容");
            return;
        }
        int versionCode = Common.appConfig().VERSION_CODE;
        String versionName = Common.appConfig().VERSION_NAME;
        String phoneType = Build.MANUFACTURER + " " + Build.MODEL;
        // Arguments follow the contract's order: the version code as a string goes as version, the
        // version name fills the system slot, and the manufacturer and model joined by one space
        // give phoneType.
        mPresenter.postFeedbackContent(content, String.valueOf(versionCode), versionName, phoneType);
    }

    @Override
    public void updateFeedbackSuccess() {
        finish();
    }
}
