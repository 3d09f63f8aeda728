package com.telvarix.adapter.data;

import java.util.Set;

/**
 * Shared default bodies of Diffable, callable from classes that override the interface methods.
 */
public abstract class Diffable$$CC {

    /**
     * Same entry when equals says so, so beans that define equals (by id) keep their row.
     */
    public static boolean areItemsTheSame(Diffable it, Object newItem) {
        return it == newItem || (newItem != null && it.equals(newItem));
    }

    /**
     * Only the very same instance counts as unchanged; another instance, even an equal one, may
     * carry new values and is rebound.
     */
    public static boolean areContentsTheSame(Diffable it, Object newItem) {
        return it == newItem;
    }

    public static Set<String> getChangePayload(Diffable it, Object newItem) {
        return null;
    }
}
