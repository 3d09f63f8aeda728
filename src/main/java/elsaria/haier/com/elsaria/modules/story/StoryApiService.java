/*
 * Declares Retrofit endpoints that fetch one story by id; each reply is wrapped in the common
 * BaseDTO envelope and emitted as an RxJava Observable.
 */
package elsaria.haier.com.elsaria.modules.story;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.common.beans.StoryBean;

public interface StoryApiService {

    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getStory(@Path("id") long id);

    @GET("story/detailRaw/{id}")
    Observable<BaseDTO<StoryBean>> getStoryUnion(@Path("id") long id);
}
