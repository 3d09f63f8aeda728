/*
 * Loads pages of HomeItem rows for an experiment list screen and picks the request from the
 * injected route value. loadPagedDatas receives a page number, and the chosen method fetches that
 * page from ExperiRepository with the fixed size from getPageSize. It turns each ExperSubsetBean
 * into a HomeItem and reports through onPagedDataResponse or onPagedDataFail. The filter routes
 * share one request whose filter comes from getClassifyStr, and a non-empty string from
 * setClassify overrides that filter. ExperPresenter_LOOKUP fills the lookup fields before loading.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;

public class ExperPresenter extends QuameniaLightPagePresenter<HomeItem>
        implements ExperiContract.P {

    /**
     * mPage must be non-null when loadPagedDatas or getClassifyStr runs, because a switch on a
     * null String throws NullPointerException.
     */
    @Lookup("MVP_V")            ExperiContract.V mView;
    @Lookup("REPO")             ExperiRepository mRepo;
    @Lookup("groupId")          int mGroupId;
    @Lookup("route")            String mPage;
    @Lookup("id")               int mId;

    private String mClassifyStr;
    private boolean mEnable;

    @Override
    public void init() {

    }

    @Override
    public void loadPagedDatas(int pageNo) {
        // A route outside these cases triggers no request and no callback for the page.
        switch (mPage){
            case "自定义模板列表":
                getUndefineModule(pageNo);
                break;
            case "今日新品":
                getTodayNewModule(pageNo);
                break;
            case "精心推荐":
                getRecommendExperi(pageNo);
                break;
            // All four filter routes use the same endpoint. getClassifyStr supplies the
            // difference.
            case "免费内容":
                getFilterExperi(pageNo);
                break;
            case "精品内容":
            case "分类详情":
                getFilterExperi(pageNo);
                break;
            case "筛选结果页面":
                getFilterExperi(pageNo);
                break;
        }
    }

    private void getUndefineModule(int pageNo){
        // This result keeps its BaseDTO wrapper, so the list and page info are read from dto.data.
        mRepo.getUndefineModuleExperi(mId, pageNo, getPageSize())
                .subscribe(Observers.make(
                        mView,
                        dto -> {
                            List<HomeItem> items = new ArrayList<>();
                            for (ExperSubsetBean bean : dto.data.list){
                                // Each item gets its bean's position from indexOf, which for equal
                                // beans is the first match's position. For three distinct beans
                                // the indices are 0, 1 and 2.
                                items.add(HomeItem.plateTechItem(bean, dto.data.list.indexOf(bean)));
                            }
                            onPagedDataResponse(pageNo, items, dto.data.page);
                        },
                        e -> onPagedDataFail()
                ));
    }

    private void getTodayNewModule(int pageNo){
        mRepo.getLatestExperi(pageNo, getPageSize())
                .subscribe(Observers.make(
                        mView,
                        bean -> onPagedDataResponse(pageNo, ListX.map(bean.list, HomeItem::listTechSmallItem), bean.page),
                        e -> onPagedDataFail()
                ));
    }

    private void getRecommendExperi(int pageNo){
        mRepo.getRecomExperi(pageNo, getPageSize())
                .subscribe(Observers.make(
                        mView,
                        bean -> {
                            List<HomeItem> items = new ArrayList<>();
                            for (ExperSubsetBean b : bean.list){
                                items.add(HomeItem.plateTechItem(b, bean.list.indexOf(b)));
                            }
                            onPagedDataResponse(pageNo, items, bean.page);
                        },
                        e -> onPagedDataFail()
                ));
    }

    private void getFreeResExperi(int pageNo){
        mRepo.getFreeResExperi(pageNo, getPageSize())
                .subscribe(Observers.make(
                        mView,
                        bean -> {
                            List<HomeItem> items = new ArrayList<>();
                            for (ExperSubsetBean b : bean.list){
                                items.add(HomeItem.plateTechItem(b, bean.list.indexOf(b)));
                            }
                            onPagedDataResponse(pageNo, items, bean.page);
                        },
                        e -> onPagedDataFail()
                ));
    }

    private void getCategoryExperi(int pageNo){
        mRepo.getCategoryExperi(mId, pageNo, getPageSize())
                .subscribe(Observers.make(
                        mView,
                        bean -> {
                            List<HomeItem> items = new ArrayList<>();
                            for (ExperSubsetBean b : bean.list){
                                items.add(HomeItem.plateTechItem(b, bean.list.indexOf(b)));
                            }
                            onPagedDataResponse(pageNo, items, bean.page);
                        },
                        e -> onPagedDataFail()
                ));
    }

    private void getFilterExperi(int pageNo){
        // The filter is rebuilt on every call, so a setClassify made between pages takes effect on
        // the next page loaded.
        mRepo.getFilterExperi(getClassifyStr(), pageNo, getPageSize())
                .subscribe(Observers.make(
                        mView,
                        bean -> {
                            List<HomeItem> items = new ArrayList<>();
                            for (ExperSubsetBean b : bean.list){
                                items.add(HomeItem.plateTechItem(b, bean.list.indexOf(b)));
                            }
                            onPagedDataResponse(pageNo, items, bean.page);
                        },
                        e -> onPagedDataFail()
                ));
    }

    public String getClassifyStr() {
        // a non-empty classify set from outside takes precedence over the route-based filter
        if (mEnable){
            return mClassifyStr;
        }
        // With group id 3 and id 12, the category and filter-result routes produce {"3":"12"}. The
        // two content routes put a fixed value under "-100". Any other route serializes an empty
        // map.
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
        // The flag follows the latest value. An empty or null one falls back to the
        // route-based filter.
        this.mClassifyStr = classifyStr;
        mEnable = !EmptyX.isEmpty(mClassifyStr);
    }

    @Override
    public int getPageSize() {
        // Every request uses this fixed value of 15 rows as its pageSize.
        return 15;
    }
}
