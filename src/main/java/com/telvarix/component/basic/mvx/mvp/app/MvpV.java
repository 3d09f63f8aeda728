/*
 * Runtime annotation read by MvpHelper; @Inherited lets a subclass of an annotated view reuse the
 * parent's layout and presenter.
 */
package com.telvarix.component.basic.mvx.mvp.app;

import android.support.annotation.LayoutRes;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MVP 视图：布局（-1 表示没有自己的布局）与 presenter 类
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface MvpV {

    @LayoutRes int layout() default -1;

    /**
     * void.class means no presenter, and createPresenter then returns null.
     */
    Class<?> p() default void.class;
}
