/*
 * Data-binding adapters for RecyclerView. One attribute adds a scroll listener. A group of
 * attributes configures a BindingRecyclerViewAdapter with the item layout binding, items, item ids
 * and view-holder factory. A last attribute installs a layout manager built by a factory. Each
 * method runs when its bound expressions are evaluated.
 */
package com.telvarix.component.basic.mvx.mvvm.binding.adapters;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Describe : 参考 bindingCollectionAdapter
 *
 */
public class RecyclerViewAdapters {

    @BindingAdapter(requireAll = false, value = {"bindScroll"})
    public static void bindScroll(RecyclerView recyclerView,
                                      RecyclerView.OnScrollListener scrollListener) {
        // Adds rather than replaces, so each time this binding runs another listener is registered
        // and the earlier ones stay.
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * With requireAll = false any subset of the five attributes may be set, and unset ones arrive
     * as null; bindItemBinding is still required by the check below.
     */
    @BindingAdapter(requireAll = false, value = {"bindItemBinding", "bindItems", "bindAdapter", "bindItemIds", "bindViewHolder"})
    public static <T> void setAdapter(RecyclerView recyclerView,
                                      ItemBinding<T> itemBinding,
                                      List<T> items,
                                      BindingRecyclerViewAdapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("itemBinding must not be null");
        }

        // The cast assumes any existing adapter is a BindingRecyclerViewAdapter. A bound adapter
        // wins; otherwise the current one is reused, and a new one is created only when none
        // exists.
        BindingRecyclerViewAdapter oldAdapter = (BindingRecyclerViewAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            if (oldAdapter == null) {
                adapter = new BindingRecyclerViewAdapter<>();
            } else {
                adapter = (BindingRecyclerViewAdapter<T>) oldAdapter;
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        // The RecyclerView is given the adapter only when the instance changed, so reusing the
        // current adapter does not reset the list.
        if (oldAdapter != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    @BindingAdapter("bindLayoutManager")
    public static void setLayoutManager(RecyclerView recyclerView,
                                        LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        // The factory must be non-null; each run replaces the previous layout manager with a newly
        // created one.
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }

}
