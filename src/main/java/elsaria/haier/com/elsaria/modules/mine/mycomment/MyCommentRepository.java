/*
 * Data access for the my-comments screen, built on MyCommentApiService. The list call unwraps the
 * paged DTO into a PageBean whose list and page fields MyCommentPresenter passes to its paging.
 * The delete call keeps the BaseDTO wrapper and applies an error filter and a thread transformer
 * instead.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class MyCommentRepository extends QuameniaRepository {


    /**
     * 获取个人的评论
     */
    public Observable<PageBean<CommentBean>> getCommentList(int pageNo, int pageSize) {
        // composeBaseDTO(true) turns the BasePagedDTO response into its PageBean content, as the
        // return type shows.
        return Api.use(MyCommentApiService.class).getCommentList(pageNo, pageSize)
                 .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseDTO> deleteComment(int id) {
        // Unlike the list call, the result stays a BaseDTO; filterApiError is applied before
        // checkOutApiThread.
        return Api.use(MyCommentApiService.class).deleteComment(id)
                 .compose(ApiTransformers.filterApiError(false))
                .compose(ApiTransformers.checkOutApiThread());
    }
}
