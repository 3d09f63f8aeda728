/*
 * Annotation kept at runtime and inherited by subclasses that names a layout resource, with an
 * optional extra integer defaulting to 0 and a name defaulting to empty.
 */
package com.telvarix.component.basic.app;

import android.support.annotation.LayoutRes;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 指定布局资源的 @Layout 注解
 */
@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Layout {

    @LayoutRes int value();

    int extra() default 0;

    String name() default "";

}
