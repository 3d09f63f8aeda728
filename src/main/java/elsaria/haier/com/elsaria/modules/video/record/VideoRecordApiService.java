/*
 * Retrofit endpoints for play history: a GET returns the user's history as a list DTO of
 * VideoItemEntity, and two form-encoded POSTs each send a JSONArray as the form field list, one
 * for history entries and one for play counts, each answering with a String DTO.
 */
package elsaria.haier.com.elsaria.modules.video.record;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;

import io.reactivex.Observable;

import org.json.JSONArray;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;

public interface VideoRecordApiService {

    @GET("playVersionTwo/selectHistoryByUserId")
    Observable<BaseListDTO<VideoItemEntity>> getVideoRecord();

    @FormUrlEncoded
    @POST("playVersionTwo/addPlayHistory")
    Observable<BaseDTO<String>> postVideoRecord(@Field("list") JSONArray array);

    @FormUrlEncoded
    @POST("playVersionTwo/addQuantity")
    Observable<BaseDTO<String>> postVideoPlayCount(@Field("list") JSONArray array);

}
