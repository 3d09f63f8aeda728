/*
 * Wraps the story list endpoints as RxJava Observables. Each method gets a service proxy through
 * Api.use and composes an ApiTransformers step. getUndefineModuleStory uses checkOutApiThread and
 * returns the full BaseDTO envelope, while the other methods use composeBaseDTO(true) and return
 * the PageBean directly, which is why the presenter reads dto.data only for that call. The two
 * filter methods go to CommApiService instead of StoryListApiService.
 */
package elsaria.haier.com.elsaria.modules.module.story;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.common.CommApiService;

public class StoryListRepository extends QuameniaRepository {


    public Observable<BaseDTO<PageBean<StoryBean>>>getUndefineModuleStory(int id, int pageNo, int pageSize){
        return Api.use(StoryListApiService.class)
                .getUndefineModuleStory( id, pageNo, pageSize)
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<PageBean<StoryBean>> getLatestStory(int pageNo, int pageSize){
        return   Api.use(StoryListApiService.class)
                .getLatestStory(pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


    public Observable<PageBean<StoryBean>> getRecomStories( int pageNo, int pageSize){
        return   Api.use(StoryListApiService.class)
                .getRecomStories(pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<StoryBean>> getFreeResStory(int pageNo, int pageSize){
        return   Api.use(StoryListApiService.class)
                .getFreeResStory(pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * The id is a long; the presenter's int mId widens to it.
     */
    public Observable<PageBean<StoryBean>> getCategoryStory(long id, int pageNo, int pageSize){
        return   Api.use(StoryListApiService.class)
                .getCategoryStory(id, pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * classify is the string built by the presenter's getClassifyStr, passed on unchanged together
     * with page and size.
     */
    public Observable<PageBean<StoryBean>> getFilterStory(String classify, int page, int size) {
        return Api.use(CommApiService.class)
                .getFilterStory(classify, page, size)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * payType is forwarded as given; the presenter passes "FREE".
     */
    public Observable<PageBean<StoryBean>> getFilterFreeResStory(String classify, int page, int size, String payType) {
        return Api.use(CommApiService.class)
                .getFilterFreeStory(classify, page, size, payType)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


}
