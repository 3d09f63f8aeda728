/*
 * Posts feedback through the Retrofit service and runs the response through
 * ApiTransformers.composeBaseDTO(false), so callers receive an Observable<Object> instead of the
 * BaseDTO wrapper.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class FeedbackRepository extends QuameniaRepository {

    public Observable<Object> postFeedbackContent(String content, String version, String system, String phoneType) {
        return Api.use(FeedbackApiService.class).postFeedback(content, version, system, phoneType)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

}
