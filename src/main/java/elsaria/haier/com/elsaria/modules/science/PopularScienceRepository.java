/*
 * Fetches popular science data through PopularScienceApiService. One request is paged and one asks
 * for all content, and both are passed through ApiTransformers.composeBaseDTO(true) before the
 * caller subscribes.
 */
package elsaria.haier.com.elsaria.modules.science;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.modules.science.dtos.PopularScienceDTO;

public class PopularScienceRepository extends HaierRepository {

    /**
     * 获取科普内容
     * @param pageNo 页码
     * @return 数据
     */
    public Observable<PopularScienceDTO> getPopularScience(int pageNo) {
        // The page size is fixed at 10. Only the page number comes from the caller.
        Observable<PopularScienceDTO> popularScience = Api.use(PopularScienceApiService.class).popularScience(pageNo, 10);
        return popularScience.compose(ApiTransformers.composeBaseDTO(true));

    }

    /**
     * 获取所有科普内容
     */
    public Observable<PopularScienceDTO> getTotalScience() {
        Observable<PopularScienceDTO> totalScience = Api.use(PopularScienceApiService.class).getTotalScience();
        return totalScience.compose(ApiTransformers.composeBaseDTO(true));
    }
}
