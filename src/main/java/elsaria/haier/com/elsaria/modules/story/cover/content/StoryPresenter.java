/*
 * Loads one story by the injected id, copies its price strategy, name, cover and intro onto each
 * item, and keeps two item lists: mOriginList in load order and mCurShowList, which the view
 * reads. Sorting reorders only the shown list, while expanding or collapsing rebuilds it from the
 * origin list and drops any sort. init must run first so both lists exist.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.story.StoryRepo;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryPresenter extends QuameniaPresenter implements StoryContract.P {

  /**
   * Collapsed list length; a story with this many items or fewer is never truncated.
   */
  public static final int MAX_COUNT = 5;

  @Lookup("MVP_V")
  StoryContract.V mMyView;

  @Lookup("REPO")
  StoryRepo mRepo;

  @Lookup("KEY_ITEM_ID")
  int mStoryId;
  private StoryBean mStoryBean;
  private List<StoryItemBean> mCurShowList;
  private List<StoryItemBean> mOriginList;

  @Override
  public void init() {
    mCurShowList = new ArrayList<>();
    mOriginList = new ArrayList<>();
  }

  @Override
  public int getStoryId() {
    return mStoryId;
  }

  @Override
  public int getCurrentCount() {
    if (EmptyX.isEmpty(mCurShowList)) {
      return 0;
    }
    return mCurShowList.size();
  }

  @Override
  public StoryBean getStoryBean() {
    return mStoryBean;
  }

  @Override
  public List<StoryItemBean> getStoryBeanList() {
    // Returns the live list, so sort and expand change what a caller holds; loadDatas swaps in a
    // new instance, though, leaving older references stale.
    return mCurShowList;
  }

  @Override
  public void sortBeanList(boolean isReverse) {
    // Sorts in place by frame order: orders 3,1,2 become 1,2,3, or 3,2,1 when reversed.
    Collections.sort(mCurShowList, (o1, o2) -> isReverse ? Integer.compare(o2.getFrameOrder(), o1.getFrameOrder()) : Integer.compare(o1.getFrameOrder(), o2.getFrameOrder()));
  }

  @Override
  public void loadDatas() {
    mRepo.getStory(mStoryId)
      .subscribe(Observers.make(mMyView, (storyBean) -> {
        // request state: success
        mMyView.handleRequestState(259);
        mStoryBean = storyBean;

        // With no items both lists keep their previous contents, yet the view is still told to
        // update.
        if (!EmptyX.isEmpty(storyBean.getDetails())) {
          // copy the story-level info onto every item
          for (int i = 0; i < storyBean.getDetails().size(); i++) {
            StoryItemBean iItem = storyBean.getDetails().get(i);
            iItem.setPriceStrategy(storyBean.getPriceStrategy());
            iItem.setStoryName(storyBean.getName());
            iItem.setStoryCover(storyBean.getCover());
            iItem.setStoryIntro(storyBean.getIntro());
          }
          // Separate copies keep sort and truncation off the origin list, though both share the
          // same item objects.
          mCurShowList = new ArrayList<>(mStoryBean.getDetails());
          mOriginList = new ArrayList<>(mStoryBean.getDetails());
        }
        mMyView.updateStoryUI();
      }, e -> setError()));
  }


  private void setError() {
    // request state: error
    mMyView.handleRequestState(262);
  }

  @Override
  public void setExpandList(boolean expand) {
    // Example: with 8 items, collapsing shows the first 5 in load order and expanding shows all 8.
    if (mOriginList.size() <= StoryPresenter.MAX_COUNT) {
      return;
    }
    if (!expand) {
      mCurShowList.clear();
      mCurShowList.addAll(mOriginList.subList(0, StoryPresenter.MAX_COUNT));
    } else {
      mCurShowList.clear();
      mCurShowList.addAll(mOriginList);
    }
  }

}
