/*
 * Loads the home tab list and the menu options from HomeRepository and pushes them to the view.
 * init must run first: it creates the menu list and requests the tabs. If that request fails,
 * three default tabs (story, video, experiment) are used instead. Menu fetches update mOptionBeans
 * in place and show the popup dot when a myNotice option has a positive sort value.
 */
package elsaria.haier.com.elsaria.modules.home;

import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import com.quamenia.app.business.util.KvUtil;

@MvpP(repo = HomeRepository.class)
public class HomePresenter extends HaierPresenter<HomeRepository, HomeContract.HomeV> implements HomeContract.HomeP{

    /**
     * The tab options last delivered; the list is cleared and refilled rather than replaced.
     */
    private List<OptionBean> mIndexTabsBeans = new ArrayList<>();

    /**
     * Created in init and null before it runs; the fragment reads it through getHomeMenuData.
     */
    private LightList<OptionBean> mOptionBeans;

    @Override
    public void fetchUpdateHomeMenuData() {
        mRepo.getMenuOptions().subscribe(Observers.make(mView, options -> {
            // A null response or an empty data list keeps the previous options and dot state.
            if (options != null) {
                if (!EmptyX.isEmpty(options.data)) {
                    mOptionBeans.update(options.data);
                    updateMenuOptionDatas(options.data);
                }
            }

        }));
    }

    private void updateMenuOptionDatas(List<OptionBean> optionBeans) {
        boolean hasDot = false;
        // The dot is hidden first and shown only if a match is found. For example, myNotice with
        // sort 2 shows the dot, while sort 0 leaves it hidden.
        mView.updatePopMenuButton(false);
        for (OptionBean bean : optionBeans) {
            if ("myNotice".equals(bean.getCode())) {
                if (bean.getSort() > 0) {
                    hasDot = true;
                    break;
                }
            }
        }
        if (hasDot) {
            mView.updatePopMenuButton(true);
        }
    }

    @Override
    public List<OptionBean> getHomeMenuData() {

        return mOptionBeans;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void init() {
        mOptionBeans = new LightDiffList<>();
        getIndexTabs();
    }

    private void getIndexTabs() {
        mRepo.getIndexTabs().subscribe(Observers.make(mView, indexTabs -> {

            mIndexTabsBeans.clear();
            mIndexTabsBeans.addAll(indexTabs);
            // Only tabs fetched successfully are cached under this key; the fallback tabs below
            // are not stored.
            KvUtil.putObj("KEY_HOME_INDEX_TABS", mIndexTabsBeans);
            mView.updateTabItems(mIndexTabsBeans);
        }, e -> {
            // 请求失败时使用默认的三个 tab
            List<OptionBean> fakeBeans = new ArrayList<>();
            // Builds the three default options in the order story, video, experiment, which become
            // tab types 200, 202 and 201 in the fragment.
            for (int i = 0; i < 3; i++) {
                fakeBeans.add(new OptionBean());
            }
            fakeBeans.get(0).setCode("story");
            fakeBeans.get(0).setName("故事");
            fakeBeans.get(1).setCode("video");
            fakeBeans.get(1).setName("动画");
            fakeBeans.get(2).setCode("experiment");
            fakeBeans.get(2).setName("小实验");
            mIndexTabsBeans.clear();
            mIndexTabsBeans.addAll(fakeBeans);
            mView.updateTabItems(mIndexTabsBeans);
        }));
    }

    @Override
    public List<HomeItem> getListDatas() {
        // Always returns null.
        return null;
    }
}
