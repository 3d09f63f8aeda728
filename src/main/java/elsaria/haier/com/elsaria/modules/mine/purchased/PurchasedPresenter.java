/*
 * Presenter tied to PurchasedRepository through @MvpP. Its init and loadDatas overrides are empty,
 * so it fetches nothing itself.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased;

import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;

@MvpP(repo = PurchasedRepository.class)
public class PurchasedPresenter extends HaierPresenter<PurchasedRepository, PurchasedContract.V>
        implements PurchasedContract.P {

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {

    }

}
