/*
 * Builds story requests from the Retrofit service and turns each enveloped BaseDTO response into a
 * plain StoryBean stream with the shared transformer.
 */
package elsaria.haier.com.elsaria.modules.story;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.common.beans.StoryBean;

public class StoryRepository extends HaierRepository {

    public Observable<StoryBean> getStory(long storyId) {
        return Api.use(StoryApiService.class)
                .getStory(storyId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Same conversion as getStory, but it calls the detailRaw endpoint, which the cover presenter
     * uses.
     */
    public Observable<StoryBean> getStoryUnion(long storyId) {
        return Api.use(StoryApiService.class)
                .getStoryUnion(storyId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
