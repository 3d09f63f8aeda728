/*
 * Turns StoryApiService calls into Observables of story payloads by applying
 * ApiTransformers.composeBaseDTO, which converts each BaseDTO<X> stream into an Observable of X.
 * The five static methods take int ids and need no instance. The three instance methods serve the
 * popular-science list and long-id lookups.
 */
package com.quamenia.app.business.model.story;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.dto.PopularScienceDTO;
import com.quamenia.app.business.model.story.dto.RelatedStoryBeanDTO;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

/**
 * desc   : 故事
 */

public class StoryRepo extends QuameniaRepository {

    /**
     * 获取故事详情
     * 有登录感知。用于情景故事、科普
     *
     * @return
     */
    public static Observable<StoryItemBean> getSubsetDetailAboutUser(int storyId) {
        return Api.use(StoryApiService.class).getSubsetStoryDetail(storyId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 获取故事总集详情
     * 无登录感知。用于情景故事、科普
     *
     * @return
     */
    public static Observable<StoryItemBean> getSubsetDetail(int storyId) {
        // The int storyId widens to the long parameter of getSubsetStory, so this request goes to
        // story/picbookDetail rather than the storyDetailInfo path used by
        // getSubsetDetailAboutUser.
        return Api.use(StoryApiService.class).getSubsetStory(storyId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 微课故事详情
     * 有登录感知。用于微课
     *
     * @return
     */
    public static Observable<StoryBean> getUnionStoryDetail(int storyId) {
        return Api.use(StoryApiService.class).getUnionStory(storyId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 获取最新的相关故事
     * 有登录感知
     *
     * @param storyId
     * @return
     */
    public static Observable<RelatedStoryBeanDTO> relatedStory(int storyId) {
        return Api.use(StoryApiService.class).relatedStory(storyId).compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 根据故事 id 获取详情
     * 其实也可用于科普（半成品）
     * 有登录感知
     *
     * @param id
     * @return
     */
    public static Observable<StoryBean> getStory(int id) {
        // The int id widens to the long getStory endpoint; this method passes false to
        // composeBaseDTO, while the instance getStory(long) passes true. Called on an instance,
        // getStory(5) still binds to this static method, and only getStory(5L) reaches the
        // instance one.
        return Api.use(StoryApiService.class).getStory(id).compose(ApiTransformers.composeBaseDTO(false));
    }

    // 科普列表
    public Observable<PopularScienceDTO> getPopularScience(int page) {
        // The page size is fixed at 10, so page 3 sends pageNo=3 and pageSize=10.
        return Api.use(StoryApiService.class)
                .getSectionScienceList(page, 10)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<StoryBean> getStory(long id) {
        return Api.use(StoryApiService.class)
                .getStory(id)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


    public Observable<StoryBean> getStoryUnion(long id) {
        return Api.use(StoryApiService.class)
                .getStoryUnion(id)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
