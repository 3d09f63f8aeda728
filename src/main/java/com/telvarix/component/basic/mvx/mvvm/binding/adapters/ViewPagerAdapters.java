/*
 * Data-binding adapter for bindPageChanged that adds the bound listener to the ViewPager; earlier
 * listeners stay registered, so each run adds one more.
 */
package com.telvarix.component.basic.mvx.mvvm.binding.adapters;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;

public class ViewPagerAdapters {

    @BindingAdapter("bindPageChanged")
    public static void bindPageChanged(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }
}
