/*
 * Presenter base that owns a repository. onViewAttach stores the view, creates the repository
 * named by @MvpP and then defers to MvpPresenter. onDestroy destroys the repository after the base
 * cleanup.
 */
package com.telvarix.component.basic.mvx.mvp.presenter;

import com.telvarix.component.basic.mvx.model.IRepository;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

/**
 * 带 repository 的 presenter：关联视图时按类上的 @MvpP(repo) 创建 repository，销毁时一并销毁
 */
public abstract class MvpPluginPresenter<R extends IRepository, V extends IMvpView> extends MvpPresenter<V> {

    protected R mRepo;
    protected V mView;

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttach(V view) {
        // Returns early when getView() is already non-null, so repeated attach calls neither
        // replace the view nor create another repository.
        if (getView() != null) {
            return;
        }
        mView = view;
        MvpP p = getClass().getAnnotation(MvpP.class);
        if (p != null) {
            try {
                mRepo = (R) p.repo().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("can not create " + p.repo().getName(), e);
            }
        }
        super.onViewAttach(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the class has no @MvpP.
        if (mRepo != null) {
            mRepo.onDestroy();
        }
    }
}
