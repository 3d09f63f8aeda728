/*
 * Wraps the music and story HTTP calls as RxJava Observables. Each method gets a MusicApiService
 * or CommApiService proxy from Api.use and adds one ApiTransformers step. Methods that yield a
 * single bean use composeBaseDTO, with true or false per call, while those that yield a raw
 * BaseDTO or BaseListDTO use checkOutApiThread. MusicPresenter subscribes to getStory,
 * getStoryExper and relatedStory.
 */
package elsaria.haier.com.elsaria.modules.music;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.CommApiService;
import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.BaseListDTO;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBeanDTO;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

public class MusicRepository extends HaierRepository {

    /**
     * Takes a long id, unlike getStory, and yields a single StoryItemBean rather than a whole
     * StoryBean.
     */
    public Observable<StoryItemBean> getStoryDetails(long id){
        return Api.use(MusicApiService.class).getStoryDetails(id).compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 科学整集列表
     */
    public Observable<BaseListDTO<StoryItemBean>> getTotalScienceList(){
        return Api.use(MusicApiService.class).getTotalScienceList().compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<StoryBean> getStory(int id){
        return Api.use(MusicApiService.class).getStory(id).compose(ApiTransformers.composeBaseDTO(true));
    }


    public Observable<BaseDTO> postAddPlayCount(String id, String playCount){
        return Api.use(MusicApiService.class).postAddPlayCount(id,playCount).compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * All four arguments are passed through as strings exactly as given; nothing here joins or
     * checks them.
     */
    public Observable<BaseDTO> postBatchAddStoryRecord(String ids, String counts, String seconds, String instanceIds){
        return Api.use(MusicApiService.class).postBatchAddStoryRecord(ids,counts,seconds,instanceIds).compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseDTO> postBatchAddStoryPlayCount(String ids, String counts, String instanceIds){
        return Api.use(MusicApiService.class).postBatchAddStoryPlayCount(ids,counts,instanceIds).compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseListDTO<StoryItemBean>> getStoryHistoryRecord(){
        return Api.use(MusicApiService.class).getStoryHistoryRecord().compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * 获取故事实验信息
     */
    public Observable<TechExperBean> getStoryExper(int id) {
        // Uses composeBaseDTO(false), as relatedStory does, while the other single-bean calls pass
        // true; MusicPresenter treats a null result here as having no experiment.
        return Api.use(MusicApiService.class).getStoryExper(id)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

    /**
     * 相关故事
     */
    public Observable<RelatedStoryBeanDTO> relatedStory(int id) {
        return Api.use(MusicApiService.class).relatedStory(id)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

    // 故事来源
    public Observable<BaseListDTO<String>> postStorySource(String sourceForm){
        return Api.use(CommApiService.class).postStorySource(sourceForm).compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * Goes through CommApiService rather than MusicApiService, like postStorySource, and takes a
     * long id.
     */
    public Observable<StoryBean> getStoryUnion(long id) {
        return Api.use(CommApiService.class).getStoryUnion(id)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
