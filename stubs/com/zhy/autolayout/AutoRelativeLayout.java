/*
 * Stand-in for com.zhy.autolayout.AutoRelativeLayout (AndroidAutoLayout, not served by the
 * registry): a RelativeLayout whose children, once inflated, are scaled by AutoUtils from the
 * design size to the screen.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            AutoUtils.autoSize(getChildAt(i));
        }
    }
}
