package com.allevia.common.mgrs;

import com.allevia.common.able.Recyclable;

/**
 * 表示该对象是一个管理器
 * 注意：该类的实例必须唯一，也就是单例模式
 */
public interface IMgr extends Recyclable {

}
