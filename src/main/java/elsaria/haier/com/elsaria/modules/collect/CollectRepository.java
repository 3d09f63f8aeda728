/*
 * Wraps CollectApiService for the collect presenters and turns envelope responses into their
 * payloads. Each list method requests a fixed page size of 10 and passes the result through
 * ApiTransformers.composeBaseDTO(true); its output type shows that it unwraps a BasePagedDTO to a
 * PageBean, or a BaseDTO to its body. postAddCollect works differently: it keeps the BaseDTO and
 * applies filterApiError with the message 请求失败～, then checkOutApiThread.
 */
package elsaria.haier.com.elsaria.modules.collect;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.modules.collect.dtos.CollectCountBean;

public class CollectRepository  extends QuameniaRepository {




    /**
     * pageNo goes to the server unchanged; callers cannot choose the page size.
     */
    public Observable<PageBean<PostBean>> getCollectPosts(int pageNo){
        return Api.use(CollectApiService.class).postReadCollectPosts(pageNo, 10).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<ExperSubsetBean>> getCollectGames(int pageNo){
        return Api.use(CollectApiService.class).getCollectGames(pageNo, 10).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<VideoBean>> getCollectAnimations(int pageNo){
        return Api.use(CollectApiService.class).getReadCollectAnimations(pageNo, 10).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<StoryItemBean>> getCollectItemStories(int pageNo){
        return Api.use(CollectApiService.class).getReadCollectItemStories(pageNo, 10).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<StoryBean>> getCollectStories(int pageNo){
        return Api.use(CollectApiService.class).getReadCollectStories(pageNo, 10).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<CollectCountBean> getCollectCount(){
        return Api.use(CollectApiService.class).getCollectCount().compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Sends collect/del for one id and type, and emits the Integer body of that response.
     */
    public Observable<Integer> delCollectCount(int id, String type){
        return Api.use(CollectApiService.class).postDelCollect(id,type).compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 收藏
     * @param collectedId 收藏的对象id
     * @param type  类型
     */
    public Observable<BaseDTO> postAddCollect(String collectedId, String type) {
        // Unlike the other methods here, callers receive the whole BaseDTO rather than an
        // unwrapped body.
        return Api.use(CollectApiService.class).postAddCollect(collectedId, type)
                .compose(ApiTransformers.filterApiError(false, "请求失败～"))
                .compose(ApiTransformers.checkOutApiThread());
    }
}
