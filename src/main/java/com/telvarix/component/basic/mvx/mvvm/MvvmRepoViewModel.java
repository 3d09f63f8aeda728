/*
 * ViewModel that builds its repository in the constructor from @MVVM$VM(repo) and calls the
 * repository's onDestroy when the ViewModel is cleared. Without the annotation, mRepo stays null.
 */
package com.telvarix.component.basic.mvx.mvvm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.telvarix.component.basic.mvx.model.IRepository;
import com.telvarix.component.basic.mvx.mvvm.app.MVVM$VM;

/**
 * 带 repository 的 ViewModel，repository 类由类上的 @MVVM$VM(repo) 指定
 */
public abstract class MvvmRepoViewModel<R extends IRepository> extends MvvmViewModel {

    protected R mRepo;

    @SuppressWarnings("unchecked")
    public MvvmRepoViewModel(@NonNull Application application) {
        super(application);
        MVVM$VM vm = getClass().getAnnotation(MVVM$VM.class);
        if (vm != null) {
            try {
                // Needs an accessible no-argument constructor; a failure surfaces as
                // IllegalStateException while the ViewModel is being constructed.
                mRepo = (R) vm.repo().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("can not create " + vm.repo().getName(), e);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRepo != null) {
            mRepo.onDestroy();
        }
    }
}
