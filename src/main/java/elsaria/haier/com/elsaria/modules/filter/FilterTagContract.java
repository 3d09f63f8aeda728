/*
 * MVP contract for the tag filter page. The presenter loads the tag tree, refreshes it when the
 * page is shown again, counts matches for the current selection and builds the classify string.
 * The view redraws the tags and shows the count. Each side also takes on the data and request
 * contracts it extends.
 */
package elsaria.haier.com.elsaria.modules.filter;

import com.quamenia.app.business.common.beans.TagBean;
import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

public interface FilterTagContract extends IMvpContract {


    interface P extends DataContract.P,IMvpPresenter, RequestContract.P {

        void updateDataOnShow();

        List<TagBean> getTagBeans();

        void getFilterCount();

        /**
         * The fragment calls this on confirm, just before reading getClassifyStr.
         */
        void onResultPublish();

        String getClassifyStr();
    }


    interface V extends DataContract.V,IMvpView, RequestContract.V {

        void updateTagsShow(List<TagBean> tagBeans);

        void updateCount(int count);


    }
}
