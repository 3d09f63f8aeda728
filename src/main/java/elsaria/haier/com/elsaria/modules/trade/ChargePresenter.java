package elsaria.haier.com.elsaria.modules.trade;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.Common;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.modules.trade.beans.ChargeSet;

/**
 * Supplies recharge data to the injected view. loadDatas shows the tier list, then the balance.
 * The balance is shown first from the cached user, then fetched through the repository, written
 * back to the user and shown again. If the fetch fails, a toast appears and the cached value stays
 * on screen.
 */
public class ChargePresenter extends QuameniaPresenter implements ChargeContract.P {

    @Lookup("MVP_V")
    ChargeContract.V  mView;
    @Lookup("REPO")
    ChargeRepository mRepo;

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {
        loadChargeSet();    //初始化充值金额
        loadBalance();
    }

    @Override
    public void loadBalance() {
        mView.updateBalance(UserMgr.getUser().getBalance());
        // Observers.make ties the subscription to mView; on success the cached user is updated and
        // flushed before the view refreshes.
        mRepo.getUserBalance().subscribe(Observers.make(mView, balance -> {
            UserMgr.getUser().setBalance(balance).flush();
            mView.updateBalance(balance);
        }, apiException -> HToast.show("数据加载中～")));
    }

    @Override
    public void loadChargeSet() {
        // There are four fixed tiers (12, 50, 108 and 238). In the dev configuration a 0.1 tier is
        // inserted at index 0, giving five rows with 0.1 on top.
        List<ChargeSet> sets = ListX.listOf(new ChargeSet(12), new ChargeSet(50), new ChargeSet(108), new ChargeSet(238));
        // dev 环境额外加 0.1元 档位
        if (Common.appConfig().isDev()) {
            sets.add(0, new ChargeSet(0.1f));
        }
        mView.updateChargeSet(sets);
    }
}
