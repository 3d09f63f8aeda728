/*
 * Shows picture books in a two-column grid that pages in ten at a time, with an optional header
 * row of up to three history books above it. initView builds the grid, adapter, spacing decoration
 * and header view. setListener installs the refresh and load-more handlers. doBusiness starts an
 * automatic refresh. A refresh resets page to 1 and clears the list before fetching; load more
 * raises page and appends. onResume reloads the history each time, which fills or detaches the
 * header and reattaches the decoration with a start offset. page, mBookList and mHasHeader are
 * shared between these handlers and the network callbacks.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.picbook.BookAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.PictureHistoryBean;
import elsaria.haier.com.elsaria.bean.PictureListBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.MyGridViewItemDecoration;

/**
 * 描述：绘本
 */
public class PicturebookAllActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivback_left)
    ImageView ivbackLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gps)
    TextView gps;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Loaded from assets once and applied only to the title.
     */
    private Typeface tb;
    private BookAdapter mBookAdapter;
    private LayoutInflater mInflater;
    /**
     * One-based page sent as pageNo; raised before each load more and lowered again when that load
     * fails.
     */
    private int page = 1;
    /**
     * Created in initRecyclerView but attached only in the history request's onFinished, where its
     * start index is set.
     */
    private MyGridViewItemDecoration mDecoration;

    /**
     * The same list instance backs BookAdapter, so it is cleared and appended in place, never
     * replaced.
     */
    private List<PictureListBean.PictureListData> mBookList = new ArrayList<>();
    /**
     * Inflated once and reused; only its inner book row is rebuilt on each successful history
     * load.
     */
    private View mHeaderView;
    /**
     * Written in onSuccess or onError and read in onFinished of the same history request.
     */
    private boolean mHasHeader = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_picturebook;
    }

    @Override
    public void initView(View view) {

        mInflater = LayoutInflater.from(mContext);
        tb = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        title.setText("爱读星球");
        title.setTypeface(tb);
        initRecyclerView(mInflater);
    }

    @Override
    public void setListener() {
        initRefresh();
    }

    @Override
    public void doBusiness(Context mContext) {
        //自动刷新
        swipeRefresh.autoRefresh();
    }

    public void initPicHistoryData() {
        RequestParams params = new RequestParams(UrlConstant.PICBOOK_HISTORY);
        params.addHeader("Authorization", CommonUtils.getToken());
        // History always asks for the first ten entries; the header shows no more than three.
        params.addParameter("pageNo", 1);
        params.addParameter("pageSize", 10);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("PicbookHistoryActivity", result);
                Gson gson = new Gson();
                PictureHistoryBean bookBean = gson.fromJson(result, PictureHistoryBean.class);
                // Any other state code takes the else branch and removes the header.
                if (bookBean.getState_code() == 400200) {
                    // 有历史记录的处理
                    addHeaderView(bookBean);
                    mHasHeader = true;
                } else {
                    // 没有历史记录的消失
                    mHasHeader = false;
                    // The parent is null while the header was never attached, so removal is
                    // skipped then.
                    if (mHeaderView.getParent() != null) {
                        ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
                        mBookAdapter.notifyDataSetChanged();
                    }
                    // With no header, spacing is applied from the first grid item.
                    mDecoration.setStartFrom(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // With the flag false, onFinished leaves the decoration's start index as it was.
                mHasHeader = false;
                CommonUtils.logAndShowError("PICBOOK_HISTORY", ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // onFinished runs after both success and error. With a header at adapter position
                // 0, the first book is position 1, so spacing starts there.
                if (mHasHeader) {
                    // 有头的，从第二个开始绘制间隔
                    mDecoration.setStartFrom(1);
                }
                // Removed before re-adding so repeated resumes don't stack the same decoration and
                // double the spacing.
                if (rvBook.getItemDecorationCount() > 0) {
                    rvBook.removeItemDecoration(mDecoration);
                }
                // Re-adding makes the RecyclerView lay out again using the current start index.
                rvBook.addItemDecoration(mDecoration);
            }
        });
    }

    private void addHeaderView(PictureHistoryBean bookBean) {

        List<PictureHistoryBean.PicturehistoryData> data = bookBean.getData();
        // 当前只放3个，不够3个直接放
        if (bookBean.getData().size() > 3) {
            // Keeps the first three entries; for example, five history entries give entries 0 to
            // 2.
            data = bookBean.getData().subList(0, 3);
        }

        LinearLayout ll_book = (LinearLayout) mHeaderView.findViewById(R.id.ll_book);

        // Cleared so each resume rebuilds the row instead of appending to the tiles from the last
        // load.
        if (ll_book.getChildCount() > 0) {
            ll_book.removeAllViews();
        }

        for (final PictureHistoryBean.PicturehistoryData item : data) {
            // Inflated with no parent, so the tile's root layout params are dropped and the
            // LinearLayout's defaults apply.
            View view = mInflater.inflate(R.layout.layout_tag_my_book, null, false);

            // The final loop item is captured, so each tile opens its own book id, passed as a
            // string extra under "id".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PicturebookFaceActivity.class);
                    intent.putExtra("id", String.valueOf(item.getId()));
                    startActivity(intent);

                }
            });
            ImageView iv_cover = view.findViewById(R.id.iv_cover);
            Glide.with(mContext).load(item.getImageUrl()).into(iv_cover);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(item.getName());

            ll_book.addView(view);
        }


        // Hands the filled header to the adapter, which shows it above the books.
        mBookAdapter.setHeaderView(mHeaderView);
    }

    /**
     * Posts the current page; state code 400200 appends the page, 400102 marks the end of the
     * data, and any other code or network error goes through onLoadMoreFailed.
     */
    public void initPicAllData() {

        RequestParams params = new RequestParams(UrlConstant.PICBOOK_LIST);
        params.addHeader("Authorization", CommonUtils.getToken());
        params.addParameter("pageNo", page);
        params.addParameter("pageSize", 10);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("PicbookAllActivity", result);
                Gson gson = new Gson();
                PictureListBean bookBean = gson.fromJson(result, PictureListBean.class);
                int code = bookBean.getState_code();
                if (code == 400200) {
                    // Appends rather than replaces: a refresh empties the list before page 1, so
                    // page n lands after pages 1 to n-1.
                    mBookList.addAll(bookBean.getData());
                    mBookAdapter.notifyDataSetChanged();
                    swipeRefresh.finishLoadMore();
                } else if (code == 400102) {
                    // Blocks further load more until a refresh calls setNoMoreData(false).
                    swipeRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    onLoadMoreFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("PICBOOK_LIST", ex);
                onLoadMoreFailed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Rolls page back so the next load more retries the same page: if page 3 fails, page returns
     * to 2 and the next attempt raises it to 3 again. Page 1 is never lowered.
     */
    private void onLoadMoreFailed() {
        if (page > 1) {
            page--;
        }
        // Ends the load-more animation marked as failed.
        swipeRefresh.finishLoadMore(false);
    }

    private void initRecyclerView(LayoutInflater inflater) {
        rvBook.setLayoutManager(new GridLayoutManager(this, 2));
        mDecoration = new MyGridViewItemDecoration(2, 40, true);
        mBookAdapter = new BookAdapter(R.layout.item_picbook_display, mBookList, mContext);

        // 创建 headerview
        mHeaderView = inflater.inflate(R.layout.item_picbook_display_head, rvBook, false);
        mHeaderView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PicturebookMoreActivity.class);
            }
        });
        rvBook.setAdapter(mBookAdapter);
        // Reads mBookList by position directly, so it depends on position counting books only,
        // with the header excluded.
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, PicturebookFaceActivity.class);
                intent.putExtra("id", String.valueOf(mBookList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the back button through the matching binding class,
        // which searches the window's views; the content view must already be set here.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so the header and the spacing are rebuilt each
        // time the screen returns to the front.
        initPicHistoryData();
    }

    @OnClick(R.id.ivback_left)
    public void onViewClicked() {
        this.finish();
    }

    public void initRefresh() {

        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Waits one second before resetting and fetching.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page and list are reset before the request so page 1 replaces the old
                        // contents instead of joining them.
                        page = 1;

                        mBookList.clear();
                        mBookAdapter.notifyDataSetChanged();
                        initPicAllData();
                        // The refresh animation ends once the request is sent; results arrive
                        // later in onSuccess. Clearing the no-more-data flag lets load more run
                        // again after an earlier 400102.
                        swipeRefresh.finishRefresh();
                        swipeRefresh.setNoMoreData(false);
                    }
                }, 1000);
            }
        });
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request; onLoadMoreFailed lowers it again if the page
                        // fails.
                        page++;
                        initPicAllData();
                    }
                }, 1000);
            }
        });
    }
}
