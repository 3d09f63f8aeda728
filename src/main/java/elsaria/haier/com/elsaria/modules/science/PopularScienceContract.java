/*
 * Popular-science MVP contract. The view joins the load-more, refresh, request and list roles with
 * host roles for the download-prepare and song-list helper views, and adds updatePopularScience
 * for the header count. The presenter joins the load-more, refresh, data and PopularScienceSection
 * list roles, and adds the count, page number and play-all calls that the activity makes.
 */
package elsaria.haier.com.elsaria.modules.science;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.modules.download.prepare.PrepareContract;
import elsaria.haier.com.elsaria.modules.music.list.ListSongContract;
import elsaria.haier.com.elsaria.modules.science.adapter.PopularScienceSection;

public interface PopularScienceContract extends IMvpContract {

  interface V extends LoadMoreContract.V, RefreshContract.V, RequestContract.V, PrepareContract.HostV, ListContract.V, ListSongContract.HostV, IMvpView {
    void updatePopularScience();
  }

  interface P extends LoadMoreContract.P, RefreshContract.P, DataContract.P, ListContract.P<PopularScienceSection>, IMvpPresenter {

    /**
     * The activity reads this to decide the header's visibility and text; 0 hides the header.
     */
    int getCurrentCount();

    // 播放列表的所有音乐
    void playScienceSongs(int position, int shuffleMode);

    /**
     * The play-all handler passes this page to the song-list request when it asks for list type 2.
     */
    int getPageNo();
  }
}
