/*
 * Shows every story whose download is complete in a vertical list, with a count line and a
 * play-all button. The list mStoryItemBeans is shared by the adapter, the refresh query, the
 * delete dialog and the play actions, so they all read or change the same instance. init builds
 * the adapter first and then refreshes. The list is refreshed again in onResume and whenever an
 * UPDATE_STATE event reports a completed task of link type 2. Deleting posts a removal event and
 * then updates the list and the count locally.
 */
package elsaria.haier.com.elsaria.modules.download.func.story;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.app.Layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.StorySubsetItemBinder;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * Describe : 已下载的故事内容
 */
@Layout(R.layout.download_story_fragment)
public class DownloadStoryFragment extends QuameniaFragment {

    @BindView(R.id.num_tv)
    TextView                          mNumTv;
    @BindView(R.id.playall_ib)
    ImageButton                       mPlayallIb;
    @BindView(R.id.content_rv)
    RecyclerView                      mContentRv;
    /**
     * Created in the constructor and never replaced, because the adapter is built over this exact
     * instance; refreshes clear and refill it instead of assigning a new list.
     */
    private List<StoryItemBean>       mStoryItemBeans;
    private LightAdapter<StoryItemBean> mStoryAdapter;

    public DownloadStoryFragment() {
        mStoryItemBeans = new ArrayList<>();
    }

    public static DownloadStoryFragment newInstance() {
        Bundle bundle = new Bundle();
        DownloadStoryFragment fragment = new DownloadStoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the main thread because it ends in view updates. Only UPDATE_STATE is handled; a
     * null task, another link type or a state other than complete leaves the list untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        TaskKey taskKey = event.getTaskInfo();
        switch (event.msg) {
            case "UPDATE_STATE": {
                if (taskKey == null) {
                    return;
                }
                if (taskKey.getLinkType() == 2
                        && taskKey.getDownloadState() == TaskKey.STATE_COMPLETE) {
                    updateDownloadCompleteStoryUnion();
                }
                break;
            }
        }
    }

    /**
     * Queries the pool for stories whose task is complete and replaces the list contents with the
     * result. An empty result passes 261 to handleRequestState and any other result passes 263.
     * The whole adapter is then notified and the count text rebuilt, so three results show a count
     * of 3. Errors are only logged, which keeps the previous list. The subscription is handed to
     * the view delegate's disposables.
     */
    private void updateDownloadCompleteStoryUnion() {
        getViewDelegate().addDisposable(
                SourceDataPool.queryStories(
                        key -> key.getDownloadState() == TaskKey.STATE_COMPLETE
                ).subscribe(storyItemBeans -> {
                    mStoryItemBeans.clear();
                    mStoryItemBeans.addAll(storyItemBeans);
                    if (EmptyX.isEmpty(mStoryItemBeans)) {
                        handleRequestState(261);
                    } else {
                        handleRequestState(263);
                    }
                    mStoryAdapter.notifyItem().change();
                    mNumTv.setText("共下载了" + mStoryItemBeans.size() + "个故事");
                }, throwable -> {
                    LogX.e("err" + throwable);
                }));
    }

    @Override
    public void init() {
        // The empty layout may be absent, so its type is set only when it exists.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(18);
        }
        StorySubsetItemBinder itemBinder = new StorySubsetItemBinder(0);
        // Only taps on the delete icon inside a row open the confirm dialog; taps on other child
        // views are ignored.
        itemBinder.setChildViewClickEvent((holder, model, extra) -> {
            if (extra.viewId == R.id.delete_iv) {
                showDeleteDialog(model, extra);
            }
        });
        // A row tap plays just that story, passing a one-item list as the sheet. The static event
        // id for playback views is set to the download source before the play call.
        itemBinder.setClickEvent((holder, model, extra) -> {
            List<StoryItemBean> storyIBs = new ArrayList<>();
            storyIBs.add(model);
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_download";
            AudioWorker.playUseSpecSheetByDownload(model.getId(), storyIBs);
        });
        // The adapter must exist before the first refresh, because the refresh callback notifies
        // it.
        mStoryAdapter = new LightAdapter<>(mStoryItemBeans, ModelTypeRegistry.create(
                itemBinder));
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mStoryAdapter);
        updateDownloadCompleteStoryUnion();
        // Sends UPDATE_STATE_MANTUAL; this fragment's own handler reacts only to UPDATE_STATE.
        DownloadPublishEvent.publish("UPDATE_STATE_MANTUAL");
        // Play-all starts at the first item's id and uses the whole current list as the sheet; an
        // empty list does nothing.
        mPlayallIb.setOnClickListener(v -> {
            if (!EmptyX.isEmpty(mStoryItemBeans)) {
                AudioWorker.playUseSpecSheetByDownload(mStoryItemBeans.get(0).getId(), mStoryItemBeans);
            }
        });
        HUtils.setViewTouch(mPlayallIb, 0.95f);
    }


    /**
     * Asks for confirmation, showing the story name shortened by StringX.thumb with limit 7 and an
     * ellipsis suffix. On confirm, nothing changes unless a task is found for the item. If one is
     * found, a removal event for that single task is posted, the item leaves both the list and the
     * adapter at the row's layoutIndex, and the count is rewritten. A list that becomes empty
     * passes 261 to handleRequestState.
     */
    private void showDeleteDialog(StoryItemBean storyItemBean, Extra extra) {
        MsgDialog.create(getContext()).setContent(
                "是否删除\"" + StringX.thumb(storyItemBean.getName(), 7, "...") + "\""
        ).setConfirm("确认", dlg -> {
            TaskKey key = SourceDataPool.findTask(storyItemBean);
            if (key != null) {
                DownloadReceiveEvent.postRemoveTask(ListX.listOf(key));
                mStoryItemBeans.remove(storyItemBean);
                mStoryAdapter.notifyItem().remove(extra.layoutIndex);
                mNumTv.setText("共下载了" + mStoryItemBeans.size() + "个故事");
                if (EmptyX.isEmpty(mStoryItemBeans)) {
                    handleRequestState(261);
                }
            }
        }).setCancel("取消").show();
    }

    /**
     * Walks the pool's cached story items. For each child of the given story whose task is
     * complete, it removes the item from that cached list through the iterator and collects its
     * task, then posts one removal event for all collected tasks. Children with no parent, another
     * parent id or an incomplete task stay. The event is posted even when nothing was collected.
     */
    private void removeStoryBean(StoryBean storyBean) {
        List<TaskKey> keyList = new ArrayList<>(); // 收集下载列表
        List<StoryItemBean> storyItemList = SourceDataPool.data().getStoryItemList(); // 当前缓存的
        Iterator<StoryItemBean> iterator = storyItemList.iterator();
        while (iterator.hasNext()) {
            StoryItemBean storyItemBean = iterator.next();
            if (storyItemBean.getParentBean() != null
                    && storyItemBean.getParentBean().getId().equals(storyBean.getId())
                    ) {
                TaskKey key = SourceDataPool.findTask(storyItemBean);
                if (key != null && key.getDownloadState() == TaskKey.STATE_COMPLETE) {
                    iterator.remove();
                    keyList.add(key);
                }
            }
        }
        DownloadReceiveEvent.postRemoveTask(keyList);
    }

    /**
     * Refreshing on each resume rebuilds the list from the pool, so it matches the pool's current
     * complete tasks.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDownloadCompleteStoryUnion();
    }
}
