/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView 4.x, not served by the
 * registry): wheels for the year, month, day, hour, minute and second the type shows, kept within
 * the range; returnData() (or the confirm button) hands the date they show to the listener.
 */
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

import elsaria.haier.com.elsaria.R;

public class TimePickerView extends BasePickerView {

    /** Calendar fields of the six wheels, in the order of type, label and text offsets. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    /** The date the wheels show; hidden fields keep the date's own values. */
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options.context, options.decorView, options.layoutRes, options.customListener,
                R.id.timepicker, options.outSideColor, options.outSideCancelable);
        this.listener = options.timeSelectListener;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearEnd(2100);
        date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clampDate();

        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            String label = options.label[i] == null ? "" : options.label[i];
            if (!options.centerLabel) {
                wheel.setFormatter(value -> value + label);
            }
            if (options.contentTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(options.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheel.setTranslationX(options.textXOffset[i]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                date.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                clampDate();
                updateWheels();
            });
            wheels[i] = wheel;
            wheelsView.addView(wheel, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (options.centerLabel && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setGravity(Gravity.CENTER_VERTICAL);
                wheelsView.addView(labelView);
            }
        }
        updateWheels();
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return c;
    }

    private static Calendar yearEnd(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }

    /** A day past the month's end moves back to it; a date outside the range moves to its edge. */
    private void clampDate() {
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        } else if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Each wheel's bounds follow the fields before it: months of the range's first year start at its month, and so on. */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = i == 0 ? start.get(Calendar.YEAR) : date.getActualMinimum(field);
            int max = i == 0 ? end.get(Calendar.YEAR) : date.getActualMaximum(field);
            if (i > 0 && atStart) {
                min = Math.max(min, start.get(field));
            }
            if (i > 0 && atEnd) {
                max = Math.min(max, end.get(field));
            }
            int value = date.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int shift = i == 1 ? 1 : 0;
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, max + shift));
            wheel.setMinValue(min + shift);
            wheel.setMaxValue(max + shift);
            wheel.setValue(value + shift);
        }
    }

    /** The date the wheels show now. */
    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), clickView);
        }
    }
}
