/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener (Android-PickerView 4.x,
 * not served by the registry): the wheels' positions each time one of them turns.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
