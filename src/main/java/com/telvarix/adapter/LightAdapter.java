/*
 * Shows a list of items with header and footer rows around it. Adapter positions run headers
 * first, then mDatas, then footers while footers are enabled, and methods turn a position into an
 * item index by subtracting the header count. Item view types come from the registry, while header
 * and footer rows get negative types from mExtTypeSeq that findExtView maps back. Components
 * created on first use add or remove header and footer rows, send notifications and keep one
 * selection. Row and child clicks go through the dispatch methods, where a binder's event wins
 * over the adapter's.
 */
package com.telvarix.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvarix.adapter.callback.BindCallback;
import com.telvarix.adapter.callback.EventCallback;
import com.telvarix.adapter.callback.ViewHolderCallback;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.adapter.model.ModelType;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. Each item's type is looked up in the
 * ModelTypeRegistry, which gives its layout and, if registered, the binder that binds it; the
 * bind callback then runs for every item. Header views come before the items and footer views
 * after them. A LightList given as data reports its updates here.
 */
public class LightAdapter<D> extends RecyclerView.Adapter<LightHolder> {

    /**
     * View types of header and footer views count down from here, below any item type.
     */
    private static final int TYPE_EXT_BASE = -1_000_000;

    /**
     * The caller's list is kept as given, not copied, so direct changes to a plain list need a
     * notify call from the caller.
     */
    private final List<D>           mDatas;
    private final ModelTypeRegistry mRegistry;

    private BindCallback<D>  mBindCallback;
    private EventCallback<D> mClickEvent;
    private EventCallback<D> mChildViewClickEvent;

    private final List<ExtView> mHeaderViews = new ArrayList<>();
    private final List<ExtView> mFooterViews = new ArrayList<>();
    /**
     * While false the footers stay in mFooterViews but count for nothing in getItemCount or
     * positions.
     */
    private boolean             mFooterEnable = true;
    /**
     * Never reset, so every header or footer gets a new type: first -1000000, then -1000001, even
     * after removals.
     */
    private int                 mExtTypeSeq;
    /**
     * Null until onAttachedToRecyclerView; until then addHeaderView prepares no holder.
     */
    private RecyclerView        mRecyclerView;

    /**
     * Created by the accessors below; onBindView checks mSelector for null because it stays null
     * until selector() is called.
     */
    private HeaderComponent     mHeader;
    private FooterComponent     mFooter;
    private NotifyComponent     mNotify;
    private SelectorComponent   mSelector;

    /**
     * Every item is shown with the one layout.
     */
    public LightAdapter(List<D> datas, int layoutId) {
        // A registry with a single type, so getItemType maps every item, Typeable or not, to it.
        this(datas, ModelTypeRegistry.create().add(ModelType.singleType(layoutId)));
    }

    public LightAdapter(List<D> datas, ModelTypeRegistry registry) {
        mDatas = datas;
        mRegistry = registry;
        // From here on the LightList's updates reach the RecyclerView through
        // OffsetUpdateCallback.
        if (datas instanceof LightList) {
            ((LightList<D>) datas).setUpdateCallback(new OffsetUpdateCallback());
        }
    }

    public List<D> getDatas() {
        return mDatas;
    }

    public void setBindCallback(BindCallback<D> bindCallback) {
        mBindCallback = bindCallback;
    }

    public void setClickEvent(EventCallback<D> clickEvent) {
        mClickEvent = clickEvent;
    }

    public void setChildViewClickEvent(EventCallback<D> childViewClickEvent) {
        mChildViewClickEvent = childViewClickEvent;
    }

    public HeaderComponent header() {
        if (mHeader == null) {
            mHeader = new HeaderComponent();
        }
        return mHeader;
    }

    public FooterComponent footer() {
        if (mFooter == null) {
            mFooter = new FooterComponent();
        }
        return mFooter;
    }

    public NotifyComponent notifyItem() {
        if (mNotify == null) {
            mNotify = new NotifyComponent();
        }
        return mNotify;
    }

    public SelectorComponent selector() {
        if (mSelector == null) {
            mSelector = new SelectorComponent();
        }
        return mSelector;
    }

    private int getHeaderCount() {
        return mHeaderViews.size();
    }

    /**
     * Disabled footers count as zero, so getExtView never sees a position past the items.
     */
    private int getFooterCount() {
        return mFooterEnable ? mFooterViews.size() : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 5 items and 2 enabled footers give 8 rows: 0 header, 1 to 5 items, 6
        // and 7 footers.
        return getHeaderCount() + mDatas.size() + getFooterCount();
    }

    /**
     * The header or footer view at this adapter position, or null for an item.
     */
    private ExtView getExtView(int position) {
        // With 1 header and 5 items, position 0 is the header, positions 1 to 5 give footerIndex
        // -5 to -1 and return null, and 6 gives footer 0.
        if (position < getHeaderCount()) {
            return mHeaderViews.get(position);
        }
        int footerIndex = position - getHeaderCount() - mDatas.size();
        if (footerIndex >= 0) {
            return mFooterViews.get(footerIndex);
        }
        return null;
    }

    /**
     * Null here means viewType belongs to an item, not to a header or footer.
     */
    private ExtView findExtView(int viewType) {
        for (ExtView view : mHeaderViews) {
            if (view.viewType == viewType) {
                return view;
            }
        }
        for (ExtView view : mFooterViews) {
            if (view.viewType == viewType) {
                return view;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        ExtView extView = getExtView(position);
        if (extView != null) {
            return extView.viewType;
        }
        // getItemType throws IllegalStateException when the item fits no registered type.
        return mRegistry.getItemType(mDatas.get(position - getHeaderCount()));
    }

    @NonNull
    @Override
    public LightHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer types are checked first, so an item type in that negative range would
        // be taken for one of them.
        ExtView extView = findExtView(viewType);
        if (extView != null) {
            // a header made when it was added is the one the list shows
            LightHolder made = extView.holder;
            // Cleared so the prepared holder is handed out once; a later call for the same type,
            // or a prepared view that already has a parent, inflates a new view.
            extView.holder = null;
            return made != null && made.itemView.getParent() == null ? made : new LightHolder(this, extView.view.inflate(parent));
        }
        // viewType here came from getItemViewType, which only returns registered types, so a
        // ModelType is found.
        ModelType modelType = mRegistry.getModelType(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(modelType.layoutId, parent, false);
        LightHolder holder = new LightHolder(this, view);
        // Set once per holder; dispatchClick reads the position at click time, so the listener
        // stays right after rows move.
        view.setOnClickListener(v -> dispatchClick(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LightHolder holder, int position) {
        ExtView extView = getExtView(position);
        if (extView != null) {
            // Header and footer rows skip binders and selector; only their own callback runs, on
            // every bind.
            if (extView.callback != null) {
                extView.callback.bind(holder);
            }
            return;
        }
        int modelIndex = position - getHeaderCount();
        // With 2 headers, position 5 binds mDatas.get(3) with Extra(3, 5).
        onBindView(holder, mDatas.get(modelIndex), new Extra(modelIndex, position));
    }

    /**
     * Binds one item: its type's binder first, then the bind callback, then the selector's.
     */
    @SuppressWarnings("unchecked")
    public void onBindView(LightHolder holder, D data, Extra extra) {
        // A type added without a binder, as with add(type, layoutId), binds only through the
        // callbacks.
        LightItemBinder<D> binder = mRegistry.getBinder(mRegistry.getItemType(data));
        if (binder != null) {
            binder.onBindView(holder, data, extra);
        }
        if (mBindCallback != null) {
            mBindCallback.bind(holder, data, extra);
        }
        // extra.selected is set only here, after the binder and bind callback have already run.
        if (mSelector != null && mSelector.mSelectorBinder != null) {
            extra.selected = mSelector.isSelected(data);
            mSelector.mSelectorBinder.bind(holder, data, extra);
        }
    }

    /**
     * Header and footer views take a whole row of a grid; items take their type's span size.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so addHeaderView can inflate a header with the RecyclerView as its parent.
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Installed only here, for the GridLayoutManager present at attach time, replacing any
            // lookup it had.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getExtView(position) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Capped at the span count: with 3 spans, spanSize 4 gives 3 and spanSize 1
                    // gives 1.
                    return Math.min(mRegistry.getModelType(getItemViewType(position)).spanSize,
                            gridLayoutManager.getSpanCount());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchClick(LightHolder holder) {
        // A click on a row with NO_POSITION, such as one being removed, or on a header or footer
        // is dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || getExtView(position) != null) {
            return;
        }
        int modelIndex = position - getHeaderCount();
        // The binder's own click event is used first; the adapter's setClickEvent applies only
        // when the binder has none.
        LightItemBinder<D> binder = mRegistry.getBinder(getItemViewType(position));
        EventCallback<D> callback = binder != null && binder.mClickCallback != null
                ? binder.mClickCallback : mClickEvent;
        if (callback != null) {
            callback.call(holder, mDatas.get(modelIndex), new Extra(modelIndex, position));
        }
    }

    @SuppressWarnings("unchecked")
    void dispatchChildViewClick(LightHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || getExtView(position) != null) {
            return;
        }
        int modelIndex = position - getHeaderCount();
        LightItemBinder<D> binder = mRegistry.getBinder(getItemViewType(position));
        EventCallback<D> callback = binder != null && binder.mChildViewClickCallback != null
                ? binder.mChildViewClickCallback : mChildViewClickEvent;
        if (callback != null) {
            // A new Extra per click, with viewId set so one callback can tell several setClick
            // views apart.
            Extra extra = new Extra(modelIndex, position);
            extra.viewId = view.getId();
            callback.call(holder, mDatas.get(modelIndex), extra);
        }
    }

    /**
     * A header or footer row: its view type, the view to inflate, an optional bind callback, and a
     * holder prepared in advance.
     */
    private static class ExtView {

        final int                viewType;
        final LightView          view;
        final ViewHolderCallback callback;
        LightHolder              holder;

        ExtView(int viewType, LightView view, ViewHolderCallback callback) {
            this.viewType = viewType;
            this.view = view;
            this.callback = callback;
        }
    }

    public class HeaderComponent {

        public void addHeaderView(LightView view, ViewHolderCallback callback) {
            // The type is taken before the increment: the first row gets TYPE_EXT_BASE, the next
            // TYPE_EXT_BASE - 1.
            ExtView header = new ExtView(TYPE_EXT_BASE - mExtTypeSeq++, view, callback);
            mHeaderViews.add(header);
            // on a list already shown the header is made and bound at once: callers reach its views
            // right after adding it
            if (mRecyclerView != null) {
                header.holder = new LightHolder(LightAdapter.this, view.inflate(mRecyclerView));
                if (callback != null) {
                    callback.bind(header.holder);
                }
            }
            // The new header is the last header, just before the first item.
            notifyItemInserted(mHeaderViews.size() - 1);
        }

        public void removeAllHeaderViews() {
            int count = mHeaderViews.size();
            mHeaderViews.clear();
            if (count > 0) {
                // Headers hold positions 0 to count - 1, so one range removal covers them all.
                notifyItemRangeRemoved(0, count);
            }
        }
    }

    public class FooterComponent {

        public void addFooterView(LightView view, ViewHolderCallback callback) {
            // No notify while footers are disabled, since the new row is not counted yet.
            mFooterViews.add(new ExtView(TYPE_EXT_BASE - mExtTypeSeq++, view, callback));
            if (mFooterEnable) {
                // getItemCount already includes the new footer, so the last position is the new
                // row.
                notifyItemInserted(getItemCount() - 1);
            }
        }

        public void removeAllFooterViews() {
            // Counted as shown, so with footers disabled the list is still cleared but nothing is
            // notified.
            int count = getFooterCount();
            mFooterViews.clear();
            if (count > 0) {
                notifyItemRangeRemoved(getHeaderCount() + mDatas.size(), count);
            }
        }

        /**
         * Shows or hides the footer views, which stay added.
         */
        public void setFooterEnable(boolean enable) {
            if (mFooterEnable == enable) {
                return;
            }
            mFooterEnable = enable;
            // Footers start right after the last item: with 1 header and 5 items, at position 6.
            int start = getHeaderCount() + mDatas.size();
            if (enable) {
                notifyItemRangeInserted(start, mFooterViews.size());
            } else {
                notifyItemRangeRemoved(start, mFooterViews.size());
            }
        }
    }

    /**
     * Notifications by adapter position (Extra.layoutIndex).
     */
    public class NotifyComponent {

        /**
         * Every item row.
         */
        public void change() {
            // Starts past the headers and covers only item rows, leaving headers and footers
            // unbound.
            notifyItemRangeChanged(getHeaderCount(), mDatas.size());
        }

        public void change(int layoutIndex) {
            notifyItemChanged(layoutIndex);
        }

        /**
         * Only notifies: the item must already be gone from mDatas so the counts match.
         */
        public void remove(int layoutIndex) {
            notifyItemRemoved(layoutIndex);
        }
    }

    /**
     * Single choice among the items.
     */
    public class SelectorComponent {

        private BindCallback<D>     mSelectorBinder;
        private OnSelectListener<D> mOnSelectListener;
        private D                   mSelected;

        /**
         * Single choice; bindCallback shows each item's state (Extra.selected) at every bind.
         */
        public void setSingleSelector(BindCallback<D> bindCallback) {
            mSelectorBinder = bindCallback;
        }

        public void setOnSelectListener(OnSelectListener<D> onSelectListener) {
            mOnSelectListener = onSelectListener;
        }

        /**
         * Makes data the selected item, unless the listener declines it, and rebinds the item
         * that lost the selection and the one that took it.
         */
        public void selectItem(D data) {
            // Asked with selected true; a false answer leaves the selection and rows unchanged.
            if (mOnSelectListener != null && !mOnSelectListener.onSelect(data, true)) {
                return;
            }
            // Both rows rebind so the old one shows unselected and the new one selected; picking
            // the selected item again notifies its row twice.
            D last = mSelected;
            mSelected = data;
            notifyRow(last);
            notifyRow(data);
        }

        /**
         * The selected item, or defaultValue when none is.
         */
        public D getResult(D defaultValue) {
            return mSelected != null ? mSelected : defaultValue;
        }

        boolean isSelected(D data) {
            // Compared with equals, so an equal but distinct object also counts as selected.
            return mSelected != null && mSelected.equals(data);
        }

        private void notifyRow(D data) {
            // indexOf also uses equals and finds the first match; a null or absent item notifies
            // nothing.
            int index = data == null ? -1 : mDatas.indexOf(data);
            if (index >= 0) {
                notifyItemChanged(getHeaderCount() + index);
            }
        }
    }

    public interface OnSelectListener<D> {

        /**
         * @return whether the item takes the selection
         */
        boolean onSelect(D data, boolean selected);
    }

    /**
     * Moves a LightList's update positions past the header views.
     */
    private class OffsetUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            // With 2 headers, inserting 3 items at list index 0 becomes positions 2 to 4.
            notifyItemRangeInserted(getHeaderCount() + position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(getHeaderCount() + position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(getHeaderCount() + position, count, payload);
        }
    }
}
