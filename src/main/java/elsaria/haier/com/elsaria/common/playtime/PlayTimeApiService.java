/*
 * Retrofit interface that posts play-duration records as form fields. Each field is a comma-joined
 * string with one entry per record, in the same order across all fields. PlayTimeMgr fills them by
 * position, sending union ids as playIds and subset ids as itemIds.
 */
package elsaria.haier.com.elsaria.common.playtime;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;

public interface PlayTimeApiService {

    /**
     * 上传观看时长
     */
    @FormUrlEncoded
    @POST("playduration/add")
    Observable<BaseDTO<Integer>> upload(@Field("userIds") String userIds,
                                        @Field("playIds") String playIds,
                                        @Field("itemIds") String itemIds,
                                        @Field("durations") String durations,
                                        @Field("times") String times,
                                        @Field("types") String types);

}
