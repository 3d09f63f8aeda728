/*
 * Binds LiveDataX values to Android widgets. EditText text and CompoundButton check state are
 * bound both ways: widget changes go into the data through setValueNoEqual, and observed values
 * are written back only when they differ from what the widget already shows, so the two directions
 * do not feed each other in a loop. Plain TextView text and view selection are bound one way, from
 * data to view. Every observer ignores null values.
 */
package com.telvarix.component.basic.mvx.mvvm.app;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

public class MvvmBind {

    /**
     * 绑定文本 text view
     */
    public static void bindText(@NonNull LifecycleOwner lifecycleOwner, @NonNull TextView view, @NonNull LiveDataX<CharSequence> x) {
        // The cast makes the call choose the private EditText overload, since the static type
        // decides which overload is called; that overload gives two-way binding.
        if (view instanceof EditText) {
            bindText(lifecycleOwner, ((EditText) view), x);
            return;
        }
        x.observe(lifecycleOwner, charSequence -> {
            // A null value leaves the current text unchanged.
            if (charSequence != null) {
                view.setText(charSequence);
            }
        });
    }

    private static void bindText(@NonNull LifecycleOwner lifecycleOwner, @NonNull EditText editText, @NonNull LiveDataX<CharSequence> data) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change is pushed into the data.
                data.setValueNoEqual(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        data.observe(lifecycleOwner, charSequence -> {
            if (charSequence != null) {
                String text = editText.getText().toString();
                // Comparing first stops a loop: typing "ab" sets the data to "ab", and the
                // observer then finds it equal to the field and does nothing, so the text and
                // cursor are left as they are.
                if (!charSequence.toString().equals(text)) {
                    editText.setText(charSequence);
                    // After a change from outside, the cursor moves to the end of the new text,
                    // for example to index 5 for "hello".
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    /**
     * 绑定选中状态
     */
    public static void bindCheck(@NonNull LifecycleOwner lifecycleOwner, @NonNull CompoundButton button, @NonNull LiveDataX<Boolean> x) {
        // User toggles flow into the data; setChecked in the observer also fires this listener,
        // which is why the observer calls it only when the state differs.
        button.setOnCheckedChangeListener((buttonView, isChecked) -> x.setValueNoEqual(isChecked));
        x.observe(lifecycleOwner, aBoolean -> {
            if (aBoolean != null) {
                boolean checked = button.isChecked();
                // The comparison boxes checked: data true with an unchecked button calls
                // setChecked(true), while data true with a checked button does nothing.
                if (!aBoolean.equals(checked)) {
                    button.setChecked(aBoolean);
                }
            }
        });
    }

    /**
     * 绑定选中状态
     */
    public static void bindSelected(@NonNull LifecycleOwner lifecycleOwner, @NonNull View view, @NonNull LiveDataX<Boolean> x) {
        // One way only: nothing writes the selection back into the data.
        x.observe(lifecycleOwner, aBoolean -> {
            if (aBoolean != null) {
                view.setSelected(aBoolean);
            }
        });
    }

}
