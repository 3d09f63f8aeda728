/*
 * Defines the view and presenter contracts for the story list screen by combining the request and
 * paged contracts. The presenter pages StoryBean items and also takes a classify string from the
 * filter.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.common.paged.HaierPagedContract;

public interface StoryListContract extends IMvpContract {
    interface V extends
      IMvpView,
      RequestContract.V,
      HaierPagedContract.V {
    }

    interface P extends IMvpPresenter,
      RequestContract.P,
      HaierPagedContract.P<StoryBean> {
        /**
         * The fragment calls this only with a non-empty filter result and then starts a refresh.
         */
        void setClassify(String classifyStr);

    }

}
