/*
 * Pairs the post detail screen's view and presenter: V joins the data-list, comment-host and MVP
 * view contracts and adds updatePostShow, while P adds nothing to the data-list and MVP presenter
 * contracts.
 */
package elsaria.haier.com.elsaria.modules.community.post.detail;

import com.quamenia.app.business.common.beans.PostBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;

public interface CommunityPostDetailContract extends IMvpContract {

    interface V extends DataContract.V, CommentContract.HostV, IMvpView {
        void updatePostShow(PostBean p);
    }

    interface P extends DataContract.P, IMvpPresenter {

    }

}
