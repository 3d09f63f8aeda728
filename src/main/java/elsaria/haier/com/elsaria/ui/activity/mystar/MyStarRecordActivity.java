/*
 * Shows the user's history of star changes as a paged, pull-to-refresh list below a header holding
 * the current total. initView builds the XRecyclerView with its header, footer, empty view and
 * adapter over mDatas, then requests page 1. Pulling down or scrolling to the end sends a refresh
 * or load-more request after a one-second delay. sendStarListRequest shares pageNo and
 * refreshGeneration between both paths: a refresh restarts at page 1 and bumps the generation, so
 * load-more replies sent before it are dropped. Each accepted reply appends its records to mDatas,
 * advances pageNo and notifies the adapter.
 */
package elsaria.haier.com.elsaria.ui.activity.mystar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.star.StarListBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.view.ProcessDialog;

/**
 * @description: 小熊星球星-我的星星记录页面
 * 分页获取星星记录
 */
public class MyStarRecordActivity extends BaseActivity {


    private XRecyclerView mRecyclerView;
    private TextView countTextView;
    private ProcessDialog processDialog;
    private StarListBean starListBean;
    /**
     * Next page a load-more asks for; after a refresh reply it is 2, after each later successful
     * load-more it grows by one.
     */
    private int pageNo = 1;
    /**
     * Bumped by every refresh request; a load-more request records the value current when it is
     * sent, so its reply can tell whether a refresh came later.
     */
    private int refreshGeneration = 0;
    /**
     * Backing list of the adapter built in initView; it is cleared only by refresh replies and
     * otherwise only appended to.
     */
    private List<StarListBean.DataBean> mDatas = new ArrayList<>();


    @Override
    public int bindLayout() {
        return R.layout.activity_my_star_record;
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
        // Closed by any callback of the first request sent at the end of initView.
        processDialog.showNormal();
        mRecyclerView = ((XRecyclerView) view.findViewById(R.id.my_star_record_xrecyclerview));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //分割线
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(drawable));
        //*******************add header
        addHeader();
        //*******************add adapter
        CommonAdapter<StarListBean.DataBean> adapter = new CommonAdapter<StarListBean.DataBean>(this, R.layout.my_star_record_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, StarListBean.DataBean dataBean, int position) {
                holder.setText(R.id.my_star_record_title, dataBean.getChangeReason());//header
                holder.setText(R.id.my_star_record_date, dataBean.getCreateTime());//change date
                TextView scoreTextView = holder.getConvertView().findViewById(R.id.my_star_record_score);
                String result = "";
                if ("1".equals(dataBean.getCrease())) {//1是加
                    result = "+";
                    scoreTextView.setTextColor(getResources().getColor(R.color.my_star_record_crease));
                } else {//其他是减
                    result = "-";
                    scoreTextView.setTextColor(getResources().getColor(R.color.my_star_record_decrease));
                }
                scoreTextView.setText(result + dataBean.getChangeValue());
            }
        };
        //列表底部显示的footer
        TextView emptyTextView = new TextView(this);
        emptyTextView.setText("只保存近3个月的数据~");
        emptyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);//设置到自身边位的距离，单位为px
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyTextView.setLayoutParams(params);
        mRecyclerView.setFootView(emptyTextView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooter) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooter) {

            }

            @Override
            public void onSetNoMore(View yourFooter, boolean noMore) {

            }
        });
        //***************列表数据为空显示
        TextView frontEmptyTextView = new TextView(this);
        frontEmptyTextView.setText("还没有星星数据~");
        frontEmptyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 10, 0, 10);//设置到自身边位的距离，单位为px
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        frontEmptyTextView.setLayoutParams(params1);
        mRecyclerView.setEmptyView(frontEmptyTextView);
        //***************add adapter
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setAdapter(adapter);
        //***************填充当前页面最新数据
        sendStarListRequest(true);
        //***************XRecyclerview刷新操作
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After one second the refresh spinner is stopped first and the request is sent
                // next, so the list changes later when the reply arrives and there is no spinner
                // during the network wait.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                        }
                        sendStarListRequest(true);
                    }
                }, 1000);            //refresh data here

            }

            @Override
            public void onLoadMore() {
                // Same order as refresh: the load-more indicator is closed, then the request for
                // page pageNo is sent.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.loadMoreComplete();
                        }
                        sendStarListRequest(false);
                    }
                }, 1000);            //load data here
            }
        });
    }

    /**
     * Builds the header with the star total, the back arrow and links to the rules page and to
     * MyStarActivity, then attaches it to the list.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_my_star_record_header, (ViewGroup) findViewById(android.R.id.content), false);
        //当前用户总星星数量
        countTextView = headerView.findViewById(R.id.tv_my_star_count);
        // 返回按钮
        ImageView backImageView = headerView.findViewById(R.id.iv_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //星星规则
        TextView myStarOrder = headerView.findViewById(R.id.tv_my_star_order);
        myStarOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyStarOrderActivity.class);
            }
        });
        //切换到我的星星页面
        RelativeLayout switchLayout = headerView.findViewById(R.id.rv_my_star_record_header);
        // Tapping the header strip opens MyStarActivity as a new screen instead of finishing this
        // one.
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyStarActivity.class);
            }
        });
        //当前日期与12月1号比较
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date temp = null;
        Date start = null;
        String now = new String(TimeUtils.getNowString(new SimpleDateFormat("MM-dd")));
        String compare = new String("12-01");
        try {
            temp = sdf.parse(now);
            start = sdf.parse(compare);
            temp.after(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Requires mRecyclerView to be set, so initView calls this only after finding the list.
        mRecyclerView.addHeaderView(headerView);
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
     * 填充数据
     */
    private void sendStarListRequest(final boolean isRefresh) {
        // Sends one page request of 20 records. Refresh requests always ask for page 1; load-more
        // requests ask for pageNo.
        RequestParams params = CommonUtils.getCommonRequestParams(UrlConstant.STAR_LIST);
        params.addParameter("pageNo", isRefresh ? 1 : pageNo);
        params.addParameter("pageSize", 20);
        if (isRefresh) {
            // Example: a load-more is sent at generation 1, then a pull-down refresh makes it 2.
            // When the old load-more reply arrives, 1 != 2, so it is dropped instead of appending
            // stale records after the fresh page 1. Refresh replies are never dropped.
            refreshGeneration++;
        }
        final int generation = refreshGeneration;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processDialog.dismiss();
                if (!isRefresh && generation != refreshGeneration) {
                    return;
                }
                // Resetting here, not when the request is sent, keeps the old list on screen until
                // page 1 actually arrives.
                if (isRefresh) {
                    mDatas.clear();
                    pageNo = 1;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("state_code") == 400200) {
                        starListBean = new Gson().fromJson(result, StarListBean.class);
                        //设置当前星星数量
                        if (isRefresh && starListBean.getData() != null && !starListBean.getData().isEmpty()) {
                            countTextView.setText(String.valueOf(starListBean.getData().get(0).getAfterValue()));
                        }
                        // pageNo advances on every 400200 reply, even one with no records.
                        if (starListBean.getData() != null) {
                            mDatas.addAll(starListBean.getData());
                        }
                        //页码增加
                        pageNo++;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called even when the reply failed to parse or had another code, so a refresh
                // that cleared mDatas shows the empty view.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
}
