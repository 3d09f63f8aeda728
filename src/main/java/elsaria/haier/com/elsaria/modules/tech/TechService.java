/*
 * Declares the Retrofit endpoints for experiment packs, their sub-experiments and user works, each
 * returning an RxJava Observable of a BaseDTO, BasePagedDTO or BaseListDTO; paths resolve against
 * the base URL Retrofit is configured with. Calls use GET with path or query values, or POST with
 * form fields, a query value (postFinishPlay) or multipart parts (uploadWorkImages). getTechWorks
 * is a POST that sends its experiment id and paging as form fields rather than query values. Only
 * deleteWorks and postToggleLike carry the requireLogin:true header. uploadWorks sends every
 * field, ids included, as a String.
 */
package elsaria.haier.com.elsaria.modules.tech;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.model.exper.bean.ExperDetailBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 实验相关API
 */
public interface TechService {

    /**
     * @param workId 作品id
     * 删除作品
     *
     **/
    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("classpack/work/del")
    Observable<BaseDTO> deleteWorks(@Field("workId") int workId);

    /**
     * @param packId 套包id
     * @param sign 来源
     *
     * 获取套包详情
     **/
    @GET("experimentPack/detail/{packId}")
    Observable<BaseDTO<ExperDetailBean>> getExperPackDetail(
            @Path("packId") int packId,@Query("source") String sign);

    /**
     * 获取我的实验作品列表
     * **/
    @GET("classpack/work/mylist")
    Observable<BasePagedDTO<ExperWorkBean>> getMyWorks(
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * @param packWorkId 实验套包下作品id
     * 获取作品详情
     * **/
    @GET("classpack/work/detail/{packId}")
    Observable<BaseDTO<ExperWorkBean>> getExperWorkDetail(
            @Path("packId") int packWorkId);

    /**
     * 获取实验各课件作品
     * experimentId 实验id
     * **/
    @FormUrlEncoded
    @POST("classpack/work/list")
    Observable<BasePagedDTO<ExperWorkBean>> getTechWorks(
            @Field("experimentId") int experimentId,
            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 设置套包id为完成状态
     * **/
    @POST("classpack/mark")
    Observable<BaseDTO<Integer>> postFinishPlay(@Query("packId") int packId);

    /**
     * 获取套包下子实验详情
     * **/
    @GET("classpack/experiment/{id}")
    Observable<BaseDTO<ExperSubsetBean>> getTechInfo(@Path("id") int id);


    /**
     * Same id path value and ExperSubsetBean payload as getTechInfo but on
     * classpack/experimentNew; TechRepository.getTechInfo calls this one.
     */
    @GET("classpack/experimentNew/{id}")
    Observable<BaseDTO<ExperSubsetBean>> getTechInfoNew(@Path("id") int id);

    /***
     * 获取同主题或者同目录得套包
     * @param id 实验id
     * ***/
    @GET("classpack/relatedExperiment/{id}")
    Observable<BaseListDTO<ExperSubsetBean>> getRelatedTech(@Path("id") int id);

    /**
     * 提交作品
     * **/
    @FormUrlEncoded
    @POST("classpack/work/data/commit")
    Observable<BaseDTO<Integer>> uploadWorks(
            @Field("content") String content,
            @Field("experimentId") String experimentId,
            @Field("workId") String workId,
            @Field("images") String images,
            @Field("imageSize") String imageSize
            );

    /**
     * 上传作品图片
     * **/
    @Multipart
    @POST("classpack/work/images/commit")
    Observable<BaseListDTO<String>> uploadWorkImages(@Part List<MultipartBody.Part> options);

    /**
     * 点赞
     * **/
    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("like/addlike")
    Observable<BaseDTO<Integer>> postToggleLike(
            @Field("liked") int loveId, @Field("type") String type);


    /**
     * 获取我的实验作品
     * **/
    @GET("classpack/myExperimentWork/{id}")
    Observable<BaseDTO<ExperWorkBean>> getMyExperWork(@Path("id") int experimentId);
}
