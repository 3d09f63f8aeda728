package elsaria.haier.com.elsaria.modules.follow;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.modules.follow.beans.FollowBean;

/**
 * desc 关注数据
 */
public interface FollowApiService {

    /**
     * 关注/取关用户
     *
     * @param userId 用户Id
     */
    @POST("user/v2/follow")
    Observable<BaseDTO> changeFollow(
            @Query("userId") long userId
    );

    /**
     * 获取关注/粉丝列表
     *
     * @param type     1 关注 2  粉丝
     * @param pageNo   页码
     * @param pageSize 页长
     */
    @GET("user/v2/my/follower")
    Observable<BaseDTO<PageBean<FollowBean>>> getFollow(
            @Query("type") int type
            , @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize
    );
}
