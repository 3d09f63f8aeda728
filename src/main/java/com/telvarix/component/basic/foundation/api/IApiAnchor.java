package com.telvarix.component.basic.foundation.api;

/**
 * 请求的锚点：请求按 uniqueKey 归组，锚点（页面）销毁时 Api.cancel(uniqueKey) 取消该组请求
 */
public interface IApiAnchor {

    // 不绑定任何页面的锚点，其请求不会被取消
    IApiAnchor EMPTY = () -> 0;

    int uniqueKey();
}
