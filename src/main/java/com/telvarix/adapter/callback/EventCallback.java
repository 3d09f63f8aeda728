package com.telvarix.adapter.callback;

import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;

/**
 * Answers an event (a click) on one item; extra tells the positions and, for a child view, its id.
 */
public interface EventCallback<D> {

    void call(LightHolder holder, D data, Extra extra);
}
