/*
 * Groups the MVP view and presenter contracts for the ranking screens: a paged list pair, a tech
 * ranking pair whose presenter pages HomeItem values, and an animation ranking pair. Each
 * presenter also takes request and paging behaviour from the shared contracts and exposes
 * getListType, which RankingListFragment passes to its item binder as the page type.
 */
package elsaria.haier.com.elsaria.modules.ranking;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;

public interface RankingContract extends IMvpContract {

    interface RankingListV extends IMvpView, RequestContract.V, QuameniaPageContract.IPagefulView {

    }

    interface RankingListP extends IMvpPresenter, RequestContract.P, QuameniaPageContract.IPagefulPresenter {
        int getListType();
    }

    interface TechRankingView extends IMvpView, RequestContract.V, QuameniaPageContract.IView {

    }

    interface TechRankingPresenter extends IMvpPresenter, RequestContract.P, QuameniaPageContract.IPresenter<HomeItem> {
        int getListType();
    }

    /**
     * RankingListFragment receives a RankingListPresenter through this type.
     */
    interface IAnimRankingPresenter extends IMvpPresenter, RequestContract.P, QuameniaPageContract.IPagefulPresenter{
        int getListType();
    }

    interface IAnimRankingView extends IMvpView, RequestContract.V, QuameniaPageContract.IPagefulView{

    }




}
