/*
 * Shows a paged list of comments in a RecyclerView and turns gestures on it into presenter calls.
 * Pull-to-refresh and load-more go to the list presenter. Item taps either open a sub-comment
 * screen or set a reply target, and the user's own comments get a delete menu. The presenter
 * supplies the list the adapter is built on and reports back through the load, add, delete and
 * refresh callbacks here. The comment params choose the click mode (showLevel 1 or 2) and whether
 * input, voting and the no-more footer are used, while EventBus events redraw rows after login or
 * after a detail screen changes a tapped comment.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.dialog.MenuListDialog;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.quamenia.app.business.view.EmptyLayout;
import com.allevia.common.funcs.Function;
import com.allevia.common.x.ListX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.callback.EventCallback;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.AppFunctionView;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.event.CommentEvent;
import elsaria.haier.com.elsaria.modules.comment.media.MediaPlayMgr;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubBoxActivity;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubFragment;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

public class CommentListMvpView
    extends AppFunctionView<CommentContract.ICommentListHostView>
    implements CommentContract.ICommentListView {

  public CommentContract.ICommentListPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Both presenters are filled in by the companion lookup class under the "MVP_P" key. The
   * constructor calls mPresenter, so injection has to be done before the constructor body runs.
   */
  @Lookup(clazz = CommentListPresenter.class, value = "MVP_P") CommentContract.ICommentListPresenter mPresenter;
  @Lookup(clazz = LikePresenter.class, value = "MVP_P") LikeContract.ILikePresenter                  mLikePresenter;

  @BindView(R.id.comment_content_rv) RecyclerView       mContentRv;
  /**
   * These two views may be absent from the layout; direct calls on them below are null-guarded,
   * while the HViewX helpers receive them as they are.
   */
  @Nullable
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout      mRefreshLayout;
  @Nullable
  @BindView(R.id.comment_empty_layout)
  EmptyLayout             mCommentEmptyLayout;

  private LightAdapter<AdapterModel> mDataAdapter;

  @NonNull
  private CommentParams  mCommentParams;
  @NonNull
  private CommentStatus  mCommentStatus;

  /**
   * Remembered on a level-1 tap so that a later UPDATE_COMMENT event can copy fresh like and reply
   * data into this same row object; cleared after that copy.
   */
  private CommentBean mLastClickComment;
  private MenuListDialog mMenuListDialog;
  private CommentContract.ICommentInputView mInputView;

  public CommentListMvpView(@NonNull CommentParams commentParams,
                            @NonNull CommentStatus commentStatus,
                            CommentContract.ICommentListHostView hostView) {
    super(hostView);
    mCommentStatus = commentStatus;
    mCommentParams = commentParams;
    // Hands the params to the presenter, and drops the refresh layout's padding when input is off,
    // before the item binders below read the same params.
    setCommentParams(mCommentParams);

    if (mCommentEmptyLayout != null) {
      mCommentEmptyLayout.setBackgroundColor(Color.WHITE);
      mCommentEmptyLayout.setType(25);
    }
    // 尝试初始化 SmartRefreshLayout
    HViewX.initSmartRefresh(mRefreshLayout, view -> {
      mPresenter.loadMore();
    }, view -> {
      mPresenter.refresh();
    });

    // 评论点击事件
    EventCallback<AdapterModel> commentModelClickListener = (holder, model, iView) -> {
      // Taps do nothing when item clicks are turned off or the row carries no comment.
      if (!mCommentParams.enableItemClick) {
        return;
      }
      CommentBean comment = model.getData();
      if (comment == null) {
        return;
      }
      if (mCommentParams.showLevel == 1) {          // 点击评论本身，查看详情
        // Level 1: a params object from newOne(), with commentId set to the tapped comment, opens
        // the replies as a fragment inside containerId, or as a separate activity when containerId
        // is 0.
        final CommentParams newOne = mCommentParams.newOne();
        // 子界面页面
        mLastClickComment = comment;
        newOne.commentId = comment.getId();
        if (newOne.containerId != 0) {
          CommentSubFragment fragment = CommentSubFragment.newInstance(newOne);
          // The cast requires the host activity to be an AppCompatActivity. Adding to the back
          // stack lets Back remove the sub-fragment again.
          FragmentManager supportFragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
          FragmentTransaction transaction = supportFragmentManager
              .beginTransaction();
          // The same bottom-in and bottom-out pair also serves as the pop animations, so closing
          // mirrors opening.
          if (newOne.animLayout) {
            transaction.setCustomAnimations(
                R.anim.act_bottom_in, R.anim.act_bottom_out,
                R.anim.act_bottom_in, R.anim.act_bottom_out
            );
          }
          transaction.addToBackStack("fragment").add(newOne.containerId, fragment).show(fragment).commit();
        } else {
          CommentSubBoxActivity.startActivity(getContext(), newOne);
        }
      } else if (mCommentParams.showLevel == 2) {   // 点击评论一的楼层，回复楼主
        if (!mCommentParams.enableInput) {
          return;
        }
        // 评论操作如下：
        // 1.自己评论本身，弹出可删除窗口
        // 2.其他情况，设置回复目标并激活输入框
        if (!HUtils.checkUserState(getContext(), false) || comment.getCreator() != UserMgr.getUser().getUserId()) {
          // The input view exists only after bindCommentInputView, so until then reply taps have
          // no effect.
          if (mInputView != null) {
            mInputView.setTargetComment(comment);
            mInputView.setCommentActiveState(true);
          }
        } else {
          showMenuListDialog(comment);
        }
      }

    };

    // Of the child views, only the remove button is handled; it opens the same delete menu as an
    // own-comment tap.
    EventCallback<AdapterModel> commentItemViewListener = (holder, model, iView) -> {
      switch (iView.viewId) {
        case R.id.remove_tv:
          showMenuListDialog(model.getData());
          break;
        default:
          break;
      }
    };

    // Text and voice comment rows get binders set up the same way, sharing the click handlers, the
    // like presenter, the hide-vote flag and detail mode (on at showLevel 2). Empty and more rows
    // have their own binders.
    ModelTypeRegistry registry = ModelTypeRegistry.create();
    CommentItemBinder itemBinder = new CommentItemBinder(AdapterModel.TYPE_COMMENT_TEXT, mLikePresenter);
    itemBinder.setClickEvent(commentModelClickListener);
    itemBinder.setHideVote(mCommentParams.hideVote);
    itemBinder.setShowByDetail(mCommentParams.showLevel == 2);
    itemBinder.setChildViewClickEvent(commentItemViewListener);
    registry.add(itemBinder);

    CommentItemBinder childBinder = new CommentItemBinder(AdapterModel.TYPE_COMMENT_VOICE, mLikePresenter);
    childBinder.setClickEvent(commentModelClickListener);
    childBinder.setClickEvent(commentModelClickListener);
    childBinder.setHideVote(mCommentParams.hideVote);
    childBinder.setShowByDetail(mCommentParams.showLevel == 2);
    childBinder.setChildViewClickEvent(commentItemViewListener);
    registry.add(childBinder);

    registry.add(new CommentEmptyBinder());
    registry.add(new CommentMoreBinder());
    mDataAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), registry);
    mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mContentRv.setAdapter(mDataAdapter);
    // With loadMore on, a no-more footer is installed but hidden at first; setNoMoreData shows or
    // hides it. At level 2 it gets the light grey F8F8F8 background.
    if (mCommentParams.loadMore) {
      mDataAdapter.footer()
          .addFooterView(LightView.from(R.layout.no_more_layout), holder -> {
                if (mCommentParams.showLevel == 2) {
                  holder.setBgColorRes(R.id.item_view, R.color.colorF8F8F8);
                }
              }
          );
      mDataAdapter.footer().setFooterEnable(false);
    }
  }

  // 删除评论弹出窗
  private void showMenuListDialog(CommentBean comment) {
    // When the status says commenting is closed, no menu opens, so nothing can be deleted then.
    if (!mCommentStatus.isCanInput()) return;
    // The dialog and its menu are built only once, from the comment of the first call. Later calls
    // reuse the dialog and only replace the click listener, which deletes the comment passed to
    // the current call.
    if (mMenuListDialog == null) {
      List<MenuListDialog.Menu> menus = ListX.listOf(
          new MenuListDialog.Menu(comment, "删除")
      );
      mMenuListDialog = new MenuListDialog(mHostView.getActivity(), menus);
    }
    mMenuListDialog.setOnMenuClickListener((from, menu, dialog) -> {
      mPresenter.deleteComment(comment);
      dialog.dismiss();
    });
    mMenuListDialog.show();
  }

  /**
   * 评论输入窗绑定主要用于响应回复评论时的 ----- 回复 xxxx -----
   */
  public void bindCommentInputView(CommentContract.ICommentInputView inputView) {
    // The link goes both ways: the input view also gets a reference back to this list view.
    mInputView = inputView;
    if (mInputView != null) {
      mInputView.bindCommentListView(this);
    }
  }

  @Override
  public void init() {

  }

  @Override
  public void setCommentParams(@NonNull CommentParams params) {
    mCommentParams = params;
    // The presenter keeps the same params object, so it and this view read the same settings.
    mPresenter.setCommentParams(mCommentParams);

    if (!mCommentParams.enableInput && mRefreshLayout != null) {
      // 不显示评论框，则清空 padding
      mRefreshLayout.setPadding(0, 0, 0, 0);
    }
  }

  @Override
  public void onCommentAddSuccess(CommentBean bean) {
    // A new comment is inserted at the top by the presenter instead of reloading the list.
    mPresenter.addCommentOnTop(bean);
  }

  @Override
  public void onCommentDeleteSuccess(CommentBean bean) {
    mHostView.onCommentDeleteSuccess(bean);
  }

  @Override
  public void onCommentLoadSuccess(PageBean<CommentBean> pageBean) {
    // The status is marked loaded before the page goes to the host.
    mCommentStatus.setCommentLoaded(true);
    mHostView.onCommentLoadSuccess(pageBean);
  }

  /*================*
   * smartRefresh
   *================*/
  @Override
  public void startLoadComments() {
    // Starts a refresh through the refresh layout helper. The mapper overload below sets a mapper
    // on the presenter and calls refresh directly, without the layout.
    HViewX.autoRefresh(mRefreshLayout, mPresenter);
  }

  @Override
  public void startLoadComments(Function<Void, List<CommentBean>> mapper) {
    mPresenter.setMapper(mapper);
    mPresenter.refresh();
  }

  @Override
  public void finishLoadMore(boolean noMoreData) {
    if (mRefreshLayout != null) {
      mRefreshLayout.finishLoadMore(noMoreData);
    }
  }

  @Override
  public void setLoadMoreEnable(boolean enable) {
    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableLoadMore(enable);
    }
  }

  @Override
  public RecyclerView.Adapter getPagedAdapter() {
    return mDataAdapter;
  }

  @Override
  public void finishRefresh() {
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh();
    }
  }

  @Override
  public void setRefreshEnable(boolean enable) {
    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableRefresh(enable);
    }
  }

  /*================*
   * layout
   *================*/

  @Override
  public void setNoMoreData(boolean noMoreData) {
    // With loadMore off, no footer was installed in the constructor, so this call does nothing.
    if (mCommentParams.loadMore) {
      if (noMoreData) {
        mDataAdapter.footer().setFooterEnable(true);
      } else {
        mDataAdapter.footer().setFooterEnable(false);
      }
    }
  }

  @Override
  public boolean handleRequestState(int stateCode) {
    if (mCommentEmptyLayout != null) {
      mCommentEmptyLayout.handleRequestState(stateCode);
    }
    // Always returns false after letting the empty layout, if present, show the state.
    return false;
  }

  /*================*
   * event
   *================*/
  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressWarnings("unused")
  public void onUserEvent(UserEvent event) {
    switch (event.msg) {
      case "USER_LOGIN":
        // Redraws the rows so they reflect the newly logged-in user.
        mDataAdapter.notifyItem().change();
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressWarnings("unused")
  public void onCommentEvent(CommentEvent event) {
    switch (event.msg) {
      case "STOP_COMMENT_VOICE":
        MediaPlayMgr.getInst().release();
        break;
      case "UPDATE_REFRESH":
        mPresenter.refresh();
        break;
      case "UPDATE_COMMENT":
        CommentBean comment = event.comment;
        // Does nothing unless a level-1 tap recorded a comment and the event carries one. Likes,
        // like state and child replies are copied into the stored row object and the rows are
        // redrawn; clearing the reference stops a later event from changing the same row.
        if (mLastClickComment == null || comment == null) return;
        mLastClickComment.setLikeCount(comment.getLikeCount());
        mLastClickComment.setLikeState(comment.isLikeYes());
        mLastClickComment.setChild(comment.getChild());
        mDataAdapter.notifyItem().change();
        mLastClickComment = null;
        break;
      default:
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Voice playback is released after the base teardown, the same way as on a STOP_COMMENT_VOICE
    // event.
    MediaPlayMgr.getInst().release();
  }
}
