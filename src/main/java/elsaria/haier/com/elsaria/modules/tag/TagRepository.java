/*
 * Fetches tags for a type by calling TagApiService through Api.use and composing with
 * ApiTransformers.composeBaseDTO(true), which turns the BaseListDTO response into the plain
 * List<TagBean> the presenter subscribes to.
 */
package elsaria.haier.com.elsaria.modules.tag;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.TagBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

public class TagRepository extends QuameniaRepository {

    public Observable<List<TagBean>> getTags(int type) {
        return Api.use(TagApiService.class).getTags(type).compose(ApiTransformers.composeBaseDTO(true));
    }

}
