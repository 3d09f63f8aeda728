/*
 * Declares the personal-center view and presenter roles. V combines several view contracts with
 * three update callbacks. P combines the data and request presenter contracts with the exchange
 * and star-info calls.
 */
package elsaria.haier.com.elsaria.modules.mine;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import elsaria.haier.com.elsaria.modules.mine.beans.H5ExchangeBean;
import elsaria.haier.com.elsaria.modules.mine.beans.StarInfoBean;
import elsaria.haier.com.elsaria.modules.video.record.VideoRecordContract;

public interface PersonalFragmentContract extends IMvpContract {
	interface V extends DataContract.V, RequestContract.V, IMvpView, VideoRecordContract.HostV {

		/**
		 * PersonalFragmentPresenter passes true to this and to updateUserData when its request
		 * succeeds, and false when the request fails.
		 */
		void updateUserInfo(boolean isDatabaseData);

		void updateUserData(boolean isDatabaseData);

		void updateStarInfo(StarInfoBean bean);
	}

	interface P extends DataContract.P, RequestContract.P, IMvpPresenter {
		H5ExchangeBean getH5ExchangeBean();

		void getStarInfo();
	}
}
