/*
 * Wraps FollowApiService. getFollow fetches one page of FollowBean items and unwraps it with
 * composeBaseDTO(true), while changeFollow posts a follow change and unwraps it with
 * composeBaseDTO(false).
 */
package elsaria.haier.com.elsaria.modules.follow;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.modules.follow.beans.FollowBean;

/**
 * desc 关注repository
 */
public class FollowRepository extends HaierRepository {

    public Observable<PageBean<FollowBean>> getFollow(int type, int pageNo) {
        return Api.use(FollowApiService.class)
                .getFollow(type, pageNo, 12)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<Object> changeFollow(long userId) {
        return Api.use(FollowApiService.class)
                .changeFollow(userId)
                .compose(ApiTransformers.composeBaseDTO(false));
    }
}
