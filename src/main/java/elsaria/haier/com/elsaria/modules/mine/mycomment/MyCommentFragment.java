/*
 * Shows the user's comments as a pull-to-refresh list and routes taps on them. init sets up the
 * title bar, hands refresh and load-more gestures to the presenter, and builds a
 * MyCommentItemBinder whose callbacks open the commented work, confirm deletion or open the
 * comment thread. It then attaches a LightAdapter over the presenter's paged list and starts the
 * first refresh. The other methods are paged-view callbacks the presenter uses to end loading and
 * toggle the no-more-data footer. init dereferences mPresenter and the bound views, so
 * MyCommentFragment_LOOKUP and MyCommentFragment_ViewBinding must have filled them first.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentObj;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.tech.detail.ExperWorkDetailActivity;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.my_comment_activity)
public class MyCommentFragment extends QuameniaFragment implements MyCommentContract.V {

    @BindView(R.id.title_view)
    TitleView             mTitleView;
    @BindView(R.id.content_rv)
    RecyclerView          mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout    mRefreshSrl;

    /**
     * MyCommentFragment_LOOKUP resolves this field, naming MyCommentPresenter as the class to
     * provide for the MVP_P key.
     */
    @Lookup(clazz = MyCommentPresenter.class, value = "MVP_P")
    MyCommentContract.P         mPresenter;
    private LightAdapter<CommentBean> mLightAdapter;

    /**
     * The Bundle is empty; it is set only so the fragment has an arguments object.
     */
    public static MyCommentFragment newInstance() {
        Bundle bundle = new Bundle();
        MyCommentFragment instance = new MyCommentFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void init() {
        mTitleView.initTitleView("我的评论");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(getActivity());

        // The first callback calls loadMore and the second refresh, so paging state lives in the
        // presenter and the view only reports the gesture.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), refreshLayout -> mPresenter.refresh());

        // mEmptyLayout is inherited and may be absent, hence the null check; its retry calls
        // autoRefresh, which reuses the pull-down refresh path.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(301);
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
            mEmptyLayout.setGoAnotherListener(v -> HRouter.startMainAct(getContext(), 200));
        }

        MyCommentItemBinder itemBinder = new MyCommentItemBinder();

        //事件监听
        itemBinder.setChildViewClickEvent((holder, model, extra) -> {
            // Only the two ids registered with setClick in MyCommentItemBinder.onBindView arrive
            // here.
            switch (extra.viewId) {
                case R.id.theme_cl:
                    CommentObj commentObj = model.getCommentObj();
                    // A null commentObj means the commented work is gone; the toast repeats the
                    // text the row already shows in that case.
                    if (commentObj == null){
                        HToast.show(model.getTypeName(model.getType()) + "已删除");
                        return;
                    }
                    // Dispatch uses the comment's own type, while the item binder sizes the cover
                    // by commentObj's type; any type other than w, 5 or 1 does nothing.
                    switch (model.getType()) {
                        case "w": //实验
                            ExperWorkDetailActivity.startActivity(getContext(), commentObj.getId());
                            break;
                        case "5": //故事
                            // The static event ids are set just before playback or navigation
                            // starts and stay set until other code overwrites them.
                            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_my_comment";
                            AudioParam param = new AudioParam();
                            param.jump2UI = true;
                            param.audioId = commentObj.getId();
                            HiAudioMgr.getPlayer().play(param);
                            break;
                        case "1": //小视频
                            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_my_comment";
                            HRouter.startVideoPlayAct(getContext(), commentObj.getPlayId(), commentObj.getPlayDramas());
                            break;
                    }
                    break;
                case R.id.delete_iv:
                    // Deletion runs only on the dialog's confirm. The Extra is passed along, but
                    // the presenter finds the row by the comment id.
                    MsgDialog.create(getContext())
                            .setContent("是否删除这条评论")
                            .setConfirm("确认", dialog -> mPresenter.deleteComment(extra, model.getId()))
                            .setCancel("取消").show();
                    break;
            }
        });

        //点击跳转到子评论界面
        itemBinder.setClickEvent((holder, model, extra) -> {
            if (model == null){
                return;
            }
            // A reply (parentId above 0) with an empty list counts as deleted: parentId 12 and no
            // list gives the toast, while a top-level comment with parentId 0 always opens.
            if (model.getParentId() > 0 && EmptyX.isEmpty(model.getList())){
                HToast.show("该评论已被删除");
                return;
            }
            CommentParams commentParams = new CommentParams(model.getPlayId(), model.getType());
            // The thread opens at the top-level ancestor, so tapping a reply shows the whole
            // thread it belongs to.
            commentParams.commentId = model.getTopParentId();
            AppPhoneRouter.startSubCommentListBoxAct(getContext(), commentParams);
        });

        ModelTypeRegistry registry = ModelTypeRegistry.create(itemBinder);
        // The adapter reads its rows from the list the presenter pages into.
        mLightAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), registry);

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);

        // Runs last, so the adapter and listeners exist when the first page is requested.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // The footer shows only after the presenter reports there is no more data; otherwise it
        // stays hidden.
        if (noMoreData) {
            mLightAdapter.footer().setFooterEnable(true);
        } else {
            mLightAdapter.footer().setFooterEnable(false);
        }
    }

    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        // Gives the presenter the same adapter that is attached to the RecyclerView.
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
