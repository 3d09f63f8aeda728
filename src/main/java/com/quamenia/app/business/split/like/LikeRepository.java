/*
 * Wraps the like endpoint: it builds the service through Api.use and composes the response, so the
 * Observable<BaseDTO<Integer>> becomes the bare Observable<Integer> that LikePresenter compares
 * with 1.
 */
package com.quamenia.app.business.split.like;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class LikeRepository extends QuameniaRepository {

    public Observable<Integer> toggleLike(String id, String type) {
        return Api.use(LikeApiService.class)
                  .postToggleLike(id, type)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }
}
