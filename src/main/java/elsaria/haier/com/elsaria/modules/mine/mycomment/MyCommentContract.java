/*
 * MVP contract for the my-comments screen: the view is a plain paged view with nothing added, and
 * the presenter adds comment deletion to the paged presenter for CommentBean rows.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;

public interface MyCommentContract extends IMvpContract {

    interface V extends QuameniaPageContract.IView {

    }

    interface P extends QuameniaPageContract.IPresenter<CommentBean> {

        /**
         * Takes the tapped row's Extra as well as the comment id, though MyCommentPresenter
         * locates the row by id alone.
         */
        void deleteComment(Extra extra, int commentId);
    }
}
