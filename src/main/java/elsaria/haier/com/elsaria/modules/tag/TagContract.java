/*
 * Pairs the tag screen's view and presenter roles. The view needs only updateTagsShow to redraw
 * groups. The presenter exposes finishChooseTag to save and leave, and getTagBeans so the view can
 * inspect the same bean list whose check flags it toggles.
 */
package elsaria.haier.com.elsaria.modules.tag;

import com.quamenia.app.business.common.beans.TagBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

public interface TagContract extends IMvpContract {

    interface V extends DataContract.V, IMvpView {

        void updateTagsShow(List<TagBean> tagBeans);

    }

    interface P extends DataContract.P, IMvpPresenter {

        void finishChooseTag();

        List<TagBean> getTagBeans();

    }

}
