/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (XRecyclerView, not served by the
 * registry). A RecyclerView whose rows are: a refresh header, the caller's header views, the
 * adapter's rows and a footer. Pulling down at the top past the header's height refreshes
 * (LoadingListener.onRefresh, until refreshComplete); coming to rest within
 * setLimitNumberToCallLoadMore rows of the end loads more (onLoadMore, until loadMoreComplete).
 * getAdapter() is the caller's adapter; its changes reach the list. The empty view, placed by the
 * caller, is shown instead of the list while the adapter is empty.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final float DRAG_RATE = 2f;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final TextView mRefreshHeader;
    private final int mRefreshHeight;
    private View mFootView;
    /**
     * onSetNoMore is never called here, as this list has no no-more state; the library calls it
     * from setNoMore.
     */
    private CustomFooterViewCallBack footerViewCallBack;
    private View mEmptyView;
    private Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private int limitNumberToCallLoadMore = 1;
    private boolean isLoadingData;
    private boolean mRefreshing;
    private float mLastY = -1;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.headersCount(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.headersCount(), itemCount);
            checkEmpty();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The refresh header is plain text whose height follows the drag; the library's header
        // also shows an arrow, a progress indicator and the last refresh time.
        mRefreshHeader = new TextView(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("正在加载...");
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
        mFootView = footer;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** The caller's footer, shown while loading more; the callback hears when that starts and ends. */
    public void setFootView(View view, CustomFooterViewCallBack footerViewCallBack) {
        mFootView = view;
        mFootView.setVisibility(GONE);
        this.footerViewCallBack = footerViewCallBack;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /** Loading more starts when the last visible row is within this many rows of the end. */
    public void setLimitNumberToCallLoadMore(int limitNumberToCallLoadMore) {
        this.limitNumberToCallLoadMore = limitNumberToCallLoadMore;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mWrapAdapter = new WrapAdapter();
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        checkEmpty();
    }

    /** The caller's adapter. */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    private void checkEmpty() {
        if (mEmptyView == null || mAdapter == null) {
            return;
        }
        boolean empty = mAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void refreshComplete() {
        mRefreshing = false;
        setRefreshHeaderHeight(0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        if (footerViewCallBack != null) {
            footerViewCallBack.onLoadMoreComplete(mFootView);
        }
        mFootView.setVisibility(GONE);
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        mRefreshHeader.setLayoutParams(lp);
        if (mRefreshing) {
            mRefreshHeader.setText("正在刷新...");
        } else {
            mRefreshHeader.setText(height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || mRefreshing
                || mWrapAdapter == null || getLayoutManager() == null) {
            return;
        }
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        int total = mWrapAdapter.getItemCount();
        // Loading more starts once the list has one adapter row and the last row shown is near the
        // end, even when every row fits on screen; the library also requires more rows than are
        // shown.
        if (last >= total - 1 - limitNumberToCallLoadMore && total > mWrapAdapter.headersCount() + 1) {
            isLoadingData = true;
            mFootView.setVisibility(VISIBLE);
            if (footerViewCallBack != null) {
                footerViewCallBack.onLoadingMore(mFootView);
            }
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mRefreshHeader.getLayoutParams().height;
                if (!mRefreshing && mLoadingListener != null && !canScrollVertically(-1)
                        && (deltaY > 0 || height > 0)) {
                    setRefreshHeaderHeight(height + (int) (deltaY / DRAG_RATE));
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (!mRefreshing && mLoadingListener != null) {
                    if (mRefreshHeader.getLayoutParams().height >= mRefreshHeight) {
                        mRefreshing = true;
                        setRefreshHeaderHeight(mRefreshHeight);
                        mLoadingListener.onRefresh();
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Draws the drawable between the adapter's rows, not around headers or the footer. */
    public class DividerItemDecoration extends ItemDecoration {

        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        private boolean dividedAbove(View view, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(view);
            int first = mWrapAdapter == null ? 0 : mWrapAdapter.headersCount();
            return mAdapter != null && position > first && position < first + mAdapter.getItemCount();
        }

        /**
         * Only a top offset is given, as for a vertical list; the library's decoration also
         * handles horizontal lists, with dividers at the left.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (mDivider != null && dividedAbove(view, parent)) {
                outRect.top = mDivider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (mDivider == null) {
                return;
            }
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!dividedAbove(child, parent)) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - lp.topMargin;
                mDivider.setBounds(left, bottom - mDivider.getIntrinsicHeight(), right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /** The refresh header, the header views, the caller's rows, then the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * Headers and the footer are not given a full row in a GridLayoutManager or
         * StaggeredGridLayoutManager here, so each takes one cell; the library's wrapper spans
         * them across the row.
         */
        int headersCount() {
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return headersCount() + (mAdapter == null ? 0 : mAdapter.getItemCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headersCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int inner = position - headersCount();
            if (inner < mAdapter.getItemCount()) {
                return mAdapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFootView;
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                view = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
            } else {
                return mAdapter.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - headersCount();
            if (inner >= 0 && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner);
            }
        }
    }
}
