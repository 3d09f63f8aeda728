/*
 * Wraps CommentApiService calls in RxJava Observables for listing, sub-listing, adding, liking,
 * deleting and fetching comments. Most responses pass through composeBaseDTO, with the flag false
 * for the two list calls and true for the rest. Deletion instead chains filterApiError and
 * checkOutApiThread and emits the raw BaseDTO. The presenter subscribes to these streams and
 * updates its list from their results.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.comment.bean.AddCommentBean;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentRepository extends QuameniaRepository {

    public Observable<PageBean<CommentBean>> getCommentList(long id, String type, int pageNo, int pageSize) {
        return Api.use(CommentApiService.class).postRequestCommentList(id, type, pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(false));
    }

    /**
     * Overload that pages the replies under one parent comment rather than an item's top-level
     * list.
     */
    public Observable<PageBean<CommentBean>> getCommentList(int parentId, int pageNo, int pageSize) {
        return Api.use(CommentApiService.class).getCommentSubList(parentId, pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(false));
    }


    public Observable<CommentBean> postAddComment(AddCommentBean bean) {
        // type, playId and parentId are always sent as form fields. playId and parentId are sent
        // as their decimal text.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("type", bean.type)
                .addFormDataPart("playId", String.valueOf(bean.playId))
                .addFormDataPart("parentId", String.valueOf(bean.parentId));
        File file = bean.file;
        // With a file the request is a voice upload carrying the file part and audioSec, and
        // content is not sent. Without a file only the content text is sent.
        if (file != null) {
            MediaType mediaType = MediaType.parse("multipart/form-data");
            RequestBody requestFile = RequestBody.create(mediaType, file);
            builder.addFormDataPart("file", file.getName(), requestFile)
                   .addFormDataPart("audioSec", String.valueOf(bean.audioSec));
        } else {
            builder.addFormDataPart("content", String.valueOf(bean.content));
        }
        MultipartBody multipartBody = builder.build();
        return Api.use(CommentApiService.class).postAddComment(multipartBody)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Emits the server's status integer, which the presenter treats as success only when it is 1.
     */
    public Observable<Integer> toggleLiked(int id) {
        return Api.use(CommentApiService.class)
                  .postToggleLike(id, "4")
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseDTO> delOneComment(int id) {
        return Api.use(CommentApiService.class)
                  .postDelComment(id)
                  .compose(ApiTransformers.filterApiError(false))
                  .compose(ApiTransformers.checkOutApiThread());
    }


    public Observable<CommentBean> getCommentDetail(int id) {
        return Api.use(CommentApiService.class)
                  .getCommentDetail(id)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

}
