/*
 * Loads one video course by its id and keeps two lists of play items: the full list from the
 * response, and a shown list capped at five items until it is expanded. The fields marked @Lookup
 * are filled by the matching LOOKUP class before loadDatas runs. init must run before any fetch,
 * because it creates the shown list. A successful fetch fills the shown list, then asks the view
 * to refresh and reports the request state. A failed fetch only reports a state.
 */
package elsaria.haier.com.elsaria.modules.video.course;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.video.VideoRepo;
import com.quamenia.app.business.model.video.bean.VideoCourseBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;

public class VideoCoursePresenter extends QuameniaPresenter implements VideoPlayContract.CourseP {
  /**
   * With 8 items, the first 5 are shown; with 3 items, all 3 are shown.
   */
  private static final int MAX_EXPANDED_ITEM = 5;

  @Lookup("REPO")
  VideoRepo                    mRepo    ;
  @Lookup("MVP_V")
  VideoPlayContract.CourseV    mView    ;
  /**
   * -1 means no id was injected. loadDatas then shows a toast and makes no request.
   */
  @Lookup("id")
  int mPlayId = -1;
  @Lookup("KEY_LOCAL_VIDEO")
  boolean mLocalVideo = false;
  @Lookup("drama")
  int mDrama = -1;
  @Lookup("subId")
  int mVideoSubId = -1;

  /** 原始列表, 用于全部展开 */
  private List<VideoItemBean> mItemOriginList;
  /** 展示列表 */
  private List<VideoItemBean> mItemShowList;

  private VideoCourseBean mCourseBean;

  @Override
  public void init() {
    mItemShowList = new ArrayList<>();
  }

  @Override
  public void loadDatas() {
    if (mPlayId == -1) {
      HToast.show("数据异常");
      return;
    }
    fetchVideoCourseData();
  }

  private void fetchVideoCourseData() {
    // The lambda parameter shadows the field of the same name, so this. is required to store the
    // result.
    mRepo.fetchVideoCourse(mPlayId).safeSubscribe(Observers.make(mView, mCourseBean -> {
      this.mCourseBean = mCourseBean;
      // The original list is the bean's own list. With 12 items, subList(0, 5) copies indices 0 to
      // 4 into the shown list.
      mItemOriginList = this.mCourseBean.getPlayItemList();
      int size = this.mCourseBean.getPlayItemList().size();
      if (size <= MAX_EXPANDED_ITEM)
      {
        mItemShowList.addAll(mItemOriginList);
      }else{
        mItemShowList.addAll(mItemOriginList.subList(0, MAX_EXPANDED_ITEM));
      }
      mView.updateCourseData();
      // 263: request succeeded
      mView.handleRequestState(263);
    }, e -> mView.handleRequestState(262)));
  }

  @Override
  public List<VideoItemBean> getVideoItemList() {
    // Returns the live list, so callers see the changes that setExpandList makes to it.
    return mItemShowList;
  }

  @Override
  public void setExpandList(boolean isChoiceSet) {
    // Passing false changes nothing. Expanding needs a successful fetch first, because the
    // original list is assigned only there.
    if (isChoiceSet) {  // 展开
      mItemShowList.clear();
      mItemShowList.addAll(mItemOriginList);
    }
  }

  @Override
  public VideoCourseBean getCourseBean() {
    // Null until a fetch succeeds.
    return mCourseBean;
  }
}
