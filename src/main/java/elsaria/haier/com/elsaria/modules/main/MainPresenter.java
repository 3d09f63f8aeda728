/*
 * Drives the main screen's startup. init creates the menu list, then starts token refresh, a
 * pre-handle request, search key loading and tab fetching, each an asynchronous repository call
 * that reports to the injected view. Tabs are shown first from a local cache, then from the server
 * or a built-in default. mHasUpdate stops a later result from replacing cached tabs already on
 * screen. The menu list is filled by fetchUpdateHomeMenuData.
 */
package elsaria.haier.com.elsaria.modules.main;

import android.text.TextUtils;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.utils.HUtils;

public class MainPresenter extends QuameniaPresenter implements MainContract.IMainPresenter {

    @Lookup("MVP_V")
    MainContract.IMainView mView;
    @Lookup("REPO")
    MainRepository mRepo;

    private LightList<OptionBean> mOptionBeans;
    /**
     * Set once cached tabs are shown; after that, fetched tabs are only cached and default tabs
     * are ignored.
     */
    private boolean mHasUpdate;

    @Override
    public void init() {
        // Created here, so init must run before fetchUpdateHomeMenuData updates this list.
        mOptionBeans = new LightDiffList<>();


        refreshToken();

        //guess ulike
        requestGuessUlikeData();


        getSearchKey();

        fetchIndexTabs();
    }


    @Override
    public void refreshToken() {
        // With no stored token there is nothing to refresh, so the user is logged out and no
        // request is sent.
        if (TextUtils.isEmpty(UserMgr.getUser().getToken())) {
            UserMgr.logout();
            return;
        }


        mRepo.refreshToken()
                .subscribe(Observers.make(mView, datas -> {
                    // The new token is the response data as text, set on the user and flushed.
                    UserMgr.getUser().setToken(datas.data.toString()).flush();
                }, t -> {
                    //如果刷新 token 发生异常, 直接清空三方认证信息
                    UserMgr.logout();
                }));
    }


    @Override
    public void requestGuessUlikeData() {
        // Both callbacks are empty, so the reply and any error are discarded.
        mRepo.requestGuessUlikeData().subscribe(Observers.make(mView, datas -> {
                },
                t -> {
                }));
    }

    @Override
    public void fetchUpdateHomeMenuData() {
        mRepo.getMenuOptions()
                .subscribe(Observers.make(mView, data -> {
                    // A null or empty reply leaves the existing menu list and pop-menu button
                    // unchanged.
                    if (data == null || EmptyX.isEmpty(data.data)) {
                        return;
                    }
                    mOptionBeans.update(data.data);
                    updateMenuOptionDatas(data.data);
                }));
    }


    private void updateMenuOptionDatas(List<OptionBean> data) {
        // The button is hidden first and shown only if some entry has code myNotice and a positive
        // sort; a myNotice entry with sort 0 keeps it hidden.
        mView.updatePopMenuButton(false);
        for (OptionBean itemBean : data) {
            if ("myNotice".equals(itemBean.getCode()) && itemBean.getSort() > 0) {
                mView.updatePopMenuButton(true);
                break;
            }
        }
    }

    @Override
    public List<OptionBean> getHomeMenuData() {
        return mOptionBeans;
    }

    /**
     * 获取默认搜索关键字
     */
    private void getSearchKey() {
        mRepo.getSearchKey().subscribe(Observers.make(mView, data -> {
            // A default whose list is empty is left unset; the others and the hot words are
            // stored, and saved before the view rereads the defaults.
            HUtils.saveSearchKeys(data);
            mView.updateSearchDefault();
        }));
    }

    @Override
    public void loadDatas() {
    }

    @Override
    public void fetchIndexTabs() {

        // 首先展示之前的, 提升用户体验
        List<OptionBean> cacheData = KvUtil.getList("KEY_HOME_INDEX_TABS", OptionBean.class);
        // With cached tabs, the view shows them now, and the server's list only replaces the cache
        // for the next start.
        if (!EmptyX.isEmpty(cacheData)) {
            mView.updateTabItems(cacheData);
            mHasUpdate = true;
        }
        mRepo.getIndexTabs()
                .subscribe(Observers.make(mView, data -> {
                            if (!mHasUpdate) {
                                mView.updateTabItems(data);
                            }
                            KvUtil.putObj("KEY_HOME_INDEX_TABS", data);
                        }, t -> {
                            // On failure, the built-in default is shown and cached only when
                            // nothing came from the cache, so an existing cache is kept.
                            List<OptionBean> defaultHome = HUtils.getDefaultHomeIndex();
                            if (!EmptyX.isEmpty(defaultHome)) {
                                if (!mHasUpdate) {
                                    mView.updateTabItems(defaultHome);
                                    KvUtil.putObj("KEY_HOME_INDEX_TABS", defaultHome);
                                }
                            }
                        })
                );
    }
}
