/*
 * Shows the user's star page: a header with avatar, star count and sign-in state, above a list of
 * tasks split into sections. initView shows a progress dialog, sends the sign-info request, builds
 * MyStarAdapter over mData and attaches the inflated header. onResume then fetches the task list,
 * so the list reloads each time the screen comes back to the foreground. Each task reply is split
 * by task type into two groups, which are flattened into mData as a section-title row followed by
 * that group's item rows. Sign-info replies fill the header views, and a tap on the sign button
 * posts a sign-in and, on success, fetches sign info again so the header shows the new state.
 */
package elsaria.haier.com.elsaria.ui.activity.mystar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.star.MyStarAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.sign.SignBean;
import elsaria.haier.com.elsaria.bean.sign.SignInfoBean;
import elsaria.haier.com.elsaria.bean.star.StarSection;
import elsaria.haier.com.elsaria.bean.star.StarTaskBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.fragment.SignDiaFragment;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.DisplayUtil;
import elsaria.haier.com.elsaria.view.ProcessDialog;

/**
 * @description: 小熊星球星-我的星星页面
 */
public class MyStarActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private SignBean signBean;
    private StarTaskBean starTaskBean;
    private SignInfoBean signInfoBean;
    /**
     * Scratch groups rebuilt from each task reply: entries with taskType "1" go here, entries with
     * "2" go to newDataBeans, and any other type is dropped.
     */
    private List<StarTaskBean.DataBean> taskDataBeans = new ArrayList<>();
    private List<StarTaskBean.DataBean> newDataBeans = new ArrayList<>();
    /**
     * Rows given to MyStarAdapter in initView; each task reply clears and refills this same list
     * in place before notifying the adapter, so the field must not be reassigned.
     */
    private List<StarSection> mData = new ArrayList<>();
    /**
     * The header views below are assigned in addHeader and written only by the sign-info success
     * handler.
     */
    private TextView countTextView;
    private CircleImageView circleImageView;
    private TextView signTextView, tipsTextView;
    /**
     * Shown in initView and dismissed by the task-list callbacks; the sign-info and sign-in
     * callbacks never touch it.
     */
    private ProcessDialog processDialog;
    private MyStarAdapter myStarAdapter;


    @Override
    public int bindLayout() {
        return R.layout.activity_my_star;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        processDialog = new ProcessDialog(this);
        // The dialog stays up until the first task-list request, started from onResume, reports
        // success, error, cancellation or finish.
        processDialog.showNormal();
        mRecyclerView = ((RecyclerView) view.findViewById(R.id.my_star_xrecyclerview));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //数据填充
        sendSignInfoRequest();
        //设置适配器
        myStarAdapter = new MyStarAdapter(this, R.layout.my_star_item_item, R.layout.my_star_recyclerview_header, mData);
        // addHeader ends with myStarAdapter.addHeaderView, so the adapter must exist first. It
        // also assigns the header views that the sign-info reply writes into, so that reply must
        // be handled only after this call.
        addHeader();
        mRecyclerView.setAdapter(myStarAdapter);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context context) {

    }

    /**
     * Inflates the page header with the content frame as the layout parent, without attaching it,
     * so its layout params resolve. The header then goes to the adapter rather than to mData, so
     * clearing mData never removes it.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_my_star_header, (ViewGroup) findViewById(android.R.id.content), false);
        // 返回按钮
        ImageView backImageView = headerView.findViewById(R.id.iv_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //我的星星记录
        TextView myStarRecord = headerView.findViewById(R.id.tv_my_star_record);
        myStarRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyStarRecordActivity.class);
            }
        });
        //头像
        circleImageView = headerView.findViewById(R.id.civ_head);
        //星星数量
        countTextView = headerView.findViewById(R.id.tv_my_star_count);
        //签到
        signTextView = headerView.findViewById(R.id.tv_my_star_sign);
        //头部提示文本
        tipsTextView = headerView.findViewById(R.id.my_star_header_tips);
        //提示图标
        ImageView imageView = headerView.findViewById(R.id.iv_my_star_sign_tips);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sign tips dialog fragment under the tag "show".
                SignDiaFragment.newInstance().show(getSupportFragmentManager(), "show");
            }
        });
        // Requires myStarAdapter to be already built in initView.
        myStarAdapter.addHeaderView(headerView);
    }

    @Override
    protected void onResume() {
        // Runs after initView on first start and again on every return, so the task list is
        // refetched each time the page becomes visible.
        super.onResume();
        //数据填充
        sendStarTaskRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference after destruction; the pending callbacks in this class use
        // myStarAdapter and the header views, not this field.
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
    }


    /**
     * 我的星星-任务
     * 获取任务列表
     */
    private void sendStarTaskRequest() {
        // Fetches all tasks with a GET request and rebuilds mData from them; the reply also ends
        // the progress dialog shown at startup.
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.STAR_TASK);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing so a failing parse cannot leave the dialog on screen.
                processDialog.dismiss();
                //解析数据
                try {
                    // Clearing happens before the reply is checked, so a reply with another
                    // state_code, or one that is not valid JSON, leaves the list empty instead of
                    // stale.
                    taskDataBeans.clear();
                    newDataBeans.clear();
                    mData.clear();
                    JSONObject obj = new JSONObject(result);
                    // 400200 is the success code every request in this class checks; any other
                    // code skips the rebuild but still reaches notifyDataSetChanged below.
                    if (obj.getInt("state_code") == 400200) {
                        starTaskBean = new Gson().fromJson(result, StarTaskBean.class);
                        //根据数据设置adapter显示的数据
                        for (int i = 0; i < starTaskBean.getData().size(); i++) {
                            // Example: task types ["1", "2", "1"] put tasks 0 and 2 in
                            // taskDataBeans and task 1 in newDataBeans.
                            if ("1".equals(starTaskBean.getData().get(i).getTaskType())) {//1是日常任务，2是新手任务
                                taskDataBeans.add(starTaskBean.getData().get(i));
                            } else if ("2".equals(starTaskBean.getData().get(i).getTaskType())) {
                                newDataBeans.add(starTaskBean.getData().get(i));
                            }
                        }
                        //adapter的新数据集合填充
                        mData.add(new StarSection(true, getResources().getString(R.string.daily_task)));
                        for (int i = 0; i < taskDataBeans.size(); i++) {
                            mData.add(new StarSection(taskDataBeans.get(i)));
                        }
                        mData.add(new StarSection(true, getResources().getString(R.string.new_task)));
                        for (int i = 0; i < newDataBeans.size(); i++) {
                            mData.add(new StarSection(newDataBeans.get(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The header row is kept by myStarAdapter, not by mData.
                myStarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the dialog is handled on failure; mData keeps whatever the last successful
                // reply put there.
                processDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                processDialog.dismiss();
            }

            @Override
            public void onFinished() {
                processDialog.dismiss();
            }
        });
    }

    /**
     * 签到信息
     */
    private void sendSignInfoRequest() {
        // Fetches the user's sign state and fills the header. Only the first element of the
        // reply's data list is read.
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.SIGN_INFO);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析数据
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("state_code") == 400200) {
                        signInfoBean = new Gson().fromJson(result, SignInfoBean.class);
                        //*****************头像处理
                        String headUrl = signInfoBean.getData().get(0).getHeadImgUrl();
                        RequestOptions requestOptions = new RequestOptions()
                                .error(R.drawable.ic_head)
                                .placeholder(R.drawable.ic_head);
                        // ic_head is shown while the avatar loads and stays if loading fails.
                        Glide.with(mContext)
                                .load(headUrl)
                                .apply(requestOptions)
                                .into(circleImageView);
                        //显示当前星星数量
                        countTextView.setText(String.valueOf(signInfoBean.getData().get(0).getStarValue()));
                        //签到相关的操作
                        if ("1".equals(signInfoBean.getData().get(0).getIsSign())) {//已签到
                            // isSign "1" means already signed. The button shows the streak length,
                            // for example signDays 3 gives "已连续签到3天". Values other than "1" and
                            // "0" leave the header unchanged.
                            signTextView.setText("已连续签到####天".replace("####", String.valueOf(signInfoBean.getData().get(0).getSignDays())));
                            // Disabled so a signed user cannot post another sign-in from this
                            // button.
                            signTextView.setEnabled(false);
                            //显示明日签到可领取##颗星星文本
                            String temp = String.valueOf(signInfoBean.getData().get(0).getSignStarValue());
                            String tipsString = "明日签到可领####星星".replace("####", temp);
                            SpannableString spannableString = new SpannableString(tipsString);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(DisplayUtil.sp2px(MyStarActivity.this, 16));
                            // The six characters before the number make it start at index 6.
                            // Example: signStarValue 5 gives "明日签到可领5星星", and the yellow colour
                            // and 16sp size cover index 6 up to 7, just the digit.
                            spannableString.setSpan(new ForegroundColorSpan(0xFFFFFF00), 6, 6 + temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(ab, 6, 6 + temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tipsTextView.setText(spannableString);
                        } else if ("0".equals(signInfoBean.getData().get(0).getIsSign())) {//未签到
                            // isSign "0" means not yet signed today; the button is enabled and
                            // posts a sign-in.
                            signTextView.setText("签到");
                            signTextView.setEnabled(true);
                            // Each "0" reply sets a fresh listener that replaces the previous one,
                            // so repeated refreshes never stack handlers.
                            signTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendSignRequest();//发送签到请求
                                }
                            });
                            //显示今日签到可领取##颗星星文本
                            String temp = String.valueOf(signInfoBean.getData().get(0).getSignStarValue());
                            String tipsString = "今日签到可领####星星".replace("####", temp);
                            SpannableString spannableString = new SpannableString(tipsString);
                            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(DisplayUtil.sp2px(MyStarActivity.this, 16));
                            // Same span rule as the signed case: the count starts after the
                            // six-character prefix "今日签到可领".
                            spannableString.setSpan(new ForegroundColorSpan(0xFFFFFF00), 6, 6 + temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(ab, 6, 6 + temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tipsTextView.setText(spannableString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, so the header keeps its layout defaults or the last successful
            // values.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 发起签到
     */
    private void sendSignRequest() {
        // Posts the sign-in; a 400200 reply triggers sendSignInfoRequest, whose "1" branch then
        // disables the button. Failures are silent and leave the button enabled.
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.USER_SIGN);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("state_code") == 400200) {
                        signBean = new Gson().fromJson(result, SignBean.class);
                        //重新填充数据
                        sendSignInfoRequest();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
