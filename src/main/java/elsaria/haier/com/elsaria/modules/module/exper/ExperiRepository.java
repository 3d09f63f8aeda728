/*
 * Builds the RxJava streams that page through experience items. Each method takes a page number
 * and size, obtains a service through Api.use, calls one endpoint and composes a transformer onto
 * the result. Five methods apply composeBaseDTO(true) and emit just the PageBean. The module
 * method keeps the BaseDTO wrapper and only applies checkOutApiThread, so its subscriber receives
 * the whole envelope.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.common.CommApiService;

public class ExperiRepository extends QuameniaRepository {

    //未定义状态模块
    public Observable<BaseDTO<PageBean<ExperSubsetBean>>> getUndefineModuleExperi(int id,
                                                                                     int pageNo,
                                                                                     int pageSize) {
        // This is the only method whose result stays wrapped in BaseDTO, and checkOutApiThread is
        // its sole transformer.
        return Api.use(ExperiApiService.class)
                  .getUndefineModuleExperi(id, pageNo, pageSize)
                  .compose(ApiTransformers.checkOutApiThread());
    }


    /**
     * 获取最新
     */
    public Observable<PageBean<ExperSubsetBean>> getLatestExperi(int pageNo, int pageSize) {
        // The latest, recommended and free-resource methods differ only in the endpoint they call;
        // all page with the same two arguments.
        return Api.use(ExperiApiService.class)
                  .getLatestExperi(pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 获取推荐
     */
    public Observable<PageBean<ExperSubsetBean>> getRecomExperi(int pageNo, int pageSize) {
        return Api.use(ExperiApiService.class)
                  .getRecomExperi(pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }


    /**
     * 获取免费资源
     */
    public Observable<PageBean<ExperSubsetBean>> getFreeResExperi(int pageNo, int pageSize) {
        return Api.use(ExperiApiService.class)
                  .getFreeResExperi(pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 按分类获取
     */
    public Observable<PageBean<ExperSubsetBean>> getCategoryExperi(long categoryId,
                                                                  int pageNo,
                                                                  int pageSize) {
        // categoryId is a long here, while the module id above is an int.
        return Api.use(ExperiApiService.class)
                  .getCategoryExperi(categoryId, pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 筛选结果
     *
     * @param classify 检索项
     */
    public Observable<PageBean<ExperSubsetBean>> getFilterExperi(String classify,
                                                                int pageNo,
                                                                int pageSize) {
        // This endpoint comes from the shared CommApiService, not ExperiApiService, and classify
        // is sent exactly as given.
        return Api.use(CommApiService.class)
                  .getFilterExperi(classify, pageNo, pageSize)
                  .compose(ApiTransformers.composeBaseDTO(true));
    }
}
