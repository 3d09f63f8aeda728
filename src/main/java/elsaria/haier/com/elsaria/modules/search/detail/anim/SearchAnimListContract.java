/*
 * Pairs the view and presenter types for the searched-video list, adding no methods of their own
 * beyond the shared paged-list and MVP interfaces.
 */
package elsaria.haier.com.elsaria.modules.search.detail.anim;

import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface SearchAnimListContract extends IMvpContract {

    public interface V extends QuameniaPageContract.IView, IMvpView {
    }

    /**
     * Typing the paged presenter to VideoBean fixes the item type of the list that the activity's
     * adapter shows.
     */
    public interface P extends QuameniaPageContract.IPresenter<VideoBean>, IMvpPresenter {

    }
}
