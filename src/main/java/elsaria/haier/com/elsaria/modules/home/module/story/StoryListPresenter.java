/*
 * Loads pages of stories for a list screen and picks the backend call from the injected mPage
 * string. For each page index, loadPagedDatas hands off to a private fetcher. That fetcher asks
 * StoryListRepository for getPageSize() items, then passes the list and paging info to
 * onPagedDataResponse, or calls onPagedDataFail on error. Filter routes also send a JSON classify
 * string from getClassifyStr, which returns the custom value once setClassify has received a
 * non-empty one. The @LookUp fields must be injected before loading starts.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import java.util.HashMap;
import java.util.Map;

import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.paged.HaierLightPagedPresenter;

@MvpP(repo = StoryListRepository.class)
public class StoryListPresenter extends HaierLightPagedPresenter<StoryBean, StoryListRepository, StoryListContract.V>
        implements StoryListContract.P {

    @LookUp("groupId")
    int    mGroupId;
    @LookUp("id")
    int    mId;
    @LookUp("route")
    String mPage;

    /**
     * Set by setClassify. mEnable turns true on the first non-empty value and is never cleared, so
     * a later empty classify makes getClassifyStr return that empty value.
     */
    private String  mClassifyStr;
    private boolean mEnable;

    @Override
    public void init() {

    }

    /**
     * mPage must be non-null, because a switch on a null String throws NullPointerException. A
     * value matching no case loads nothing and reports neither success nor failure.
     */
    @Override
    public void loadPagedDatas(int pageIndex) {
        switch (mPage) {
            case "\u4eca\u65e5\u65b0\u54c1":
                getTodayNewModule(pageIndex);
                break;
            case "\u5206\u7c7b\u8be6\u60c5":
                getFilterStory(pageIndex);
                break;
            case "\u514d\u8d39\u5185\u5bb9":
                getFilterStory(pageIndex);
                break;
            case "\u7cbe\u54c1\u5185\u5bb9":
                getFilterStory(pageIndex);
                break;
            case "\u7cbe\u5fc3\u63a8\u8350":
                getRecommendStory(pageIndex);
                break;
            case "\u81ea\u5b9a\u4e49\u6a21\u677f\u5217\u8868":
                getUndefineModule(pageIndex);
                break;

            case "\u7b5b\u9009\u7ed3\u679c\u9875\u9762":
                getFilterStory(pageIndex);
                break;
        }
    }


    /**
     * This repository call keeps the BaseDTO envelope, so the list and paging info are read from
     * baseDTO.data.
     */
    private void getUndefineModule(int pageIndex) {
        mRepo.getUndefineModuleStory(mId, pageIndex, getPageSize())
                .subscribe(Observers.make(mView,
                        baseDTO -> onPagedDataResponse(pageIndex, baseDTO.data.list, baseDTO.data.page
                        ),
                        e -> onPagedDataFail()
                ));
    }

    private void getTodayNewModule(int pageIndex) {
        mRepo.getLatestStory(pageIndex, getPageSize())
                .subscribe(Observers.make(mView,
                        page -> onPagedDataResponse(pageIndex, page.list,
                                page.page), e -> onPagedDataFail())
                );
    }

    private void getRecommendStory(int pageIndex) {
        mRepo.getRecomStories(pageIndex, getPageSize())
                .subscribe(Observers.make(mView,
                        page -> onPagedDataResponse(pageIndex, page.list,
                                page.page), e -> onPagedDataFail())
                );
    }

    private void getFreeResStory(int pageIndex) {
        mRepo.getFreeResStory(pageIndex, getPageSize())
                .subscribe(Observers.make(mView,
                        page -> onPagedDataResponse(pageIndex, page.list,
                                page.page), e -> onPagedDataFail())
                );
    }

    private void getCategoryStory(int pageIndex) {
        mRepo.getCategoryStory(mId, pageIndex, getPageSize())
                .subscribe(Observers.make(mView,
                        page -> onPagedDataResponse(pageIndex, page.list,
                                page.page), e -> onPagedDataFail())
                );
    }

    /**
     * Four of the route values end here; they differ only in the JSON classify string passed to
     * the repository.
     */
    private void getFilterStory(int pageIndex) {
        mRepo.getFilterStory(getClassifyStr(), pageIndex, getPageSize())
                .subscribe(Observers.make(mView,
                        page -> onPagedDataResponse(pageIndex, page.list,
                                page.page), e -> onPagedDataFail())
                );
    }

    /**
     * With no custom classify, the JSON map depends on mPage. For the two cases sharing one
     * branch, groupId 3 and id 12 give the single entry "3" to "12". Two other cases use key
     * "-100" with value "1" or "2", and any other value serializes an empty map.
     */
    public String getClassifyStr() {
        if (mEnable) {
            // 使用自定义
            return mClassifyStr;
        } else {
            // 默认分类
            Map<String, String> param = new HashMap<>();
            switch (mPage) {
                case "\u5206\u7c7b\u8be6\u60c5":
                case "\u7b5b\u9009\u7ed3\u679c\u9875\u9762":
                    param.put(String.valueOf(mGroupId), String.valueOf(mId));
                    break;
                case "\u514d\u8d39\u5185\u5bb9":
                    param.put("-100", "1");
                    break;
                case "\u7cbe\u54c1\u5185\u5bb9":
                    param.put("-100", "2");
                    break;
            }
            return JsonX.toJson(param);
        }
    }

    @Override
    public void setClassify(String classify) {
        mClassifyStr = classify;
        if (!EmptyX.isEmpty(classify)) {
            mEnable = true;
        }
    }

    @Override
    public int getPageSize() {
        return 15;
    }
}
