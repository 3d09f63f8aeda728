/*
 * Loads the current user's profile through the injected repository and saves it into UserMgr. The
 * repository and view fields are injected by GetUserInfoPresenter_LOOKUP. getUserInfo always ends
 * in exactly one onGetUserInfoResult call.
 */
package elsaria.haier.com.elsaria.modules.mine.userinfo;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.mine.PersonalFragmentRepository;

public class GetUserInfoPresenter extends QuameniaPresenter implements GetUserInfoContract.P {

    /**
     * Injected from the "REPO" and "MVP_V" keys; they stay null until injection runs.
     */
    @Lookup("REPO")
    PersonalFragmentRepository  mRepo;
    @Lookup("MVP_V")
    GetUserInfoContract.V mView;

    @Override
    public void loadDatas() {

    }

    @Override
    public void init() {

    }

    @Override
    public void getUserInfo() {
        // With no logged-in user, no request is made and failure is reported at once.
        if (UserMgr.getUser().isLogin()) {
            mRepo.getUserInfo().subscribe(Observers.make(mView, bean -> {
                // The stored user is updated and flushed before the view is told, so anything the
                // view reads from UserMgr is already current.
                UserMgr.getUser()
                       .setHeadImg(bean.getImgUrl())
                       .setName(bean.getNickname())
                       .setUserId(bean.getUserId())
                       .flush();
                mView.onGetUserInfoResult(true, bean);

            }, e -> {
                mView.onGetUserInfoResult(false, null);
            }));
        } else {
            mView.onGetUserInfoResult(false, null);
        }
    }
}
