/*
 * Wraps four RecentApiService calls as Observables, each got through Api.use and then composed
 * with a transformer from ApiTransformers. The two video-deleting calls use composeBaseDTO(true)
 * and emit a String. The two story calls use only checkOutApiThread and emit the raw BaseDTO, so
 * callers read the result themselves.
 */
package elsaria.haier.com.elsaria.modules.mine.recent;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class RecentRepository extends QuameniaRepository {

    public Observable<String> postVideoDeletePlayId(int playId) {
        return Api.use(RecentApiService.class)
                .postVideoDeletePlayId(playId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<String> postVideoDeleteAll() {
        return Api.use(RecentApiService.class)
                .postVideoDeleteAll()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseDTO> postDelStory(String id) {
        return Api.use(RecentApiService.class)
                .postDelStory(id)
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseDTO> postClearStoryHistory() {
        return Api.use(RecentApiService.class)
                .postClearStoryHistory()
                .compose(ApiTransformers.checkOutApiThread());
    }
}
