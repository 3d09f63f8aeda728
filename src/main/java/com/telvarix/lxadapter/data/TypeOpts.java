package com.telvarix.lxadapter.data;

import com.telvarix.lxadapter.Lx;

/**
 * What a binder shows: its item type, the layout inflated for it and its span in a grid.
 */
public class TypeOpts {

    public int itemType = Lx.DEFAULT_TYPE;
    public int layoutId;
    public int spanSize = 1;

    public static TypeOpts make(int layoutId) {
        TypeOpts opts = new TypeOpts();
        opts.layoutId = layoutId;
        return opts;
    }

    public static TypeOpts make(int itemType, int layoutId) {
        TypeOpts opts = make(layoutId);
        opts.itemType = itemType;
        return opts;
    }

    public static TypeOpts make(int itemType, int layoutId, int spanSize) {
        TypeOpts opts = make(itemType, layoutId);
        opts.spanSize = spanSize;
        return opts;
    }
}
