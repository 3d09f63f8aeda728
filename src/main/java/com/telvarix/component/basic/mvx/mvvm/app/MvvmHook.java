/*
 * Gets a view model for an AppActivity, AppFragment or AppDialogFragment through
 * ViewModelProviders, attaches the host to it and returns it as the requested type.
 * ViewModelProviders returns the same instance for the same host and class while the host's store
 * lives, so repeated calls call onMvvmViewAttach again on that same model.
 */
package com.telvarix.component.basic.mvx.mvvm.app;

import android.arch.lifecycle.ViewModelProviders;

import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.AppDialogFragment;
import com.telvarix.component.basic.app.AppFragment;
import com.telvarix.component.basic.mvx.mvvm.MvvmViewModel;

public class MvvmHook {

    public static <VM extends MvvmViewModel> VM use(AppActivity activity, Class<VM> modelClass) {
        // No factory is passed, so modelClass must be one the default factory can create.
        MvvmViewModel viewModel = ViewModelProviders.of(activity).get(modelClass);
        viewModel.onMvvmViewAttach(activity);
        // The unchecked cast holds because get(modelClass) returns an instance of modelClass.
        return (VM) viewModel;
    }

    public static <VM extends MvvmViewModel> VM use(AppFragment fragment, Class<VM> modelClass) {
        MvvmViewModel viewModel = ViewModelProviders.of(fragment).get(modelClass);
        // Same steps as the activity overload, with the model scoped to the fragment.
        viewModel.onMvvmViewAttach(fragment);
        return (VM) viewModel;
    }

    public static <VM extends MvvmViewModel> VM use(AppDialogFragment fragment, Class<VM> modelClass) {
        // Same steps again, with the model scoped to the dialog fragment.
        MvvmViewModel viewModel = ViewModelProviders.of(fragment).get(modelClass);
        viewModel.onMvvmViewAttach(fragment);
        return (VM) viewModel;
    }
}
