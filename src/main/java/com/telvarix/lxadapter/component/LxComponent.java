package com.telvarix.lxadapter.component;

import com.telvarix.lxadapter.LxAdapter;

/**
 * A feature added to an LxAdapter (LxAdapter.component), found again with getComponent.
 */
public abstract class LxComponent {

    protected LxAdapter adapter;

    public void onAttachedToAdapter(LxAdapter adapter) {
        this.adapter = adapter;
    }
}
