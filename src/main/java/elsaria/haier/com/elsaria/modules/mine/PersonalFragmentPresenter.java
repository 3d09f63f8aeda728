/*
 * Loads personal-center data for its view through the injected repository. loadDatas fires two
 * independent requests. On success, each one writes into the shared UserMgr user before notifying
 * the view; on error, each notifies it with false. The exchange bean is fetched lazily and cached
 * in mH5ExchangeBean.
 */
package elsaria.haier.com.elsaria.modules.mine;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.mine.beans.H5ExchangeBean;

public class PersonalFragmentPresenter extends QuameniaPresenter implements PersonalFragmentContract.P {

	@Lookup("MVP_V")
	PersonalFragmentContract.V mView;

	@Lookup("REPO")
	PersonalFragmentRepository mRepo;

	private H5ExchangeBean mH5ExchangeBean;

	@Override
	public void init() {
	}


	@Override
	public void loadDatas() {
		mRepo.getUserInfo().subscribe(Observers.make(mView, userInfoBean -> {
			// The fragment reads the name and head image back from UserMgr, so they are set before
			// updateUserInfo is called.
			UserMgr.getUser().setName(userInfoBean.getNickname())
								   .setHeadImg(userInfoBean.getImgUrl())
								   .flush();
			mView.updateUserInfo(true);
		}, throwable -> mView.updateUserInfo(false)));


		mRepo.getUserData().subscribe(Observers.make(mView, personalDataBean -> {
			UserMgr.getUser().setBalance(personalDataBean.getBalance());
			UserMgr.getUser().setBoughtCount(personalDataBean.getBoughtCount());
			UserMgr.getUser().setFavoCount(personalDataBean.getFavoCount());
			UserMgr.getUser().setNoticeCount(personalDataBean.getNoticeCount());
			UserMgr.getUser().setCommentCount(personalDataBean.getCommentCount());
			UserMgr.getUser().setWorkCount(personalDataBean.getWorkCount());
			mView.updateUserData(true);
		}, throwable -> mView.updateUserData(false)));
	}

	private void requestH5ExchangeData() {
		mRepo.getH5ExchangeData().subscribe(Observers.make(this, h5ExchangeBean -> {
			mH5ExchangeBean = h5ExchangeBean;
		}));
	}

	@Override
	public H5ExchangeBean getH5ExchangeBean() {
		// The first call starts the request and returns null; later calls return the cached bean,
		// which is never refreshed. With no error handler, a failed request leaves the field null
		// and the next call retries. Calls made before a response each start their own request.
		if (mH5ExchangeBean == null) {
			requestH5ExchangeData();
			return null;
		}
		return mH5ExchangeBean;
	}

	@Override
	public void getStarInfo() {
		// Errors are ignored, so a failed star request leaves the view as it was.
		mRepo.getStarInfo().subscribe(Observers.make(mView, bean -> {
			mView.updateStarInfo(bean);
		}, e->{}));
	}
}
