/*
 * Presenter tied to RecentRepository through @MvpP. Its init and loadDatas overrides are empty, so
 * it loads nothing itself.
 */
package elsaria.haier.com.elsaria.modules.mine.recent;

import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;

@MvpP(repo = RecentRepository.class)
public class RecentPresenter extends HaierPresenter<RecentRepository, RecentContract.V>
        implements RecentContract.P {

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {

    }
}
