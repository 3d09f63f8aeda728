/*
 * Fetches one essay question from the server and lets the user type and submit an answer to it.
 * getQuestion, started from doBusiness, stores the parsed bean plus questionId, answerId and
 * batchNo; submitResult depends on those fields and does nothing until the bean is set. On a
 * successful submit it packs the typed answer, the first stored answer as the recommended text,
 * the question content, batchNo and questionId into extras. It then opens
 * ImaginationResultActivity and closes itself.
 */
package elsaria.haier.com.elsaria.ui.activity.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.EssayQuestionBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class ImaginationTrainActivity extends BaseActivity {
    /**
     * This activity itself, set first in initView before it is used for the window and later for
     * Toasts and Intents.
     */
    private ImaginationTrainActivity mContext;
    private TextView tvQuestion;
    private ImageView base_iv_back;
    private Button mSubmit;
    private EditText etOpinion;
    /**
     * Parsed question response; stays null until getQuestion gets state_code 400200, and
     * submitResult returns early while it is null.
     */
    private EssayQuestionBean mBean;
    /**
     * questionId, answerId and batchNo are written by getQuestion's callback and posted by
     * submitResult; before that they hold 0, 0 and null.
     */
    private int questionId;
    private int answerId;
    private String batchNo;

    @Override
    public int bindLayout() {
        return R.layout.activity_imagination_train;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        mContext = this;
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        TextView base_tv_title = findViewById(R.id.base_tv_title);
        base_tv_title.setTypeface(typeface);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_login_end));
        }
        // Only the back arrow gets its listener here; the submit button is wired later in
        // setListener.
        mSubmit = findViewById(R.id.btn_submit_opinion);
        base_iv_back = findViewById(R.id.base_iv_back);
        base_iv_back.setOnClickListener(this);
        etOpinion = findViewById(R.id.et_your_opinion);
        tvQuestion = findViewById(R.id.tv_question_content);
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void setListener() {
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getQuestion();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.base_iv_back:
                finish();
                break;
            case R.id.btn_submit_opinion:
                submitResult();
                break;
        }
    }

    /**
     * 记录答题结果
     */
    private void submitResult() {
        // Guards against a tap before the question has loaded or after a failed load; such a tap
        // is ignored with no message.
        if (mBean == null) {
            return;
        }
        RequestParams params = new RequestParams(UrlConstant.RECORD_QUESTION_RESULT);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        // Trimming means an answer made only of spaces counts as empty and shows the reminder
        // toast instead of posting.
        String answer = etOpinion.getText().toString().trim();
        if (!TextUtils.isEmpty(answer)) {
            params.addBodyParameter("answerContent", answer);
            params.addBodyParameter("answerId", "" + answerId);
            params.addBodyParameter("questionId", "" + questionId);
            params.addBodyParameter("batchNo", batchNo);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        Log.e(TAG, "submitResult: " + result);
                        int state_code = jsonObject.getInt("state_code");
                        // Any other state_code leaves the user on this screen with no message.
                        if (state_code == 400200) {
                            showToast("提交答案成功");
                            Intent intent = new Intent(mContext, ImaginationResultActivity.class);
                            String yourResult = etOpinion.getText().toString().trim();
                            // The recommended answer shown on the result screen is the content of
                            // the first answer of the first question in the stored bean.
                            String recommendResult = mBean.getData().get(0).getAnswers().get(0).getContent();
                            String questionContent = mBean.getData().get(0).getContent();
                            intent.putExtra("yourResult", yourResult);
                            intent.putExtra("questionContent", questionContent);
                            intent.putExtra("recommendResult", recommendResult);
                            // Values are sent as strings because ImaginationResultActivity reads
                            // every extra with getStringExtra; an int questionId of 12 becomes
                            // "12", and a null batchNo becomes "null".
                            intent.putExtra("batchNo", "" + batchNo);
                            intent.putExtra("questionId", "" + questionId);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the result screen
                            // does not reopen the answered question.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    CommonUtils.logAndShowError("GET_PARENT_INFO", ex);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            Toast.makeText(mContext, "你还没有输入答案哦~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获得题目
     */
    private void getQuestion() {
        RequestParams params = new RequestParams(UrlConstant.GET_ESSAY_QUESTION);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        // count "1" asks for a single question, and the callback reads only index 0 of the
        // returned data.
        params.addParameter("type", "3");
        params.addParameter("count", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    Log.e(TAG, "getQuestion: " + result);
                    int state_code = jsonObject.getInt("state_code");
                    if (state_code == 400200) {
                        mBean = new Gson().fromJson(result, EssayQuestionBean.class);
                        // get(0) needs at least one question with at least one answer; an empty
                        // array throws IndexOutOfBoundsException, which the JSONException catch
                        // does not cover.
                        tvQuestion.setText(mBean.getData().get(0).getContent().toString());
                        // The chained assignment gives answerId and questionId the same value, the
                        // id of the first answer, and submitResult posts both.
                        answerId = questionId = mBean.getData().get(0).getAnswers().get(0).getId();
                        // batchNo ties the submission to this batch and is forwarded so the result
                        // screen can fetch other answers from the same batch.
                        batchNo = mBean.getData().get(0).getBatchNo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Load failures are logged and shown; mBean stays null, so later submit taps do
                // nothing.
                CommonUtils.logAndShowError("GET_ESSAY_QUESTION", ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
