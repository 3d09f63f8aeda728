/*
 * Loads pages of VideoBean items for one ranking list, chosen by mListType, through the
 * PagefulPresenter base, which calls loadDataImpl with a page number and size. The lookup injector
 * fills mView, mRepo and mListType before loading. getAnims then fetches the page for that list,
 * and the result or error goes back to the base class.
 */
package elsaria.haier.com.elsaria.modules.ranking.anim;

import com.quamenia.app.business.common.paged.PagefulPresenter;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.ranking.RankingContract;
import elsaria.haier.com.elsaria.modules.ranking.RankingRepository;

public class RankingListPresenter extends PagefulPresenter<VideoBean>
        implements RankingContract.IAnimRankingPresenter {

    /**
     * Passed to Observers.make with every page request, together with the success and error
     * handlers.
     */
    @Lookup("MVP_V")
    RankingContract.IAnimRankingView mView;
    @Lookup("REPO")
    RankingRepository mRepo;
    /**
     * Which ranking list to load. It is forwarded to getAnims on each page and returned by
     * getListType.
     */
    @Lookup("type")
    int               mListType;

    /**
     * The requested page is handed back with the result, so each response is stored at the
     * position it was asked for. Any error ends in onPagedDataFail.
     */
    @Override
    public void loadDataImpl(int pageNo, int pageSize) {
        mRepo
                .getAnims(mListType, pageNo, pageSize)
                .subscribe(Observers.make(mView,
                        bean -> onPagedDataResponse(pageNo, bean.list, bean.page),
                        e -> onPagedDataFail()));

    }

    @Override public int getListType() {
        return mListType;
    }

    /**
     * Options for the paged base, built from the UNION_ANIM_3 item type.
     */
    @Override public Opts newOpts() {
        return new Opts(ItemTypes.UNION_ANIM_3);
    }
}
