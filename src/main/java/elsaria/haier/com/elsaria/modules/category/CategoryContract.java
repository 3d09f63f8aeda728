/*
 * Pairs the view and presenter interfaces for the category screen. The view adds only
 * updateCategoryShow, which takes the tag group list. The presenter adds nothing here, so its
 * loadDatas entry point and the view's handleRequestState come from the inherited request and data
 * contracts.
 */
package elsaria.haier.com.elsaria.modules.category;

import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

public interface CategoryContract extends IMvpContract {

    interface V extends RequestContract.V, DataContract.V, IMvpView {
        void updateCategoryShow(List<TagBean> tagBeans);
    }

    interface P extends RequestContract.P, DataContract.P, IMvpPresenter {

    }

}
