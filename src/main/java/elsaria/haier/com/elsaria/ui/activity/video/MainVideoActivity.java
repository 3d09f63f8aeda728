/*
 * Video home screen showing a banner header above a two-column grid of videos grouped under tag
 * headings, with refresh and paging. initVideoData posts the page and page size and parses the
 * reply into MainVideoBean. FlatData then flattens each tag group into a heading entry followed by
 * its video entries, appended to mVideoData, which the adapter renders. getBanner runs from
 * doBusiness, fills mBannerData and the BGABanner, and attaches the header view to the adapter
 * only after a successful reply. Taps route to the player, a web page, the login screen or the
 * collection screen.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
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
import elsaria.haier.com.elsaria.adapter.video.VideoAllAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.video.MainVideoBean;
import elsaria.haier.com.elsaria.bean.video.VideoBannerBean;
import elsaria.haier.com.elsaria.bean.video.VideoSectionBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.activity.WebViewCommonActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;

/**
 * 视频主页界面
 */

public class MainVideoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainVideoActivity";
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView imageView_btn_collection;//收藏夹
    private RecyclerView rv_video_list;
    /**
     * Flattened list mixing heading entries (isHeader true) and video entries, shared by reference
     * with the adapter. Positions in the grid map straight onto this list.
     */
    private List<VideoSectionBean> mVideoData = new ArrayList<>();
    private VideoAllAdapter mRvAdapter;
    private MainVideoBean mBean;
    private SmartRefreshLayout mRefresh;//刷新布局
    private TextView mFooter; //已经到底部布局
    private MainVideoActivity mContext;
    /**
     * Inflated during setup but added to the adapter only when the banner request succeeds, so the
     * grid has no header before or without banner data.
     */
    private View mHeaderView;//视频广告banner
    private BGABanner mBanner;
    private VideoBannerBean bannerBean;//视频广告banner bean
    /**
     * Filled by getBanner. The banner click handler indexes it by the clicked position.
     */
    private List<VideoBannerBean.DataBean> mBannerData = new ArrayList<>();

    /**
     * Starts at 1. A refresh resets it to 1, load-more increments it, and a failed request above 1
     * steps it back.
     */
    private int page = 1;
    /**
     * Sent as pageSize on every request. Each returned page's groups are flattened and appended.
     */
    private int pageSize = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_video_main_pager;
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
        tvTitle = (TextView) findViewById(R.id.base_tv_title);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        tvTitle.setTypeface(tf);  //自定义字体
        tvTitle.setText("爱看星球");
        ivBack = (ImageView) findViewById(R.id.base_iv_back);
        ivBack.setOnClickListener(this);
        imageView_btn_collection = (ImageView) findViewById(R.id.btn_collection);
        imageView_btn_collection.setOnClickListener(this);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.layout_video_refresh);
        rv_video_list = (RecyclerView) findViewById(R.id.rv_video_list);
        initRecyclerView();
    }

    @Override
    public void initParams(Bundle mBundle) {

    }

    private void initRecyclerView() {
        rv_video_list.setLayoutManager(new GridLayoutManager(mContext,2));
        // The adapter gets one layout for video cells and another for tag heading rows.
        mRvAdapter = new VideoAllAdapter(R.layout.item_video_list,R.layout.recycler_video_category,mVideoData);
        // Inflated with the list's parent only for its layout params; it is not attached there.
        mHeaderView = getLayoutInflater().inflate(R.layout.header_video_list_view, (ViewGroup) rv_video_list.getParent(), false);
        View view = getLayoutInflater().inflate(R.layout.footer_video_list_view, (ViewGroup) rv_video_list.getParent(), false);
        mRvAdapter.addFooterView(view);
        mFooter = (TextView) view.findViewById(R.id.tv_have_no_more_animation);
        // Hidden but keeps its space until a response reports no more data.
        mFooter.setVisibility(View.INVISIBLE);

        /*设置轮播图*/
        mBanner = (BGABanner) mHeaderView.findViewById(R.id.rv_video_detail_banner);
        mBanner.setDelegate(new BGABanner.Delegate<RelativeLayout, VideoBannerBean.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, RelativeLayout itemView, @Nullable VideoBannerBean.DataBean model, int position) {
                // TextUtils.isEmpty treats null and "" alike. An ad without a url plays the video
                // whose playId is stored at this banner position; an ad with a url opens a web
                // page titled with the ad name. Example: position 1 with an empty url starts the
                // player using mBannerData.get(1)'s playId and image.
                if (TextUtils.isEmpty(model.getUrl())){
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    // Concatenating "" turns playId into a String, so the extra has the same
                    // String type the grid click passes.
                    String playId = mBannerData.get(position).getPlayId()+"";
                    String coverPath = mBannerData.get(position).getImgUrl();
                    intent.putExtra("playId",playId);
                    intent.putExtra("coverPath",coverPath);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, WebViewCommonActivity.class);
                    intent.putExtra("title", model.getAdName());
                    intent.putExtra("url", model.getUrl());
                    startActivity(intent);
                }

            }
        });
        rv_video_list.setAdapter(mRvAdapter);

        /*点击跳入播放页面*/
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Heading rows occupy positions too, so taps on them are ignored. Only video
                // entries carry the item in t.
                VideoSectionBean videoSectionBean = mVideoData.get(i);
                if (!videoSectionBean.isHeader){
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    String playId = videoSectionBean.t.getId();
                    String coverPath = videoSectionBean.t.getFile_path();
                    intent.putExtra("playId",playId);
                    intent.putExtra("coverPath",coverPath);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setListener() {
        initRefresh();
    }

    /**获取视频列表*/
    private void initVideoData() {
        /*使用2.0的接口*/
        RequestParams params = new RequestParams(UrlConstant.VIDEO_LIST_2);
        // Both values are sent as strings.
        params.addParameter("pageSize", String.valueOf(pageSize));  //pageSize 页面数量
        params.addParameter("pageNo", String.valueOf(page));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonData = new JSONObject(result);
                    Log.e(TAG, "initVideoData: "+jsonData);
                    int statusCode = jsonData.getInt("state_code");
                    if (statusCode == 400200){
                        mBean = new Gson().fromJson(result, MainVideoBean.class);
                        // FlatData appends without clearing. Only the refresh handler clears
                        // mVideoData, so load-more pages accumulate below earlier ones.
                        FlatData();
                        mRvAdapter.notifyDataSetChanged();
                        mRefresh.finishLoadMore(); //加载更多结束了
                    }else {//没有更多数据了
                        mRefresh.finishLoadMore(); //加载更多结束了
                        mFooter.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The spinner is also stopped on unparsable JSON, so load-more is not left
                    // running.
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Besides logging, the page is stepped back so the next load-more retries it.
                // Example: a failed page 4 leaves page at 3, and the next pull requests 4 again.
                CommonUtils.logAndShowError("GET_PARENT_INFO", ex);
                mRefresh.finishLoadMore(); //加载更多结束了
                if (page > 1) {
                    page--;
                }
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
     * 数据展开
     */
    private void FlatData() {
        // Example: two tags with 3 and 2 videos add 7 entries in this order: heading, 3 videos,
        // heading, 2 videos.
        for (MainVideoBean.DataBean bean : mBean.getData()) {
            VideoSectionBean sectionBean = new VideoSectionBean(true,bean.getTagName());
            mVideoData.add(sectionBean);
            for (MainVideoBean.DataBean.ListBean listBean : bean.getList()){
                VideoSectionBean VideoSectionBean = new VideoSectionBean(listBean);
                mVideoData.add(VideoSectionBean);
            }
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_collection://收藏
                // An empty or null token sends the user to login. With a token, CollectionActivity
                // opens and uses it as its Authorization header.
                String resultCode = CommonUtils.getToken();
                if (TextUtils.isEmpty(resultCode)) {
                    startActivity(new Intent(MainVideoActivity.this, LoginActivity.class));
                }else {
                    startActivity(new Intent(MainVideoActivity.this, CollectionActivity.class));
                }
                break;
            case R.id.base_iv_back:
                finish();
                break;
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        // autoRefresh fires the refresh listener, which loads page 1 after its delay. The banner
        // request is sent independently alongside it.
        mRefresh.autoRefresh();
        getBanner();        //获取视频Banner广告图
    }

    /**获取视频Banner广告图*/
    private void getBanner() {
        RequestParams params = new RequestParams(UrlConstant.VIDEO_BANNER);
        // The switch value is the constant 3, so only the third branch's adCode is ever added.
        switch (3){
            case 1: //正式库
                params.addParameter("adCode", "1234567890abc");  //获得正式环境的audCode
                break;
            case 2: //测试库
                params.addParameter("adCode", "1234567890");  //获得测试环境的audCode
                break;
            case 3://开发
                params.addParameter("adCode", "123456789_abc");  //获得开发环境的audCode
                break;
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonData = new JSONObject(result);
                    Log.e(TAG, "getBanner"+jsonData);
                    int statusCode = jsonData.getInt("state_code");
                    if (statusCode == 400200){
                        bannerBean = new Gson().fromJson(result,VideoBannerBean.class);
                        // Items are appended to the list the click delegate reads. setData binds
                        // that list with the item layout, and the adapter loads each item's image
                        // with Glide.
                        mBannerData.addAll(bannerBean.getData());
                        mBanner.setData(R.layout.item_video_banner, mBannerData, null);
                        mBanner.setAdapter(new BGABanner.Adapter<RelativeLayout, VideoBannerBean.DataBean>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, @Nullable VideoBannerBean.DataBean model, int position) {
                                ImageView itemImage = (ImageView) itemView.findViewById(R.id.iv_video_banner_image);
                                Glide.with(mContext).load(model.getImgUrl()).into(itemImage);
                            }
                        });
                        // The header joins the grid only here, after the banner has data.
                        mRvAdapter.addHeaderView(mHeaderView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A banner failure is ignored, so the grid simply shows no header.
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
     * Called from setListener. Both handlers wait one second before acting.
     */
    public void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the end-of-list footer before reloading. It reappears only when a
                        // later response reports no more data.
                        mFooter.setVisibility(View.INVISIBLE); //隐藏　已到达底部
                        page = 1;
                        mVideoData.clear();
                        mRvAdapter.notifyDataSetChanged();
                        initVideoData();
                        // finishRefresh runs as soon as the request is sent, not when it returns.
                        // setNoMoreData(false) lets load-more fire again.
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
                        // The page advances before the request. It is rolled back on failure.
                        page ++;
                        initVideoData();
                    }
                },1000);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
