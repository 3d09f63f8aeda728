/*
 * Runtime annotation read by MvvmRepoViewModel's constructor; it is not @Inherited, so it must sit
 * on the concrete class that is instantiated.
 */
package com.telvarix.component.basic.mvx.mvvm.app;

import com.telvarix.component.basic.mvx.model.IRepository;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MVVM 的 ViewModel：repository 类
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MVVM$VM {

    Class<? extends IRepository> repo();
}
