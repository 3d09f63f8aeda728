/*
 * Groups the MVP view and presenter interfaces for the home area: audio list, video list, home
 * host, tech page and tech filter. Each adds a few screen-specific methods on top of shared
 * contracts for loading more, refreshing, list data, request state, user info and video records.
 * An implementation must therefore also satisfy every inherited contract. The presenters of the
 * three list screens share ListContract.P typed on HomeItem.
 */
package elsaria.haier.com.elsaria.modules.home;

import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.split.hits.HitsContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.home.beans.ModuleBean;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.mine.userinfo.GetUserInfoContract;
import elsaria.haier.com.elsaria.modules.video.record.VideoRecordContract;

public interface HomeContract {

  /**
   * 音频列表
   */
  interface AudioV extends GetUserInfoContract.HostV, VideoRecordContract.HostV, LoadMoreContract.V,
                           RefreshContract.V, HitsContract.IHitsView, ListContract.V, RequestContract.V, IMvpView {
    void updateAdapterAddAll(int startIndex);

    void updateFloatAd(List<BannerBean> lists);
  }

  /**
   * Beyond what VideoP declares, the audio presenter also fetches new products and the new-user
   * gift.
   */
  interface AudioP extends LoadMoreContract.P, RefreshContract.P, ListContract.P<HomeItem>, DataContract.P, IMvpPresenter {
    void bannerAdClick(String url);

    void closeAd(ModuleBean module);

    void getGuessULike(boolean refresh);

    void getHomeModule();

    void getNewProducts();

    // 新用户福利
    void getNewUserGift(boolean fixIndex);
  }

  /**
   * 视频列表
   */
  interface VideoV extends GetUserInfoContract.HostV, VideoRecordContract.HostV, LoadMoreContract.V,
                           RefreshContract.V, ListContract.V, RequestContract.V, IMvpView, HitsContract.IHitsView {
    /**
     * The audio and video views declare the same two extra methods. The home host view below
     * instead updates tab items and the pop menu button, and does not take the hits view contract.
     */
    void updateAdapterAddAll(int startIndex);

    void updateFloatAd(List<BannerBean> banners);
  }

  interface VideoP extends LoadMoreContract.P, RefreshContract.P, ListContract.P<HomeItem>, DataContract.P, IMvpPresenter {
    void bannerAdClick(String url);

    void closeAd(ModuleBean module);

    void getGuessULike(boolean guess);

    void getHomeModule();
  }

  // -==================== 以上视频音频列表 ===============

  interface HomeV extends GetUserInfoContract.HostV, VideoRecordContract.HostV, LoadMoreContract.V, RefreshContract.V, ListContract.V,
                          RequestContract.V, IMvpView {
    /**
     * 更新选项栏显示数据
     */
    void updateTabItems(List<OptionBean> list);

    void updatePopMenuButton(boolean isShow);
  }


  interface HomeP
      extends LoadMoreContract.P, RefreshContract.P, ListContract.P<HomeItem>, DataContract.P, IMvpPresenter {

    void fetchUpdateHomeMenuData();

    List<OptionBean> getHomeMenuData();
  }

  /**
   * The tech page takes the paged contract from QuameniaPageContract in place of the load-more and
   * refresh contracts the list screens use.
   */
  interface IHomeTechPresenter extends IMvpPresenter, RequestContract.P, QuameniaPageContract.IPagefulPresenter {
    /**
     * 根据筛选条件刷新数据
     */
    void fetchTechFilterClassifyList(int classifyId);
  }

  interface IHomeTechView extends IMvpView, RequestContract.V, QuameniaPageContract.IPagefulView {
    void resetFilterState();
  }

  /**
   * Declares no methods of its own; everything comes from the data, presenter and request
   * contracts.
   */
  interface ITechFilterPresenter extends DataContract.P, IMvpPresenter, RequestContract.P {
  }

  /**
   * Works with the same TagBean type that HomeApiService.getTechFilterClassify returns.
   */
  interface ITechFilterView extends DataContract.V, IMvpView, RequestContract.V {
    /**
     * 更新筛选显示
     */
    void updateCategoryShow(List<TagBean> mTagBeans);
  }
}
