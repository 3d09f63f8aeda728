/*
 * Wraps the story-list HTTP calls as RxJava Observables for StoryListPresenter. Each method gets a
 * service through Api.use and composes a transformer from ApiTransformers. All but
 * getUndefineModuleStory use composeBaseDTO(true) and emit a PageBean directly.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.CommApiService;
import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.common.beans.StoryBean;

public class StoryListRepository extends HaierRepository {

    /**
     * Unlike the others, this one uses checkOutApiThread and emits the whole BaseDTO, which
     * StoryListPresenter unwraps itself.
     */
    public Observable<BaseDTO<PageBean<StoryBean>>> getUndefineModuleStory(int modId, int page, int pageSize) {
        return Api.use(StoryListApiService.class).getUndefineModuleStory(modId, page, pageSize)
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<PageBean<StoryBean>> getLatestStory(int page, int pageSize) {
        return Api.use(StoryListApiService.class).getLatestStory(page, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<StoryBean>> getRecomStories(int page, int pageSize) {
        return Api.use(StoryListApiService.class).getRecomStories(page, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<StoryBean>> getFreeResStory(int page, int pageSize) {
        return Api.use(StoryListApiService.class).getFreeResStory(page, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Takes a long id; StoryListPresenter passes its int mId, which widens without loss.
     */
    public Observable<PageBean<StoryBean>> getCategoryStory(long id, int page, int pageSize) {
        return Api.use(StoryListApiService.class).getCategoryStory(id, page, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * The filter request goes through CommApiService rather than StoryListApiService; classify is
     * the JSON string built by the presenter.
     */
    public Observable<PageBean<StoryBean>> getFilterStory(String classify, int page, int size) {
        return Api.use(CommApiService.class)
                .getFilterStory(classify, page, size)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
