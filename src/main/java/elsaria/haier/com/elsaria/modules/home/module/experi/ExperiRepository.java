/*
 * Wraps the experience endpoints as RxJava Observables for ExperiPresenter. Each method takes a
 * page number and page size, and some also take an id. The filter method goes through
 * CommApiService and the rest through ExperiApiService. Every method except the custom-module one
 * applies composeBaseDTO(true) and returns the unwrapped PageBean; the custom-module one keeps the
 * BaseDTO wrapper and applies checkOutApiThread only.
 */
package elsaria.haier.com.elsaria.modules.home.module.experi;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.CommApiService;
import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

public class ExperiRepository extends HaierRepository {

    public Observable<BaseDTO<PageBean<TechExperBean>>> getUndefineModuleExperi(int moduleId, int pageNo, int pageSize) {
        // No unwrapping happens here, so callers read the page from the DTO's data field.
        return Api.use(ExperiApiService.class).getUndefineModuleExperi(moduleId, pageNo, pageSize)
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<PageBean<TechExperBean>> getLatestExperi(int pageNo, int pageSize) {
        return Api.use(ExperiApiService.class).getLatestExperi(pageNo, pageSize).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<TechExperBean>> getRecomExperi(int pageNo, int pageSize) {
        return Api.use(ExperiApiService.class).getRecomExperi(pageNo, pageSize).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<TechExperBean>> getFreeResExperi(int pageNo, int pageSize) {
        return Api.use(ExperiApiService.class).getFreeResExperi(pageNo, pageSize).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<TechExperBean>> getCategoryExperi(long id, int pageNo, int pageSize) {
        // The id is a long here, and the int ids held by callers widen to it implicitly.
        return Api.use(ExperiApiService.class).getCategoryExperi(id, pageNo, pageSize).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<TechExperBean>> getFilterExperi(String classifyStr, int page, int pageSize) {
        return Api.use(CommApiService.class).getFilterExperi(classifyStr,page,pageSize).compose(ApiTransformers.composeBaseDTO(true));

    }

}
