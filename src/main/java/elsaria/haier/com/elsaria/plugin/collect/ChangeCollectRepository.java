/*
 * Builds the network streams for adding and deleting a collected item through CollectApiService.
 */
package elsaria.haier.com.elsaria.plugin.collect;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.modules.collect.CollectApiService;

public class ChangeCollectRepository extends HaierRepository {

    /**
     * composeBaseDTO turns the BaseDTO<Integer> response into a stream of its Integer payload. The
     * presenter only uses its arrival to signal success.
     */
    public Observable<Integer> delCollectCount(int ids,String type) {
        return Api.use(CollectApiService.class).postDelCollect(ids, type).compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 新增收藏
     */
    public Observable<BaseDTO> postAddCollect(String collected,String type) {
        // Unlike the delete path, both transformers here keep the whole BaseDTO as the emitted
        // item.
        return Api.use(CollectApiService.class).postAddCollect(collected, type)
                .compose(ApiTransformers.filterApiError(false, "请求失败～"))
                .compose(ApiTransformers.checkOutApiThread());
    }

}
