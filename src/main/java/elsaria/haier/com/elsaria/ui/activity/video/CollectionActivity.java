/*
 * Shows the signed-in user's collected videos in a two-column grid, with pull-to-refresh,
 * load-more paging and tap-to-play. The BaseActivity hooks drive it: initView finds the views and
 * builds the adapter, setListener installs the refresh listeners through initRefresh, and
 * doBusiness and onResume call autoRefresh, which fires the refresh listener. The refresh and
 * load-more handlers share the page counter and mVideoData with initCollectionData. That method
 * posts the page number with the stored token and replaces, appends to or closes the list
 * according to state_code. initRecyclerView must run before initRefresh, because initRefresh uses
 * mRvAdapter and notDataView.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.video.VideoCollectAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.video.VideoCollectBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * 收藏中心.
 */

public class CollectionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page number sent as pageNo. It defaults to 0 and is set to 1 on every refresh. Load-more
     * increments it, and a failed request above page 1 decrements it.
     */
    private int page;
    private View ivBack,mFooter;
    private TextView tvTitle,tvRe;

    private RecyclerView rv_video_list;
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged for the grid to update.
     */
    private List<VideoCollectBean.DataBean> mVideoData = new ArrayList<>();
    private VideoCollectAdapter mRvAdapter;
    private VideoCollectBean mBean;
    private SmartRefreshLayout mRefresh;
    /**
     * Empty-state view, inflated once in initRecyclerView and reused. Tapping it calls
     * initRefresh.
     */
    private View notDataView;
    /**
     * Set when the first page comes back with no data. It is read and cleared by the delayed
     * runnable in initRefresh.
     */
    private boolean mNoData = false;
    private CollectionActivity mContext;

    @Override
    public int bindLayout() {
        return R.layout.activity_collection;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View mRootView) {
        mContext = this;
        /*沉浸式状态栏*/
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mContext.getResources().getColor(R.color.bg_login_end));
        }
        mRefresh = (SmartRefreshLayout) findViewById(R.id.layout_collect_refresh);
        ivBack = findViewById(R.id.base_iv_back);
        ivBack.setOnClickListener(this);
        ivBack = findViewById(R.id.base_iv_back);
        ivBack.setOnClickListener(this);
        rv_video_list = (RecyclerView) findViewById(R.id.rv_video_list);
        tvTitle = (TextView) findViewById(R.id.base_tv_title);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        tvTitle.setTypeface(tf);  //自定义字体
        tvTitle.setText("收藏中心");
        initRecyclerView();
    }

    private void initRecyclerView() {
        rv_video_list.setLayoutManager(new GridLayoutManager(mContext,2));
            mRvAdapter = new VideoCollectAdapter(R.layout.item_video_list,mVideoData);
            // Passing the parent with attachToRoot false gives the footer the parent's layout
            // params without adding it there. The adapter then places it after the items.
            View view = getLayoutInflater().inflate(R.layout.footer_video_list_view, (ViewGroup) rv_video_list.getParent(), false);
            mRvAdapter.addFooterView(view);
            mFooter = view.findViewById(R.id.tv_have_no_more_animation);
            // INVISIBLE keeps the footer's space while hiding the text. It is shown only once the
            // server reports no further pages.
            mFooter.setVisibility(View.INVISIBLE);
        rv_video_list.setAdapter(mRvAdapter);
        /*点击跳入播放页面*/
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                String playId = mVideoData.get(i).getId();
                String playTitle = mVideoData.get(i).getTitle();
                String coverPath = mVideoData.get(i).getFile_path();
                intent.putExtra("playId",playId);
                intent.putExtra("playTitle",playTitle);
                intent.putExtra("coverPath",coverPath);
                startActivity(intent);
            }
        });
        notDataView = getLayoutInflater().inflate(
                R.layout.video_collection_empty_view, (ViewGroup) rv_video_list.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initRefresh resets the empty view and registers the listeners again. It does not
                // start a request by itself.
                initRefresh();
            }
        });
    }

    @Override
    public void setListener() {
        initRefresh();
    }

    @Override
    public void initParams(Bundle mBundle) {

    }

    /**
     * 获取收藏列表
     */
    private void initCollectionData() {
        // Each request carries the saved token as the Authorization header, or an empty string
        // when none is stored. It also sends a fixed page size of 10 and the current page.
        RequestParams params = new RequestParams(UrlConstant.VIDEO_STORE_LIST);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("pageSize", "10");
        params.addParameter("pageNo", page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonData = new JSONObject(result);
                    Log.e(TAG, "initCollectionData: " + jsonData);
                    // A missing or non-integer state_code throws JSONException. The catch below
                    // only prints the stack trace.
                    int state_code = jsonData.getInt("state_code");
                    // 400200 is handled as a page of data and 400102 as "nothing for this page".
                    // Any other code is ignored.
                    if (state_code == 400200){
                        mBean = new Gson().fromJson(result, VideoCollectBean.class);
                        // The list is cleared only for the first page, so later pages are
                        // appended after the earlier ones.
                        if (page <= 1) {
                            mVideoData.clear();
                        }
                        // Example: pages 1 and 2 with 10 items each leave 20 entries. A new
                        // refresh clears the list back to page 1's 10.
                        mVideoData.addAll(mBean.getData());
                        mRvAdapter.notifyDataSetChanged();
                        mRefresh.finishLoadMore();
                    }else if (state_code==400102){
                        // An empty list on page 1 means the user has no collections, so the empty
                        // view is shown. Otherwise the earlier pages stay and paging is closed.
                        // Example: page 3 returns 400102 after 20 items are loaded, so load-more
                        // stops, no-more-data is set and the footer appears.
                        if (mVideoData.size() == 0 && page == 1) {   //没有数据
                            mNoData = true;  //没有数据  要显示空布局
                            mRvAdapter.setEmptyView(notDataView);
                            mRvAdapter.notifyDataSetChanged();
                        } else {//没有更多数据了
                            mRefresh.finishLoadMore(); //加载更多结束了
                            mRefresh.setNoMoreData(true);
                            mFooter.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // finishLoadMore(false) ends the spinner as a failure. Stepping page back means
                // the next pull asks for the same page again: a failed page 3 leaves page at 2,
                // and the next load-more requests 3.
                mRefresh.finishLoadMore(false);
                if (page > 1) {
                    page--;
                }
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_iv_back:
                finish();
                break;
        }
    }


    @Override
    public void doBusiness(Context mContext) {
        // autoRefresh runs the refresh animation and calls the OnRefreshListener set in
        // initRefresh, which loads page 1.
        mRefresh.autoRefresh();
    }


    private void initRefresh() {
        // Each call first installs a freshly inflated empty layout. One second later it swaps in
        // the reusable notDataView if the last response marked the list empty.
        mRvAdapter.setEmptyView(R.layout.video_collection_empty_view, (ViewGroup) rv_video_list.getParent());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mNoData) { //设置没有数据时的布局
                    mRvAdapter.setEmptyView(notDataView);
                    mNoData = false;
                }
            }
        }, 1000);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // After a one-second delay the handler resets to page 1, clears the grid and
                // starts the request. finishRefresh is called as soon as the request is sent, not
                // when it returns. setNoMoreData(false) re-enables load-more after an earlier end
                // of data.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mVideoData.clear();
                        mRvAdapter.notifyDataSetChanged();
                        initCollectionData();
                        mRefresh.finishRefresh();
                        mRefresh.setNoMoreData(false);
                    }
                }, 1000);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        // The page advances before the request. It is rolled back in onError if
                        // the request fails.
                        page++;
                        initCollectionData();
                    }
                },1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, including the first start, the list is reloaded from
        // page 1 each time the screen comes back to the foreground, in addition to doBusiness.
        mRefresh.autoRefresh();
    }
}
