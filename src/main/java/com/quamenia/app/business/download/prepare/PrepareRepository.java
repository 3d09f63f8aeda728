/*
 * Wraps the network calls the prepare presenter needs: fetching a story by id and sending download
 * statistics, each passed through the shared base-DTO transformer.
 */
package com.quamenia.app.business.download.prepare;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.download.service.Downloadable;
import com.quamenia.app.business.model.story.StoryApiService;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

public class PrepareRepository extends QuameniaRepository {

    public Observable<StoryBean> getStory(int id) {
        return Api.use(StoryApiService.class)
                .getStory(id)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<Integer> addDownload(List<Downloadable> downloadables) {
        // Each list becomes three comma-terminated strings in the same item order. Two items of
        // types 1 and 2 give "1,2,", and an empty list sends three empty strings.
        StringBuilder types = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        StringBuilder chapterIds = new StringBuilder();
        for (Downloadable downloadable : downloadables) {
            types.append(downloadable.getDownloadType())
                    .append(",");
            ids.append(downloadable.getUnionId())
                    .append(",");
            chapterIds.append(downloadable.getSubsetId())
                    .append(",");
        }
        // Positions line up across the three strings because all three are appended in one pass
        // over the list.
        return Api.use(PrepareApiService.class)
                .addDownload(types.toString(), ids.toString(), chapterIds.toString())
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<VideoBean> getVideo(int id) {
        return null;
    }
}
