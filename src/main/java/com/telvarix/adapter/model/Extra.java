package com.telvarix.adapter.model;

/**
 * Where the item being bound or clicked sits: modelIndex in the data list, layoutIndex in the
 * adapter (after the headers). viewId is the clicked child view, selected the selector's state.
 */
public class Extra {

    public int     modelIndex;
    public int     layoutIndex;
    public int     viewId;
    public boolean selected;

    public Extra(int modelIndex, int layoutIndex) {
        this.modelIndex = modelIndex;
        this.layoutIndex = layoutIndex;
    }
}
