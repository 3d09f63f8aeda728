/*
 * Builds the network Observables that the list presenter subscribes to, each from an API service
 * obtained through Api.use. The whole-list calls go through checkOutApiThread and return a
 * BaseListDTO whose data holds the items. The paged calls go through composeBaseDTO(true) and fix
 * their own page size. The morning, sleep and science page calls use the story bean, PageBean and
 * transformer types from the other business package, and they take a page size from the caller.
 */
package elsaria.haier.com.elsaria.modules.music.list;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.CommApiService;
import elsaria.haier.com.elsaria.api.dtos.BaseListDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.ratio.RatioApiService;
import elsaria.haier.com.elsaria.modules.ratio.bean.DateStoryPageBean;
import elsaria.haier.com.elsaria.modules.science.dtos.PopularScienceDTO;

public class ListSongRepository extends HaierRepository {

    public Observable<BaseListDTO<StoryItemBean>> getTotalScienceList() {
        return Api.use(CommApiService.class)
                .getTotalScienceList()
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<PopularScienceDTO> getPopularScience(int pageNo){
        // Page size is fixed at 10, which together with the presenter's 100-page cap allows 1000
        // items.
        return Api.use(ListSongApiService.class).getPopularScience(pageNo, 10)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<StoryItemBean>> getHotListenListBean(int pageNo){
        // Page size is fixed at 20.
        return Api.use(ListSongApiService.class).getHotListeningItemBeans(pageNo,20)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * The caller sets both the page and the page size here, unlike the two paged calls above.
     */
    public Observable<DateStoryPageBean<com.quamenia.app.business.model.story.bean.StoryItemBean>> getMorningStories(int page,int pageSize){
        return Api.use(RatioApiService.class)
                .getMorningList(page,pageSize)
                .compose(com.quamenia.app.business.api.extend.ApiTransformers.composeBaseDTO(true));
    }

    public Observable<com.quamenia.app.business.api.dtos.PageBean<com.quamenia.app.business.model.story.bean.StoryItemBean>> getSleepStories(int page,int pageSize){
        return Api.use(RatioApiService.class)
                .getSleepList(page,pageSize)
                .compose(com.quamenia.app.business.api.extend.ApiTransformers.composeBaseDTO(true));
    }

    public Observable<DateStoryPageBean<com.quamenia.app.business.model.story.bean.StoryItemBean>> getScienceStories(int page,int pageSize){
        return Api.use(RatioApiService.class)
                .getScienceList(page,pageSize)
                .compose(com.quamenia.app.business.api.extend.ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseListDTO<StoryItemBean>> getWeakupAll() {
        // Unpaged, like getTotalScienceList, so the presenter reads the whole list from dto.data.
        return Api.use(CommApiService.class).getWeakupAll()
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseListDTO<StoryItemBean>> getSleepAll() {
        return Api.use(CommApiService.class).getSleepAll()
                .compose(ApiTransformers.checkOutApiThread());
    }
}
