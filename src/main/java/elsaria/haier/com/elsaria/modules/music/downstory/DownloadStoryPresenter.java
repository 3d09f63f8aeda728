/*
 * Presenter that picks the screen's request state from the view's item count; its loading hooks do
 * nothing because the activity reads the list itself.
 */
package elsaria.haier.com.elsaria.modules.music.downstory;

import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;

@MvpP(repo = DownloadStoryRepository.class)
public class DownloadStoryPresenter
    extends HaierPresenter<DownloadStoryRepository, DownloadStoryContract.V>
    implements DownloadStoryContract.P {

  @Override
  public void isEmpty() {
    // 如果当前列表为 0，显示缺省样式
    if (mView.getBindingCount() > 0) {
      mView.handleRequestState(7);
    } else {
      mView.handleRequestState(2);
    }
  }

  @Override
  public void init() {

  }

  @Override
  public void loadDatas() {

  }
}
