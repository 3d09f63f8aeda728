/*
 * Lists, in a two-column grid, the picture books the user has already listened to, fetched page by
 * page (20 per page) from the history endpoint. The page field is shared by the pull-to-refresh
 * and load-more listeners and by the response callback. The listeners change it and call initData,
 * and each request remembers the page it asked for so that late responses can be recognised and
 * dropped. Successful pages append to historyDatas, the list the adapter shows. A state_code of
 * 400102 reveals the end-of-list footer. Tapping an item opens PicturebookFaceActivity with that
 * book's id.
 */
package elsaria.haier.com.elsaria.ui.activity.picbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.picbook.BookHistoryAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.PictureHistoryBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.MyGridViewItemDecoration;

public class PicturebookMoreActivity extends BaseActivity implements View.OnClickListener {
    private PicturebookMoreActivity mContext;
    private ImageView ivBack;
    private TextView picbookPlayingTitleText;
    private RecyclerView home_rv;
    private GridLayoutManager layoutManager;
    private CommonAdapter<PictureHistoryBean.PicturehistoryData> mContentAdapter;
    /**
     * The list handed to BookHistoryAdapter; the adapter renders from it, so changes here plus
     * notifyDataSetChanged update the grid.
     */
    private List<PictureHistoryBean.PicturehistoryData> historyDatas = new ArrayList<>();
    private List<PictureHistoryBean.PicturehistoryData> mDatas = new ArrayList<>();
    private RefreshLayout smartRefreshLayout;
    /**
     * Page currently wanted, starting at 1. Refresh resets it to 1, load-more increments it, and a
     * failed later page rolls it back.
     */
    private int page = 1;
    private BookHistoryAdapter mRvAdapter;
    private View footer_view;
    private TextView mFooter;

    @Override
    public void widgetClick(View v) {
        v.getId();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_picturebook_more;
    }

    @Override
    public void initView(View view) {
        mContext = this;
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        picbookPlayingTitleText = (TextView) findViewById(R.id.title);
        picbookPlayingTitleText.setText("我的故事");
        picbookPlayingTitleText.setTypeface(typeface);
        smartRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh);
        ivBack = (ImageView) findViewById(R.id.ivback_left);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home_rv = (RecyclerView) findViewById(R.id.rv_book);
        // The footer is inflated against the RecyclerView's parent only to resolve layout params,
        // without being attached. It starts INVISIBLE so its space is kept while its text is
        // hidden.
        footer_view = getLayoutInflater().inflate(R.layout.footer_video_list_view, (ViewGroup) home_rv.getParent(), false);
        mFooter = (TextView) footer_view.findViewById(R.id.tv_have_no_more_animation);
        mFooter.setText("听过的故事都在这里了~");
        mFooter.setVisibility(View.INVISIBLE);
        home_rv.addItemDecoration(new MyGridViewItemDecoration(2, 50, true));
        mRvAdapter = new BookHistoryAdapter(R.layout.item_picbook_display, historyDatas, mContext);
        // Adding the footer before any data arrives keeps it below every page that is appended
        // later.
        mRvAdapter.addFooterView(footer_view);
    }

    @Override
    public void setListener() {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Listeners are registered before anything else. An initial page-1 request is then sent
        // directly, and autoRefresh starts the refresh animation, whose listener requests page 1
        // again after its delay.
        initRefresh();
        initData();
        smartRefreshLayout.autoRefresh();
    }

    private void initData() {
        RequestParams requestParams = new RequestParams(UrlConstant.PICBOOK_HISTORY);
        requestParams.addHeader("Authorization", CommonUtils.getToken());
        // Captured so the callback can tell whether page has moved on since this request was sent.
        final int requestPage = page;
        requestParams.addParameter("pageNo", requestPage);
        requestParams.addParameter("pageSize", 20);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("PicbookHistoryActivity", result);
                // Stale responses are discarded. If load-more raised page to 2 and a refresh then
                // reset it to 1 before page 2 returned, that reply has requestPage 2 != page 1 and
                // is not appended.
                if (requestPage != page) {
                    return;
                }
                Gson gson = new Gson();
                PictureHistoryBean pictureHistoryBean = gson.fromJson(result, PictureHistoryBean.class);
                int state_code = pictureHistoryBean.getState_code();
                if (state_code == 400200) {
                    // Page 1 replaces the list instead of adding to it, so refreshing does not
                    // duplicate earlier items.
                    if (page == 1) {
                        historyDatas.clear();
                    }
                    // The first successful page installs the two-column GridLayoutManager and sets
                    // the adapter.
                    if (layoutManager == null) {
                        layoutManager = new GridLayoutManager(mContext, 2);
                        home_rv.setLayoutManager(layoutManager);
                    }
                    // New items are appended before notifying. The adapter is attached only once,
                    // on the first successful page.
                    historyDatas.addAll(pictureHistoryBean.getData());
                    mRvAdapter.notifyDataSetChanged();
                    if (home_rv.getAdapter() == null) {
                        home_rv.setAdapter(mRvAdapter);
                    }
                    smartRefreshLayout.finishLoadMore();
                    // The listener is installed again on every successful page. It reads
                    // historyDatas at tap time, so positions always index the current list.
                    mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(mContext, PicturebookFaceActivity.class);
                            intent.putExtra("id", String.valueOf(historyDatas.get(position).getId()));
                            startActivity(intent);
                        }
                    });
                } else if (state_code == 400102) {
                    smartRefreshLayout.finishLoadMore();
                    mFooter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("PicbookHistoryActivity", "history page " + requestPage + " failed", ex);
                // The page counter is rolled back only if no newer request has changed it and it
                // is above 1. For example, if page 3 fails, page returns to 2, so the next
                // load-more asks for page 3 again.
                if (requestPage == page && page > 1) {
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


    public void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Work runs 1000 ms after the pull. finishRefresh is called right after the
                // request is sent, so the spinner stops before the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFooter.setVisibility(View.INVISIBLE);
                        page = 1;
                        initData();
                        smartRefreshLayout.finishRefresh();
                        // Clearing the no-more-data flag lets load-more fire again after a
                        // refresh.
                        smartRefreshLayout.setNoMoreData(false);
                    }
                }, 1000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is raised before the request is built, because initData
                        // reads page to choose which page to ask for.
                        page++;
                        initData();
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
