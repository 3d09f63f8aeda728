package com.telvarix.adapter.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A header or footer view of a LightAdapter, given by its layout and inflated into the list.
 */
public class LightView {

    private int mLayoutId;

    private LightView(int layoutId) {
        mLayoutId = layoutId;
    }

    public static LightView from(int layoutId) {
        return new LightView(layoutId);
    }

    public View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
    }
}
