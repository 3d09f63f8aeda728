/*
 * Pairs the feedback screen with its presenter: the view's submit click calls postFeedbackContent,
 * and the presenter calls updateFeedbackSuccess after a successful post.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public interface FeedbackContract extends IMvpContract {


    interface V extends DataContract.V, IMvpView {
        void updateFeedbackSuccess();
    }

    interface P extends DataContract.P, IMvpPresenter {
        void postFeedbackContent(String content,String version,String system,String phoneType);
    }
}
