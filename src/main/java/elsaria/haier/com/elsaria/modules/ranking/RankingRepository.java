/*
 * Maps a numeric ranking type to one of the RankingService endpoints. It wraps each response with
 * ApiTransformers.composeBaseDTO(true), which turns the paged DTO into an Observable of PageBean.
 * Callers choose story, animation or tech lists, and the page number and size pass straight
 * through.
 */
package elsaria.haier.com.elsaria.modules.ranking;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class RankingRepository extends QuameniaRepository {

    /**
     * Type 0 calls getHotStory, 1 calls getLatestStory and 2 calls getBestStory. Any other value
     * returns null instead of an Observable, so callers must check the result before subscribing.
     */
    public Observable<PageBean<StoryBean>> getStories(int type, int pageNo, int pageSize) {
        if (type == 2) {
            return Api.use(RankingService.class).getBestStory(pageNo, pageSize)
                    .compose(ApiTransformers.composeBaseDTO(true));
        } else if (type == 1) {
            return Api.use(RankingService.class).getLatestStory(pageNo, pageSize)
                    .compose(ApiTransformers.composeBaseDTO(true));
        } else if (type == 0) {
            return Api.use(RankingService.class).getHotStory(pageNo, pageSize)
                    .compose(ApiTransformers.composeBaseDTO(true));
        }
        return null;
    }

    /**
     * Uses the same type mapping for animations: 0 goes to getHotAnim, 1 to getLatestAnim and 2 to
     * getBestAnim. Anything else returns null.
     */
    public Observable<PageBean<VideoBean>> getAnims(int type, int pageNo, int pageSize) {
        if (type == 2) {
            return Api.use(RankingService.class).getBestAnim(pageNo, pageSize)
                    .compose(ApiTransformers.composeBaseDTO(true));
        } else if (type == 1) {
            return Api.use(RankingService.class).getLatestAnim(pageNo, pageSize)
                    .compose(ApiTransformers.composeBaseDTO(true));
        } else if (type == 0) {
            return Api.use(RankingService.class).getHotAnim(pageNo, pageSize)
                    .compose(ApiTransformers.composeBaseDTO(true));
        }
        return null;
    }

    /**
     * Only type 0 is handled; every other type returns null.
     */
    public Observable<PageBean<ExperSubsetBean>> getTechRanking(int type, int pageNo, int pageSize) {
        if (type == 0) {
            return Api.use(RankingService.class).getTechRanking(pageNo, pageSize)
                    .compose(ApiTransformers.composeBaseDTO(true));
        }
        return null;
    }
}
