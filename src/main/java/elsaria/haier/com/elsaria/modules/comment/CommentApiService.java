/*
 * Retrofit declarations for the comment endpoints: top-level list, reply list, reply detail, add,
 * delete and like toggle. Each returns an RxJava Observable of a wrapped response that the caller
 * subscribes to.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.model.comment.bean.CommentBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommentApiService {

    /*******************  评论模块  *****************/
    @FormUrlEncoded
    @POST("comment_v2/list")
    Observable<BasePagedDTO<CommentBean>> postRequestCommentList(@Field("playId") long itemId, @Field("type") String itemType,
                                                                @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    //回复的评论的列表
    @FormUrlEncoded
    @POST("comment_v2/list2")
    Observable<BasePagedDTO<CommentBean>> getCommentSubList(
        @Field("commentId") int commentId,
        @Field("pageNo") int pageNo,
        @Field("pageSize") int pageSize
    );
    //回复的评论的详情
    @GET("comment_v2/detail/{id}")
    Observable<BaseDTO<CommentBean>> getCommentDetail(
        @Path("id") int commentId
    );
    //添加评论
    @Headers("requireLogin: true")
    @POST("comment_v2/add")
    Observable<BaseDTO<CommentBean>> postAddComment(@Body RequestBody body);
    //删除评论
    @Headers("requireLogin: true")
    @FormUrlEncoded
    @POST("comment_v2/del")
    Observable<BaseDTO> postDelComment(@Field("id") int commentId);

    /**
     * Like toggle carries the same requireLogin header as add and delete, and returns a BaseDTO
     * carrying an Integer.
     */
    @Headers("requireLogin: true")
    @FormUrlEncoded
    @POST("like/addlike")
    Observable<BaseDTO<Integer>> postToggleLike(@Field("liked") int liked, @Field("type") String type);
}
