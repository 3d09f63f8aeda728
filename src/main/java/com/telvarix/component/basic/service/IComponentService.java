package com.telvarix.component.basic.service;

import android.content.Context;

public interface IComponentService extends IService {

    /**
     * 当前初始化服务的优先级
     *
     * @return 优先级
     */
    int priority();

    /**
     * 按优先级初始化时，每个服务的具体初始化方法
     *
     * @param context Application
     */
    void initOrderly(Context context);

}
