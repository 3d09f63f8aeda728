/*
 * Lists every unfinished download task and lets the user pause or resume one task or all tasks,
 * delete one task, or clear the whole list. updateDownloadingItem rebuilds the rows from
 * DownloadMgr.tasks4Read, and takes each row's title and time from SourceDataPool. convert caches
 * each row's progress views by item id, so that download events can redraw progress in place
 * without rebinding the row. updatePauseAllState works out mPausedAll from the current task states
 * and resets the button label. It also clears the mPauseAllChanging guard that clickView sets.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.DownloadingItem;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.download.service.DownloadMgr;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.StringX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.download.common.DownloadExts;

@Layout(R.layout.download_ing_fragment)
public class DownloadingFragment extends QuameniaFragment {

    public static DownloadingFragment newInstance() {
        Bundle args = new Bundle();
        DownloadingFragment fragment = new DownloadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.pause_all_tv) TextView mPauseAllTv;
    @BindView(R.id.content_rv)   RecyclerView mContentRv;

    private BaseQuickAdapter<DownloadingItem, BaseViewHolder> mAdapter;

    /**
     * Keyed by DownloadingItem.id, which downloadEvent looks up with TaskKey.getLinkId; filled in
     * convert each time a row is bound.
     */
    private SparseArray<TextView>                             mTextViewSparseArray;
    private SparseArray<ProgressBar>                          mProgressBarSparseArray;
    /**
     * Handed to the adapter as its data, so clearing and refilling this list and then notifying
     * the adapter refreshes the rows.
     */
    private List<DownloadingItem> mDownloadingItems;
    /**
     * True when no task is downloading or pending, which includes the case of an empty task list;
     * it picks whether the button starts or pauses everything.
     */
    private boolean               mPausedAll;
    /**
     * Set while a pause-all or start-all request is in flight, so repeated taps are refused until
     * updatePauseAllState runs.
     */
    private boolean               mPauseAllChanging;

    @Override
    public void init() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(19);
        }

        mTextViewSparseArray = new SparseArray<>();
        mProgressBarSparseArray = new SparseArray<>();
        mDownloadingItems = new ArrayList<>();
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<DownloadingItem, BaseViewHolder>(R.layout.download_ing_item, mDownloadingItems) {
            @Override
            protected void convert(BaseViewHolder helper, DownloadingItem item) {
                TaskKey task = item.task;
                TextView title = helper.getView(R.id.title_tv);
                ImageView icon = helper.getView(R.id.icon_iv);
                TextView progressTv = helper.getView(R.id.progress_tv);
                ProgressBar progressPb = helper.getView(R.id.progress_pb);
                icon.setImageResource(item.type == 1 ? R.drawable.icon_download_anim: R.drawable.icon_download_story);
                title.setText(item.title);
                // The bar is hidden by default and shown only in the default branch, so its
                // isShown check in downloadEvent limits progress updates to active rows.
                ViewX.setVisibility(progressPb, View.GONE);

                mTextViewSparseArray.put(item.id, progressTv);
                mProgressBarSparseArray.put(item.id, progressPb);
                // Selection marks a row as actively downloading; downloadEvent writes size text
                // only into selected views, so a paused row keeps its paused label.
                progressTv.setSelected(false);
                switch (task.getDownloadState()) {
                    case TaskKey.STATE_PENDING: {
                        progressTv.setText("等待中...");
                        progressTv.setTextColor(ResourceX.getColor(R.color.color999));
                        break;
                    }
                    case TaskKey.STATE_PAUSE_MANUAL: {
                        progressTv.setText("已暂停，点击继续下载");
                        progressTv.setTextColor(ResourceX.getColor(R.color.redPrimary));
                        break;
                    }
                    case TaskKey.STATE_FAILURE: {
                        progressTv.setText("下载失败");
                        progressTv.setTextColor(ResourceX.getColor(R.color.redPrimary));
                        break;
                    }
                    default: {
                        ViewX.setVisibility(progressPb, View.VISIBLE);
                        progressTv.setText("正在下载");
                        progressTv.setSelected(true);
                        progressTv.setTextColor(ResourceX.getColor(R.color.colorPrimary));
                        break;
                    }
                }
                // A downloading task is paused; any other state (pending, paused, failed) is
                // started, and the queue is resumed after either call.
                helper.itemView.setOnClickListener(v -> {
                    if (task.getDownloadState() == TaskKey.STATE_DOWNLOADING) {
                        DownloadMgr.pauseTask(task);
                    } else {
                        DownloadMgr.startTask(task);
                    }
                    DownloadMgr.resumeDownloadTasks();
                    X.post(DownloadingFragment.this, () -> {
                        // Re-binds this row, then publishes UPDATE_STATE_MANTUAL so
                        // onDownloadEvent re-evaluates the pause-all button.
                        notifyItemChanged(helper.getAdapterPosition());
                        DownloadPublishEvent.publish("UPDATE_STATE_MANTUAL");
                    }, 500);
                });
                helper.getView(R.id.delete_iv).setOnClickListener(v -> {
                    MsgDialog.create(getContext())
                             .setContent("是否删除\"" + StringX.thumb(item.title, 7, "...") + "\"")
                             .setConfirm("确认", dialog -> {
                                 // The removal is posted first, and then the row is dropped from
                                 // the adapter data; when no rows remain, the request state
                                 // switches to 261.
                                 DownloadReceiveEvent.postRemoveTask(ListX.listOf(task));
                                 mData.remove(item);
                                 notifyItemRemoved(helper.getAdapterPosition());
                                 if (EmptyX.isEmpty(mData)) {
                                     handleRequestState(261);
                                 }
                             })
                             .setCancel("取消")
                             .show();
                });
            }
        };
        mContentRv.setAdapter(mAdapter);
    }

    /**
     * Rebuilds the rows from the download manager's tasks. Completed tasks are skipped, and so are
     * tasks whose link type is neither 2 (story) nor 1 (video). A task whose bean is not found in
     * SourceDataPool is also dropped.
     */
    private void updateDownloadingItem() {
        List<TaskKey> tasks = DownloadMgr.tasks4Read();
        List<DownloadingItem> downloadingItemList = new ArrayList<>();
        for (TaskKey task : tasks) {
            DownloadingItem downloadingItem = null;
            if (task.getDownloadState() == TaskKey.STATE_COMPLETE) {
                continue;
            }
            if (task.getLinkType() == 2) {
                StoryItemBean storyItemBean = SourceDataPool.findStoryItem(task);
                if (storyItemBean != null) {
                    downloadingItem = new DownloadingItem(task, storyItemBean.getName(),
                            storyItemBean.getDownloadTime());
                }
            } else if (task.getLinkType() == 1) {
                VideoItemBean videoItemBean = SourceDataPool.findVideoItem(task);
                if (videoItemBean != null) {
                   downloadingItem = new DownloadingItem(task, videoItemBean.getItemTitle(),
                           videoItemBean.getDownloadTime());
                }
            }
            if (downloadingItem!=null){
                downloadingItemList.add(downloadingItem);
            }
        }
        mDownloadingItems.clear();
        // Ascending by download time, so rows with times 300 and 100 end up ordered 100 then 300.
        Collections.sort(downloadingItemList, (o1, o2) -> (int) (o1.time - o2.time));//  按时间排序
        mDownloadingItems.addAll(downloadingItemList);
        // State 259 is set first, and 261 only when the list came out empty.
        handleRequestState(259);
        if (EmptyX.isEmpty(mDownloadingItems)) {
            handleRequestState(261);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The task list may have changed while the fragment was hidden, so both the rows and the
        // button state are recomputed.
        updateDownloadingItem();
        updatePauseAllState();
    }

    /**
     * Only UPDATE_STATE_MANTUAL is handled here; downloadEvent receives the same event type and
     * returns early when the event carries no task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        switch (event.msg) {
            case "UPDATE_STATE_MANTUAL": {
                updatePauseAllState();
                break;
            }
            default:
                break;
        }
    }

    @OnClick({R.id.pause_all_tv, R.id.clear_download_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.clear_download_tv: {
                MsgDialog.create(getContext())
                         .setContent("确认清空下载？")
                         .setConfirm("确认", dialog -> clearAll())
                         .setCancel("取消")
                         .show();
                break;
            }
            case R.id.pause_all_tv: {
                // Blocks a second tap until the delayed updatePauseAllState clears the flag.
                if (mPauseAllChanging) {
                    HToast.show("请稍候～");
                    return;
                }
                mPauseAllChanging = true;
                if (mPausedAll) {
                    startAll();
                } else {
                    pauseAll();
                }
                X.post(this, this::updatePauseAllState, 500L);
                break;
            }
        }
    }

    private void updatePauseAllState() {
        List<TaskKey> tasks = DownloadMgr.tasks4Read();
        // The loop stops at the first downloading or pending task. For example, states [paused,
        // pending] give false, and the button shows the pause icon with the pause-all label.
        mPausedAll = true;
        for (TaskKey task : tasks) {
            if (task.getDownloadState() == TaskKey.STATE_DOWNLOADING
                    || task.getDownloadState() == TaskKey.STATE_PENDING) {
                mPausedAll = false;
                break;
            }
        }
        int pauseAllResId = mPausedAll ? R.drawable.icon_play : R.drawable.icon_pause;
        mPauseAllTv.setCompoundDrawablesWithIntrinsicBounds(pauseAllResId, 0, 0, 0);
        mPauseAllTv.setText(mPausedAll ? "全部开始" : "全部暂停");
        mPauseAllChanging = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadEvent(DownloadPublishEvent event) {
        TaskKey task = event.getTaskInfo();
        if (task == null) {
            return;
        }
        switch (event.msg) {
            case "UPDATE_PROGRESS": {
                // Rows are keyed by item id, and the event identifies its row by the task's link
                // id.
                TextView progressTv = mTextViewSparseArray.get(task.getLinkId());
                if (progressTv != null && progressTv.isSelected()) {
                    progressTv.setText(DownloadExts.downloadSizeFormat(task));
                }
                ProgressBar progressPb = mProgressBarSparseArray.get(task.getLinkId());
                if (progressPb != null && progressPb.isShown()) {
                    progressPb.setMax(100);
                    // The percentage is computed in float, so 250 of 1000 bytes gives 0.25 × 100 =
                    // 25 instead of 0 from integer division.
                    progressPb.setProgress((int) (((task.getCompleteLength() * 1.0f) / task.getContentLength()) * 100));
                }
                break;
            }
            case "UPDATE_STATE": {
                       // 单任务完成
                if (task.getDownloadState() == TaskKey.STATE_COMPLETE) {
                    X.post(this, this::updateDownloadingItem, 1000);
                    break;
                }
                int pos = ListX.indexOf(mAdapter.getData(), item -> item.id == task.getLinkId());
                // A task with no row, such as a newly added one, forces a rebuild; otherwise only
                // its row is re-bound.
                if (pos < 0) {
                    updateDownloadingItem();
                } else {
                    mAdapter.notifyItemChanged(pos);
                }
            }
            break;
        }
    }

    /**
     * Resumes every listed task that is not complete and not null, then restarts the queue. The
     * rows are refreshed and the pause-all state is re-published afterwards.
     */
    public void startAll() {
        List<DownloadingItem> data = mAdapter.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            TaskKey taskInfo = data.get(i).task;
            if (taskInfo == null || taskInfo.getDownloadState() == TaskKey.STATE_COMPLETE) {
                continue;
            }
            DownloadMgr.resumeTask(taskInfo);
        }
        DownloadMgr.resumeDownloadTasks();
        X.post(this, () -> {
            mAdapter.notifyDataSetChanged();
            DownloadPublishEvent.publish("UPDATE_STATE_MANTUAL");
        }, 500);
    }

    /**
     * Mirrors startAll but pauses each task. It still calls resumeDownloadTasks afterwards, as the
     * single-row click does.
     */
    public void pauseAll() {
        List<DownloadingItem> data = mAdapter.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            TaskKey taskInfo = data.get(i).task;
            if (taskInfo == null || taskInfo.getDownloadState() == TaskKey.STATE_COMPLETE) {
                continue;
            }
            DownloadMgr.pauseTask(taskInfo);
        }
        DownloadMgr.resumeDownloadTasks();
        X.post(this, ()->{
            mAdapter.notifyDataSetChanged();
            DownloadPublishEvent.publish("UPDATE_STATE_MANTUAL");
        }, 500);
    }

    /**
     * Posts the removal of every listed task, rebuilds the rows from the manager, and publishes
     * UPDATE_STATE_MANTUAL so the pause-all button updates.
     */
    public void clearAll() {
        DownloadReceiveEvent.postRemoveTask(ListX.map(mAdapter.getData(), downloadingItem -> downloadingItem.task));
        updateDownloadingItem();
        DownloadPublishEvent.publish("UPDATE_STATE_MANTUAL");
    }
}
