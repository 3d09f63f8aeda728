/*
 * Gives the community screens Observables of payloads instead of raw DTOs. Each method gets
 * CommunityApiService through Api.use, calls one endpoint, and passes the result through
 * ApiTransformers.composeBaseDTO(true). As the return types show, that call turns a list DTO into
 * a List, a paged DTO into a PageBean, and a single DTO into its PostBean.
 */
package elsaria.haier.com.elsaria.modules.community;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.PostBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

import elsaria.haier.com.elsaria.modules.community.partition.bean.RightBean;

public class CommunityRepository extends QuameniaRepository {

    public Observable<List<RightBean>> getPartitionTag() {
        return Api.use(CommunityApiService.class)
                .getPartitionTag()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<PostBean>> getPostList(String sort, int pageNo) {
        return Api.use(CommunityApiService.class)
                .postQueryPostList(sort, pageNo, 10)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PostBean> getPostDetail(int postId) {
        return Api.use(CommunityApiService.class)
                .postQueryPostDetail(postId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


}
