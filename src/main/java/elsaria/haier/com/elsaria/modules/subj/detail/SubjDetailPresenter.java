/*
 * Loads one subject's details through the repository, using an id injected under key "id". It
 * keeps the loaded bean and toggles its collected state. Until loadDatas has succeeded,
 * toggleCollect only shows a loading toast.
 */
package elsaria.haier.com.elsaria.modules.subj.detail;

import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.SubjRepository;
import com.quamenia.app.business.util.HToast;

@MvpP(repo = SubjRepository.class)
public class SubjDetailPresenter extends HaierPresenter<SubjRepository, SubjContract.IDetailView>
    implements SubjContract.IDetailPresenter {

  private StorySubjectBean mStorySubjectBean;

  /**
   * Injected from key "id". A value of zero or below makes loadDatas stop with a failure toast and
   * send no request.
   */
  @LookUp("id")
  int mSubjId;

  @Override
  public void init() {

  }

  @Override
  public void loadDatas() {
    if (mSubjId <= 0) {
      HToast.show("请求失败～");
      return;
    }
    mRepo.getStorySubjDetail(mSubjId)
        .subscribe(Observers.make(mView, storySubjectBean -> {
          // State code 7 on success and 3 on error are passed to the view unchanged.
          mView.handleRequestState(7);
          this.mStorySubjectBean = storySubjectBean;
          mView.updateStorySubjView(storySubjectBean);
        }, e -> {
          mView.handleRequestState(3);
        }));
  }

  @Override
  public StorySubjectBean getStorySubjData() {
    return mStorySubjectBean;
  }

  @Override
  public void toggleCollect() {
    if (mStorySubjectBean == null) {
      HToast.show("数据加载中～");
      return;
    }
    // A collected subject is removed, any other one is added.
    (mStorySubjectBean.isCollect() ? mRepo.postDelCollect(mStorySubjectBean.getId())
        : mRepo.postAddCollect(mStorySubjectBean.getId()))
        .subscribe(Observers.make(mView, dto -> {
          // Flipped only after the server call succeeds, so the view gets the new state. On
          // failure the bean stays as it was.
          mStorySubjectBean.setCollect(!mStorySubjectBean.isCollect());
          mView.collectSuccess(mStorySubjectBean.isCollect());
        }, e -> {
          report(e);
          HToast.show("收藏失败");
        }));
  }

  @Override
  public int getItemId() {
    return mSubjId;
  }
}
