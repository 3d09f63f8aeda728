/*
 * Loads pages of StoryBean items for one story ranking list through the PagefulPresenter base,
 * which calls loadDataImpl with a page number and size. mView, mRepo and mListType are injected
 * before use. getStories fetches the page for mListType, and the result or error goes back to the
 * base. newOpts gives the base its item type, and getListType gives the fragment the list kind.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import com.quamenia.app.business.common.paged.PagefulPresenter;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.ranking.RankingContract;
import elsaria.haier.com.elsaria.modules.ranking.RankingRepository;

public class RankingListPresenter extends PagefulPresenter<StoryBean>
        implements RankingContract.RankingListP {

    @Lookup("MVP_V")
    RankingContract.RankingListV mView;
    @Lookup("REPO")
    RankingRepository mRepo;
    /**
     * List kind passed to getStories on every page and read by the fragment's item binder through
     * getListType.
     */
    @Lookup("type")
    int              mListType;

    /**
     * The requested page is handed back with the result, so each response is stored where it was
     * asked for. Any error ends in onPagedDataFail.
     */
    @Override
    protected void loadDataImpl(int pageNo, int pageSize) {
        mRepo
                .getStories(mListType, pageNo, pageSize)
                .subscribe(Observers.make(mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()));
    }

    /**
     * Base options built from the UNION_STORY_2 item type.
     */
    @Override public Opts newOpts() {
        return new Opts(ItemTypes.UNION_STORY_2);
    }

    @Override public int getListType() {
        return mListType;
    }
}
