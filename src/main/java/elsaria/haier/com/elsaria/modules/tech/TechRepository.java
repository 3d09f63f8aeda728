/*
 * Wraps TechService and CommentApiService calls as RxJava Observables for presenters. Most methods
 * pass the response through ApiTransformers.composeBaseDTO, which turns the wrapped DTO into its
 * payload, as the return types show: getMyWorks turns a BasePagedDTO into PageBean<ExperWorkBean>
 * and uploadWorkImages turns a BaseListDTO<String> into List<String>. getMyExperWork and
 * postFinishTechPlay pass false to composeBaseDTO where the others pass true. deleteWorks and
 * getRelatedTech return the DTO itself instead, with deleteWorks applying filterApiError and both
 * applying checkOutApiThread.
 */
package elsaria.haier.com.elsaria.modules.tech;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.exper.bean.ExperDetailBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import elsaria.haier.com.elsaria.modules.comment.CommentApiService;

public class TechRepository extends QuameniaRepository {

    public Observable<ExperWorkBean> getMyExperWork(int experimentId) {
        return Api.use(TechService.class).getMyExperWork(experimentId)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

    /**
     * The argument is sent as the workId form field of TechService.deleteWorks; the result is the
     * bare BaseDTO with no payload type.
     */
    public Observable<BaseDTO> deleteWorks(int commentId) {
        return Api.use(TechService.class).deleteWorks(commentId)
                .compose(ApiTransformers.filterApiError(false))
                .compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * preInfo goes out as the source query parameter next to the packId path value.
     */
    public Observable<ExperDetailBean> getExperDetail(int packId, String preInfo) {
        return Api.use(TechService.class).getExperPackDetail(packId, preInfo)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<ExperWorkBean>> getMyWorks(int pageNo, int pageSize) {
        return Api.use(TechService.class).getMyWorks(pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<ExperWorkBean> getExperWorkDetail(int workId) {
        return Api.use(TechService.class).getExperWorkDetail(workId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Posts to CommentApiService with type "w", the same item type the work detail screen uses for
     * comments and sharing; the Integer payload is returned as is.
     */
    public Observable<Integer> toggleLiked(int likeId) {
        return Api.use(CommentApiService.class).postToggleLike(likeId, "w")
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<ExperWorkBean>> getTechWorks(
            int experimentId, int pageNo, int pageSize) {
        return Api.use(TechService.class)
                .getTechWorks(experimentId, pageNo, pageSize)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * All ids are passed as strings; packId fills the workId form field, and images and
     * itemSizeList go out as the images and imageSize fields.
     */
    public Observable<Integer> uploadWorks(String content, String experimentId,
                                  String packId, String images, String itemSizeList) {
        return Api.use(TechService.class)
                .uploadWorks(content, experimentId, packId, images, itemSizeList)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Sends all parts in one multipart request and yields the list of strings the server returns.
     */
    public Observable<List<String>> uploadWorkImages(List<MultipartBody.Part> options) {
        return Api.use(TechService.class)
                .uploadWorkImages(options)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<Integer> postFinishTechPlay(int packId) {
        return Api.use(TechService.class).postFinishPlay(packId)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

    /**
     * Calls getTechInfoNew on the classpack/experimentNew path, not TechService.getTechInfo.
     */
    public Observable<ExperSubsetBean> getTechInfo(int packId) {
        return Api.use(TechService.class).getTechInfoNew(packId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Returns the BaseListDTO wrapper itself, so callers read the list out of the DTO themselves.
     */
    public Observable<BaseListDTO<ExperSubsetBean>> getRelatedTech(int experimentId) {
        return Api.use(TechService.class).getRelatedTech(experimentId)
                .compose(ApiTransformers.checkOutApiThread());
    }
}
