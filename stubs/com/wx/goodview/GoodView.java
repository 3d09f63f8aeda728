/*
 * Stand-in for com.wx.goodview.GoodView (not served by the registry): a short text such as "+1"
 * that rises from a view and fades out.
 */
package com.wx.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {

    /**
     * The rise (60 dp) and the 800 ms run are fixed here, whereas the library's GoodView lets
     * setDistance and setDuration change them.
     */
    private static final int DURATION = 800;
    private final TextView mText;
    private final int mDistance;

    public GoodView(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setTextColor(Color.RED);
        mText.setTextSize(18);
        mText.setGravity(Gravity.CENTER);
        mDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        setContentView(mText);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    /** Shows the text over the view's centre, rising and fading, then closes. */
    public void show(View v) {
        if (isShowing()) {
            dismiss();
        }
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (v.getWidth() - mText.getMeasuredWidth()) / 2;
        int y = -v.getHeight() - mText.getMeasuredHeight();
        showAsDropDown(v, x, y);
        mText.setTranslationY(0);
        mText.setAlpha(1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mText, View.TRANSLATION_Y, 0, -mDistance),
                ObjectAnimator.ofFloat(mText, View.ALPHA, 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        set.start();
    }
}
