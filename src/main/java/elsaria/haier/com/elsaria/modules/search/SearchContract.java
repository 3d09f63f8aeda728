package elsaria.haier.com.elsaria.modules.search;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.search.beans.RecommendWdBean;

/**
 * MVP contract of the search page: default and hot words, search history and the words
 * recommended while typing.
 */
public interface SearchContract extends IMvpContract {

    interface V extends RequestContract.V, IMvpView {

        void updateSearchHistory();

        void updateSearchHot();
    }

    interface P extends DataContract.P, IMvpPresenter {

        /**
         * The list shown under the input; onInputChanged refills it.
         */
        List<RecommendWdBean> getRecommendWdList();

        void onInputChanged(String input);
    }
}
