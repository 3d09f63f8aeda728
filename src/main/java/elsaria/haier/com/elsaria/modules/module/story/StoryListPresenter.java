/*
 * Serves one paged list of StoryBean items whose data source is picked by the injected route
 * string. The paging base class calls loadDataImpl with a page number and size, and the switch
 * sends it to one private loader. That loader asks StoryListRepository for the page and hands the
 * list and paging info back through onPagedDataResponse, or calls onPagedDataFail on error. The
 * filter-based loaders send a classify string that getClassifyStr builds from mId and mGroupId,
 * unless setClassify has supplied one first.
 */
package elsaria.haier.com.elsaria.modules.module.story;

import com.quamenia.app.business.common.paged.PagefulPresenter;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.HashMap;
import java.util.Map;

public class StoryListPresenter extends PagefulPresenter<StoryBean> implements StoryListContract.P {

    /**
     * Set by the injector from the data provider's "route" value. It selects both the loader and
     * the classify map, and it must be non-null when loading because a String switch on null
     * throws NullPointerException.
     */
    @Lookup(value = "route")
    String mPage;
    @Lookup("id")
    int mId;
    @Lookup("groupId")
    int mGroupId;

    /**
     * Set by setClassify. Once a non-empty string arrives, mEnable stays true, and getClassifyStr
     * then returns mClassifyStr as stored instead of building a map, even after a later empty
     * value.
     */
    private String mClassifyStr;
    private boolean       mEnable;

    @Override
    protected void loadDataImpl(int pageNo, int pageSize) {
        // A route that matches none of the cases issues no request, so neither the response
        // callback nor the failure callback runs for that page.
        switch (mPage) {
            // 自定义模板列表
            case "自定义模板列表":
                getUndefineModule(pageNo, pageSize);
                break;
            // 今日新品，最新内容
            case "今日新品":
                getTodayNewModule(pageNo, pageSize);
                break;
            // 精心推荐
            case "精心推荐":
                getRecommendStory(pageNo, pageSize);
                break;
            // 免费内容
            case "免费内容":
                getFreeResStory(pageNo, pageSize);
                break;
            // 分类详情、精品内容、筛选结果
            case "分类详情":
            case "精品内容":
            case "筛选结果页面":
                getFilterStory(pageNo, pageSize);
                break;
        }
    }

    @Lookup("REPO")
    StoryListRepository mRepo;

    @Lookup("MVP_V")
    StoryListContract.V mView;

    private void getUndefineModule(int pageNo, int pageSize) {
        // Unlike the other loaders, this one receives the whole DTO, so the list and page are read
        // from dto.data. Each loader passes pageNo back so the base class knows which page
        // arrived.
        mRepo.getUndefineModuleStory(mId, pageNo, pageSize)
                .subscribe(Observers.make(mView,
                        dto -> onPagedDataResponse(pageNo, dto.data.list, dto.data.page),
                        e -> onPagedDataFail()));
    }

    private void getTodayNewModule(int pageNo, int pageSize) {
        mRepo.getLatestStory(pageNo, pageSize)
                .subscribe(Observers.make(mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()));
    }

    private void getRecommendStory(int pageNo, int pageSize) {
        mRepo.getRecomStories(pageNo, pageSize)
                .subscribe(Observers.make(mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()));
    }

    private void getCategoryStory(int pageNo, int pageSize) {
        mRepo.getCategoryStory(mId, pageNo, pageSize)
                .subscribe(Observers.make(mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()));
    }

    private void getFilterStory(int pageNo, int pageSize) {
        mRepo.getFilterStory(getClassifyStr(), pageNo, pageSize)
                .subscribe(Observers.make(mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()));
    }

    private void getFreeResStory(int pageNo, int pageSize) {
        // Sends the classify string together with the "FREE" pay type. For this route the built
        // map is {"-100": "1"}.
        mRepo.getFilterFreeResStory(getClassifyStr(), pageNo, pageSize, "FREE")
                .subscribe(Observers.make(mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()));
    }

    public String getClassifyStr() {
        if (mEnable) {
            return mClassifyStr;
        }
        // Example: route 分类详情 with mGroupId 5 and mId 12 gives the map {"5": "12"} before JsonX
        // serializes it. A route not listed leaves the map empty.
        Map<String, String> map = new HashMap<>();
        switch (mPage) {
            case "分类详情":
            case "筛选结果页面":
                map.put(String.valueOf(mGroupId), String.valueOf(mId));
                break;
            case "免费内容":
                map.put("-100", "1");
                break;
            case "精品内容":
                map.put("-100", String.valueOf(2));
                break;
        }
        return JsonX.toJson(map);
    }

    @Override
    public void setClassify(String classifyStr) {
        mClassifyStr = classifyStr;
        if (!EmptyX.isEmpty(classifyStr)) {
            mEnable = true;
        }
    }

    /**
     * List items use the UNION_STORY_1 item type.
     */
    @Override
    public Opts newOpts() {
        return new Opts(ItemTypes.UNION_STORY_1);
    }
}
