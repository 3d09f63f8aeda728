/*
 * Runs one quiz session: it fetches a batch of questions from the server, shows them one at a time
 * with up to four options, checks each tap against the answer flags, and ends with a score dialog.
 * doBusiness calls initQuestionData, whose callback fills mQuestions and shows question zero. A
 * tap on an option goes to itemA to itemD, which update rightCounts or wrongCounts and lock the
 * options. A right answer moves on at once through nextQuestion. A wrong answer shows the Next
 * button, and widgetClick then calls nextQuestion. qid, currentQuestion and the two counters are
 * the state shared by all these steps, and gameWon reads them when qid reaches the end of
 * mQuestions.
 */
package elsaria.haier.com.elsaria.ui.activity.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.AnswerAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.QuestionBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonProgressDialog;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class ExaminationActivity extends BaseActivity {

    private static final String TAG = "ExaminationActivity";
    // 答案模式选项
    private TextView btnA, btnB, btnC, btnD;
    private TextView contentA, contentB, contentC, contentD;
    private RelativeLayout item_a;
    private RelativeLayout item_b;
    private RelativeLayout item_c;
    private RelativeLayout item_d;
    private LinearLayout layout_question;

    private Button btnNext;
    // ImageView for the result (cross or check)
    private ImageView trueA, falseA;
    private ImageView trueB, falseB;
    private ImageView trueC, falseC;
    private ImageView trueD, falseD;
    private TextView base_tv_title;
    // all questions of this exam
    List<QuestionBean.DataBean> mQuestions = new ArrayList<>();
    // current question
    QuestionBean.DataBean currentQuestion;

    // Text view for the question
    private TextView questionText;
    private ImageView base_iv_back;

    /**
     * Index of the question on screen, starting at 0; nextQuestion increments it before checking
     * for the end.
     */
    int qid = 0;
    /**
     * Counted once per answered question by the item handlers and shown by gameWon, for example 4
     * right and 3 wrong.
     */
    int rightCounts = 0;
    int wrongCounts = 0;
    private ExaminationActivity mContext;
    private QuestionBean mBean;
    /**
     * Taken from the first question in the response and passed on to ImaginationTrainActivity when
     * the user continues after the exam.
     */
    private String batchNo;
    Typeface tb;
    private AnswerAdapter mAdapter;
    /**
     * Shown while the questions are loading and dismissed only when the response carries the
     * success state code.
     */
    private CommonProgressDialog mProgressDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_examination;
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
                quitAlert();
                break;
            case R.id.btn_next_question:
                btnNext.setVisibility(View.INVISIBLE);
                nextQuestion();
                break;
        }
    }

    @Override
    public void initView(View view) {
        mContext = this;

        // 初始化字体
        tb = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_login_end));
        }

        layout_question = (LinearLayout) findViewById(R.id.layout_question);

        //初始化选项布局
        item_a = (RelativeLayout) findViewById(R.id.item_a);

        item_b = (RelativeLayout) findViewById(R.id.item_b);
        item_c = (RelativeLayout) findViewById(R.id.item_c);
        item_d = (RelativeLayout) findViewById(R.id.item_d);

        // 返回键
        base_iv_back = (ImageView) findViewById(R.id.base_iv_back);
        base_iv_back.setOnClickListener(this);

        // 设置标题栏
        base_tv_title = (TextView) findViewById(R.id.base_tv_title);
        base_tv_title.setTypeface(tb);

        // 设置选项A
        btnA = (TextView) findViewById(R.id.item_iv_selection_a);
        btnA.setTypeface(tb);
        contentA = (TextView) findViewById(R.id.item_tv_answer_a);
        trueA = (ImageView) findViewById(R.id.item_iv_judge_a_true);
        falseA = (ImageView) findViewById(R.id.item_iv_judge_a_false);

        // 设置选项B
        btnB = (TextView) findViewById(R.id.item_iv_selection_b);
        btnB.setTypeface(tb);
        contentB = (TextView) findViewById(R.id.item_tv_answer_b);
        trueB = (ImageView) findViewById(R.id.item_iv_judge_b_true);
        falseB = (ImageView) findViewById(R.id.item_iv_judge_b_false);

        // 设置选项C
        btnC = (TextView) findViewById(R.id.item_iv_selection_c);
        btnC.setTypeface(tb);
        contentC = (TextView) findViewById(R.id.item_tv_answer_c);
        trueC = (ImageView) findViewById(R.id.item_iv_judge_c_true);
        falseC = (ImageView) findViewById(R.id.item_iv_judge_c_false);

        // 设置选项D
        btnD = (TextView) findViewById(R.id.item_iv_selection_d);
        btnD.setTypeface(tb);
        contentD = (TextView) findViewById(R.id.item_tv_answer_d);
        trueD = (ImageView) findViewById(R.id.item_iv_judge_d_true);
        falseD = (ImageView) findViewById(R.id.item_iv_judge_d_false);

        // 设置题目
        questionText = (TextView) findViewById(R.id.tv_question_content);

        btnNext = (Button) findViewById(R.id.btn_next_question);
        btnNext.setTypeface(tb);
        // Next stays hidden until a wrong answer is chosen; a right answer advances without it.
        btnNext.setVisibility(View.INVISIBLE);// 隐藏
    }

    @Override
    public void setListener() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        initQuestionData();
    }


    /**
     * Shows currentQuestion and sets how many option rows are visible from the size of its answers
     * list. For 2 answers, rows C and D are hidden; for 3, only D is hidden; for 4, all rows show.
     * Any other non-zero size updates only the question text. An empty list locks all options and
     * shows a toast instead.
     */
    private void updateQueAndOptions() {

        // check whether the question came from the server with answers
        if (currentQuestion.getAnswers().size() == 0) {
            disableButton();
            showToast("题目暂时出了点小问题，请返回后重新作答~");
        } else {
            questionText.setText(currentQuestion.getContent());
            int size = currentQuestion.getAnswers().size();
            switch (size) {
                case 2:
                    contentA.setText(currentQuestion.getAnswers().get(0).getContent());
                    contentB.setText(currentQuestion.getAnswers().get(1).getContent());
                    btnNext.setVisibility(View.INVISIBLE);
                    item_c.setVisibility(View.INVISIBLE);
                    item_d.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    contentA.setText(currentQuestion.getAnswers().get(0).getContent());
                    contentB.setText(currentQuestion.getAnswers().get(1).getContent());
                    contentC.setText(currentQuestion.getAnswers().get(2).getContent());
                    btnNext.setVisibility(View.INVISIBLE);
                    item_c.setVisibility(View.VISIBLE);
                    item_d.setVisibility(View.INVISIBLE);

                    break;
                case 4:
                    contentA.setText(currentQuestion.getAnswers().get(0).getContent());
                    contentB.setText(currentQuestion.getAnswers().get(1).getContent());
                    contentC.setText(currentQuestion.getAnswers().get(2).getContent());
                    contentD.setText(currentQuestion.getAnswers().get(3).getContent());
                    item_c.setVisibility(View.VISIBLE);
                    item_d.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Answer handler for option A, reading the isRight flag of answer 0, where "1" marks the right
     * option. On a wrong choice it marks A as wrong, checks B, C and D in that order and marks the
     * first one flagged "1" as right, locks the options and shows Next. On a right choice it marks
     * A, counts it and moves straight on.
     */
    public void itemA(View v) {
        //比较选项和本地校验答案是否相同
        String trueAnswer = currentQuestion.getAnswers().get(0).getIsRight();
        if (!"1".equals(trueAnswer)) {
            if (currentQuestion.getAnswers().get(1).getIsRight().equals("1")) {
                trueB.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(2).getIsRight().equals("1")) {
                trueC.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(3).getIsRight().equals("1")) {
                trueD.setVisibility(View.VISIBLE);
            }
            disableButton();
            wrongCounts++;
            // make button disable after chosen a option
            disableButton();                            //点击选项时按钮不能再一次点击了,防止点击次数过多
            falseA.setVisibility(View.VISIBLE);

            btnNext.setVisibility(View.VISIBLE);

        } else {
            rightCounts++;
            trueA.setVisibility(View.VISIBLE);
            // make button disable after chosen a option
            // go on to the next question
            if (qid < mQuestions.size()) {
                disableButton();
                nextQuestion();
            } else {
                gameWon();
            }
        }
    }

    /**
     * Same flow as itemA for option B (answer 1); on a wrong choice the right mark search goes
     * through A, C and D in that order.
     */
    public void itemB(View v) {
        String trueAnswer = currentQuestion.getAnswers().get(1).getIsRight();
        if (trueAnswer.equals("1")) {
            rightCounts++;
            trueB.setVisibility(View.VISIBLE);
            // make button disable after chosen a option
            if (qid < mQuestions.size()) {
                disableButton();
                nextQuestion();
            } else {
                gameWon();
            }
        } else {
            if (currentQuestion.getAnswers().get(0).getIsRight().equals("1")) {
                trueA.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(2).getIsRight().equals("1")) {
                trueC.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(3).getIsRight().equals("1")) {
                trueD.setVisibility(View.VISIBLE);
            }
            // make button disable after chosen a option
            disableButton();                            //点击选项时按钮不能再一次点击了,防止点击次数过多
            wrongCounts++;
            falseB.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Same flow as itemA for option C (answer 2); on a wrong choice the search for the right
     * option checks A, then B, then D.
     */
    public void itemC(View v) {
        String trueAnswer = currentQuestion.getAnswers().get(2).getIsRight();
        if (trueAnswer.equals("1")) {
            rightCounts++;
            trueC.setVisibility(View.VISIBLE);
            // make button disable after chosen a option
            if (qid < mQuestions.size()) {
                disableButton();
                nextQuestion();
            } else {
                gameWon();
            }
        } else {
            if (currentQuestion.getAnswers().get(0).getIsRight().equals("1")) {
                trueA.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(1).getIsRight().equals("1")) {
                trueB.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(3).getIsRight().equals("1")) {
                trueD.setVisibility(View.VISIBLE);
            }
            // make button disable after chosen a option
            disableButton();                            //点击选项时按钮不能再一次点击了,防止点击次数过多
            wrongCounts++;
            falseC.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Same flow as itemA for option D (answer 3); on a wrong choice the search for the right
     * option checks A, then B, then C.
     */
    public void itemD(View v) {
        String trueAnswer = currentQuestion.getAnswers().get(3).getIsRight();
        if (trueAnswer.equals("1")) {
            rightCounts++;
            trueD.setVisibility(View.VISIBLE);
            // make button disable after chosen a option
            if (qid < mQuestions.size()) {
                disableButton();
                nextQuestion();
            } else {
                gameWon();
            }
        } else {

            if (currentQuestion.getAnswers().get(0).getIsRight().equals("1")) {
                trueA.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(1).getIsRight().equals("1")) {
                trueB.setVisibility(View.VISIBLE);
            } else if (currentQuestion.getAnswers().get(2).getIsRight().equals("1")) {
                trueC.setVisibility(View.VISIBLE);
            }

            // make button disable after chosen a option
            disableButton();                            //点击选项时按钮不能再一次点击了,防止点击次数过多
            wrongCounts++;
            falseD.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the result dialog, which cannot be cancelled, so the user must pick one of its two
     * buttons. The message depends on rightCounts: fewer than 3 (for example 2) gets the first
     * text, 3 to 5 (for example 4) the second, and 6 or more the third. Continue opens the
     * training screen with batchNo and finishes this one; stop only finishes.
     */
    private void gameWon() {
        Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialog.getWindow() != null)
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setContentView(R.layout.dialog_correct);
        mDialog.setCancelable(false);
        mDialog.show();
        TextView tv_congratulation_text = (TextView) mDialog.findViewById(R.id.tv_congratulation_text);
        Button btn_stop_challenge = (Button) mDialog.findViewById(R.id.btn_stop_challenge);
        Button btn_go_on = (Button) mDialog.findViewById(R.id.btn_go_on);
        if (rightCounts < 3) {
            tv_congratulation_text.setText("答对"
                    + rightCounts
                    + "道，答错"
                    + wrongCounts
                    + "题，继续努力！");
        } else if (rightCounts >= 3 && rightCounts <= 5) {
            tv_congratulation_text.setText("答对"
                    + rightCounts
                    + "道，答错"
                    + wrongCounts
                    + "题，继续加油！");
        } else {
            tv_congratulation_text.setText("答对"
                    + rightCounts
                    + "道，答错"
                    + wrongCounts
                    + "题，非常完美！");
        }
        btn_stop_challenge.setTypeface(tb);
        btn_go_on.setTypeface(tb);
        btn_go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到训练页面,传批次号
                Intent intent = new Intent(ExaminationActivity.this, ImaginationTrainActivity.class);
                intent.putExtra("batchNo", batchNo);
                startActivity(intent);
                finish();
            }
        });
        btn_stop_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //退出考试时的提示
    private void quitAlert() {
        final Dialog mDialogCorrect = new Dialog(this);
        mDialogCorrect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialogCorrect.getWindow() != null)
            mDialogCorrect.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogCorrect.setContentView(R.layout.dialog_quit_exam);
        mDialogCorrect.setCancelable(false);
        mDialogCorrect.show();
        TextView tv_congratulation_text = (TextView) mDialogCorrect.findViewById(R.id.tv_congratulation_text);
        Button btn_stop_challenge = (Button) mDialogCorrect.findViewById(R.id.btn_stop_challenge);
        Button btn_go_on = (Button) mDialogCorrect.findViewById(R.id.btn_go_on);
        tv_congratulation_text.setTypeface(tb);
        btn_stop_challenge.setTypeface(tb);
        btn_go_on.setTypeface(tb);
        btn_stop_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogCorrect.dismiss();
            }
        });
    }


    /**
     * Disables the four option rows so a second tap cannot change the counts for the same
     * question; enableButton undoes this once the next question is drawn.
     */
    public void disableButton() {
        item_a.setEnabled(false);
        item_b.setEnabled(false);
        item_c.setEnabled(false);
        item_d.setEnabled(false);
    }

    // enable buttons
    public void enableButton() {
        item_a.setEnabled(true);
        item_b.setEnabled(true);
        item_c.setEnabled(true);
        item_d.setEnabled(true);

    }

    /**
     * Advances qid and ends the exam with gameWon when it reaches the list size. With 7 questions,
     * qid 6 is the last one, so the Next text changes at 6, and the call after that makes qid 7
     * and opens the result dialog.
     */
    public void nextQuestion() {
        qid++;
        if (qid == mQuestions.size()) {
            gameWon();
        } else {
            if (qid == mQuestions.size() - 1) {
                btnNext.setText("提交");
            }
            // currentQuestion changes at once, but the screen is redrawn only after the delay
            // below.
            currentQuestion = mQuestions.get(qid);
            // The 500 ms delay keeps the right and wrong marks of the answered question visible
            // for a moment; after it, all eight marks are cleared, the new question is drawn and
            // the options are unlocked in that order.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    trueA.setVisibility(View.INVISIBLE);
                    trueB.setVisibility(View.INVISIBLE);
                    trueC.setVisibility(View.INVISIBLE);
                    trueD.setVisibility(View.INVISIBLE);
                    falseA.setVisibility(View.INVISIBLE);
                    falseB.setVisibility(View.INVISIBLE);
                    falseC.setVisibility(View.INVISIBLE);
                    falseD.setVisibility(View.INVISIBLE);
                    updateQueAndOptions();

                    // 恢复选项可选中
                    enableButton();
                }
            }, 500);


        }
    }

    /**
     * 题目数据
     */
    private void initQuestionData() {
        // 加载进度条
        mProgressDialog = CommonProgressDialog.newInstance("获取问答题目中...", new MyDialogListener(mContext));
        // The cancel listener finishes the activity, so cancelling the loading dialog leaves the
        // exam.
        mProgressDialog.show(getSupportFragmentManager(), "answer");
        RequestParams params = new RequestParams(UrlConstant.GET_QUESTION);
        // Sends the stored token as the Authorization header, or an empty string when none is
        // stored.
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        // Asks for 3 choice questions, 4 true-or-false questions and no open questions in one
        // batch.
        params.addParameter("chooseCount", "3");
        params.addParameter("judgeCount", "4");
        params.addParameter("askCount", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject mJson = new JSONObject(s);
                    Log.e(TAG, "initQuestionData: " + s);
                    int state_code = mJson.getInt("state_code");
                    // Only state code 400200 is handled; any other code leaves the loading dialog
                    // showing and no questions loaded.
                    if (state_code == 400200) {
                        mProgressDialog.dismiss();
                        mBean = new Gson().fromJson(s, QuestionBean.class);
                        // Reads the first element of data, so the batch number comes from the
                        // first question of the response.
                        batchNo = mBean.getData().get(0).getBatchNo();
                        mQuestions.addAll(mBean.getData());
                        // qid is still 0 here, so the first question is shown and the question
                        // layout is made visible.
                        currentQuestion = mQuestions.get(qid);
                        updateQueAndOptions();
                        layout_question.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // A malformed response is only logged; the loading dialog stays up.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                CommonUtils.logAndShowError("GET_PARENT_INFO", throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static, with a WeakReference to the activity, so the progress dialog's listener does not
     * keep the activity strongly reachable.
     */
    private static class MyDialogListener implements CommonProgressDialog.OnCancelListener {

        private WeakReference<ExaminationActivity> activityWeakReference;

        public MyDialogListener(ExaminationActivity weakReference) {
            this.activityWeakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void onCancel() {
            ExaminationActivity mActivity = activityWeakReference.get();
            mActivity.finish();
        }
    }
}
