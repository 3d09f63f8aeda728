/*
 * Builds layout managers to pass to LxAdapter.attachTo; linear uses LinearLayoutManager's default
 * settings.
 */
package com.telvarix.lxadapter.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LxManager {

    /**
     * A vertical linear layout.
     */
    public static LinearLayoutManager linear(Context context) {
        return new LinearLayoutManager(context);
    }
}
