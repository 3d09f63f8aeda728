/*
 * Retrofit declarations for the subject endpoints: a detail fetch with the id in the path, a paged
 * list taking query parameters, and form-encoded POSTs that add or remove a collection entry. Each
 * call returns an RxJava Observable of the BaseDTO envelope.
 */
package elsaria.haier.com.elsaria.modules.subj;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @anno: 专题接口服务
 */
public interface SubjApiService {

    @GET("subject/detail/{id}")
    Observable<BaseDTO<StorySubjectBean>> getStorySubjDetail(@Path("id") long id);


    /**
     * Page number and size are sent as query parameters; SubjRepository always passes a size of
     * 12.
     */
    @GET("subject/list")
    Observable<BaseDTO<PageBean<StorySubjectBean>>> getSubjectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize) ;

    /**
     * 收藏-添加
     * @param type 收藏类型
     */
    @FormUrlEncoded
    @POST("collect/put")
    Observable<BaseDTO<Object>> postCollectAdd(@Field("collected") long collected, @Field("type") String type);

    /**
     * 收藏-删除
     * @param type 收藏类型
     */
    @FormUrlEncoded
    @POST("collect/del")
    Observable<BaseDTO<Object>> postCollectDel(@Field("collected") long collected, @Field("type") String type);

}
