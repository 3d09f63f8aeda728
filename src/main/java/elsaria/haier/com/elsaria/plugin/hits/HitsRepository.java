/*
 * Wraps the two CommApiService hit calls. Each passes through checkOutApiThread and returns the
 * raw BaseDTO<Integer> stream for the presenter to subscribe to.
 */
package elsaria.haier.com.elsaria.plugin.hits;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.CommApiService;
import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;

public class HitsRepository extends HaierRepository {

    public Observable<BaseDTO<Integer>> postModuleHits(int id) {
        return Api.use(CommApiService.class).postModuleHits(id).compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * Sends the search value unchanged, because the presenter has already rejected empty values.
     */
    public Observable<BaseDTO<Integer>> getSearchRecordHits(String value) {
        return Api.use(CommApiService.class)
                .getSearchRecord(value)
                .compose(ApiTransformers.checkOutApiThread());
    }
}
