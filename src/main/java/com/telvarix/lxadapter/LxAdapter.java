/*
 * Maps RecyclerView positions to rows of the LxList and hands each row to the binder registered
 * for its item type, with an LxContext made fresh for every bind and every click. In infinite
 * mode, positions wrap around the list size, and every change notice becomes a full refresh. A
 * condition set on a model turns its next bind into a condition bind only when that condition
 * arrives as the payload, and each bind clears it. Every item type in the list needs a binder from
 * bindItem before rows are bound.
 */
package com.telvarix.lxadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvarix.lxadapter.component.LxComponent;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.data.TypeOpts;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over an LxList. Each row's item type picks the LxItemBinder bound for it
 * (bindItem), which gives the layout and binds the row; a click on the row goes to the binder's
 * onBindEvent. Built and attached in one chain:
 * LxAdapter.of(list).bindItem(binders...).attachTo(recyclerView, layoutManager).
 */
public class LxAdapter extends RecyclerView.Adapter<LxViewHolder> {

    private final LxList                      mList;
    /**
     * Keyed by TypeOpts.itemType; a second binder for the same type replaces the first.
     */
    private final SparseArray<LxItemBinder>   mBinders    = new SparseArray<>();
    private final List<LxComponent>           mComponents = new ArrayList<>();
    private boolean                           mInfinite;
    /**
     * Set on attach and cleared on detach, so getContext returns null while the adapter is
     * detached.
     */
    private RecyclerView                      mRecyclerView;

    private LxAdapter(LxList list) {
        mList = list;
        // setAdapter overwrites, so LxList update calls notify only the adapter built last over
        // this list.
        list.setAdapter(this);
    }

    public static LxAdapter of(LxList list) {
        return new LxAdapter(list);
    }

    public LxAdapter bindItem(LxItemBinder... binders) {
        for (LxItemBinder binder : binders) {
            mBinders.put(binder.getTypeOpts().itemType, binder);
            binder.onAdapterAttached(this);
        }
        return this;
    }

    public LxAdapter component(LxComponent component) {
        mComponents.add(component);
        component.onAttachedToAdapter(this);
        return this;
    }

    /**
     * Returns the first component that is an instance of clazz, or null.
     */
    public <C extends LxComponent> C getComponent(Class<C> clazz) {
        for (LxComponent component : mComponents) {
            if (clazz.isInstance(component)) {
                return clazz.cast(component);
            }
        }
        return null;
    }

    /**
     * The rows repeat without end, for lists that scroll round.
     */
    public LxAdapter infinite() {
        mInfinite = true;
        return this;
    }

    public LxAdapter attachTo(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // The layout manager is set first, because setAdapter leads to onAttachedToRecyclerView,
        // whose GridLayoutManager check installs the span lookup.
        recyclerView.setAdapter(this);
        return this;
    }

    public LxList getData() {
        return mList;
    }

    public Context getContext() {
        return mRecyclerView == null ? null : mRecyclerView.getContext();
    }

    private int toDataIndex(int position) {
        // With a list of 3, position 7 maps to row 1. An empty list gives a count of 0, so no
        // position reaches here with size 0.
        return mInfinite ? position % mList.size() : position;
    }

    @Override
    public int getItemCount() {
        if (mInfinite && mList.size() > 0) {
            return Integer.MAX_VALUE;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(toDataIndex(position)).getItemType();
    }

    private LxItemBinder getBinder(int type) {
        LxItemBinder binder = mBinders.get(type);
        if (binder == null) {
            // An item type with no binder fails on its first bind or view creation.
            throw new IllegalStateException("no binder for item type " + type);
        }
        return binder;
    }

    @NonNull
    @Override
    public LxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TypeOpts opts = getBinder(viewType).getTypeOpts();
        View view = LayoutInflater.from(parent.getContext()).inflate(opts.layoutId, parent, false);
        LxViewHolder holder = new LxViewHolder(view);
        // The position is read at click time, because a holder is reused for other rows.
        view.setOnClickListener(v -> dispatchEvent(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LxViewHolder holder, int position) {
        // An empty payload list always leads to a normal bind.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull LxViewHolder holder, int position, @NonNull List<Object> payloads) {
        int index = toDataIndex(position);
        LxModel model = mList.get(index);
        LxContext context = makeContext(holder, index);
        String condition = model.getCondition();
        // For example, setCondition("price") followed by updateSet calls notifyItemChanged(index,
        // "price"). The payloads then hold "price", so the binder gets BIND_MODE_CONDITION with
        // conditionKey "price".
        if (condition != null && payloads.contains(condition)) {
            context.bindMode = Lx.BIND_MODE_CONDITION;
            context.conditionKey = condition;
        } else {
            context.bindMode = Lx.BIND_MODE_NORMAL;
        }
        // Clearing the condition makes the following binds normal. A full refresh carries no
        // payload, so such a bind is normal and also drops the condition.
        model.setCondition(null);
        getBinder(model.getItemType()).onBindView(context, holder, model.unpack());
    }

    private LxContext makeContext(LxViewHolder holder, int index) {
        LxContext context = new LxContext();
        context.context = holder.itemView.getContext();
        context.holder = holder;
        context.model = mList.get(index);
        context.list = mList;
        // Equals index for a plain LxList; subclasses of LxList may override dataPositionOf.
        context.dataPosition = mList.dataPositionOf(index);
        return context;
    }

    @SuppressWarnings("unchecked")
    void dispatchEvent(LxViewHolder holder) {
        int position = holder.getAdapterPosition();
        // NO_POSITION comes while the holder is removed or awaiting layout, and the click is
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int index = toDataIndex(position);
        LxModel model = mList.get(index);
        // The binder gets the adapter position, which in infinite mode differs from the data
        // index.
        getBinder(model.getItemType()).onBindEvent(makeContext(holder, index), model.unpack(), position);
    }

    void dispatchUpdates(DiffUtil.DiffResult result) {
        // DiffUtil positions are data indexes and do not match wrapped positions, so infinite mode
        // refreshes everything.
        if (mInfinite) {
            notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * The condition goes as the payload; a null condition gives a normal bind.
     */
    void notifyModelChanged(int index, String condition) {
        if (mInfinite) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(index, condition);
        }
    }

    /**
     * In a grid, each row takes its binder's span: Lx.SpanSize.ALL the whole row, HALF half of
     * it, a positive value that many spans.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getItemViewType wraps the position in infinite mode. HALF is integer
                    // division: a span count of 4 gives 2, and 3 gives 1.
                    int spanSize = getBinder(getItemViewType(position)).getTypeOpts().spanSize;
                    if (spanSize == Lx.SpanSize.ALL) {
                        return manager.getSpanCount();
                    }
                    if (spanSize == Lx.SpanSize.HALF) {
                        return manager.getSpanCount() / 2;
                    }
                    return spanSize;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }
}
