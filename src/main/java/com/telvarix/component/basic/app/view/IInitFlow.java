package com.telvarix.component.basic.app.view;

/**
 * Implementers must supply all four steps; onPostInit's empty shared body lives in IInitFlow$$CC.
 */
public interface IInitFlow {

    // 预初始化, 处理 bundle
    void onPreInit();

    // 拓展初始化, 可定制子类完成额外定制操作
    void onPostInit();

    // 初始化, 一般为绑定事件监听
    void init();

    // 是否拦截 preCreate
    boolean onInterceptPreCreate();

}
