/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener (Android-PickerView 4.x, not served by
 * the registry): hands the caller its own picker layout, once inflated, to wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
