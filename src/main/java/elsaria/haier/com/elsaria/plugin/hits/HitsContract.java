/*
 * Defines a hit-reporting presenter for module ids and search terms, plus a host interface through
 * which another presenter exposes it. The view adds no methods of its own.
 */
package elsaria.haier.com.elsaria.plugin.hits;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface HitsContract extends IMvpContract {

    interface IHitsPresenter extends IMvpPresenter {
        void postModuleHit(int id);
        void postSearchRecordHit(String value);
    }

    interface IHitHostPresenter extends IMvpPresenter {
        IHitsPresenter getHitsPresenter();
    }

    interface IHitsView extends IMvpView {
    }
}
