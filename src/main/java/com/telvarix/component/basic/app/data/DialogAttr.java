/*
 * Window settings that a dialog base reads from getAttr. The defaults give a centered,
 * wrap-content, cancelable window dimmed at 0.5 with no slide animation.
 */
package com.telvarix.component.basic.app.data;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * 弹窗窗口属性
 */
public class DialogAttr {

    public int     width                  = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int     height                 = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int     gravity                = Gravity.CENTER;
    public boolean cancelable             = true;
    public boolean canceledOnTouchOutside = true;
    // 背景变暗程度，0 为不变暗
    public float   dim                    = 0.5f;
    // 从底部滑入、滑出的动画
    public boolean b2cAnim;

    public DialogAttr() {
    }

    /**
     * Sets size and position only; cancelability, dim and animation keep their defaults.
     */
    public DialogAttr(int width, int height, int gravity) {
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }
}
