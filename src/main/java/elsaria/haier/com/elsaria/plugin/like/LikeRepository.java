/*
 * Wraps the like endpoint and unwraps the BaseDTO<Integer> response with composeBaseDTO, so
 * LikePresenter receives the bare Integer result it compares with 1.
 */
package elsaria.haier.com.elsaria.plugin.like;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;

public class LikeRepository extends HaierRepository {

    public Observable<Integer> toggleLike(String id, String type) {
        return Api.use(LikeApiService.class).postToggleLike(id, type).compose(ApiTransformers.composeBaseDTO(true));
    }
}
