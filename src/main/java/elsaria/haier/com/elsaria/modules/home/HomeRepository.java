/*
 * Wraps the app's home-screen network calls, turning each into an RxJava Observable built from a
 * service interface obtained with Api.use. Most methods go through HomeApiService. Story, search,
 * ad, tab and story-union calls use StoryApiService, SearchApiService, AdApiService and
 * CommApiService instead. Methods composed with ApiTransformers.composeBaseDTO(true) are typed to
 * the payload itself. Methods composed with checkOutApiThread keep the BaseDTO or BaseListDTO
 * wrapper in their type, so their callers unwrap the data themselves. The class keeps no fields,
 * and no method depends on another being called first.
 */
package elsaria.haier.com.elsaria.modules.home;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.model.story.StoryApiService;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.split.ad.AdApiService;
import com.quamenia.app.business.util.KvUtil;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;

import elsaria.haier.com.elsaria.common.CommApiService;
import elsaria.haier.com.elsaria.modules.home.beans.BigGiftBean;
import elsaria.haier.com.elsaria.modules.home.beans.ClassifyBean;
import elsaria.haier.com.elsaria.modules.home.beans.ModuleBean;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.home.dtos.GuessULikeDTO;
import elsaria.haier.com.elsaria.modules.home.dtos.HomeTopStaticDTO;
import elsaria.haier.com.elsaria.modules.home.tech.dtos.TechUnionDTO;
import elsaria.haier.com.elsaria.modules.search.SearchApiService;

public class HomeRepository extends QuameniaRepository {

    public Observable<HomeTopStaticDTO> getIndexUnion(){
        return Api.use(HomeApiService.class).getIndexUnion().compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<GuessULikeDTO> getGuessULike() {
        // The KEY_LIKE_IDS string is read from KvUtil on every call, with "" as the second
        // (default) argument, so a value saved between calls goes out with the next request.
        String keyLikeIds = KvUtil.getString("KEY_LIKE_IDS","");
        return Api.use(HomeApiService.class).getGuessULike(keyLikeIds).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<StoryBean>> getNewAudios(int page) {
        // Page size is fixed at 10 here and in getNewVideos, and only the page number comes from
        // the caller, unlike the tech methods below that take pageSize as a parameter.
        return  Api.use(HomeApiService.class).getNewAudios(page,10)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<VideoBean>> getNewVideos(int page) {
        return Api.use(HomeApiService.class).getNewVideos(page,10)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<StoryBean> getStory(int storyId) {
        return Api.use(StoryApiService.class).getStory(storyId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
    public Observable<List<SearchWd>> getSearchWds(){
        return Api.use(SearchApiService.class).getSearchWds().compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Reports a banner-ad click for the given position id; the result keeps the raw BaseDTO type
     * with no payload type parameter.
     */
    public Observable<BaseDTO> bannerAdClick(String adPositionId) {
        return Api.use(AdApiService.class).bannerAdClick(adPositionId).compose(ApiTransformers.checkOutApiThread());
    }


    public Observable<BaseListDTO<ModuleBean>> getHomeModule(String modulekey) {
        return Api.use(HomeApiService.class).getHomeModule(modulekey).compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseDTO<PageBean<StoryBean>>> getUndefineModule(int page){
        return Api.use(HomeApiService.class).getUndefineModule(page).compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseDTO<BigGiftBean>> getBiggift(){
        return Api.use(HomeApiService.class).getBiggift().compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * Same request as getHomeModule: both call HomeApiService.getHomeModule with the given key and
     * the same transformer, so they yield the same kind of result.
     */
    public Observable<BaseListDTO<ModuleBean>> getIndex(String modulekey) {
        return Api.use(HomeApiService.class).getHomeModule(modulekey).compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<HomeTopStaticDTO> getIndexUnionVideo() {
        return Api.use(HomeApiService.class).getIndexUnionVideo().compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseListDTO<ModuleBean>> getHomeModuleVideo(String modulekey) {
        return Api.use(HomeApiService.class).getHomeModuleVideo(modulekey).compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * Video counterpart of getGuessULike, sending the same stored KEY_LIKE_IDS value to the video
     * endpoint.
     */
    public Observable<GuessULikeDTO> getGuessULikeVideo() {
        String keyLikeIds = KvUtil.getString("KEY_LIKE_IDS","");
        return Api.use(HomeApiService.class).getGuessULikeVideo(keyLikeIds).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<HomeTopStaticDTO> getTechUnionData() {
        return Api.use(HomeApiService.class).getTechUnionData().compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<TechUnionDTO> getHomeTechPack() {
        return Api.use(HomeApiService.class).getHomeTechPack().compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseListDTO<ModuleBean>> getTechIndexData() {
        return Api.use(HomeApiService.class).getTechIndexData().compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<List<TagBean>> getTechFilterClassify() {
        return Api.use(HomeApiService.class).getTechFilterClassify().compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Fetches the entries for one classifyId, unwrapped to a plain List<ExperUnionBean>.
     */
    public Observable<List<ExperUnionBean>> getTechFilterClassifyList(int classifyId) {
        return Api.use(HomeApiService.class).getTechFilterClassifyList(classifyId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<BaseListDTO<OptionBean>> getMenuOptions() {
        return Api.use(HomeApiService.class).getMenuOptions().compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * storyId is a long here and goes through CommApiService, while getStory takes an int and goes
     * through StoryApiService.
     */
    public Observable<StoryBean> getStoryUnion(long storyId){
        return Api.use(CommApiService.class).getStoryUnion(storyId).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<List<OptionBean>> getIndexTabs() {
        return Api.use(CommApiService.class).getIndexTabs().compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<List<ClassifyBean>> getHomeTechIndex() {
        return Api.use(HomeApiService.class).getHomeTechIndex().compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * page and pageSize are passed through unchanged; getHomeTechCategory sends categoryId ahead
     * of them in the same order.
     */
    public Observable<PageBean<ExperSubsetBean>> getHomeTechRecommend(int page,int pageSize) {
        return Api.use(HomeApiService.class).getHomeTechRecommend(page,pageSize).compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<PageBean<ExperSubsetBean>> getHomeTechCategory(int categoryId,int page,int pageSize) {
        return Api.use(HomeApiService.class).getHomeTechCategory(categoryId,page,pageSize).compose(ApiTransformers.composeBaseDTO(true));
    }
}
