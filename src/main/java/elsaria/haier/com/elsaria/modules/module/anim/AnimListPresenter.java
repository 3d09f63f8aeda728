/*
 * Loads pages of video items for one list screen and picks the request from the injected route
 * value. The paging base calls loadDataImpl with a page number and size. The chosen method asks
 * AnimListRepository for that page, then passes the list and page info to onPagedDataResponse, or
 * calls onPagedDataFail on error; mView goes to each observer. The four filter routes share one
 * endpoint and differ only in the JSON filter that getClassifyStr builds, unless setClassify has
 * stored a non-empty string, which replaces that filter. AnimListPresenter_LOOKUP fills the lookup
 * fields before any page is loaded.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import com.quamenia.app.business.common.paged.PagefulPresenter;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.HashMap;
import java.util.Map;

public class AnimListPresenter extends PagefulPresenter<VideoBean>
        implements AnimListContract.P {

    /**
     * These five fields are filled by the generated injector. mPage must be non-null when
     * loadDataImpl or getClassifyStr runs, because a switch on a null String throws
     * NullPointerException.
     */
    @Lookup("MVP_V")            AnimListContract.V mView;
    @Lookup("REPO")             AnimListRepository mRepo;
    @Lookup("groupId")          int mGroupId;
    @Lookup("route")            String mPage;
    @Lookup("id")               int mId;

    /**
     * mClassifyStr holds the last value given to setClassify. mEnable is true only when that value
     * is non-empty, and it decides whether getClassifyStr returns that value unchanged.
     */
    private String mClassifyStr;
    private boolean mEnable;

    @Override
    protected void loadDataImpl(int pageNo, int pageSize) {
        // A route that matches no case sends no request, so neither onPagedDataResponse nor
        // onPagedDataFail is called for that page.
        switch (mPage){
            case "自定义模板列表":
                getUndefineModule(pageNo, pageSize);
                break;
            case "今日新品":
                getTodayNewModule(pageNo, pageSize);
                break;
            case "精心推荐":
                getRecommendVideo(pageNo, pageSize);
                break;
            case "免费内容":
            case "分类详情":
            case "精品内容":
            case "筛选结果页面":
                getFilterVideo(pageNo, pageSize);
                break;
        }
    }

    @Override
    public Opts newOpts() {
        // Every row in this list uses the single item type ItemTypes.UNION_ANIM_1.
        return new Opts(ItemTypes.UNION_ANIM_1);
    }

    private void getUndefineModule(int pageNo, int pageSize){
        // This endpoint keeps the BaseDTO wrapper, so the list and page info are read from
        // dto.data and not straight from the result as in the other requests.
        mRepo.getUndefineModuleAnim(mId, pageNo, pageSize)
                .subscribe(Observers.make(
                        mView,
                        dto -> onPagedDataResponse(pageNo, dto.data.list, dto.data.page),
                        e -> onPagedDataFail()
                ));
    }

    private void getTodayNewModule(int pageNo, int pageSize){
        mRepo.getLatestVideo(pageNo, pageSize)
                .subscribe(Observers.make(
                        mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()
                ));
    }

    private void getRecommendVideo(int pageNo, int pageSize){
        mRepo.getRecomVideo(pageNo, pageSize)
                .subscribe(Observers.make(
                        mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()
                ));
    }

    private void getFreeResVideo(int pageNo, int pageSize){
        mRepo.getFreeResVideo(pageNo, pageSize)
                .subscribe(Observers.make(
                        mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()
                ));
    }

    private void getCategoryVideo(int pageNo, int pageSize){
        mRepo.getCategoryVideo(mId, pageNo, pageSize)
                .subscribe(Observers.make(
                        mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()
                ));
    }

    private void getFilterVideo(int pageNo, int pageSize){
        mRepo.getFilterVideo(getClassifyStr(), pageNo, pageSize)
                .subscribe(Observers.make(
                        mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()
                ));
    }

    public String getClassifyStr() {
        // a non-empty classify set from outside takes precedence over the route-based filter
        if (mEnable){
            return mClassifyStr;
        }
        // The map gets at most one entry, chosen by route. For the category and filter-result
        // routes, group id 3 and id 12 give {"3":"12"}. The other two routes put a fixed value
        // under the key "-100". Any other route leaves the map empty, and the empty map is still
        // serialized and returned.
        Map<String, String> params = new HashMap<>();
        switch (mPage){
            case "分类详情":
            case "筛选结果页面":
                params.put(String.valueOf(mGroupId), String.valueOf(mId));
                break;
            case "免费内容":
                params.put("-100", "1");
                break;
            case "精品内容":
                params.put("-100", "2");
                break;
        }
        return JsonX.toJson(params);
    }

    @Override
    public void setClassify(String classifyStr) {
        // The string is stored even when empty, and the flag follows whether it is non-empty.
        // An empty or null value falls back to the route-based filter.
        this.mClassifyStr = classifyStr;
        mEnable = !EmptyX.isEmpty(mClassifyStr);
    }
}
