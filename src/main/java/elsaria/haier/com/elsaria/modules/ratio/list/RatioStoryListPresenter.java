/*
 * Loads one of three story lists page by page and turns each response into rows for the dialog's
 * list. loadPagedDatas picks the request from the injected mType. On the first page, each request
 * sends a title and a count to the view, then tags its items through RatioUtil.updateSource and
 * passes rows to onPagedDataResponse. Science and morning stories carry dates and are split into
 * dated sections by parseSectionList, while sleep stories map straight to story rows. mType, mRepo
 * and mView are filled in by the generated lookup class.
 */
package elsaria.haier.com.elsaria.modules.ratio.list;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.modules.ratio.RatioContract;
import elsaria.haier.com.elsaria.modules.ratio.RatioRepository;
import elsaria.haier.com.elsaria.modules.ratio.RatioUtil;
import elsaria.haier.com.elsaria.modules.ratio.bean.DateStoryPageBean;
import elsaria.haier.com.elsaria.modules.ratio.bean.StoryItemShowBean;

public class RatioStoryListPresenter extends QuameniaLightPagePresenter<StoryItemShowBean> implements RatioContract.IStoryListPresenter {

  /**
   * Today and yesterday get their own labels only when getValidTime returns this same yyyy-MM-dd
   * form.
   */
  private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

  private String           mTodayTime;
  private String           mYesterdayTime;

  {
    mTodayTime = mSdf.format(new Date(System.currentTimeMillis()));
    mYesterdayTime = mSdf.format(new Date(System.currentTimeMillis() - 86400000));
  }

  @Lookup("type")
  int                mType;

  @Lookup("REPO")
  RatioRepository mRepo;
  @Lookup("MVP_V")
  RatioContract.IStoryListView     mView;

  @Override
  public void init() {
    super.init();
  }

  @Override
  public void loadPagedDatas(int page) {
    // Any value other than 258, 259 or 260 sends no request, so that page gets neither a response
    // nor a failure callback.
    switch (mType) {
      case 258:
        getScienceStoryList(page);
        break;
      case 259:
        getMorningStoryList(page);
        break;
      case 260:
        getSleepStoryList(page);
        break;
    }
  }

  private void getScienceStoryList(int page) {
    mRepo.getScienceStories(page, mPageSize)
          .subscribe(Observers.make(mView, bean -> {
            // The title and count are set only for page 1. Science and morning use page.cursor as
            // the count, while sleep uses page.totalRecord.
            if (page == 1) {
              mView.updateViewShow("小科普", bean.page.cursor);
            }
            RatioUtil.updateSource(bean.details, 3);
            parseSectionList(page, bean);
          }, e -> onPagedDataFail()));
  }

  private void getSleepStoryList(int page) {
    mRepo.getSleepStories(page, mPageSize)
          .subscribe(Observers.make(mView, bean -> {
            if (page == 1) {
              mView.updateViewShow("哄睡故事", bean.page.totalRecord);
            }
            RatioUtil.updateSource(bean.list, 2);
            onPagedDataResponse(page, ListX.map(bean.list, StoryItemShowBean::story), bean.page);
          }, e -> onPagedDataFail()));
  }

  private void getMorningStoryList(int page) {
    mRepo.getMorningStories(page, mPageSize)
          .subscribe(Observers.make(mView, bean -> {
            if (page == 1) {
              mView.updateViewShow("叫早故事", bean.page.cursor);
            }
            RatioUtil.updateSource(bean.details, 1);
            parseSectionList(page, bean);
          }, e -> onPagedDataFail()));
  }

  /**
   * Builds rows so that each change in validTime starts a header, with a divider before every
   * header except the first. For example, items dated A, A, B give: header A, story, story,
   * divider, header B, story.
   */
  private void parseSectionList(int page, DateStoryPageBean<StoryItemBean> bean) {
    List<StoryItemShowBean> list = new ArrayList<>();
    if (!EmptyX.isEmpty(bean.details)) {
      String prevTime = "";
      List<StoryItemShowBean> cur   = getPagedDatas();
      // On later pages, the date of the last loaded row is the starting point, so a date that
      // spans two pages gets no second header. That last row is a story, because every header
      // added here is followed by its story.
      if (page != 1 && !EmptyX.isEmpty(cur)) {
        prevTime = cur.get(cur.size() - 1)
                       .getStory()
                       .getValidTime();
      }
      for (StoryItemBean detail : bean.details) {
        String time = detail.getValidTime();
        if (!prevTime.equals(time)) {
          if (!EmptyX.isEmpty(prevTime)) {
            list.add(StoryItemShowBean.division());
          }
          // The header text is 今日 for today's date and 昨天 for yesterday's. Any other date loses
          // its first five characters through substring(5), so yyyy-MM-dd becomes MM-dd.
          list.add(StoryItemShowBean.section(mTodayTime.equals(detail.getValidTime()) ? "今日" :
                                               mYesterdayTime.equals(detail.getValidTime()) ? "昨天" :
                                                 time.substring(5)));
          prevTime = time;
        }
        list.add(StoryItemShowBean.story(detail));
      }
    }
    // Called even when details is empty, so an empty page still completes the load and passes on
    // its page info.
    onPagedDataResponse(page, list, bean.page);
  }

  @Override
  public int getRatioType() {
    return mType;
  }

  @Override
  public int getPageSize() {
    return 15;
  }

}
