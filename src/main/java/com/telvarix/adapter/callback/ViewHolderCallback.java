package com.telvarix.adapter.callback;

import com.telvarix.adapter.LightHolder;

/**
 * Binds a header or footer view, which carries no item.
 */
public interface ViewHolderCallback {

    void bind(LightHolder holder);
}
