package com.telvarix.mantis.api;

/**
 * 注入器：生成的 *_LOOKUP 类实现 inject(int, Object)，旧的 *$$MantisAutoWired 类实现 inject(Object)
 */
public interface ISyringe {

    default void inject(Object target) {
    }

    default void inject(int group, Object target) {
    }
}
