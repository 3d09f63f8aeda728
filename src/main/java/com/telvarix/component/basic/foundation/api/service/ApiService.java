/*
 * Retrofit service whose only call issues a GET to whatever URL is passed and returns the raw
 * response body as an RxJava Observable.
 */
package com.telvarix.component.basic.foundation.api.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    // 通用下载请求
    @GET
    Observable<ResponseBody> download(@Url String url);

}
