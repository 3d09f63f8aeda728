/*
 * Calls the activity list endpoint for one page and passes the result through
 * ApiTransformers.composeBaseDTO(true). This turns the paged response into the PageBean observable
 * that the presenter subscribes to.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class ActAllRepository extends QuameniaRepository {

  public Observable<PageBean<ActItemBean>> getActAll(int pageIndex, int pageSize) {
    return Api.use(ActAllApiService.class)
        .getActAll(pageIndex, pageSize)
        .compose(ApiTransformers.composeBaseDTO(true));
  }
}
