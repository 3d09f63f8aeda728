/*
 * Wraps the play-record endpoints: each method gets VideoRecordApiService from Api.use, calls one
 * endpoint and composes it with ApiTransformers.composeBaseDTO(true), so callers receive the
 * unwrapped payload, a list of VideoItemEntity for history and a String for both uploads, rather
 * than the DTO.
 */
package elsaria.haier.com.elsaria.modules.video.record;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;

import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;

public class VideoRecordRepository extends QuameniaRepository {

    public Observable<List<VideoItemEntity>> getVideoRecord() {
        return Api.use(VideoRecordApiService.class)
                  .getVideoRecord()
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<String> postVideoRecord(JSONArray array) {
        return Api.use(VideoRecordApiService.class)
                  .postVideoRecord(array)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<String> postVideoPlayCount(JSONArray array) {
        return Api.use(VideoRecordApiService.class)
                  .postVideoPlayCount(array)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

}
