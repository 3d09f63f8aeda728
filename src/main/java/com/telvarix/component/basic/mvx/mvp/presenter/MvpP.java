/*
 * Runtime, inherited annotation that names the repository class MvpPluginPresenter instantiates,
 * through its no-argument constructor, when a view attaches.
 */
package com.telvarix.component.basic.mvx.mvp.presenter;

import com.telvarix.component.basic.mvx.model.IRepository;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MVP presenter：repository 类
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface MvpP {

    Class<? extends IRepository> repo();
}
