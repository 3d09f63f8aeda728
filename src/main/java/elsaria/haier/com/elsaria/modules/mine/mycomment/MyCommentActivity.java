/*
 * Shows a paged list of comments in a RecyclerView inside a SmartRefreshLayout. Pulling down calls
 * the presenter's refresh, pulling up calls loadMore, and the adapter is built on the presenter's
 * getPagedDatas list. MyCommentItemBinder reports child-view clicks, which delete a comment or
 * open the item it was written on, and whole-item clicks, which open the reply thread. The
 * presenter reports back through finishRefresh, finishLoadMore, the enable setters and
 * setNoMoreData, which toggles the no-more footer.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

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

@MvpV(layout = R.layout.my_comment_activity,
        p = MyCommentPresenter.class)
@Route(path = "/comment/page/mine/list", extras = 1)
public class MyCommentActivity extends HaierActivity<MyCommentContract.P> implements MyCommentContract.V {

    /**
     * These three fields are assigned by MyCommentActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Created in init and returned from getPagedAdapter, so the presenter reaches this same
     * adapter.
     */
    private LightAdapter<CommentBean> mLightAdapter;

    @Override
    public void init() {
        mTitleView.initTitleView("我的评论");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(getActivity());

        HViewX.initSmartRefresh(
                mRefreshSrl
                , ref -> getPresenter().loadMore()
                , ref -> getPresenter().refresh()
        );

        // mEmptyLayout is inherited and may be null, so the empty state is set up only when it
        // exists; type 301 is passed as is.
        if (null != mEmptyLayout) {
            mEmptyLayout.setType(301);
            // autoRefresh goes through the same refresh callback as a manual pull-down.
            mEmptyLayout.setRefreshListener(v -> {
                //刷新
                mRefreshSrl.autoRefresh();
            });
            mEmptyLayout.setGoAnotherListener(v -> {
                //跳转
                HRouter.startMainAct(getContext(), 200);
            });
        }

        MyCommentItemBinder headerBinder = new MyCommentItemBinder();
        // 子组件点击事件
        headerBinder.setChildViewClickEvent((holder, model, extra) -> {
            switch (extra.viewId) {
                case R.id.delete_iv:
                    //删除评论
                    MsgDialog.create(getContext())
                            .setContent("是否删除这条评论")
                            .setConfirm("确认", dialog -> {
                                getPresenter().deleteComment(extra, model.getId());
                            })
                            .setCancel("取消")
                            .show();
                    break;
                case R.id.theme_cl:
                    // Without a comment object there is nothing to open, so a toast built from the
                    // type name reports the item as deleted.
                    CommentObj object = model.getCommentObj();
                    if (object == null) {
                        HToast.show(model.getTypeName(model.getType()) + "已删除");
                        return;
                    }
                    // Type "5" opens single playback and "1" the video player. Before opening,
                    // each of these sets a TkDataMgr static event id naming this page, and that
                    // shared field keeps the value afterwards. "w" opens the work detail page; any
                    // other type does nothing.
                    switch (model.getType()) {
                        case "5":
                            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_my_comment";
                            HRouter.playSingleRouter(getActivity(), object.getId());
                            break;
                        case "1":
                            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_my_comment";
                            HRouter.startVideoPlayAct(getContext(), object.getPlayId(), object.getPlayDramas());
                            break;
                        case "w":
                            ExperWorkDetailActivity.startActivity(getContext(), object.getId());
                            break;
                    }
                    break;
            }
        });

        // 主点击事件
        headerBinder.setClickEvent((holder, model, extra) -> {
            // Clicks with no model are ignored.
            if (model == null) {
                return;
            }
            // A reply (parentId above 0) with an empty list is treated as deleted: parentId 12
            // with an empty list shows the toast, while parentId 0 always opens the thread.
            if (model.getParentId() > 0 && EmptyX.isEmpty(model.getList())) {
                HToast.show("该评论已被删除");
                return;
            }
            CommentParams params = new CommentParams(model.getPlayId(), model.getType());
            // commentId is set to the top parent id, so tapping a reply opens the thread from its
            // root comment.
            params.commentId = model.getTopParentId();
            HRouter.startSubCommentListBoxAct(getContext(), params);
        });

        ModelTypeRegistry headerRegistry = ModelTypeRegistry.create(headerBinder);
        // The adapter reads items straight from the list returned by getPagedDatas, and each item
        // is drawn by the single registered binder.
        mLightAdapter = new LightAdapter<>(getPresenter().getPagedDatas(), headerRegistry);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
        // The no-more footer is added once here; after that, setNoMoreData only switches it on or
        // off.
        mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);
        // Runs last, so the adapter is attached before the first load starts.
        HViewX.autoRefresh(mRefreshSrl, getPresenter());
    }

    @Override
    public void finishLoadMore(boolean data) {
        mRefreshSrl.finishLoadMore(data);
    }

    @Override
    public void setLoadMoreEnable(boolean data) {
        mRefreshSrl.setEnableLoadMore(data);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // true shows the footer and false hides it, which amounts to setFooterEnable(noMoreData).
        if (noMoreData) {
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
    public void setRefreshEnable(boolean data) {
        mRefreshSrl.setEnableRefresh(data);
    }
}
