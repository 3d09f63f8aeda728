/*
 * Pairs the search-story list's view and presenter types; every method comes from the
 * QuameniaPageContract paging interfaces and the MVP marker interfaces.
 */
package elsaria.haier.com.elsaria.modules.search.detail.story;

import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface SearchStoryListContract extends IMvpContract {

    /**
     * Adds nothing of its own; the paging callbacks come from QuameniaPageContract.IView.
     */
    interface V extends QuameniaPageContract.IView,IMvpView {
    }

    /**
     * Typed on StoryBean, so getPagedDatas yields the story items that the activity's adapter
     * expects.
     */
    interface P extends QuameniaPageContract.IPresenter<StoryBean>, IMvpPresenter {

    }
}
