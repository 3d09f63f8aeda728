/*
 * Base view model that adds one observable integer view status, starting at 272, to which
 * subclasses post codes.
 */
package com.quamenia.app.business.app.mvvm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.telvarix.component.basic.mvx.mvvm.LiveDataX;
import com.telvarix.component.basic.mvx.mvvm.MvvmViewModel;

public abstract class QuameniaViewModel extends MvvmViewModel {

    public LiveDataX<Integer> liveViewStatus = new LiveDataX<>(272);

    public QuameniaViewModel(@NonNull Application application) {
        super(application);
    }
}
