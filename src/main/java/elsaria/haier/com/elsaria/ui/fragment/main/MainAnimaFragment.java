/*
 * Shows the animation section as one scrolling list. A pull-to-refresh layout sends paged POST
 * requests, and their grouped results are flattened into header and item rows; an ad banner
 * becomes the list header once its own request succeeds. startLoad depends on initData having run
 * first, because it uses the refresh layout and adapter that initData creates. List state is
 * shared between mVideoData, which backs the adapter, and mPageRows, which records how many rows
 * each page added so that pages answered out of order still end up in page order. Taps on banner
 * slides and list items open player, picture-book, article or web screens, chosen by type codes in
 * the data.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ToastUtils;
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
import elsaria.haier.com.elsaria.base.BaseFragment;
import elsaria.haier.com.elsaria.bean.video.MainVideoBean;
import elsaria.haier.com.elsaria.bean.video.VideoBannerBean;
import elsaria.haier.com.elsaria.bean.video.VideoSectionBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.activity.WebViewCommonActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleArticleDetailActivity;
import elsaria.haier.com.elsaria.ui.activity.picbook.PicturebookFaceActivity;
import elsaria.haier.com.elsaria.ui.activity.video.CollectionActivity;
import elsaria.haier.com.elsaria.ui.activity.video.VideoPlayerActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;

public class MainAnimaFragment extends BaseFragment implements View.OnClickListener{
    private View view;
    private SmartRefreshLayout mRefresh;
    private MainVideoBean mBean;
    /**
     * Flattened rows shown by the adapter: each tag group adds a header row followed by its items.
     * A refresh clears the list, and each successful page response inserts its rows.
     */
    private List<VideoSectionBean> mVideoData = new ArrayList<>();
    /**
     * Maps page number to the number of rows that page inserted into mVideoData. SparseIntArray
     * keeps its keys in ascending order, and placePageRows relies on that order to compute insert
     * offsets.
     */
    private final SparseIntArray mPageRows = new SparseIntArray();
    private VideoAllAdapter mRvAdapter;
    private RecyclerView rv_video_list;
    /**
     * Highest page requested so far. A refresh leaves it at 2 after sending pages 1 and 2, and
     * load-more increments it before each request. A failed request for the newest page decrements
     * it so the next load-more asks for that page again.
     */
    private int page = 1;
    /**
     * Sent as the pageSize parameter of every list request; nothing here changes it.
     */
    private int pageSize = 1;
    private View mHeaderView;
    private BGABanner mBanner;
    private VideoBannerBean bannerBean;
    private List<VideoBannerBean.DataBean> mBannerData = new ArrayList<>();
    private TextView mFooter;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView imageView_btn_collection;

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_animation_view;
    }

    @Override
    protected void initData() {
        // Reuses the cached root view when initData runs again, so the lookups below search the
        // same view tree.
        if (view == null)
            view = getContentView();
        tvTitle = (TextView)view. findViewById(R.id.base_tv_title);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font_child.ttf");
        tvTitle.setTypeface(typeface);
        tvTitle.setText("动画");
        ivBack = (ImageView)findViewById(R.id.base_iv_back);
        ivBack.setOnClickListener(this);

        imageView_btn_collection = (ImageView)view.findViewById(R.id.btn_collection);
        imageView_btn_collection.setOnClickListener(this);

        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.layout_video_refresh);

        rv_video_list = (RecyclerView) view.findViewById(R.id.rv_video_list);
        initRecyclerView();
    }

    @Override
    protected void startLoad() {
        // Listeners are attached before autoRefresh so that the programmatic refresh reaches
        // onRefresh and loads the first pages.
        initRefresh();
        mRefresh.autoRefresh();
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 1000 ms delay comes before any request is made. The refresh indicator is
                // closed right after the requests are sent, not when their responses arrive.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the footer message that an earlier non-success response may have
                        // shown.
                        mFooter.setVisibility(View.INVISIBLE);

                        page = 1;
                        // page was just set to 1, so this branch always runs. Rows and page counts
                        // are cleared first, then page 1 (which also requests the banner) and page
                        // 2 are requested back to back, leaving page at 2. Both requests are in
                        // flight together and may complete in either order.
                        if (page == 1) {
                            mVideoData.clear();
                            mPageRows.clear();
                            mRvAdapter.notifyDataSetChanged();
                            initVideoData();
                            page++;
                            initVideoData();
                        }
                        mRefresh.finishRefresh();
                        // Resets the layout's no-more-data state so pulling up can trigger
                        // load-more again after a refresh.
                        mRefresh.setNoMoreData(false);
                    }
                },1000);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request, so each load-more takes a new page
                        // number even while an earlier one is still pending.
                        page++;
                        initVideoData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 动画剧场数据渲染接口
     */
    private void initVideoData() {
        // Only page-1 requests fetch the banner, so the banner reloads on each refresh and never
        // on load-more.
        if (page == 1) {
            getBanner();
        }

        // Captures this request's page number, because page may change before the response
        // arrives: a refresh sends two pages at once, and load-more can advance page.
        final int requestPage = page;
        RequestParams params = new RequestParams(UrlConstant.VIDEO_LIST_2);
        // 加入翻页信息
        params.addParameter("pageSize", String.valueOf(pageSize));
        params.addParameter("pageNo", String.valueOf(page));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    Log.e("BaseFragment", "initVideoData: " + object);
                    // Only a state_code of 400200 is parsed as data. Any other code stops the
                    // load-more spinner and makes the footer message visible.
                    if (object.getInt("state_code") == 400200) {
                        mBean = new Gson().fromJson(result, MainVideoBean.class);
                        // FlatData appends to mVideoData and never clears it; only a refresh
                        // empties the list. The appended rows are then placed in page order.
                        int start = mVideoData.size();
                        FlatData();
                        placePageRows(requestPage, start);
                        mRvAdapter.notifyDataSetChanged();
                        mRefresh.finishLoadMore();
                    } else {
                        mRefresh.finishLoadMore();
                        mFooter.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed body only stops the load-more spinner; unlike onError, page is
                    // not rolled back here.
                    e.printStackTrace();
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("GET_PARENT_INFO", ex);
                mRefresh.finishLoadMore();
                // Rolls back only when this was the newest request. Example: after a refresh page
                // is 2, so a failure of page 1 leaves it at 2. A failure of page 2 sets it to 1,
                // so the next load-more asks for page 2 again.
                if (requestPage == page) {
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
     * Moves the rows FlatData just appended (from start to the end) to the place their page
     * belongs. The offset is the sum of the row counts of recorded pages, read in ascending key
     * order until the first key not below requestPage. Example: page 2 answers first with 4 rows,
     * which go at offset 0, and mPageRows becomes {2:4}. Page 1 then appends 5 rows at indices 4
     * to 8, and the loop stops at key 2. Those rows move to offset 0, giving page 1 rows before
     * page 2 rows and mPageRows {1:5, 2:4}.
     */
    private void placePageRows(int requestPage, int start) {
        List<VideoSectionBean> rows = new ArrayList<>(mVideoData.subList(start, mVideoData.size()));
        // Clearing the subList view removes those rows from mVideoData itself; the copy made on
        // the previous line keeps them for reinsertion.
        mVideoData.subList(start, mVideoData.size()).clear();
        int at = 0;
        for (int i = 0; i < mPageRows.size() && mPageRows.keyAt(i) < requestPage; i++) {
            at += mPageRows.valueAt(i);
        }
        mVideoData.addAll(at, rows);
        mPageRows.put(requestPage, rows.size());
    }

    /**
     * 展平集合中的数据
     */
    private void FlatData() {
        // Each tag group becomes one header row built from its tag name, then one row per list
        // entry. For example, groups of 3 and 2 entries add 7 rows.
        for (MainVideoBean.DataBean bean : mBean.getData()) {
            VideoSectionBean headerBean = new VideoSectionBean(true, bean.getTagName());
            mVideoData.add(headerBean);
            for (MainVideoBean.DataBean.ListBean bean1 : bean.getList()) {
                VideoSectionBean itemBean = new VideoSectionBean(bean1);
                mVideoData.add(itemBean);
            }
        }
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // A span count of 1 lays the grid out as a single column.
        rv_video_list.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        mRvAdapter = new VideoAllAdapter(R.layout.item_video_list_main, R.layout.recycler_video_category, mVideoData);

        // Inflating against the RecyclerView's parent gives the header and footer their layout
        // params without attaching them. The header is added to the adapter only later, in
        // getBanner, after banner data arrives.
        mHeaderView = getLayoutInflater().inflate(R.layout.header_video_list_view, (ViewGroup) rv_video_list.getParent(), false);
        View view = getLayoutInflater().inflate(R.layout.footer_video_list_view, (ViewGroup) rv_video_list.getParent(), false);
        mRvAdapter.addFooterView(view);

        mFooter = view.findViewById(R.id.tv_have_no_more_animation);
        mFooter.setText("更多精彩内容敬请期待~");
        // The footer stays invisible until a list request returns a non-success state_code, and
        // each refresh hides it again.
        mFooter.setVisibility(View.INVISIBLE);

        mBanner = mHeaderView.findViewById(R.id.rv_video_detail_banner);
        mBanner.setDelegate(new BGABanner.Delegate<RelativeLayout, VideoBannerBean.DataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, RelativeLayout itemView, @Nullable VideoBannerBean.DataBean bean, int position) {
                // An adType of "1" opens the slide's url in the web view with its name as title;
                // every other adType is routed by resourceType.
                if ("1".equals(bean.getAdType())) {
                    Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
                    intent.putExtra("title", bean.getAdName());
                    intent.putExtra("url", bean.getUrl());
                    startActivity(intent);
                } else {
                    switch (bean.getResourceType()) {
                        case "0":
                            Intent mIntent1 = new Intent(getActivity(), VideoPlayerActivity.class);
                            // These values come from mBannerData at the clicked position rather
                            // than from bean. mBannerData is the list passed to setData in
                            // getBanner, so the position indexes the slides the banner shows.
                            String id = mBannerData.get(position).getPlayId() + "";
                            String videoPage = mBannerData.get(position).getPlayDramas() + "";
                            String coverPath = mBannerData.get(position).getImgUrl();
                            mIntent1.putExtra("playId", id);
                            mIntent1.putExtra("videoPage", videoPage);
                            mIntent1.putExtra("coverPath", coverPath);
                            startActivity(mIntent1);
                            break;
                        case "1":
                            Intent mIntent2 = new Intent(getActivity(), PicturebookFaceActivity.class);
                            mIntent2.putExtra("id", String.valueOf(bean.getPlayId()));
                            startActivity(mIntent2);
                            break;
                        case "3":
                            Intent mIntent3 = new Intent(getActivity(), CircleArticleDetailActivity.class);
                            // Integer.parseInt needs playId to be a decimal integer string; any
                            // other value throws NumberFormatException before the activity starts.
                            mIntent3.putExtra("id", Integer.parseInt(bean.getPlayId()));
                            startActivity(mIntent3);
                            break;
                        default:
                            ToastUtils.showShort("广告位建设中,敬请期待···");
                            break;
                    }
                }
            }
        });

        rv_video_list.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Section header rows are ignored; only item rows carry a playSource to route on.
                VideoSectionBean bean = mVideoData.get(position);
                if (!bean.isHeader) {
                    String playSource = bean.t.getPlaySource();
                    // playSource "1" and "3" both open the video player with the item id and its
                    // file path as the cover; other values do nothing.
                    switch (playSource) {
                        case "1":
                            Intent mIntent1 = new Intent(getActivity(), VideoPlayerActivity.class);
                            String id = bean.t.getId();
                            String file_path = bean.t.getFile_path();
                            mIntent1.putExtra("playId", id);
                            mIntent1.putExtra("coverPath", file_path);
                            startActivity(mIntent1);
                            break;
                        case "3":
                        { //动画
                            Intent mIntent3 = new Intent(getActivity(), VideoPlayerActivity.class);
                            String id2 = bean.t.getId();
                            String file_path2 = bean.t.getFile_path();
                            mIntent3.putExtra("playId", id2);
                            mIntent3.putExtra("coverPath", file_path2);
                            startActivity(mIntent3);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * 获取banner数据
     */
    private void getBanner() {
        // Fetches the banner slides; it is called for every page-1 list request.
        RequestParams params = new RequestParams(UrlConstant.VIDEO_BANNER);
        // The switch selector is the literal 3, so the adCode sent is the one in case 3.
        switch (3) {
            case 1:
                params.addParameter("adCode", "1234567890abc");
                break;
            case 2:
                params.addParameter("adCode", "1234567890");
                break;
            case 3:
                params.addParameter("adCode", "123456789_abc");
                break;
            default:
                break;
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    Log.e("BaseFragment", "getBanner" + object);
                    if (object.getInt("state_code") == 400200) {
                        bannerBean = new Gson().fromJson(result, VideoBannerBean.class);
                        // Replaces the previous slides instead of appending, so repeated refreshes
                        // do not duplicate them. Banner clicks read this same list by position.
                        mBannerData.clear();
                        mBannerData.addAll(bannerBean.getData());
                        mBanner.setData(R.layout.item_video_banner, mBannerData, null);
                        // Each slide's image is loaded from its imgUrl with Glide into the view
                        // built from the item layout given to setData.
                        mBanner.setAdapter(new BGABanner.Adapter<RelativeLayout, VideoBannerBean.DataBean>() {

                            @Override
                            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, @Nullable VideoBannerBean.DataBean bean, int position) {
                                ImageView mImageView = itemView.findViewById(R.id.iv_video_banner_image);
                                Glide.with(getActivity()).load(bean.getImgUrl()).into(mImageView);
                            }
                        });
                        mRvAdapter.notifyDataSetChanged();
                        // getParent is null only while the header is not attached, so the header
                        // is added once even though every refresh fetches the banner again.
                        if (mHeaderView.getParent() == null) {
                            mRvAdapter.addHeaderView(mHeaderView);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Banner failures are ignored: slides from an earlier success stay, and if no banner
            // request has succeeded yet, the header is not added.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_collection:
                // TextUtils.isEmpty treats both null and empty tokens as logged out, which sends
                // the user to login instead of the collection screen.
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                }
                break;
        }
    }
}
