/*
 * Repository over ExperApiService: each method builds the service with Api.use, issues one request
 * and passes the result through ApiTransformers.composeBaseDTO, which turns Observable<BaseDTO<T>>
 * into the Observable<T> handed to the caller.
 */
package com.quamenia.app.business.model.exper;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.model.exper.dto.TechUnionDTO;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.mvx.model.AppRepository;

import io.reactivex.Observable;

public class ExperRepo extends AppRepository {

    /**
     * 获取实验中心
     */
    public Observable<TechUnionDTO> getExperPackages() {
        return Api.use(ExperApiService.class)
                .getExperPackages()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 获取实验包详情
     */
    public Observable<ExperUnionBean> getTvExperDetail(long id) {
        return Api.use(ExperApiService.class)
                .getTvExperDetail(id)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 获取故事对应的的实验中心
     */
    public Observable<ExperSubsetBean> getStoryExper(long id) {
        // Unlike the two methods above, this one passes false to composeBaseDTO; what that flag
        // changes is defined inside ApiTransformers.
        return Api.use(ExperApiService.class)
                .getStoryExper(id)
                .compose(ApiTransformers.composeBaseDTO(false));
    }
}
