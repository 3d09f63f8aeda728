/*
 * Presenter for the tech guide screen that tracks whether a tech pack's playback is finished. It
 * keeps a local flag per pack and posts completion through the repository when a user is logged
 * in. init must run before finishPlay, because init assigns the SharedPreferences that finishPlay
 * writes. mTechPackBean must already be injected, or both methods throw.
 */
package elsaria.haier.com.elsaria.modules.tech.guide;

import android.content.SharedPreferences;

import com.allevia.common.x.SharedPreferencesX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;

@MvpP(repo = TechRepository.class)
public class TechGuidePresenter extends HaierPresenter<TechRepository, TechContract.GuideV> implements TechContract.GuideP {

    /**
     * Injected under the same key name that, with the pack id added, forms the SharedPreferences
     * key.
     */
    @LookUp("KEY_TECH_PACK") TechPackBean mTechPackBean;
    private SharedPreferences     mSharedPreferences;

    @Override public void init() {
        mSharedPreferences = SharedPreferencesX.get();
        // For example, a pack with id 12 uses the key "KEY_TECH_PACK12"; a missing key reads as
        // not finished.
        String key = "KEY_TECH_PACK" + mTechPackBean.getId();
        boolean isFinish = mSharedPreferences.getBoolean(key, false);
        if (isFinish) {
            mTechPackBean.setFinishTag(1);
            // Every init on a finished pack with a logged-in user posts completion again.
            if (UserMgr.getUser().isLogin()) {
                mRepo.postFinishTechPlay(mTechPackBean.getId()).subscribe(Observers.make(this));
            }
        }
        // Runs whether or not the flag was set.
        mTechPackBean.updateFinishTag();
        mView.updateInitShow(mTechPackBean);
    }

    @Override public void loadDatas() {
    }

    @Override public void finishPlay() {
        String key = "KEY_TECH_PACK" + mTechPackBean.getId();
        // apply writes asynchronously; the stored flag is what lets a later init mark this pack
        // finished.
        mSharedPreferences.edit().putBoolean(key, true).apply();
        mTechPackBean.setFinishTag(1);
        mTechPackBean.updateFinishTag();
        if (UserMgr.getUser().isLogin()) {
            mRepo.postFinishTechPlay(mTechPackBean.getId()).subscribe(Observers.make(this));
        }
    }

    @Override public TechPackBean getTechPackBean() {
        return mTechPackBean;
    }

}
