/*
 * Runtime annotation read by MvvmActivity for the layout and ViewModel class. Unlike @MvpV it has
 * no defaults and is not @Inherited, so each concrete subclass must carry it itself.
 */
package com.telvarix.component.basic.mvx.mvvm.app;

import android.support.annotation.LayoutRes;

import com.telvarix.component.basic.mvx.mvvm.MvvmViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MVVM 页面：布局与 ViewModel 类
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MVVM$V {

    @LayoutRes int layout();

    Class<? extends MvvmViewModel> vm();
}
