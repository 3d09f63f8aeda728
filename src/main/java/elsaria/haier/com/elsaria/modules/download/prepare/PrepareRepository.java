/*
 * Wraps the remote calls for the download-preparation flow. Each method builds a request through
 * Api.use on a service interface and unwraps the response with
 * ApiTransformers.composeBaseDTO(true). getStory loads one story by id, and addDownload flattens a
 * list of Downloadable items into three comma-joined strings before posting them.
 */
package elsaria.haier.com.elsaria.modules.download.prepare;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.modules.download.service.Downloadable;
import elsaria.haier.com.elsaria.modules.story.StoryApiService;

public class PrepareRepository extends HaierRepository {

    public Observable<StoryBean> getStory(int id) {
        return Api.use(StoryApiService.class)
                .getStory(id)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<VideoBean> getVideo(int id) {
        return null;
    }

    public Observable<Integer> addDownload(List<Downloadable> downloadList) {
        StringBuilder downloadTypeSb = new StringBuilder();
        StringBuilder unionIdsSb = new StringBuilder();
        StringBuilder subsetIdsSb = new StringBuilder();
        // Each item adds one entry to all three strings in the same order, so the n-th entry in
        // each string belongs to the same item. Every entry, including the last, is followed by a
        // comma: items (a,x,1) and (b,y,2) give "a,b,", "x,y," and "1,2,". An empty list sends
        // three empty strings.
        for (Downloadable downloadable : downloadList) {
            downloadTypeSb.append(downloadable.getDownloadType()).append(",");
            unionIdsSb.append(downloadable.getUnionId()).append(",");
            subsetIdsSb.append(downloadable.getSubsetId()).append(",");
        }
        return Api.use(PrepareApiService.class)
                .addDownload(downloadTypeSb.toString(), unionIdsSb.toString(), subsetIdsSb.toString())
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
