/*
 * Shows the current user's messages in a pull-to-refresh list and sends taps on each message to
 * the matching screen. init sets up the title, the refresh layout and one item binder, whose two
 * click handlers read, open or delete a message through the presenter. The adapter is built on the
 * presenter's paged list. The presenter then drives the refresh layout and the "no more" footer
 * through the view callbacks below. setNoMoreData and getPagedAdapter use the adapter created in
 * init, so they rely on init having run first.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.dialog.MsgDialog;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentBean;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentObj;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentParams;
import elsaria.haier.com.elsaria.modules.tech.detail.ExperWorkDetailActivity;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import com.quamenia.app.business.view.TitleView;
import com.quamenia.app.business.util.HToast;
import elsaria.haier.com.elsaria.x.HViewX;

@MvpV(layout = R.layout.my_comment_activity, p = MyMsgPresenter.class)
@Route(path = "/msg/page/mine/list", extras = 1)
public class MyMsgActivity extends HaierActivity<MyMsgContract.P>
        implements MyMsgContract.V {

    @BindView(R.id.title_view)
    TitleView     mTitleView;
    @BindView(R.id.content_rv)
    RecyclerView  mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;
    /**
     * Created in init and null until then.
     */
    private LightAdapter<MyMsgItemBean> mLightAdapter;

    @SuppressWarnings("all")
    @Override
    public void init() {
        mTitleView.initTitleView("我的消息");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(getActivity());


        // The first listener asks the presenter for the next page, and the second reloads from the
        // start.
        HViewX.initSmartRefresh(mRefreshSrl,
                refreshLayout -> getPresenter().loadMore(),
                refreshLayout -> getPresenter().refresh()
        );
        // The empty layout comes from the base class and may be absent. Its retry goes through
        // autoRefresh, so it runs the same refresh listener as a pull.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
        }

        MyMsgItemBinder myMsgItemBinder = new MyMsgItemBinder();

        // Handles taps on views inside a row. The theme area opens the related content, and the
        // delete icon asks for confirmation first.
        myMsgItemBinder.setChildViewClickEvent((holder, data, extra) -> {
            CommentBean comment = data.getComment();
            switch (extra.viewId) {
                case R.id.theme_cl:
                    if (comment == null) {
                        return;
                    }
                    CommentObj commentObj = comment.getCommentObj();
                    // A comment whose target object is null means the target was removed, so a
                    // toast names its type instead of navigating.
                    if (commentObj == null) {
                        // 消息对象被删除
                        HToast.show(comment.getTypeName(comment.getType())+"已删除");
                        return;
                    }
                    // The type code picks the destination. Codes other than "5", "w" and "1" match
                    // no case and do nothing.
                    switch (comment.getType()) {
                        case "5":
                            // This is a shared static field, so the value set here stays until
                            // other code overwrites it.
                            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_my_msg";
                            HRouter.playSingleRouter(getActivity(), commentObj.getId());
                            break;
                        case "w":
                            ExperWorkDetailActivity.startActivity(getContext(), commentObj.getId());
                            break;
                        case "1":
                            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_my_msg";
                            HRouter.startVideoPlayAct(getContext(),
                                    commentObj.getPlayId(),
                                    commentObj.getPlayDramas());
                            break;
                    }
                    break;
                case R.id.delete_iv:
                    // Deletion happens only on confirm, which passes extra and the message id to
                    // the presenter. Cancel sends nothing to the presenter.
                    MsgDialog
                            .create(getContext())
                            .setContent("是否删除这条消息")
                            .setConfirm("确认", dialog -> getPresenter().deleteMsg(extra, data.getId()))
                            .setCancel("取消")
                            .show();
                    break;
            }
        });

        myMsgItemBinder.setClickEvent((holder, data, extra) -> {
            // Runs before any check, so a message with no comment, or with a deleted reply, is
            // still reported as read.
            getPresenter().readMsg(extra, data.getId());
            CommentBean comment = data.getComment();
            if (comment == null) {
                return;
            }
            // A reply with an empty list is treated as deleted. For example, parent id 12 with no
            // list shows the toast, while a top-level comment with parent id 0 always goes on.
            if (comment.getParentId() > 0 && EmptyX.isEmpty(comment.getList())) {
                HToast.show("该评论已被删除");
                return;
            }
            CommentParams commentParams = new CommentParams(
                    comment.getPlayId(),
                    comment.getType()
            );
            // Opens the sub-comment list at the top-level parent rather than at this comment.
            commentParams.commentId = comment.getTopParentId();
            HRouter.startSubCommentListBoxAct(getContext(), commentParams);
        });

        ModelTypeRegistry registry = ModelTypeRegistry.create(myMsgItemBinder);
        // getPagedAdapter returns this same adapter.
        mLightAdapter = new LightAdapter<>(getPresenter().getPagedDatas(), registry);

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);

        // Added once here, then shown or hidden by setNoMoreData.
        mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);

        // Runs after the adapter is attached, so the first load has a list to show in.
        HViewX.autoRefresh(mRefreshSrl, getPresenter());
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        mRefreshSrl.finishLoadMore(noMore);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        // true shows the footer and false hides it, so the footer follows the last page state the
        // presenter reports.
        if (noMore) {
            mLightAdapter.footer().setFooterEnable(true);
        } else {
            mLightAdapter.footer().setFooterEnable(false);
        }
    }

    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mLightAdapter;
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

}
