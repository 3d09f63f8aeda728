/*
 * Wraps PurchasedApiService for paging. Each method takes only a page number, fixes the page size
 * at 20, and composes the response with ApiTransformers.composeBaseDTO(true), turning
 * BaseDTO<PageBean<T>> into PageBean<T>.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class PurchasedRepository extends QuameniaRepository {

    /**
     * Api.use is called on every request; this class keeps no service instance of its own.
     */
    public Observable<PageBean<StoryBean>> getPurchasedStory(int pageNo) {
        return Api.use(PurchasedApiService.class)
                .getPurchasedStory(pageNo, 20)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<VideoBean>> getPurchasedVideo(int pageNo) {
        return Api.use(PurchasedApiService.class)
                .getPurchasedVideo(pageNo, 20)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
