/*
 * Declares the Retrofit endpoints for the notice list: one paged GET and two form-encoded POSTs
 * that delete a notice or mark it read. Each returns an RxJava Observable and each sends a
 * requireLogin:true header.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyMsgApiService {

    @GET("notice/mylist")
    @Headers({"requireLogin:true"})
    Observable<BasePagedDTO<MyMsgItemBean>> getCommentList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * The id goes out as the form field noticeId, and Retrofit requires FormUrlEncoded for any
     * Field parameter.
     */
    @FormUrlEncoded
    @POST("notice/del")
    @Headers({"requireLogin:true"})
    Observable<BaseDTO> deleteMsg(@Field("noticeId") int msgId);

    @FormUrlEncoded
    @POST("notice/read")
    @Headers({"requireLogin:true"})
    Observable<BaseDTO> readMsg(@Field("noticeId") int msgId);
}
