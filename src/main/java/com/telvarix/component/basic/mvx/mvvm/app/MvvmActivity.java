/*
 * Activity base that takes its layout and ViewModel class from @MVVM$V on its runtime class.
 * getViewOpts uses the annotated layout, and onPreInit, after the parent's step, obtains the
 * ViewModel through MvvmHook.use.
 */
package com.telvarix.component.basic.mvx.mvvm.app;

import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.mvx.mvvm.MvvmViewModel;

/**
 * MVVM 页面基类：布局与 ViewModel 取自类上的 @MVVM$V
 */
public abstract class MvvmActivity<VM extends MvvmViewModel> extends AppActivity {

    protected VM mViewModel;

    @Override
    public ViewOpts getViewOpts() {
        MVVM$V v = getClass().getAnnotation(MVVM$V.class);
        return v == null ? super.getViewOpts() : ViewOpts.withLayout(v.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPreInit() {
        super.onPreInit();
        MVVM$V v = getClass().getAnnotation(MVVM$V.class);
        if (v != null) {
            // Without the annotation, mViewModel stays null.
            mViewModel = (VM) MvvmHook.use(this, v.vm());
        }
    }
}
