/*
 * Wraps the network calls behind the anim list screen, and each method returns an Observable for
 * one page of VideoBean items. Most methods pass the API result through
 * ApiTransformers.composeBaseDTO(true), which yields the PageBean itself. getUndefineModuleAnim
 * instead keeps the BaseDTO wrapper and applies checkOutApiThread, so its callers must unwrap data
 * themselves.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.common.CommApiService;

public class AnimListRepository extends QuameniaRepository {


    public Observable<BaseDTO<PageBean<VideoBean>>> getUndefineModuleAnim(int id, int pageNo, int pageSize) {
        return Api.use(AnimListApiService.class)
                .getUndefineModuleAnim(id, pageNo, pageSize)
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<PageBean<VideoBean>> getLatestVideo(int pageNo, int pageSize){
        return Api.use(AnimListApiService.class).getLatestVideo(pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<VideoBean>> getRecomVideo(int pageNo, int pageSize){
        return Api.use(AnimListApiService.class).getRecomVideo(pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<VideoBean>> getFreeResVideo(int pageNo, int pageSize){
        return Api.use(AnimListApiService.class).getFreeResVideo(pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * The id is a long here, so a caller's int id widens to long without loss.
     */
    public Observable<PageBean<VideoBean>> getCategoryVideo(long id, int pageNo, int pageSize){
        return Api.use(AnimListApiService.class).getCategoryVideo(id, pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Filter requests go through the shared CommApiService, not AnimListApiService. classifyStr is
     * the JSON filter string that the presenter builds, and it is passed on as given.
     */
    public Observable<PageBean<VideoBean>> getFilterVideo(String classifyStr, int pageNo, int pageSize) {
        return Api.use(CommApiService.class).getFilterVideo(classifyStr, pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
