/*
 * Shows a two-column grid of picture books that is loaded page by page from a list endpoint,
 * topped by a header of up to three recently read books from a history endpoint. initData binds
 * the views and builds the adapter, and startLoad, which uses those bound views, then wires the
 * refresh and load-more listeners. A refresh resets the page to 1, clears the shared list and
 * requests the first page. A load-more increments the page and appends results, and a failed
 * request rolls the page back. Each history request decides whether the header is attached, sets
 * where the grid decoration starts counting, and reattaches the decoration.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import elsaria.haier.com.elsaria.base.BaseFragment;
import elsaria.haier.com.elsaria.bean.PictureHistoryBean;
import elsaria.haier.com.elsaria.bean.PictureListBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.activity.picbook.PicturebookFaceActivity;
import elsaria.haier.com.elsaria.ui.activity.picbook.PicturebookMoreActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.MyGridViewItemDecoration;

public class MainStoryFragment extends BaseFragment {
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
    private Typeface tb;
    private View view;
    Unbinder unbinder;
    /**
     * One-based page sent as pageNo. Load-more increments it, refresh resets it to 1, and
     * onLoadMoreFailed decrements it but never below 1.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. It is cleared on refresh and appended to on each
     * successful list response, and the item click reads it by position.
     */
    private List<PictureListBean.PictureListData> mBookList = new ArrayList<>();
    private BookAdapter mBookAdapter;
    private LayoutInflater mInflater;
    private TextView mFooter;
    /**
     * Written by the history callbacks and read in their onFinished to choose the decoration's
     * start offset.
     */
    private boolean mHasHeader = false;
    private View mHeaderView;
    /**
     * One instance is reused: removed and re-added after every history request so its start offset
     * takes effect.
     */
    private MyGridViewItemDecoration mDecoration;

    @Override
    protected void initData() {
        // Reuses the content view if one was already obtained, so a second call binds the same
        // view.
        if (view == null) {
            view = getContentView();
        }
        unbinder = ButterKnife.bind(this, view);
        mInflater = LayoutInflater.from(getActivity());
        tb = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font_child.ttf");
        title.setTypeface(tb);
        title.setText("故事");
        ivbackLeft.setVisibility(View.GONE);
        initRecyclerView(mInflater);
    }

    private void initRecyclerView(LayoutInflater inflater) {
        rvBook.setLayoutManager(new android.support.v7.widget.GridLayoutManager(getActivity(), 2));
        // Built for the same two columns as the grid layout manager.
        mDecoration = new MyGridViewItemDecoration(2, 40, true);
        mBookAdapter = new BookAdapter(R.layout.item_picbook_display, mBookList, getActivity());

        // The RecyclerView's parent is passed only for layout parameters; attach is false because
        // the adapter adds the view as its footer.
        View view = getLayoutInflater().inflate(R.layout.footer_video_list_view,
                (ViewGroup) rvBook.getParent(), false);
        mBookAdapter.addFooterView(view);

        mFooter = (TextView) view.findViewById(R.id.tv_have_no_more_animation);
        mFooter.setText("更多精彩内容敬请期待~");
        // Kept INVISIBLE until the list endpoint answers 400102; it is hidden again on every
        // refresh.
        mFooter.setVisibility(View.INVISIBLE);
        // Inflated once and filled later by addHeaderView. It is only placed into the adapter when
        // the history request succeeds.
        mHeaderView = inflater.inflate(R.layout.item_picbook_display_head, rvBook, false);
        mHeaderView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PicturebookMoreActivity.class));
            }
        });
        rvBook.setAdapter(mBookAdapter);
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PicturebookFaceActivity.class);
                // The book id is passed to the detail screen as a String extra named "id".
                intent.putExtra("id", String.valueOf(mBookList.get(position).getId()));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history on every resume, so the header reflects books read on other screens.
        if (TextUtils.isEmpty(CommonUtils.getToken())) {
            initPicHistoryData();
        }
        initPicHistoryData();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_story_view;
    }

    @Override
    protected void startLoad() {
        // The listeners are registered before autoRefresh so that the triggered refresh runs the
        // listener that loads page 1.
        initRefresh();
        swipeRefresh.autoRefresh();
        initPicHistoryData();
    }

    public void initRefresh() {
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset runs 1000 ms later. By then the view may have been unbound, which sets
                // swipeRefresh to null, hence the early return.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh == null) {
                            return;
                        }
                        mFooter.setVisibility(View.INVISIBLE);
                        page = 1;
                        mBookList.clear();
                        // The grid is emptied right away, before the new page 1 request returns.
                        mBookAdapter.notifyDataSetChanged();
                        initPicAllData();
                        // Refresh is finished as soon as the request is started, not when it
                        // returns. setNoMoreData(false) re-enables load-more after an earlier end
                        // of list.
                        swipeRefresh.finishRefresh();
                        swipeRefresh.setNoMoreData(false);
                    }
                }, 1000);
            }
        });
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override

                    public void run() {
                        // The page is advanced before the request, and onLoadMoreFailed undoes
                        // this if the request fails.
                        page++;
                        initPicAllData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Always asks for the first 10 history entries, independent of the grid's page.
     */
    public void initPicHistoryData() {
        RequestParams params = new RequestParams(UrlConstant.PICBOOK_HISTORY);
        params.addHeader("Authorization", CommonUtils.getToken());
        params.addParameter("pageNo", 1);
        params.addParameter("pageSize", 10);
        x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("PicbookHistoryActivity", result);
                        PictureHistoryBean pictureHistoryBean = new Gson().fromJson(result, PictureHistoryBean.class);
                        int code = pictureHistoryBean.getState_code();
                        // 400200 is the success code, checked the same way by the list request.
                        if (code == 400200) {
                            addHeaderView(pictureHistoryBean);
                            mHasHeader = true;
                        } else {
                            mHasHeader = false;
                            // Detaches the header from its parent if it was shown earlier, and
                            // decoration counting restarts at position 0.
                            if (mHeaderView.getParent() != null) {
                                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
                                mBookAdapter.notifyDataSetChanged();
                            }
                            mDecoration.setStartFrom(0);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mHasHeader = false;
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // rvBook is null after unbind, so a response arriving after the view is
                        // gone does nothing.
                        if (rvBook == null) {
                            return;
                        }
                        if (mHasHeader) {
                            mDecoration.setStartFrom(1);
                        }
                        // Removing before adding stops the same decoration being applied twice
                        // when history is requested again, for example on a later resume.
                        if (rvBook.getItemDecorationCount() > 0) {
                            rvBook.removeItemDecoration(mDecoration);
                        }
                        rvBook.addItemDecoration(mDecoration);
                    }
                }
        );
    }

    private void addHeaderView(PictureHistoryBean pictureHistoryBean) {
        List<PictureHistoryBean.PicturehistoryData> historyItems = pictureHistoryBean.getData();
        // Caps the header at three books; subList(0, 3) is a view over the first three entries of
        // the response list.
        if (pictureHistoryBean.getData().size() > 3) {
            historyItems = pictureHistoryBean.getData().subList(0, 3);
        }
        LinearLayout linearLayout = (LinearLayout) mHeaderView.findViewById(R.id.ll_book);
        // Clearing first keeps repeated calls from stacking duplicate book tags.
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        for (final PictureHistoryBean.PicturehistoryData data : historyItems) {
            // Each tag opens the detail screen for its own book id through the captured final
            // data.
            View view = mInflater.inflate(R.layout.layout_tag_my_book, null, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PicturebookFaceActivity.class);
                    intent.putExtra("id", String.valueOf(data.getId()));
                    startActivity(intent);
                }
            });

            ImageView cover = (ImageView) view.findViewById(R.id.iv_cover);
            Glide.with(getActivity()).load(data.getImageUrl()).into(cover);

            TextView text = (TextView) view.findViewById(R.id.tv_title);
            text.setText(data.getName());
            linearLayout.addView(view);
        }

        // The header is set on every successful call; the same view object is reused each time.
        mBookAdapter.setHeaderView(mHeaderView);

    }

    private void initPicAllData() {
        RequestParams params = new RequestParams(UrlConstant.PICBOOK_LIST);
        params.addHeader("Authorization", CommonUtils.getToken());
        params.addParameter("pageNo", page);
        params.addParameter("pageSize", 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("PicbookAllActivity", result);
                PictureListBean pictureListBean = new Gson().fromJson(result, PictureListBean.class);
                int code = pictureListBean.getState_code();
                if (code == 400200) {
                    // New items are appended after the existing ones, so page N follows page N-1
                    // in the grid.
                    mBookList.addAll(pictureListBean.getData());
                    mBookAdapter.notifyDataSetChanged();
                    if (swipeRefresh != null) {
                        swipeRefresh.finishLoadMore();
                    }
                } else if (code == 400102) {
                    if (swipeRefresh != null) {
                        swipeRefresh.finishLoadMore();
                    }
                    mFooter.setVisibility(View.VISIBLE);
                } else {
                    // Any other code is handled like a network error.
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

    private void onLoadMoreFailed() {
        // Example: if loading page 3 fails, page returns to 2, so the next load-more requests 3
        // again. A failed page 1 leaves page at 1.
        if (page > 1) {
            page--;
        }
        if (swipeRefresh != null) {
            // false marks the load-more as failed rather than successful.
            swipeRefresh.finishLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the delayed runnables and callbacks
        // check for null.
        unbinder.unbind();
    }
}
