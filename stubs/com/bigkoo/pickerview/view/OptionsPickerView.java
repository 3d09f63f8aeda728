/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView 4.x, not served by
 * the registry): up to three wheels over separate lists (setNPicker); each turn is reported to the
 * change listener, and returnData() (or the confirm button) hands the positions to the listener.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

import elsaria.haier.com.elsaria.R;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options.context, options.decorView, options.layoutRes, options.customListener,
                R.id.optionspicker, options.outSideColor, options.outSideCancelable);
        this.listener = options.optionsSelectListener;
        this.changeListener = options.optionsSelectChangeListener;
    }

    /** Three lists that don't depend on each other; a null list has no wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelsView.removeAllViews();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] texts = new String[lists[i].size()];
            for (int j = 0; j < texts.length; j++) {
                // Items are shown only through String.valueOf here, while the library shows
                // getPickerViewText() for items that implement IPickerViewData.
                texts[j] = String.valueOf(lists[i].get(j));
            }
            // The wheels get none of the text styling, labels or looping that the library applies
            // to its wheels from the options.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(position(0), position(1), position(2));
                }
            });
            wheels[i] = wheel;
            wheelsView.addView(wheel, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private int position(int i) {
        return wheels[i] == null ? 0 : wheels[i].getValue();
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(position(0), position(1), position(2), clickView);
        }
    }
}
