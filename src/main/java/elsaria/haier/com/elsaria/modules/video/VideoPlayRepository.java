/*
 * Wraps VideoPlayApiService calls in Observables for presenters. The two lookups pass through
 * composeBaseDTO, so subscribers receive the bean rather than the envelope. The collect posts keep
 * the BaseDTO, apply filterApiError with a fixed failure message, then checkOutApiThread. The
 * play-count post applies only checkOutApiThread.
 */
package elsaria.haier.com.elsaria.modules.video;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.common.beans.VideoDetailBean;
import elsaria.haier.com.elsaria.modules.video.dtos.VideoPartsDTO;

public class VideoPlayRepository extends HaierRepository {

    public Observable<VideoDetailBean> getVideoDetail(long playId) {
        return Api.use(VideoPlayApiService.class)
                .getVideoDetail(playId)
                .compose(ApiTransformers.composeBaseDTO(true))
                ;
    }

    public Observable<VideoPartsDTO> getVideoParts(long playId) {
        return Api.use(VideoPlayApiService.class)
                .getVideoParts(playId)
                .compose(ApiTransformers.composeBaseDTO(true))
                ;
    }

    /**
     * Type is always sent as "1", so add and delete here cover only that one kind of collected
     * item.
     */
    public Observable<BaseDTO> postAddCollect(long collectedId) {
        return Api.use(VideoPlayApiService.class)
                .postCollectAdd(collectedId, "1")
                .compose(ApiTransformers.filterApiError(false, "请求失败～"))
                .compose(ApiTransformers.checkOutApiThread())
                ;
    }

    public Observable<BaseDTO> postDelCollect(long collectedId) {
        return Api.use(VideoPlayApiService.class)
                .postCollectDel(collectedId, "1")
                .compose(ApiTransformers.filterApiError(false, "请求失败～"))
                .compose(ApiTransformers.checkOutApiThread())
                ;
    }

    /**
     * Unlike the collect posts, no filterApiError step is applied, so the BaseDTO is emitted
     * without that check.
     */
    public Observable<BaseDTO> addQuantity(int playId) {
        return Api.use(VideoPlayApiService.class)
                .addQuantity(playId)
                .compose(ApiTransformers.checkOutApiThread())
                ;
    }
}
