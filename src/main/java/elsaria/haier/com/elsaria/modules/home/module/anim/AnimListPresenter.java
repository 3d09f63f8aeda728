/*
 * Loads paged video lists for the animation list screen and picks the backend request from the
 * route string in mPage. loadPagedDatas sends each page number to a private fetch method. Each
 * fetch subscribes through Observers.make, which is tied to the view, and reports to the paged
 * base class via onPagedDataResponse or onPagedDataFail. Filter requests send a JSON classify
 * string. That string is built from the route, mId and mGroupId until setClassify receives a
 * non-empty value; after that the stored string is sent.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import java.util.HashMap;
import java.util.Map;

import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.common.paged.HaierLightPagedPresenter;

@MvpP(repo = AnimListRepository.class)
public class AnimListPresenter extends HaierLightPagedPresenter<VideoBean, AnimListRepository, AnimListContract.V>
    implements AnimListContract.P {

  /**
   * mId has two roles: it is the module id for the custom-template request, and it is the value in
   * the category classify map.
   */
  @LookUp(value = "id") int mId;
  @LookUp(value = "groupId") int mGroupId;
  @LookUp(value = "route") String mPage;

  private String  mClassifyStr;
  private boolean mEnable;

  @Override
  public void init() {

  }

  @Override
  public void loadPagedDatas(int pageNo) {
    // A null mPage makes this String switch throw a NullPointerException. A route not listed here
    // issues no request, so neither the response callback nor the failure callback runs. The four
    // filter routes call the same method and differ only in the map that getClassifyStr builds.
    switch (mPage) {
      case "今日新品":
        getTodayNewModule(pageNo);
        break;
      case "精心推荐":
        getRecommendVideo(pageNo);
        break;
      case "免费内容":
        getFilterVideo(pageNo);
        break;
      case "精品内容":
        getFilterVideo(pageNo);
        break;
      case "分类详情":
        getFilterVideo(pageNo);
        break;
      case "筛选结果页面":
        getFilterVideo(pageNo);
        break;
      case "自定义模板列表":
        getUndefineModule(pageNo);
        break;
    }
  }

  private void getUndefineModule(int pageNo) {
    // This endpoint keeps the BaseDTO envelope, so the list and the page info are read from
    // dto.data rather than from the bean directly.
    mRepo.getUndefineModuleAnim(mId, pageNo, getPageSize())
        .subscribe(Observers.make(mView, dto -> onPagedDataResponse(pageNo, dto.data.list,
            dto.data.page), e -> onPagedDataFail()));
  }

  private void getTodayNewModule(int pageNo) {
    mRepo.getLatestVideo(pageNo, getPageSize())
        .subscribe(Observers.make(mView, bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
            e -> onPagedDataFail()));
  }

  private void getRecommendVideo(int pageNo) {
    mRepo.getRecomVideo(pageNo, getPageSize())
        .subscribe(Observers.make(mView, bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
            e -> onPagedDataFail()));
  }

  private void getFreeResVideo(int pageNo) {
    mRepo.getFreeResVideo(pageNo, getPageSize())
        .subscribe(Observers.make(mView, bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
            e -> onPagedDataFail()));
  }

  private void getCategoryVideo(int pageNo) {
    mRepo.getCategoryVideo(mId, pageNo, getPageSize()).subscribe(Observers.make(mView,
        bean -> onPagedDataResponse(pageNo, bean.list, bean.page), e -> onPagedDataFail()));
  }

  private void getFilterVideo(int pageNo) {
    mRepo.getFilterVideo(getClassifyStr(), pageNo, getPageSize())
        .subscribe(Observers.make(mView, bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
            e -> onPagedDataFail()));
  }

  /**
   * Every request sends 15 items per page.
   */
  @Override public int getPageSize() {
    return 15;
  }

  /**
   * With route "分类详情", groupId 3 and id 7, the map is {"3":"7"}. With "免费内容" it is {"-100":"1"},
   * and with "精品内容" it is {"-100":"2"}. Any other route serialises an empty map. Once mEnable is
   * true, the stored string is returned instead.
   */
  public String getClassifyStr() {
    if (mEnable) {
      return mClassifyStr;
    }
    Map<String, String> classifyMap = new HashMap<>();
    switch (mPage) {
      case "分类详情":
      case "筛选结果页面":
        classifyMap.put(String.valueOf(mGroupId), String.valueOf(mId));
        break;
      case "免费内容":
        classifyMap.put("-100", "1");
        break;
      case "精品内容":
        classifyMap.put("-100", "2");
        break;
    }
    return JsonX.toJson(classifyMap);
  }

  /**
   * A null or empty value still overwrites mClassifyStr but does not set mEnable. mEnable is never
   * set back to false in this class, so after the first non-empty value getClassifyStr returns
   * whatever was stored last.
   */
  @Override public void setClassify(String classifyStr) {
    mClassifyStr = classifyStr;
    if (!EmptyX.isEmpty(classifyStr)) {
      mEnable = true;
    }
  }
}
