/*
 * MVP contract for the story list screen. HostV is the hosting view, and V adds DataContract.V to
 * the MVP view. P declares the loading calls: methods with an int take a page index, and the
 * others take no arguments.
 */
package elsaria.haier.com.elsaria.modules.music.list;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public interface ListSongContract extends IMvpContract {

    public interface HostV extends IMvpView {
    }

    public interface V extends DataContract.V, IMvpView {

    }

    public interface P extends IMvpPresenter {
        // 获取热门收听
        void getHotListenList(int index);

        // 获取科普列表信息
        void getScienceStoryList();

        // 获取早间故事列表信息
        void getMorningStoryList();

        // 获取睡前故事列表信息
        void getSleepStoryList();

        // 获取全部科普列表信息
        void getTotalScienceList(int index);

        // 获取全部早间故事列表信息
        void getTotalMorningList(int index);

        // 获取全部睡前故事列表信息
        void getTotalSleepList(int index);

        void getPopularScienceList(int index);
    }

}
