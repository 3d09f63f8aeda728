/*
 * Retrofit interface for deleting play history on the server: one story entry, all stories, all
 * videos, or one video entry. Each call returns an RxJava Observable of BaseDTO.
 */
package elsaria.haier.com.elsaria.modules.mine.recent;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecentApiService {

    @FormUrlEncoded
    @POST("story/history/del")
    Observable<BaseDTO> postDelStory(@Field("storyId") String audioId);

    @POST("story/clearHistory")
    Observable<BaseDTO> postClearStoryHistory();

    @POST("playVersionTwo/deleteHistoryAll")
    Observable<BaseDTO<String>> postVideoDeleteAll();

    @FormUrlEncoded
    @POST("playVersionTwo/deleteHistory")
    Observable<BaseDTO<String>> postVideoDeletePlayId(@Field("ids") int videoPlayId);
}
