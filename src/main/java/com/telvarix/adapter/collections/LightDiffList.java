/*
 * Replaces the list content by running DiffUtil between the old and new items and reporting only
 * the resulting inserts, removes, moves and changes to the update callback. DiffCallback asks each
 * old item, when it is Diffable, whether it matches the new one. Other items fall back to equals
 * for identity and to reference equality for content. The new content is swapped in before the
 * updates are dispatched, and the observer is told last.
 */
package com.telvarix.adapter.collections;

import android.support.v7.util.DiffUtil;

import com.telvarix.adapter.data.Diffable;

import java.util.ArrayList;
import java.util.List;

/**
 * A LightList whose updates are compared with DiffUtil, item by item (Diffable), so the adapter
 * only hears of the rows that were inserted, removed, moved or changed.
 */
public class LightDiffList<T> extends LightList<T> {

    @Override
    public void update(List<T> newList) {
        // The old list is kept by reference; update swaps mList out instead of editing it, so
        // oldList still holds the previous content during the diff.
        List<T> oldList = mList;
        // Copies newList, so a caller that keeps editing its own list cannot change what the
        // adapter shows.
        List<T> list = new ArrayList<>(newList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback<>(oldList, list));
        // Assigned before dispatching, so the adapter reads the new sizes and items when it is
        // notified.
        mList = list;
        if (mUpdateCallback != null) {
            result.dispatchUpdatesTo(mUpdateCallback);
        }
        onUpdated();
    }

    private static class DiffCallback<T> extends DiffUtil.Callback {

        private final List<T> mOld;
        private final List<T> mNew;

        DiffCallback(List<T> oldList, List<T> newList) {
            mOld = oldList;
            mNew = newList;
        }

        @Override
        public int getOldListSize() {
            return mOld.size();
        }

        @Override
        public int getNewListSize() {
            return mNew.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            T oldItem = mOld.get(oldPosition);
            T newItem = mNew.get(newPosition);
            if (oldItem instanceof Diffable) {
                return ((Diffable<T>) oldItem).areItemsTheSame(newItem);
            }
            // Non-Diffable items are the same row when they are the same instance or equal; two
            // nulls match through ==.
            return oldItem == newItem || (oldItem != null && oldItem.equals(newItem));
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            T oldItem = mOld.get(oldPosition);
            T newItem = mNew.get(newPosition);
            if (oldItem instanceof Diffable) {
                return ((Diffable<T>) oldItem).areContentsTheSame(newItem);
            }
            // Without Diffable, only the very same instance is unchanged, so an equal but new
            // instance is rebound.
            return oldItem == newItem;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            T oldItem = mOld.get(oldPosition);
            if (oldItem instanceof Diffable) {
                return ((Diffable<T>) oldItem).getChangePayload(mNew.get(newPosition));
            }
            return null;
        }
    }
}
