/*
 * Loads and saves a baby's gender and birthday, keeping the current bean in mBaby for the view to
 * read and edit. loadDatas starts fetchBabyInfo, which stores the response or a default and then
 * calls the view back. updateBabyInfo later sends whatever the view has written into that same
 * bean.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.Calendar;

import elsaria.haier.com.elsaria.modules.mine.beans.BabyInfoBean;

public class BabyInfoPresenter extends QuameniaPresenter implements BabyInfoContract.P{

    @Lookup("REPO") BaybyInfoRepository mRepo;
    @Lookup("MVP_V") BabyInfoContract.V mView;

    private BabyInfoBean mBaby;

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {
        fetchBabyInfo();
    }

    @Override
    public void fetchBabyInfo() {
        mView.handleRequestState(260);
        mRepo.getBabyInfo().subscribe(Observers.make(mView, baby -> {
            // A missing bean or gender falls back to a boy born on 2014-01-01 at local midnight,
            // so after a successful fetch the view always gets a non-null bean.
            if (baby == null || baby.getGender() == null) {
                // 容错处理
                mBaby = new BabyInfoBean();
                mBaby.setGender("1");
                // 2014-01-01 00:00:00
                Calendar cal = Calendar.getInstance();
                // clear zeroes the hour, minute, second and millisecond fields, which set(2014, 0,
                // 1) leaves alone; month 0 is January.
                cal.clear();
                cal.set(2014, 0, 1);
                mBaby.setBirthday(cal.getTimeInMillis());
            }else {
                mBaby = baby;
            }
            // The view is called back before the request state changes; it reads mBaby through
            // getBabyInfo.
            mView.onFetchBabyInfoResult();
            mView.handleRequestState(259);
        }, e -> {
            HToast.show("获取宝宝信息失败～");
            mView.handleRequestState(262);
        }));
    }

    @Override
    public void updateBabyInfo() {
        if (mBaby == null) {
            HToast.show("请稍候～");
            return;
        }
        // The birthday is sent as a decimal string of epoch milliseconds; the returned bean is not
        // stored, so mBaby keeps the local values.
        mRepo.updateBabyInfo(String.valueOf(mBaby.getBirthday()), mBaby.getGender())
                .subscribe(Observers.make(mView, baby -> {
                    HToast.show("更新宝宝信息成功");
                }, e -> {
                    HToast.show("更新宝宝信息失败");
                }));
    }

    @Override
    public BabyInfoBean getBabyInfo() {
        return mBaby;
    }
}
