/*
 * Declares the two HTTP calls used when preparing a download: reporting added downloads and
 * loading a story's details by id.
 */
package elsaria.haier.com.elsaria.modules.download.prepare;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.common.beans.StoryBean;

public interface PrepareApiService {
  /**
   * Sends the three values as form fields; the response wraps an integer.
   */
  @FormUrlEncoded
  @POST("download/add")
  Observable<BaseDTO<Integer>> addDownload(
    @Field("types") String types, @Field("playIds") String playIds,
    @Field("itemIds") String itemIds);

  @GET("story/detail/{id}")
  Observable<BaseDTO<StoryBean>> getStory(@Path("id") int id);
}
