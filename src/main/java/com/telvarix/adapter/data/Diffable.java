package com.telvarix.adapter.data;

import java.util.Set;

/**
 * An item a LightDiffList can compare with the item that replaces it. The default bodies live in
 * Diffable$$CC so that classes overriding them can still reach them.
 */
public interface Diffable<T> {

    /**
     * Whether newItem stands for the same entry (same row) as this one.
     */
    default boolean areItemsTheSame(T newItem) {
        return Diffable$$CC.areItemsTheSame(this, newItem);
    }

    /**
     * Asked only when areItemsTheSame is true: whether the row can be kept without a rebind.
     */
    default boolean areContentsTheSame(T newItem) {
        return Diffable$$CC.areContentsTheSame(this, newItem);
    }

    /**
     * The parts that changed, handed to the rebind as a payload; null rebinds the whole row.
     */
    default Set<String> getChangePayload(T newItem) {
        return Diffable$$CC.getChangePayload(this, newItem);
    }
}
