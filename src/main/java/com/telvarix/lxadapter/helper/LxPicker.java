/*
 * Builds a row of chained wheel columns inside one container and keeps each column's data in step
 * with the column before it. Calling active fetches the first column. Every apply then selects
 * that column's first row and passes the selection to the next column through onColumnSelected,
 * which fetches that column or empties it. A settled scroll that lands on a different row starts
 * the same chain again from that column. The chain ends at the last column, which calls the finish
 * listener, and getResult reads each column's current selection.
 */
package com.telvarix.lxadapter.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.function._Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained wheel pickers, one scrolling column each, laid side by side in a container. The row in
 * the middle of a column is its selection; each column's data is fetched for the selection of the
 * column before it (the first for null), and fetched again whenever that selection changes.
 */
public class LxPicker<T> {

    public static class Opts {

        /**
         * Whether a column scrolls round without end.
         */
        public boolean infinite        = true;
        /**
         * Rows shown in a column; the middle one is the selection.
         */
        public int     exposeViewCount = 5;
        /**
         * Scale of the middle row; rows further off shrink back to 1.
         */
        public float   maxScaleValue   = 1f;
        /**
         * Height in pixels of one row; it sets the column height, the padding, the snap centre and
         * the scaling distance.
         */
        public int     itemViewHeight;
        /**
         * Width of the column's view.
         */
        public int     listViewWidth;
    }

    /**
     * Fetches the data of the column at index for the selection of the column before it. The data
     * is returned, or given later to resultData (then null is returned).
     */
    public interface PickerDataFetcher<T> {

        /**
         * A null return means the answer comes later through resultData, and an answer from a
         * fetch that has since been replaced is dropped.
         */
        List<T> fetch(int index, T parentSelectedData, _Consumer<List<T>> resultData);
    }

    /**
     * Called each time the last column is applied or its selection changes, which includes the
     * case where the chain has emptied it.
     */
    public interface OnPickerDataUpdateFinishListener {

        void onFinish();
    }

    private final ViewGroup                        mContainer;
    /**
     * A column's position in this list equals its mIndex, which onColumnSelected uses to find the
     * next column.
     */
    private final List<Picker>                     mPickers = new ArrayList<>();
    private OnPickerDataUpdateFinishListener       mFinishListener;

    public LxPicker(ViewGroup container) {
        mContainer = container;
    }

    public void setOnPickerDataUpdateFinishListener(OnPickerDataUpdateFinishListener listener) {
        mFinishListener = listener;
    }

    /**
     * The new column is chained after the ones already added and its view is added to the
     * container at once, so columns should be added before active is called.
     */
    public void addPicker(Opts opts, LxItemBinder<T> binder, PickerDataFetcher<T> fetcher) {
        Picker picker = new Picker(mPickers.size(), opts, binder, fetcher);
        mPickers.add(picker);
        mContainer.addView(picker.mView);
    }

    /**
     * Fetches the first column, and from it the others.
     */
    public void active() {
        if (!mPickers.isEmpty()) {
            mPickers.get(0).fetch(null);
        }
    }

    /**
     * The selection of each column, null for a column without data.
     */
    public List<T> getResult() {
        List<T> result = new ArrayList<>();
        for (Picker picker : mPickers) {
            result.add(picker.mSelected);
        }
        return result;
    }

    /**
     * A null selection comes from a column with no data; it empties the next column, and that
     * column's apply empties the one after it, so with three columns an empty first column clears
     * both others and then reaches the finish listener.
     */
    private void onColumnSelected(int index, T selected) {
        if (index + 1 < mPickers.size()) {
            Picker next = mPickers.get(index + 1);
            if (selected != null) {
                next.fetch(selected);
                return;
            }
            next.apply(new ArrayList<>());
            return;
        }
        // Only the last column gets here.
        if (mFinishListener != null) {
            mFinishListener.onFinish();
        }
    }

    private class Picker {

        private final int                  mIndex;
        private final Opts                 mOpts;
        private final LxItemBinder<T>      mBinder;
        private final PickerDataFetcher<T> mFetcher;
        private final RecyclerView         mView;
        private final LinearLayoutManager  mManager;
        /**
         * Holds the packed rows the adapter shows, while mDatas keeps the raw items that
         * selections are read from.
         */
        private final LxList               mList = new LxList();
        private List<T>                    mDatas = new ArrayList<>();
        private T                          mSelected;
        /**
         * Each fetch and each apply raises this counter, and an answer is applied only while its
         * own number is still the latest. After an apply, the same consumer calling back again is
         * ignored.
         */
        private int                        mFetchSeq;

        Picker(int index, Opts opts, LxItemBinder<T> binder, PickerDataFetcher<T> fetcher) {
            mIndex = index;
            mOpts = opts;
            mBinder = binder;
            mFetcher = fetcher;
            mView = new RecyclerView(mContainer.getContext());
            // With 5 rows of 100 px the column is 500 px high.
            mView.setLayoutParams(new ViewGroup.LayoutParams(opts.listViewWidth,
                    opts.itemViewHeight * opts.exposeViewCount));
            // the padding lets the first and the last row reach the middle
            int padding = opts.itemViewHeight * (opts.exposeViewCount / 2);
            mView.setPadding(0, padding, 0, padding);
            // Rows are drawn inside the padding, so the rows above and below the middle one stay
            // visible.
            mView.setClipToPadding(false);
            mManager = new LinearLayoutManager(mContainer.getContext());
            LxAdapter adapter = LxAdapter.of(mList).bindItem(binder);
            if (opts.infinite) {
                adapter.infinite();
            }
            adapter.attachTo(mView, mManager);
            new LinearSnapHelper().attachToRecyclerView(mView);
            mView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Every attached row is forced to the row height, whatever height the binder's
                    // layout asks for.
                    view.getLayoutParams().height = mOpts.itemViewHeight;
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            });
            mView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    scaleRows();
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // The selection is read only once the snap has come to rest, not during the
                    // scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onSettled();
                    }
                }
            });
        }

        void fetch(T parent) {
            int seq = ++mFetchSeq;
            _Consumer<List<T>> consumer = datas -> {
                // a later fetch has replaced this one
                if (seq == mFetchSeq) {
                    apply(datas);
                }
            };
            // A fetcher that returns its data at once has it applied before fetch returns.
            List<T> datas = mFetcher.fetch(mIndex, parent, consumer);
            if (datas != null) {
                consumer.accept(datas);
            }
        }

        void apply(List<T> datas) {
            // This drops any fetch still pending for an older parent, so a late answer can't
            // overwrite this data.
            mFetchSeq++;
            mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
            mList.update(LxPacker.pack(mBinder.getTypeOpts().itemType, mDatas));
            int start = 0;
            if (mOpts.infinite && !mDatas.isEmpty()) {
                // the middle of the endless list, at the first row
                start = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mDatas.size();
            }
            // An offset of 0 places the row at the top of the content area, just below the
            // padding, which is the middle slot.
            mManager.scrollToPositionWithOffset(start, 0);
            mSelected = mDatas.isEmpty() ? null : mDatas.get(0);
            // The rows are not laid out yet, so the scaling waits until the view's next frame.
            mView.post(this::scaleRows);
            onColumnSelected(mIndex, mSelected);
        }

        private int center() {
            // Y of the middle slot's centre; with 200 px padding and 100 px rows it is 250.
            return mView.getPaddingTop() + mOpts.itemViewHeight / 2;
        }

        private void scaleRows() {
            for (int i = 0; i < mView.getChildCount(); i++) {
                View child = mView.getChildAt(i);
                float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - center());
                // With maxScaleValue 1.2 and 100 px rows, a row 50 px off centre gets ratio 0.5
                // and scale 1.1, and a row 100 px or more away stays at 1. Math.max(1, ...) keeps
                // a height of 0 from dividing by zero.
                float ratio = Math.max(0f, 1f - distance / Math.max(1, mOpts.itemViewHeight));
                float scale = 1f + (mOpts.maxScaleValue - 1f) * ratio;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }

        /**
         * Picks the row nearest the middle slot and maps its adapter position back to an item with
         * a modulo, which works for both infinite and finite lists.
         */
        private void onSettled() {
            View middle = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mView.getChildCount(); i++) {
                View child = mView.getChildAt(i);
                float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - center());
                if (distance < best) {
                    best = distance;
                    middle = child;
                }
            }
            if (middle == null || mDatas.isEmpty()) {
                return;
            }
            int position = mView.getChildAdapterPosition(middle);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            T selected = mDatas.get(position % mDatas.size());
            // Items are compared by reference, so landing on the same object again does not
            // restart the chain.
            if (selected != mSelected) {
                mSelected = selected;
                onColumnSelected(mIndex, selected);
            }
        }
    }
}
