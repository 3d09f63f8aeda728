/*
 * Groups the MVP interfaces for two screens. One is a paged story list, whose presenter reports
 * its ratio type and whose view shows a title and count. The other is a tab page, whose presenter
 * plays audio for a source mode and whose view is told when the reminder audio finishes.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.modules.ratio.bean.StoryItemShowBean;

public class RatioContract {

    public interface IStoryListView extends QuameniaPageContract.IView, IMvpView {

        void updateViewShow(String title, int count);
    }

    public interface IStoryListPresenter extends QuameniaPageContract.IPresenter<StoryItemShowBean>, IMvpPresenter {

        int getRatioType();
    }

    public interface ITabPageView extends IMvpView {

        void onRemindAudioFinish();
    }

    public interface ITabPagePresenter extends IMvpPresenter {

        void playMusic(int sourceMode);
    }
}
