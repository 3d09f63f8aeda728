/*
 * Turns CollectApiService responses into Observables. A delete is unwrapped to its Integer
 * payload, while an add keeps its BaseDTO after error filtering.
 */
package com.quamenia.app.business.split.collect;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class CollectRepository extends QuameniaRepository {
    public Observable<Integer> delCollectCount(final int collectedId,String type) {
        return Api.use(CollectApiService.class)
                .postDelCollect(collectedId,type)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Filters API errors first, with a fallback failure message, then applies checkOutApiThread;
     * callers get the whole BaseDTO rather than a payload.
     */
    public Observable<BaseDTO> postAddCollect(String collectedId, String type) {
        return Api.use(CollectApiService.class)
                .postAddCollect(collectedId, type)
                .compose(ApiTransformers.filterApiError(false, "请求失败～"))
                .compose(ApiTransformers.checkOutApiThread());
    }
}
