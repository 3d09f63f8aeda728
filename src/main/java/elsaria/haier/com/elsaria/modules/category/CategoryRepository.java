/*
 * Wraps the category API calls. Each method gets the service from Api.use and calls its endpoint.
 * It then composes ApiTransformers.composeBaseDTO(true), which turns the list DTO stream into an
 * Observable of the TagBean list that the presenter subscribes to.
 */
package elsaria.haier.com.elsaria.modules.category;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.TagBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

public class CategoryRepository extends QuameniaRepository {

    public Observable<List<TagBean>> getClassify(int applySource) {
        return Api.use(CategoryApiService.class)
                .getClassify(applySource)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


    /**
     * The experiment classify call always sends applySource 2, so callers pass no source.
     */
    public Observable<List<TagBean>> getTechClassify() {
        return Api.use(CategoryApiService.class)
                .getTechClassify(2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

}
