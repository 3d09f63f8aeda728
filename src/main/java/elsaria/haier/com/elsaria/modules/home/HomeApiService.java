/*
 * Declares the Retrofit endpoints behind the home, video and tech screens. Each returns an RxJava
 * Observable of a response wrapper: BaseDTO for one object, BaseListDTO for lists, and
 * BasePagedDTO or PageBean for paged data. Paths are relative to the base URL of the Retrofit
 * instance that creates the service, and @Query values go into the URL even on the POST calls.
 */
package elsaria.haier.com.elsaria.modules.home;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.modules.home.beans.BigGiftBean;
import elsaria.haier.com.elsaria.modules.home.beans.ClassifyBean;
import elsaria.haier.com.elsaria.modules.home.beans.ModuleBean;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.home.dtos.GuessULikeDTO;
import elsaria.haier.com.elsaria.modules.home.dtos.HomeTopStaticDTO;
import elsaria.haier.com.elsaria.modules.home.tech.dtos.TechUnionDTO;

public interface HomeApiService {

  /**
   * 获取首页模块
   */
  @GET("module/index")
  Observable<BaseListDTO<ModuleBean>> getHomeModule(@Query("dataType") String dataType);


  /**
   * 获取首页模块和视频
   */
  @GET("module/videoIndex")
  Observable<BaseListDTO<ModuleBean>> getHomeModuleVideo(@Query("uiType") String uiType);


  /**
   * 一些固定数据
   *  图片,二维码,菜单地址
   */
  @GET("index/union")
  Observable<BaseDTO<HomeTopStaticDTO>> getIndexUnion();

  /**
   * 视频页
   * /banner,收藏等功能
   */
  @GET("index/unionVideo")
  Observable<BaseDTO<HomeTopStaticDTO>> getIndexUnionVideo();

  /**
   * 菜单栏
   */
  @GET("index/options")
  Observable<BaseListDTO<OptionBean>> getMenuOptions();

  /**
   * 数据--首页更多
   * 弹框内的
   * 新品
   */
  @GET("story/userRecom")
  Observable<BasePagedDTO<StoryBean>> getNewAudios(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  /**
   * Paged new videos, with the same pageNo and pageSize parameters as getNewAudios.
   */
  @GET("playVersionTwo/getPlayNew")
  Observable<BasePagedDTO<VideoBean>> getNewVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  /**
   * 猜你喜欢
   */
  @POST("classify/getLikeInfoFour")
  Observable<BaseDTO<GuessULikeDTO>> getGuessULike(@Query("likeIds") String likeIds);

  /**
   * Uses the same POST path and likeIds parameter as getGuessULike; the two methods differ only in
   * name.
   */
  @POST("classify/getLikeInfoFour")
  Observable<BaseDTO<GuessULikeDTO>> getGuessULikeVideo(@Query("likeIds") String likeIds);



  // Home Tech 相关
  @GET("module/experimentIndex")
  Observable<BaseListDTO<ModuleBean>> getTechIndexData();

  /**
   * Fixed top data for the tech page, in the same HomeTopStaticDTO shape that index/union returns.
   */
  @GET("index/unionExperiment")
  Observable<BaseDTO<HomeTopStaticDTO>> getTechUnionData();

  @GET("experimentPack/list")
  Observable<BaseDTO<TechUnionDTO>> getHomeTechPack();

  /**
   * Returns one module's data by its id as a PageBean of StoryBean inside a BaseDTO, rather than
   * as a BasePagedDTO.
   */
  @GET("module/data")
  Observable<BaseDTO<PageBean<StoryBean>>> getUndefineModule(@Query("id") int id);

  /**
   * 推荐的实验
   */
  @GET("classpack/experimentRecom")
  Observable<BasePagedDTO<ExperSubsetBean>> getHomeTechRecommend(
          @Query("pageNo") int pageNo, @Query("pageSize") int pageSize
  );

  /**
   * 首页分类实验
   */
  @GET("classpack/experimentCategory")
  Observable<BaseListDTO<ClassifyBean>> getHomeTechIndex();

  /**
   * Returns experiments under one parent category id, paged with pageNo and pageSize.
   */
  @GET("classpack/experimentByParentCategory")
  Observable<BasePagedDTO<ExperSubsetBean>> getHomeTechCategory(
          @Query("id") int id
          , @Query("pageNo") int pageNo, @Query("pageSize") int pageSize
  );

  /**
   * Returns TagBean parents, the same bean type the filter tag screen builds its selection tree
   * from.
   */
  @GET("calssify/getExperimentPackClassify")
  Observable<BaseListDTO<TagBean>> getTechFilterClassify();

  /**
   * Returns the experiment packs of one category id as an unpaged list.
   */
  @GET("experimentPack/listByCategory")
  Observable<BaseListDTO<ExperUnionBean>> getTechFilterClassifyList(@Query("id") int id);

  /**
   * 大礼包
   */
  @GET("activity/biggift")
  Observable<BaseDTO<BigGiftBean>> getBiggift();
}
