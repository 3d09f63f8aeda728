/*
 * Declares the Retrofit endpoints behind the community screens: a form-encoded paged post list, a
 * tag list for partitions, and a form-encoded post detail by id. Each one returns an RxJava
 * Observable of a response DTO, which CommunityRepository unwraps.
 */
package elsaria.haier.com.elsaria.modules.community;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.common.beans.PostBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import elsaria.haier.com.elsaria.modules.community.partition.bean.RightBean;

public interface CommunityApiService {
    @FormUrlEncoded
    @POST("post_v2/list")
    Observable<BasePagedDTO<PostBean>> postQueryPostList(@Field("sort") String sort
            , @Field("pageNo") int pageNo
            , @Field("pageSize") int pageSize);

    @POST("group_v2/listtag")
    Observable<BaseListDTO<RightBean>> getPartitionTag();

    @FormUrlEncoded
    @POST("post_v2/detail")
    Observable<BaseDTO<PostBean>> postQueryPostDetail(@Field("postId") int postId);

}
