/*
 * Shows the result of an imagination question: the user's answer, a recommended answer and the
 * question text, all taken from Intent extras, plus a list of other users' answers fetched from
 * the server. initView reads the extras and binds an adapter to the shared mAnswers list.
 * doBusiness then calls getAnswer, whose callback appends the parsed answers to that same list and
 * notifies the adapter. The buttons either close the screen or open ExaminationActivity in its
 * place.
 */
package elsaria.haier.com.elsaria.ui.activity.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.AllEssayQuestionAnswerAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.AllQuestionAnswerBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class ImaginationResultActivity extends BaseActivity {
    private TextView tvYourAnswer;
    private TextView tvRmdAnswer;
    private TextView tvQuContent;
    private ListView mListView;
    private String yourResult;
    private String recommendResult;
    private String questionContent;
    private Button btnGoOn;
    private Button btnStop;
    /**
     * This activity itself, set at the start of initView and then used as the Context for the
     * window, the adapter and the Intent.
     */
    private ImaginationResultActivity mContext;
    private TextView tv_text_other_answers;
    private ImageView base_iv_back;
    private TextView base_tv_title;
    private String questionId;
    private String batchNo;
    /**
     * Created eagerly and never reassigned: the adapter keeps this same list, so getAnswer must
     * add to it in place for notifyDataSetChanged to show the rows.
     */
    private List<AllQuestionAnswerBean.DataBean> mAnswers = new ArrayList<>();
    private AllEssayQuestionAnswerAdapter mAdapter;
    private AllQuestionAnswerBean mBean;
    private TextView tvEmpty;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // No break here: the back arrow runs on into the stop branch, so both simply finish
            // the screen.
            case R.id.base_iv_back:

            case R.id.btn_stop_challenge:
                finish();
                break;
            case R.id.btn_go_on:
                // 继续
                startActivity(new Intent(mContext, ExaminationActivity.class));
                // Finishing after the start drops this result screen from the back stack, so going
                // back from the exam does not return here.
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_imagination_result;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        mContext = this;
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_login_end));
        }
        Intent intent = getIntent();
        // Every extra is read as a string as ImaginationTrainActivity puts it; a missing extra
        // leaves the field null and its TextView shows nothing.
        batchNo = intent.getStringExtra("batchNo");
        questionId = intent.getStringExtra("questionId");
        yourResult = intent.getStringExtra("yourResult");
        recommendResult = intent.getStringExtra("recommendResult");
        questionContent = intent.getStringExtra("questionContent");
        tvYourAnswer = findViewById(R.id.tv_your_answer);
        tvYourAnswer.setText(yourResult);
        tvRmdAnswer = findViewById(R.id.tv_recommend_answer);
        tvRmdAnswer.setText(recommendResult);
        tvQuContent = findViewById(R.id.tv_question_content);
        tvQuContent.setText(questionContent);

        tv_text_other_answers = findViewById(R.id.tv_text_other_answers);
        tv_text_other_answers.setTypeface(typeface);
        mListView = findViewById(R.id.lv_other_answers);

        btnGoOn = findViewById(R.id.btn_go_on);
        btnGoOn.setOnClickListener(this);
        btnStop = findViewById(R.id.btn_stop_challenge);
        btnStop.setOnClickListener(this);

        base_iv_back = findViewById(R.id.base_iv_back);
        base_iv_back.setOnClickListener(this);
        base_tv_title = findViewById(R.id.base_tv_title);
        base_tv_title.setTypeface(typeface);

        tvEmpty = findViewById(R.id.tv_empty);
        // The adapter is built before any data exists, over the still-empty mAnswers; rows appear
        // only once getAnswer's callback fills the list.
        mAdapter = new AllEssayQuestionAnswerAdapter(mContext, mAnswers);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        getAnswer();
    }


    /**
     * 获取其他人的想象答案
     */
    private void getAnswer() {
        // Posts questionId and batchNo to fetch other people's answers to the same question,
        // authorised with the stored token, or an empty string if none is saved.
        RequestParams params = new RequestParams(UrlConstant.GET_OTHER_ESSAY_QUESTION);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        // Concatenating with "" turns a null questionId extra into the text "null" instead of
        // throwing.
        params.addBodyParameter("questionId", "" + questionId);
        params.addBodyParameter("batchNo", batchNo);
        // A single request for up to 99 answers with pageNo 0; no further pages are requested.
        params.addBodyParameter("pageSize", "99");
        params.addBodyParameter("pageNo", "0");
        Log.e(TAG, "getAnswer:   questionI：" + questionId + "  batchNo：" + batchNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    Log.e(TAG, "getAnswer: " + result);
                    // getInt throws JSONException if state_code is absent, which lands in the
                    // catch and skips setting the empty view.
                    int state_code = jsonObject.getInt("state_code");
                    // Only state_code 400200 fills the list. Either way tvEmpty becomes the list's
                    // empty view, so no answers or a failed response show the empty text.
                    if (state_code == 400200) {
                        mBean = new Gson().fromJson(result, AllQuestionAnswerBean.class);
                        mAnswers.addAll(mBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                    mListView.setEmptyView(tvEmpty);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged and shown; the empty view is not set on this
                // path.
                CommonUtils.logAndShowError("GET_PARENT_INFO", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
