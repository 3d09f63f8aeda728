/*
 * Wraps each RatioApiService call so that callers get the page payload instead of the DTO. The
 * service comes from Api.use, the request is built on each call, and composeBaseDTO(true) turns
 * the DTO stream into the page type. Morning and science yield DateStoryPageBean, and sleep yields
 * a PageBean, following their endpoints' DTOs.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.modules.ratio.bean.DateStoryPageBean;

public class RatioRepository extends QuameniaRepository {

    public Observable<DateStoryPageBean<StoryItemBean>> getMorningStories(int pageNo, int pageSize) {
        return Api.use(RatioApiService.class)
                  .getMorningList(pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Sleep pages come from BasePagedDTO, so the result is a plain PageBean rather than the
     * DateStoryPageBean of the other two.
     */
    public Observable<PageBean<StoryItemBean>> getSleepStories(int pageNo, int pageSize) {
        return Api.use(RatioApiService.class)
                  .getSleepList(pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<DateStoryPageBean<StoryItemBean>> getScienceStories(int pageNo, int pageSize) {
        return Api.use(RatioApiService.class)
                  .getScienceList(pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }
}
