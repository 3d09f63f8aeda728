/*
 * Lists the story downloads selected by a type and a parent id given as arguments. It refreshes
 * from SourceDataPool on init and on UPDATE_STATE events for link type 2. Each refresh filters the
 * tasks, sorts the matching items by download time and replaces the contents of mStoryItemBeans,
 * the same list that the adapter, the play action and the delete dialog use. Progress events
 * update a per-task size label, and deletions post a removal event and drop the row locally.
 * newInstance stores the two arguments that init reads back, and a missing one defaults to -1.
 */
package elsaria.haier.com.elsaria.modules.download.func.story;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DataChangeEvent;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.app.Layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.StorySubsetItemBinder;
import elsaria.haier.com.elsaria.modules.download.common.DownloadExts;

@Layout(R.layout.download_story_subset_fragment)
public class DownloadStorySubsetFragment extends QuameniaFragment {

    @BindView(R.id.content_rv)
    RecyclerView                         mContentRv;
    /**
     * Read from KEY_ITEM_ID in init and -1 when absent; the value -292 selects the special filter
     * whatever mType is.
     */
    private int                          mParentId;
    /**
     * Read from KEY_ITEM_TYPE in init. The filter knows 0, 1 and 2; any other value, including the
     * default -1, matches no task unless mParentId is -292.
     */
    private int                          mType;
    private List<StoryItemBean>          mStoryItemBeans;
    private LightAdapter<StoryItemBean>  mStoryAdapter;
    /**
     * Maps a task link id to the label that shows its download size; UPDATE_PROGRESS writes only
     * into labels found here.
     */
    private SparseArray<TextView>        mTextViewSparseArray;

    public static DownloadStorySubsetFragment newInstance(int type, int parentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ITEM_ID", parentId);
        bundle.putInt("KEY_ITEM_TYPE", type);
        DownloadStorySubsetFragment fragment = new DownloadStorySubsetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        TaskKey taskKey = event.getTaskInfo();
        // Every message needs the task, so a null task ends the handler at once.
        if (taskKey == null) return;
        switch (event.msg) {
            case "UPDATE_STATE": {
                // A completed task of link type 2 triggers a full refresh. Separately, any
                // link-type-2 update re-notifies the row whose item id equals the task's link id.
                if (taskKey.getLinkType() == 2
                        && taskKey.getDownloadState() == TaskKey.STATE_COMPLETE) {
                    updateDownloadCompleteStorySubset();
                }
                if (taskKey.getLinkType() == 2) {
                    int index = ListX.indexOf(mStoryItemBeans,
                            bean1 -> bean1.getId().intValue() == taskKey.getLinkId());
                    mStoryAdapter.notifyItem().change(index);
                }
                break;
            }
            case "UPDATE_PROGRESS": {
                // Looks up the label by link id; an id with no registered label is skipped.
                TextView textView = mTextViewSparseArray.get(taskKey.getLinkId());
                if (textView != null) {
                    textView.setText(DownloadExts.downloadSizeFormat(taskKey));
                }
                break;
            }
        }
    }

    /**
     * Builds the filter from mParentId and mType. With mType 0 and mParentId 5, a complete task
     * whose item has parent id 5 is kept, while parent id 6 or a pending task is dropped. mType 1
     * keeps every complete item that has a parent, and mType 2 keeps only tasks that are not yet
     * complete. -292 keeps complete science items, and a pending task under -292 falls through to
     * false. The subscription joins the view delegate's disposables, and errors are ignored,
     * leaving the old list.
     */
    private void updateDownloadCompleteStorySubset() {
        getViewDelegate().addDisposable(
                SourceDataPool.queryStories(
                        taskKey -> {
                            // mParentId 为 -292 时只取已下载的科学类故事
                            if (mParentId == -292) {
                                if (taskKey.getDownloadState() == TaskKey.STATE_COMPLETE) {
                                    StoryItemBean bean = SourceDataPool.findStoryItem(taskKey);
                                    return bean != null && bean.isScience();
                                }
                            } else if (mType == 1) {
                                if (taskKey.getDownloadState() == TaskKey.STATE_COMPLETE) {
                                    StoryItemBean bean = SourceDataPool.findStoryItem(taskKey);
                                    return bean != null && bean.getParentBean() != null;
                                } else {
                                    return false;
                                }
                            } else if (mType == 0) {
                                if (taskKey.getDownloadState() == TaskKey.STATE_COMPLETE) {
                                    StoryItemBean bean = SourceDataPool.findStoryItem(taskKey);
                                    return bean != null && bean.getParentBean() != null
                                            && bean.getParentBean().getId().intValue() == mParentId;
                                } else {
                                    return false;
                                }
                            } else if (mType == 2) {
                                return taskKey.getDownloadState() != TaskKey.STATE_COMPLETE;
                            }
                            return false;
                        }
                ).subscribe(storyItemBeans -> {
                    // Sorts ascending by download time, so times 300, 100, 200 become 100, 200,
                    // 300 and the oldest download comes first.
                    Collections.sort(storyItemBeans,
                            (o1, o2) -> Long.compare(o1.getDownloadTime(), o2.getDownloadTime()));
                    // The list is refilled in place because the adapter holds this instance.
                    mStoryItemBeans.clear();
                    mStoryItemBeans.addAll(storyItemBeans);
                    mStoryAdapter.notifyItem().change();
                    // Only type 1 publishes its result size as
                    // COMPLETE_STORY_SUBSET_COUNT_CHANGED.
                    if (mType == 1) {
                        DataChangeEvent.postCountEvent(storyItemBeans.size(),
                                "COMPLETE_STORY_SUBSET_COUNT_CHANGED");
                    }
                    // Only the empty case sets a request state here, passing 261.
                    if (EmptyX.isEmpty(storyItemBeans)) {
                        handleRequestState(261);
                    }
                }, throwable -> {

                })
        );
    }

    @Override
    public void init() {
        // The list is created before the adapter that wraps it and before the refresh that fills
        // it.
        mStoryItemBeans = new ArrayList<>();
        mType = getData().getInt("KEY_ITEM_TYPE", -1);
        mParentId = getData().getInt("KEY_ITEM_ID", -1);
        mTextViewSparseArray = new SparseArray<>();
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        StorySubsetItemBinder itemBinder = new StorySubsetItemBinder(0);
        itemBinder.setChildViewClickEvent((holder, model, extra) -> {
            if (extra.viewId == R.id.delete_iv) {
                showDeleteDialog(model, extra);
            }
        });
        // A row tap plays only when a task exists and its real file is on disk. Playback then uses
        // the whole current list as the sheet, starting at the tapped item's id.
        itemBinder.setClickEvent((holder, model, extra) -> {
            TaskKey key = SourceDataPool.findTask(model);
            if (key == null || FileX.isNotExist(key.generateRealFile())) {
                return;
            }
            AudioWorker.playUseSpecSheet(model.getId(), mStoryItemBeans);
        });
        mStoryAdapter = new LightAdapter<>(mStoryItemBeans, ModelTypeRegistry.create(
                itemBinder));
        mContentRv.setAdapter(mStoryAdapter);
        updateDownloadCompleteStorySubset();
        // Sends UPDATE_STATE_MANTUAL; the handler above does nothing for that message.
        DownloadPublishEvent.publish("UPDATE_STATE_MANTUAL");
    }

    /**
     * Uses the same confirm flow as the list of all downloads: nothing happens unless a task is
     * found. If one is found, a single removal event is posted and the item leaves both the list
     * and the adapter at its layoutIndex. A list that becomes empty passes 261 to
     * handleRequestState.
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
                if (EmptyX.isEmpty(mStoryItemBeans)) {
                    handleRequestState(261);
                }
            }
        }).setCancel("取消").show();
    }
}
