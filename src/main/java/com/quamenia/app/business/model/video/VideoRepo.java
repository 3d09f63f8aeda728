/*
 * Turns VideoApiService calls into Observables for callers. Each method gets the service through
 * Api.use, calls one endpoint and composes transformers onto the result. The read methods apply
 * composeBaseDTO(true), which changes the stream type from the wrapper to its payload type. The
 * collect methods apply filterApiError and then checkOutApiThread and keep the BaseDTO.
 * addQuantity applies only checkOutApiThread.
 */
package com.quamenia.app.business.model.video;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoCourseBean;
import com.quamenia.app.business.model.video.bean.VideoDetailBean;
import com.quamenia.app.business.model.video.dto.VideoPartsDTO;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class VideoRepo extends QuameniaRepository {

  /**
   * The int id is widened to the long playId the endpoint takes, so every int value passes through
   * unchanged.
   */
  public Observable<VideoBean> getTvVideoDetail(int id) {
    return Api.use(VideoApiService.class)
              .getTvVideoDetail(id)
              .compose(ApiTransformers.composeBaseDTO(true));
  }

  public Observable<VideoDetailBean> getVideoDetail(long playId) {
    return Api.use(VideoApiService.class)
              .getVideoDetail(playId)
              .compose(ApiTransformers.composeBaseDTO(true));
  }

  public Observable<VideoPartsDTO> getVideoParts(long playId) {
    return Api.use(VideoApiService.class)
              .getVideoParts(playId)
              .compose(ApiTransformers.composeBaseDTO(true));
  }

  /**
   * Always sends type "1" together with the collectedId. Error filtering runs with the false flag
   * and the fixed message before checkOutApiThread is composed.
   */
  public Observable<BaseDTO> postAddCollect(long collectedId) {
    return Api.use(VideoApiService.class)
    .postCollectAdd(collectedId,"1")
    .compose(ApiTransformers.filterApiError(false,"请求失败～"))
    .compose(ApiTransformers.checkOutApiThread());
  }

  /**
   * Mirrors postAddCollect with the same type "1", so an add and a delete for one id send
   * identical form fields.
   */
  public Observable<BaseDTO> postDelCollect(long collectedId) {
    return Api.use(VideoApiService.class)
    .postCollectDel(collectedId,"1")
    .compose(ApiTransformers.filterApiError(false,"请求失败～"))
    .compose(ApiTransformers.checkOutApiThread());
  }

  /**
   * Has no filterApiError step, so its response does not go through the error filter that the
   * collect calls use.
   */
  public Observable<BaseDTO> addQuantity(int id) {
    return Api.use(VideoApiService.class)
    .addQuantity(id)
    .compose(ApiTransformers.checkOutApiThread());
  }

  /**
   * Composed from a BasePagedDTO, the stream yields a PageBean of VideoBean rather than the raw
   * wrapper.
   */
  public Observable<PageBean<VideoBean>> fetchTvVideoUnionList (int pageNo, int pageSize) {
    return Api.use(VideoApiService.class)
        .fetchTvVideoUnionList(pageNo, pageSize)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

  /**
   * As in getTvVideoDetail, the int id is widened to long to fill the path placeholder.
   */
  public Observable<VideoCourseBean> fetchVideoCourse (int id) {
    return Api.use(VideoApiService.class)
        .fetchVideoCourse(id)
        .compose(ApiTransformers.composeBaseDTO(true));
  }

}
