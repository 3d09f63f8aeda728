/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not
 * served by the registry). Holds one content view. Pulling the content down from its top past the
 * header's height and letting go refreshes (OnRefreshListener); pulling it up from its end past the
 * footer's height loads more (OnLoadMoreListener). The header or footer stays shown until
 * finishRefresh() / finishLoadMore(). XML attributes: attrs_stubs.xml (SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import elsaria.haier.com.elsaria.R;

/**
 * Unlike the library's SmartRefreshLayout, which also implements NestedScrollingParent, this stub
 * takes part in no nested scrolling: it follows a pull only through its own onInterceptTouchEvent
 * and onTouchEvent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private View mContent;
    private View mHeaderView;
    private View mFooterView;
    private boolean mDefaultHeader;
    private boolean mDefaultFooter;
    private int mHeaderHeight;
    private int mFooterHeight;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** Load more was switched by the caller; a listener alone then no longer turns it on. */
    private boolean mManualLoadMore;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = STATE_NONE;
    private int mOffset;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
        mEnableRefresh = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, mEnableRefresh);
        mManualLoadMore = ta.hasValue(R.styleable.SmartRefreshLayout_srlEnableLoadMore);
        mEnableLoadMore = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, mEnableLoadMore);
        mEnableScrollContentWhenLoaded = ta.getBoolean(
                R.styleable.SmartRefreshLayout_srlEnableScrollContentWhenLoaded, mEnableScrollContentWhenLoaded);
        mFooterHeight = ta.getDimensionPixelSize(R.styleable.SmartRefreshLayout_srlFooterHeight, mFooterHeight);
        ta.recycle();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /** The children from XML: a RefreshHeader, a RefreshFooter, and the content. */
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeaderView == null) {
                mHeaderView = child;
            } else if (child instanceof RefreshFooter && mFooterView == null) {
                mFooterView = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            findChildren();
        }
        if (mHeaderView == null) {
            mHeaderView = newStateText();
            mDefaultHeader = true;
            addView(mHeaderView);
        }
        if (mFooterView == null) {
            mFooterView = newStateText();
            mDefaultFooter = true;
            addView(mFooterView);
        }
        updateStateText();
        applyOffset();
    }

    private TextView newStateText() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int innerWidth = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mHeaderView != null) {
            mHeaderView.measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooterView != null) {
            mFooterView.measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            contentBottom = mContent.getBottom();
        }
        // The header waits just above the content, the footer just below; the offset moves all three.
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, contentBottom, left + mFooterView.getMeasuredWidth(), contentBottom + mFooterHeight);
        }
    }

    /**
     * This stub applies every offset change at once, with no animation. The library instead
     * animates the content, header and footer to the new offset, for example when they spring back
     * after a release or settle at the header's height for a refresh.
     */
    private void setOffset(int offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (mContent != null) {
            mContent.setTranslationY(mOffset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mOffset);
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(mOffset);
        }
    }

    private void updateStateText() {
        if (mDefaultHeader) {
            CharSequence text;
            if (mState == STATE_REFRESHING) {
                text = "正在刷新...";
            } else if (mState == STATE_PULL_DOWN && mOffset >= mHeaderHeight) {
                text = "释放立即刷新";
            } else {
                text = "下拉可以刷新";
            }
            ((TextView) mHeaderView).setText(text);
        }
        if (mDefaultFooter) {
            CharSequence text;
            if (mNoMoreData) {
                text = "没有更多数据了";
            } else if (mState == STATE_LOADING) {
                text = "正在加载...";
            } else if (mState == STATE_PULL_UP && -mOffset >= mFooterHeight) {
                text = "释放立即加载";
            } else {
                text = "上拉加载更多";
            }
            ((TextView) mFooterView).setText(text);
        }
    }

    // ---- touch ----

    private boolean canContentScrollUp() {
        return mContent != null && mContent.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return mContent != null && mContent.canScrollVertically(1);
    }

    /** Starts a drag when the finger has moved far enough in a direction the content can't scroll. */
    private boolean startDragIfPulled(float y) {
        if (mState != STATE_NONE) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canContentScrollUp()) {
            mState = STATE_PULL_DOWN;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canContentScrollDown()) {
            mState = STATE_PULL_UP;
        } else {
            return false;
        }
        mDownY = y;
        mDragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                setOffset(mState == STATE_PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset));
                updateStateText();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease(boolean up) {
        if (up && mState == STATE_PULL_DOWN && mOffset >= mHeaderHeight) {
            startRefresh();
        } else if (up && mState == STATE_PULL_UP && -mOffset >= mFooterHeight && !mNoMoreData) {
            startLoadMore();
        } else {
            mState = STATE_NONE;
            setOffset(0);
            updateStateText();
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        setOffset(mHeaderHeight);
        updateStateText();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        setOffset(-mFooterHeight);
        updateStateText();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** After a successful load the content scrolls on by the footer's height, onto the new rows. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    /** The footer's height, in dp. */
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header.getView();
        mDefaultHeader = false;
        addView(mHeaderView);
        applyOffset();
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer.getView();
        mDefaultFooter = false;
        addView(mFooterView);
        applyOffset();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        mState = STATE_REFRESHING;
        setOffset(mHeaderHeight);
        updateStateText();
        // The listener hears of it on the next main-loop pass, as after the header's animation.
        post(() -> {
            if (mState == STATE_REFRESHING && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends the refresh after the delay (ms); the next page may be loaded again. */
    public RefreshLayout finishRefresh(int delayed) {
        Runnable finish = () -> {
            if (mState == STATE_REFRESHING) {
                mState = STATE_NONE;
                setOffset(0);
            }
            setNoMoreData(false);
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true);
    }

    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    private RefreshLayout finishLoadMore(int delayed, final boolean success) {
        Runnable finish = () -> {
            if (mState != STATE_LOADING) {
                return;
            }
            mState = STATE_NONE;
            setOffset(0);
            updateStateText();
            if (success && mEnableScrollContentWhenLoaded && mContent != null) {
                // Wait for the new rows to be laid out before scrolling onto them.
                mContent.post(() -> {
                    if (mContent instanceof AbsListView) {
                        ((AbsListView) mContent).scrollListBy(mFooterHeight);
                    } else {
                        mContent.scrollBy(0, mFooterHeight);
                    }
                });
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    /** Ends loading and shows that there is no more data. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateStateText();
        return this;
    }
}
