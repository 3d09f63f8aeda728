package com.telvarix.component.basic.mvx.mvvm.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;

/**
 * Extends LifecycleOwner, so the view's lifecycle can be passed to whatever observes its view
 * model.
 */
public interface IBindingView<VM extends BaseViewModel, VDB extends ViewDataBinding> extends LifecycleOwner {

    /**
     * 返回 BaseViewModel 实现类
     *
     * @return
     */
    VM viewModel();

    /**
     * 初始化 BaseViewModel 实现类
     *
     * @param tClass
     * @param <E>
     * @return
     */
    <E extends BaseViewModel> E provideViewModel(Class<E> tClass);

    /**
     * 返回 ViewDataBinding 实现类
     *
     * @return
     */
    VDB binding();

}
