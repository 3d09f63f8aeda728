/*
 * Retrofit declarations for the current user's comments: a paged GET of their comments and a
 * form-encoded POST that deletes one by id. Both send the requireLogin:true header and return the
 * raw DTO wrapper, which MyCommentRepository unwraps or filters.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.model.comment.bean.CommentBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyCommentApiService {


    /**
     * 获取个人的评论
     */
    @GET("comment_v2/mylist")
    @Headers({"requireLogin:true"})
    Observable<BasePagedDTO<CommentBean>> getCommentList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * The id goes in a form field rather than the query string, which is why this call needs
     * FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST("comment_v2/del")
    @Headers({"requireLogin:true"})
    Observable<BaseDTO> deleteComment(@Field("id") int id);
}
