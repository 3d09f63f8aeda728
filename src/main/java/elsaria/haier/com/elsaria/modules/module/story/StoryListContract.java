/*
 * Pairs the story list view and presenter for the MVP wiring. Each side combines request state
 * with paging behaviour, and the presenter also takes the filter selection through setClassify.
 */
package elsaria.haier.com.elsaria.modules.module.story;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface StoryListContract extends IMvpContract {

    interface V extends IMvpView,
                        RequestContract.V,
                        QuameniaPageContract.IPagefulView {
    }

    interface P extends IMvpPresenter,
                        RequestContract.P,
                        QuameniaPageContract.IPagefulPresenter {
        /**
         * 设置分类
         */
        void setClassify(String classifyStr);

    }
}
