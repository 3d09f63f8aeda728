/*
 * Exposes the animation-list endpoints as RxJava Observables. Each method gets a service through
 * Api.use and applies an ApiTransformers transformer. Most methods use composeBaseDTO(true) and
 * return the PageBean directly. getUndefineModuleAnim instead uses checkOutApiThread and returns
 * the whole BaseDTO, so its caller must unwrap data itself.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.CommApiService;
import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.common.beans.VideoBean;

public class AnimListRepository extends HaierRepository {

  /**
   * Returns the BaseDTO envelope, unlike the other methods, which the presenter handles by reading
   * dto.data.
   */
  public Observable<BaseDTO<PageBean<VideoBean>>> getUndefineModuleAnim(int moduleId, int pageNo, int pageSize) {
    return Api.use(AnimListApiService.class)
        .getUndefineModuleAnim(moduleId, pageNo, pageSize)
        .compose(ApiTransformers.checkOutApiThread());
  }

  public Observable<PageBean<VideoBean>> getLatestVideo(int pageNo, int pageSize) {
    return Api.use(AnimListApiService.class)
        .getLatestVideo(pageNo, pageSize)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

  public Observable<PageBean<VideoBean>> getRecomVideo(int pageNo, int pageSize) {
    return Api.use(AnimListApiService.class)
        .getRecomVideo(pageNo, pageSize)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

  public Observable<PageBean<VideoBean>> getFreeResVideo(int pageNo, int pageSize) {
    return Api.use(AnimListApiService.class)
        .getFreeResVideo(pageNo, pageSize)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

  /**
   * categoryId is a long; the presenter passes its int mId, which is widened automatically.
   */
  public Observable<PageBean<VideoBean>> getCategoryVideo(long categoryId, int pageNo, int pageSize) {
    return Api.use(AnimListApiService.class)
        .getCategoryVideo(categoryId, pageNo, pageSize)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

  /**
   * This call goes through CommApiService rather than AnimListApiService. classifyStr is passed
   * through unchanged as the filter JSON.
   */
  public Observable<PageBean<VideoBean>> getFilterVideo(String classifyStr, int pageNo, int pageSize) {
    return Api.use(CommApiService.class)
        .getFilterVideo(classifyStr, pageNo, pageSize)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

}
