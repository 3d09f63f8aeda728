/*
 * Holds a page's layout id, extra flags and name, built either from a bare layout id or from a
 * class's @Layout annotation.
 */
package com.telvarix.component.basic.app.view;

import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.util.ValueUtil;

/**
 * 页面选项：布局、附加开关（extra 按位）与页面名称，默认取自类上的 @Layout
 */
public class ViewOpts {

    private int    mLayout;
    private int    mExtra;
    private String mName;

    public static ViewOpts withLayout(int layout) {
        ViewOpts opts = new ViewOpts();
        // Extra stays 0 and the name stays null; only `of` fills in a fallback name.
        opts.mLayout = layout;
        return opts;
    }

    public static ViewOpts of(Class<?> clazz) {
        ViewOpts opts = new ViewOpts();
        Layout layout = clazz.getAnnotation(Layout.class);
        if (layout != null) {
            opts.mLayout = layout.value();
            opts.mExtra = layout.extra();
            opts.mName = layout.name();
        }
        // Both a missing annotation and an empty name fall back to the class's simple name.
        // Without the annotation, layout and extra stay 0.
        if (opts.mName == null || opts.mName.isEmpty()) {
            opts.mName = clazz.getSimpleName();
        }
        return opts;
    }

    public int getLayout() {
        return mLayout;
    }

    /**
     * extra 的第 index 位是否打开
     */
    public boolean has(int index) {
        return ValueUtil.has(mExtra, ValueUtil.newDigital(index));
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
