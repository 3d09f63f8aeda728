package com.telvarix.component.basic.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 所有的服务
 */
public interface IService extends IProvider {

}
