/*
 * Screen that shows the full comment list for one item together with its input bar. Callers open
 * it through startActivity, which stores the CommentParams in the Intent under KEY_COMMENT_PARAMS.
 * The matching lookup class reads that extra back into mCommentParams. init then forces the list
 * settings, builds the input and list views around one shared CommentStatus, links the two and
 * starts loading.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.input.CommentInputMvpView;

@Layout(R.layout.comment_list_box_activity)
public class CommentListBoxActivity extends QuameniaActivity implements CommentContract.ICommentListHostView,
    CommentContract.ICommentInputHostView {

  @BindView(R.id.title_view)
  TitleView         mTitleView;
  @Lookup("KEY_COMMENT_PARAMS")
  CommentParams     mCommentParams;

  // 留言列表
  private CommentListMvpView  mCommentListView;
  // 留言输入
  private CommentInputMvpView mCommentInputMvpView;

  public static void startActivity(Context context, CommentParams commentParams) {
    Intent intent = new Intent(context, CommentListBoxActivity.class);
    // The key must match the @Lookup key and the one read by CommentListBoxActivity_LOOKUP, or
    // mCommentParams arrives empty.
    intent.putExtra("KEY_COMMENT_PARAMS", commentParams);
    context.startActivity(intent);
  }

  @Override
  public void init() {
    mTitleView.initTitleView("全部评论");
    mTitleView.setClickLeftFinish(getActivity());

    // A missing extra falls back to a default CommentParams so the fields below can still be set.
    if(mCommentParams == null) {
      mCommentParams = new CommentParams();
    }
    // These values replace whatever the caller passed, so this screen always uses the same list
    // settings.
    mCommentParams.showLevel = 1;
    mCommentParams.internalEmpty = false;
    mCommentParams.isSummary = false;

    // The same CommentStatus instance is handed to both views.
    CommentStatus commentStatus = new CommentStatus();
    // The input view is built first because the list view binds to it before loading starts.
    mCommentInputMvpView = new CommentInputMvpView(mCommentParams, commentStatus, this);
    mCommentListView = new CommentListMvpView(mCommentParams, commentStatus, this);
    mCommentListView.bindCommentInputView(mCommentInputMvpView);
    // 加载列表
    mCommentListView.startLoadComments();
  }
}
