/*
 * Shows the user's notice list in a pull-to-refresh RecyclerView and routes taps on each row. init
 * connects the refresh and load-more gestures to the injected presenter and builds the row binder
 * with its click handlers. It then backs the adapter with the list that the presenter exposes.
 * Tapping a row marks it read and opens its comment thread, tapping the theme area opens the
 * commented content according to its type, and the delete icon asks for confirmation first. The
 * remaining methods let the presenter enable and finish the refresh layout's states.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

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
public class MyMsgFragment extends QuameniaFragment implements MyMsgContract.V {


    /**
     * The arguments are an empty Bundle, because the fragment takes no parameters.
     */
    public static MyMsgFragment newInstance() {
        Bundle args = new Bundle();

        MyMsgFragment fragment = new MyMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by the lookup class under key MVP_P with MyMsgPresenter. init dereferences it, so
     * injection must happen before init runs.
     */
    @Lookup(clazz = MyMsgPresenter.class, value = "MVP_P")
    MyMsgContract.P mPresenter;

    @BindView(R.id.title_view)
    TitleView      mTitleView;
    @BindView(R.id.content_rv)
    RecyclerView   mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    private LightAdapter<MyMsgItemBean> mLightAdapter;

    @Override
    public void init() {
        mTitleView.initTitleView("我的消息");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(getActivity());
        // Pull gestures are forwarded to the presenter's loadMore and refresh. The spinners stay
        // open until the presenter closes them through finishRefresh and finishLoadMore.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), refreshLayout -> mPresenter.refresh());
        // mEmptyLayout may be null. When it exists, its retry calls autoRefresh, so a retry takes
        // the same path as a pull.
        if(mEmptyLayout != null)
            mEmptyLayout.setRefreshListener(view -> mRefreshSrl.autoRefresh());

        MyMsgItemBinder itemBinder = new MyMsgItemBinder();
        // Child clicks are told apart by extra.viewId. Only the theme area and the delete icon are
        // handled, and any other id does nothing.
        itemBinder.setChildViewClickEvent((holder, item, extra) -> {
            CommentBean comment = item.getComment();
            switch (extra.viewId){
                case R.id.theme_cl:
                    if(comment == null)
                        return;
                    CommentObj commentObj = comment.getCommentObj();
                    // A comment whose target object is null is reported as removed, named by the
                    // comment's type, and nothing is opened.
                    if(commentObj == null){
                        HToast.show(comment.getTypeName(comment.getType()) + "已删除");
                        return;
                    }
                    //评论类型 5.音故事 1.视故事 w.尬访
                    String commentType = comment.getType();
                    // Type "1" opens the video player. Type "5" plays the audio with jump2UI set,
                    // and type "w" opens the work detail page. Any other type does nothing.
                    switch (commentType){
                        case "1":   // 视频
                            // This shared static event id is set just before starting playback,
                            // and it stays set until something else overwrites it.
                            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_my_msg";
                            HRouter.startVideoPlayAct(getContext(), commentObj.getPlayId(), commentObj.getPlayDramas());
                            break;
                        case "5":   // 音故事
                            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_my_msg";
                            AudioParam param = new AudioParam();
                            param.jump2UI = true;
                            param.audioId = commentObj.getId();
                            HiAudioMgr.getPlayer().play(param);
                            break;
                        case "w":
                            ExperWorkDetailActivity.startActivity(getContext(), commentObj.getId());
                            break;
                    }
                    break;
                case R.id.delete_iv:
                    // Deletion runs only on confirm. The Extra is passed along so the presenter
                    // can remove this row after the server succeeds.
                    MsgDialog.create(getContext())
                            .setContent("是否删除这条消息")
                            .setConfirm("确认", dialog -> mPresenter.deleteMsg(extra, item.getId()))
                            .setCancel("取消")
                            .show();
                    break;
            }
        });
        itemBinder.setClickEvent((holder, item, extra) -> {
            // Mark-read is sent first, so rows with a missing or deleted comment are still marked
            // read.
            mPresenter.readMsg(extra, item.getId());
            CommentBean comment = item.getComment();
            if(comment == null)
                return;
            // A reply (parentId > 0) with an empty replied-to list is treated as deleted, which is
            // the same test the row text uses for its deleted marker. In that case the thread is
            // not opened.
            if(comment.getParentId() > 0 && EmptyX.isEmpty(comment.getList())){
                HToast.show("该评论已被删除");
                return;
            }
            CommentParams commentParams = new CommentParams(comment.getPlayId(), comment.getType());
            // The thread opens at the top-level comment rather than at the tapped reply.
            commentParams.commentId = comment.getTopParentId();
            AppPhoneRouter.startSubCommentListBoxAct(getContext(), commentParams);
        });
        ModelTypeRegistry registry = ModelTypeRegistry.create(itemBinder);
        // The adapter is backed by the list the presenter exposes through getPagedDatas, not by a
        // separate copy.
        mLightAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), registry);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
        // The first load starts only after the adapter is attached.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }


    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    /**
     * Left empty, because end-of-data is signalled through finishLoadMore(noMoreData) instead.
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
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
    public void finishLoadMore(boolean noMoreData) {
        mRefreshSrl.finishLoadMore(noMoreData);
    }
}
