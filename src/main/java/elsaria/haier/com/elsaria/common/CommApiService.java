/*
 * Declares the Retrofit HTTP endpoints that the common screens use for filter tags and counts,
 * filtered story, video and experiment lists, search keys and records, story details and home
 * tabs. Each method returns an RxJava Observable of a response DTO; with Retrofit's Rx adapter the
 * request is sent only when that Observable is subscribed. GET methods carry their arguments as
 * query parameters or path segments, while the @FormUrlEncoded POST methods send them as form
 * fields in the body. Paths are relative to the base URL of the Retrofit instance that creates
 * this service.
 */
package elsaria.haier.com.elsaria.common;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.modules.filter.FilterCountBean;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.search.dtos.SearchKeysDTO;

public interface CommApiService {

    @GET("calssify/getClassifyList")
    Observable<BaseListDTO<TagBean>> getFilterTags(@Query("applySource") int source, @Query("pageOrigin") String pageOrigin);

    /**
     * classifyStr holds the selected tags as one string and the reply carries the matching
     * resource count.
     */
    @FormUrlEncoded
    @POST("calssify/getResourceCount")
    Observable<BaseDTO<FilterCountBean>> getFilterCount(@Field("applySource") int source, @Field("classifyStr") String tagStr);

    /**
     * Paged: pageNo and pageSize go as form fields and the reply is a BasePagedDTO.
     */
    @FormUrlEncoded
    @POST("story/getListByCategory")
    Observable<BasePagedDTO<StoryBean>> getFilterStory(@Field("classifyStr") String tagIdStr, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Same endpoint as getFilterStory, with an extra pageOrigin field.
     */
    @FormUrlEncoded
    @POST("story/getListByCategory")
    Observable<BasePagedDTO<StoryBean>> getFilterFreeStory(@Field("classifyStr") String tagIdStr, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("pageOrigin") String pageOrigin);

    @FormUrlEncoded
    @POST("playVersionTwo/getListByCategory")
    Observable<BasePagedDTO<VideoBean>> getFilterVideo(@Field("classifyStr") String tagIdStr, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("classpack/experimentByCategory")
    Observable<BasePagedDTO<ExperSubsetBean>> getFilterExperi(@Field("classifyStr") String tagIdStr, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);


    /**
     * The key is sent as a form field; the reply wraps a single Integer.
     */
    @FormUrlEncoded
    @POST("search/record")
    Observable<BaseDTO<Integer>> getSearchRecord(@Field("key")String key);

    /**
     * The id is put into the URL path; getStoryUnion uses detailRaw with the same id shape.
     */
    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getStory(@Path("id") long id);

    @GET("story/detailRaw/{id}")
    Observable<BaseDTO<StoryBean>> getStoryUnion(@Path("id") long id);

    /**
     * details is sent as one string field and the reply is a list of strings.
     */
    @FormUrlEncoded
    @POST("story/detailSource")
    Observable<BaseListDTO<String>> postStorySource(@Field("details") String source);

    @GET("search/keys")
    Observable<BaseDTO<SearchKeysDTO>> getSearchKey();

    /**
     * Takes no arguments and returns the list of home tab options.
     */
    @GET("index/tabs")
    Observable<BaseListDTO<OptionBean>> getIndexTabs();

}
