/*
 * Loads paged lists of TechExperBean items for one screen and turns them into HomeItem rows. The
 * injected route string mPage picks which repository call loadPagedDatas makes. Each call
 * subscribes through Observers.make, bound to the view, converts the page's list and hands it with
 * the page info to onPagedDataResponse, or calls onPagedDataFail on error. Four routes use the
 * filter endpoint. Its request string comes from getClassifyStr, where a classify string set
 * through setClassify replaces the one built from the route, mId and mGroupId.
 */
package elsaria.haier.com.elsaria.modules.home.module.experi;

import android.annotation.SuppressLint;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.common.paged.HaierLightPagedPresenter;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

@MvpP(repo = ExperiRepository.class)
public class ExperiPresenter extends HaierLightPagedPresenter<HomeItem, ExperiRepository, ExperiContract.V>
        implements ExperiContract.P {

    /**
     * Filled from the id key by injection. It is the module id for the custom-module request and
     * the map value in getClassifyStr.
     */
    @LookUp("id")
    int    mId;
    /**
     * Filled from the groupId key by injection; read only as the map key in getClassifyStr for two
     * of the routes.
     */
    @LookUp("groupId")
    int    mGroupId;
    /**
     * Route name that selects the request in loadPagedDatas and the map in getClassifyStr. It must
     * be non-null before loading, since a switch on a null String throws NullPointerException.
     */
    @LookUp("route")
    String mPage;

    /**
     * Classify string from setClassify; getClassifyStr returns it only once mEnable is true.
     */
    private String  mClassifyStr;
    /**
     * Set true by the first non-empty setClassify and never reset here. After that, getClassifyStr
     * returns mClassifyStr as stored, even if a later call stored an empty or null value.
     */
    private boolean mEnable;

    @Override
    public int getPageSize() {
        // Fixed page size sent with every request in this class.
        return 15;
    }

    @Override
    public void init() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPagedDatas(int pageNo) {
        // Routes not listed fall to default and send no request, so neither onPagedDataResponse
        // nor onPagedDataFail runs for that page.
        switch (mPage) {
            case "\u7cbe\u5fc3\u63a8\u8350":
                getRecommendExperi(pageNo);
                break;
            case "\u4eca\u65e5\u65b0\u54c1":
                getTodayNewModule(pageNo);
                break;
            case "\u81ea\u5b9a\u4e49\u6a21\u677f\u5217\u8868":
                getUndefineModule(pageNo);
                break;
            // These four routes share the filter endpoint. getClassifyStr builds the request from
            // the route.
            case "\u5206\u7c7b\u8be6\u60c5":
            case "\u514d\u8d39\u5185\u5bb9":
            case "\u7cbe\u54c1\u5185\u5bb9":
            case "\u7b5b\u9009\u7ed3\u679c\u9875\u9762":
                getFilterExperi(pageNo);
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void getUndefineModule(int pageNo) {
        mRepo.getUndefineModuleExperi(mId, pageNo, getPageSize())
                .subscribe(Observers.make(mView,
                        newDto -> {
                            List<HomeItem> datas = new ArrayList<>();
                            // indexOf gives each bean's position in the page list for
                            // plateTechItem; with equal beans it returns the first match's index.
                            for (TechExperBean featuredStory : newDto.data.list) {
                                datas.add(HomeItem.plateTechItem(featuredStory, newDto.data.list.indexOf(featuredStory)));
                            }
                            // The page sits in newDto.data because the repository returns this
                            // endpoint still wrapped in its BaseDTO.
                            onPagedDataResponse(pageNo, datas, newDto.data.page);

                        },
                        error -> {
                            onPagedDataFail();
                        }));

    }

    private void getTodayNewModule(int pageNo) {
        mRepo.getLatestExperi(pageNo, getPageSize())
                .subscribe(Observers.make(mView,
                        newBean -> {
                            // ListX.map converts each bean with listTechSmallItem, a different row
                            // factory from the plateTechItem used by the other routes.
                            onPagedDataResponse(pageNo, ListX.map(newBean.list, HomeItem::listTechSmallItem), newBean.page);
                        },
                        error -> {
                            onPagedDataFail();
                        }));
    }

    private void getRecommendExperi(int pageNo) {
        mRepo.getRecomExperi(pageNo, getPageSize()).subscribe(Observers.make(mView, bean -> {
            List<HomeItem> datas = new ArrayList<>();

            for (TechExperBean icon : bean.list) {
                datas.add(HomeItem.plateTechItem(icon, bean.list.indexOf(icon)));
            }
            onPagedDataResponse(pageNo, datas, bean.page);
        }, e -> {
            onPagedDataFail();
        }));


    }

    private void getFreeResExperi(int pageNo) {
        mRepo.getFreeResExperi(pageNo, getPageSize()).subscribe(Observers.make(mView, bean -> {
            List<HomeItem> datas = new ArrayList<>();
            for (TechExperBean featuredStory : bean.list) {
                datas.add(HomeItem.plateTechItem(featuredStory, bean.list.indexOf(featuredStory)));
            }
            onPagedDataResponse(pageNo, datas, bean.page);
        }, e -> {
            onPagedDataFail();

        }));

    }

    private void getCategoryExperi(int pageNo) {
        mRepo.getCategoryExperi(mId, pageNo, getPageSize()).subscribe(Observers.make(mView, bean -> {
            List<HomeItem> datas = new ArrayList<>();
            for (TechExperBean featuredStory : bean.list) {
                datas.add(HomeItem.plateTechItem(featuredStory, bean.list.indexOf(featuredStory)));
            }
            onPagedDataResponse(pageNo, datas, bean.page);
        }, e -> {
            onPagedDataFail();

        }));

    }

    private void getFilterExperi(int pageNo) {
        // getClassifyStr is evaluated when each page request is built, so a classify set later
        // applies from the next load.
        mRepo.getFilterExperi(getClassifyStr(), pageNo, getPageSize())
                .subscribe(Observers.make(mView, bean -> {
                    List<HomeItem> datas = new ArrayList<>();
                    for (TechExperBean featuredStory : bean.list) {
                        datas.add(HomeItem.plateTechItem(featuredStory, bean.list.indexOf(featuredStory)));
                    }
                    onPagedDataResponse(pageNo, datas, bean.page);
                }, e -> {
                    onPagedDataFail();

                }));

    }

    public String getClassifyStr() {
        // A classify from the filter fully replaces the route-derived map.
        if (mEnable) {
            return mClassifyStr;
        }
        // Builds a map of at most one entry and serializes it; routes outside the cases below give
        // an empty map.
        Map<String, String> map = new HashMap<>();
        switch (mPage) {
            case "\u514d\u8d39\u5185\u5bb9":
                // Two routes share the key -100 and differ only in the value.
                map.put("-100", "1");
                break;
            case "\u7cbe\u54c1\u5185\u5bb9":
                map.put("-100", "2");
                break;
            case "\u5206\u7c7b\u8be6\u60c5":
            case "\u7b5b\u9009\u7ed3\u679c\u9875\u9762":
                // Example: mGroupId 3 and mId 7 give the single entry "3" -> "7".
                map.put(String.valueOf(mGroupId), String.valueOf(mId));
                break;
            default:
                break;
        }
        return JsonX.toJson(map);
    }

    @Override
    public void setClassify(String classify) {
        this.mClassifyStr = classify;
        // An empty or null classify still overwrites mClassifyStr but leaves mEnable as it was.
        if (!EmptyX.isEmpty(classify)) {
            mEnable = true;
        }
    }
}
