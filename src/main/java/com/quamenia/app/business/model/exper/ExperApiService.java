/*
 * Declares the Retrofit endpoints for experiment packs; each call returns an RxJava Observable of
 * the server's BaseDTO wrapper around the payload.
 */
package com.quamenia.app.business.model.exper;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.model.exper.dto.TechUnionDTO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 实验中心服务接口
 */
public interface ExperApiService {

    String      MAIN_EXPERIMENTPACK_TV = "experimentPack/tv";
    String      EXPER_DETAIL_TV        = "experimentPack/tvDetail/{id}";
    String      STORY_RELATED_EXPER    = "classpack/experimentByStory/{id}";

    /**
     * 实验中心列表
     */
    @GET(MAIN_EXPERIMENTPACK_TV)
    Observable<BaseDTO<TechUnionDTO>> getExperPackages();

    /**
     * 实验包详情
     * @param id id
     */
    @GET(EXPER_DETAIL_TV)
    Observable<BaseDTO<ExperUnionBean>> getTvExperDetail(@Path("id") long id);

    /**
     * 公开课相关实验中心 详情
     * @param storyId id
     */
    @GET(STORY_RELATED_EXPER)
    Observable<BaseDTO<ExperSubsetBean>> getStoryExper(@Path("id") long storyId);

}
