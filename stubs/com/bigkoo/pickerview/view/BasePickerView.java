/*
 * Stand-in for com.bigkoo.pickerview.view.BasePickerView (Android-PickerView 4.x, not served by the
 * registry). The picker panel sits at the bottom of a full-size layer over the activity's content,
 * or over the decor view the caller gave. The default panel has a cancel and a confirm button above
 * the wheels; a caller's own layout (setLayoutRes) gets the wheels in its view with id
 * "timepicker" / "optionspicker" (ids_stubs.xml), or at its end, and wires its own buttons.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {

    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    /** Where the wheels go. */
    protected final LinearLayout wheelsView;
    private boolean keyBackCancelable = true;
    /** The view given to show(), handed back with the picked values. */
    protected View clickView;

    protected BasePickerView(Context context, ViewGroup decorView, int layoutRes, CustomListener customListener,
                             int wheelsId, int outSideColor, boolean outSideCancelable) {
        this.context = context;
        if (decorView == null && context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        this.decorView = decorView;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(outSideColor);
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) {
                dismiss();
            }
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                    && isShowing() && keyBackCancelable) {
                dismiss();
                return true;
            }
            return false;
        });

        wheelsView = new LinearLayout(context);
        wheelsView.setOrientation(LinearLayout.HORIZONTAL);
        wheelsView.setGravity(Gravity.CENTER);

        View panel;
        if (layoutRes != 0) {
            panel = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
            View holder = panel.findViewById(wheelsId);
            ViewGroup wheelsParent = holder instanceof ViewGroup ? (ViewGroup) holder
                    : panel instanceof ViewGroup ? (ViewGroup) panel : null;
            if (wheelsParent != null) {
                wheelsParent.addView(wheelsView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (customListener != null) {
                customListener.customLayout(panel);
            }
        } else {
            panel = defaultPanel();
        }
        panel.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(panel, lp);
    }

    private View defaultPanel() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);

        panel.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(wheelsView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 15);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    /** Hands the wheels' values to the select listener. */
    public abstract void returnData();

    /**
     * withAnim is ignored in this stub; in the library, true slides the panel in and dismiss
     * animates it out before removing it, while here the panel appears and goes away at once.
     */
    public void show(View v, boolean withAnim) {
        clickView = v;
        show();
    }

    public void show() {
        if (isShowing() || decorView == null) {
            return;
        }
        decorView.addView(rootView);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        keyBackCancelable = isCancelable;
    }
}
