/*
 * Wraps the two CommApiService calls used by the filter tag presenter and applies the shared API
 * transformers. getFilterTag unwraps the reply to a plain TagBean list through
 * composeBaseDTO(true). getFilterCount keeps the BaseDTO wrapper, so callers read the count from
 * dto.data.
 */
package elsaria.haier.com.elsaria.modules.filter;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.TagBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

import elsaria.haier.com.elsaria.common.CommApiService;

public class FilterTagRepository extends QuameniaRepository {

  public Observable<List<TagBean>> getFilterTag(int type, String pageOrigin) {
    return Api.use(CommApiService.class)
        .getFilterTags(type, pageOrigin)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

  public Observable<BaseDTO<FilterCountBean>> getFilterCount(int type, String value) {
    return Api.use(CommApiService.class).getFilterCount(type, value).compose(ApiTransformers.checkOutApiThread());
  }
}
