/*
 * Reads @MvpV from the view's runtime class, so a subclass of an annotated class inherits the
 * annotation through @Inherited. viewOpts picks the layout, and createPresenter instantiates the
 * presenter and attaches it to the view.
 */
package com.telvarix.component.basic.mvx.mvp.app;

import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPresenter;

/**
 * 按视图类上的 @MvpV 取布局、创建并关联 presenter
 */
class MvpHelper {

    static ViewOpts viewOpts(Object view, ViewOpts def) {
        MvpV v = view.getClass().getAnnotation(MvpV.class);
        // A layout of -1, which is the default, or 0 falls back to def; any positive resource id
        // replaces it.
        return v == null || v.layout() <= 0 ? def : ViewOpts.withLayout(v.layout());
    }

    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Object view) {
        MvpV v = view.getClass().getAnnotation(MvpV.class);
        if (v == null || v.p() == void.class) {
            return null;
        }
        Object presenter;
        try {
            // Requires an accessible no-argument constructor; any instantiation failure becomes an
            // IllegalStateException that names the class.
            presenter = v.p().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + v.p().getName(), e);
        }
        // Only MvpPresenter subclasses get onViewAttach, and that cast requires the view to
        // implement IMvpView.
        if (presenter instanceof MvpPresenter) {
            ((MvpPresenter) presenter).onViewAttach((IMvpView) view);
        }
        return (P) presenter;
    }
}
