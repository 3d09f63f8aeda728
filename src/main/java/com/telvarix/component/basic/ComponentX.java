/*
 * Loading the class installs LookupProvider as Mantis's provider callback, so each inject call,
 * which fills a target's group -100 fields, goes through it.
 */
package com.telvarix.component.basic;

import com.telvarix.mantis.api.Mantis;

/**
 * 组件入口：注入页面、presenter、view model 的 @Lookup 字段
 */
public class ComponentX {

    static {
        Mantis.getInst().setProviderCallback(new LookupProvider());
    }

    /**
     * 注入默认分组（-100）的字段
     */
    public static void inject(Object target) {
        Mantis.inject(-100, target);
    }
}
