package com.telvarix.adapter.callback;

import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;

/**
 * Binds one item into its holder.
 */
public interface BindCallback<D> {

    void bind(LightHolder holder, D data, Extra extra);
}
