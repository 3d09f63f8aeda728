/*
 * Shows story listening history in a RecyclerView whose list belongs to RecentStoryPresenter. The
 * adapter is built over the presenter's getListDatas object, and the presenter reloads that list
 * on each onResume and calls back handleRequestState and getContentAdapter. Each row plays on tap
 * and offers a single delete behind a confirm dialog. A clear-all dialog opens only when a
 * DELETE_ALL_STORY_PRE event arrives on the main thread and the list is non-empty. Confirmed
 * deletes call the presenter first and then post the matching AFT event.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.story;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.NetX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentContract;
import elsaria.haier.com.elsaria.modules.mine.recent.event.RecentEvent;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

@Layout(R.layout.recent_story_fragment)
public class RecentStoryFragment extends QuameniaFragment
        implements RecentContract.RecentStoryV {

    public static RecentStoryFragment newInstance() {
        Bundle        args     = new Bundle();
        RecentStoryFragment fragment = new RecentStoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Lookup(clazz = RecentStoryPresenter.class, value = "MVP_P")
    RecentContract.RecentStoryP      mPresenter;

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    private LightAdapter<AudioHistoryDBO> mStoryAdapter;


    @Override
    public void init() {
        // mEmptyLayout may be null, so its listeners are wired only when it exists. Its refresh
        // action reruns loadDatas.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(11);
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
            mEmptyLayout.setGoAnotherListener(v -> {
                AppPhoneRouter.startPopularScienceAct(getContext());
            });
        }

        RecentStoryItemBinder itemBinder = new RecentStoryItemBinder(0);
        // Only taps on delete_iv open the delete dialog. The Extra is passed on because the
        // presenter removes the row at its layoutIndex.
        itemBinder.setChildViewClickEvent((h, item, ext) -> {
            if(ext.viewId == R.id.delete_iv){
                showDeleteDialog(item, ext);
            }
        });

        // Plays the history entry only while the network is up; otherwise it shows a notice dialog
        // and plays nothing.
        itemBinder.setClickEvent((holder, item, ext) -> {
            if(NetX.isNetworkAvailable()){
                // The shared static id is overwritten before each play started from this list.
                TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_history";
                AudioWorker.playUseHistoryAudio(item);
            }else{
                MsgDialog.create(getActivity())
                        .setContent("网络断开了，想想办法解决吧~")
                        .setConfirm("知道了")
                        .show();
            }
        });
        // The adapter is handed the presenter's own list object, which the presenter later updates
        // in place, so mPresenter must already be injected here.
        mStoryAdapter = new LightAdapter<>(mPresenter.getListDatas(), ModelTypeRegistry.create(itemBinder));

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mStoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on each resume, so the list reflects history written while the
        // screen was away.
        mPresenter.loadDatas();
    }

    private void showDeleteDialog(final AudioHistoryDBO playHistoryDbo, Extra ext){
                // A null item is ignored and no dialog is shown.
                if (playHistoryDbo == null) {
                    return;
        }
                MsgDialog.create(getContext())
                        .setContent("是否删除\"" + StringX.thumb(playHistoryDbo.getTitle(), 7, "...") + "\"")
                        .setConfirm("确认", dialog -> {
                            // The database row is deleted by category id, while the list row goes
                            // by ext.layoutIndex. The AFT event is posted after that call returns.
                            mPresenter.postStoryDeletePlayId(playHistoryDbo.getCategoryId(), ext);
                            RecentEvent.postDeleteOneStoryAft();
                        })
                        .setCancel("取消")
                        .show();
            }

    private void showDeleteAllDialog(){
        MsgDialog.create(getContext())
                .setContent("是否清空播放记录\n记录清空后，将无法恢复")
                .setConfirm("清空", dialog -> {
                    mPresenter.postStoryDeleteAll();
                    RecentEvent.postDeleteAllStoryAft();
                })
                .setCancel("取消")
                .show();
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mStoryAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentEvent(RecentEvent event) {
        // Only DELETE_ALL_STORY_PRE is handled. Other messages, including this fragment's own AFT
        // posts, fall through, and an empty list skips the dialog.
        switch (event.msg) {
            case RecentEvent.DELETE_ALL_STORY_PRE:
                if(EmptyX.isEmpty(mPresenter.getListDatas())) {
                    return;
                }
                showDeleteAllDialog();
                break;
        }
    }
}
