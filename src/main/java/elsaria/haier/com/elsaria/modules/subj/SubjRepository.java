/*
 * Wraps the SubjApiService calls for the subject screens. Each call goes through
 * ApiTransformers.composeBaseDTO(true), so callers get the payload type instead of the BaseDTO
 * envelope.
 */
package elsaria.haier.com.elsaria.modules.subj;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

/**
 * @anno: 专题数据处理
 */
public class SubjRepository extends QuameniaRepository {
    /**
     * 获取-专题详情
     */
    public Observable<StorySubjectBean> getStorySubjDetail(long id) {
        return Api.use(SubjApiService.class).getStorySubjDetail(id)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 收藏
     */
    public Observable<Object> postAddCollect(int collectedId) {
        // The int id is widened to long, and the same collection type "9" is sent by both add and
        // delete, so the two calls must keep matching values.
        return Api.use(SubjApiService.class).postCollectAdd((long) collectedId,
                "9")
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 取消收藏
     */
    public Observable<Object> postDelCollect(int collectedId) {
        return Api.use(SubjApiService.class).postCollectDel((long) collectedId,
                "9")
                .compose(ApiTransformers.composeBaseDTO(true));
    }


    /**
     * 获取-专题列表
     */

    public Observable<PageBean<StorySubjectBean>> getSubjectList(int pageNo){
        // Callers pass only the page number; each page requests 12 subjects.
        return Api.use(SubjApiService.class).getSubjectList(pageNo,12)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

}
