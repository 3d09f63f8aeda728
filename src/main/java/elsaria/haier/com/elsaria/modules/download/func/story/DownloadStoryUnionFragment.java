/*
 * Lists downloaded stories grouped by their parent story, with an extra science group first, and
 * lets the user open or delete a group. Each time the fragment resumes, and whenever a download
 * publish event reports a completed story item, updateDownloadCompleteStoryUnion rebuilds
 * mStoryBeans from SourceDataPool. That rebuild refreshes mUnionStoryAdapter, so it relies on init
 * having created the adapter first. Deletion goes through a confirm dialog, drops the group's
 * completed items from the pool and posts their tasks for removal. Every change posts the new
 * group count and rewrites the count text.
 */
package elsaria.haier.com.elsaria.modules.download.func.story;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DataChangeEvent;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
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
import elsaria.haier.com.elsaria.common.adapter.StoryUnionItemBinder;
import elsaria.haier.com.elsaria.modules.download.DownloadCompleteSubsetActivity;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(R.layout.download_story_union_fragment)
public class DownloadStoryUnionFragment extends QuameniaFragment{

    /**
     * Backing list handed to the adapter in init. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current contents.
     */
    private List<StoryBean> mStoryBeans = new ArrayList<>();
    private LightAdapter<StoryBean> mUnionStoryAdapter;


    @BindView(R.id.playall_ib)
    ImageButton mPlayallIb;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.num_tv)
    TextView mNumTv;


    public static DownloadStoryUnionFragment newInstance(){

        // The bundle carries no values; it only gives the fragment a non-null arguments object.
        Bundle args = new Bundle();

        DownloadStoryUnionFragment fragment = new DownloadStoryUnionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread, so the rebuild it triggers may touch views. Only the "UPDATE_STATE"
     * message is handled; a null task or a completed task of another link type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent downloadEvent){
        TaskKey task = downloadEvent.getTaskInfo();
        switch (downloadEvent.msg){
            case "UPDATE_STATE":
                if(null==task){
                    return;
                }else {
                    // link type 2 = story item, download state 5 = downloaded
                    if(task.getLinkType()== 2&&task.getDownloadState()== TaskKey.STATE_COMPLETE){
                        updateDownloadCompleteStoryUnion();
                    }
                }
                break;
        }
    }
    /**
     * Queries only completed tasks, then counts items per parent story. For example, items A1 and
     * A2 under story 7 plus one science item give the groups [science(1), story 7(2)]. An item
     * with no parent is skipped entirely, science items included, because the parent check runs
     * first.
     */
    private void updateDownloadCompleteStoryUnion(){

        getViewDelegate().addDisposable(SourceDataPool.queryStories(taskKey -> taskKey.getDownloadState()== TaskKey.STATE_COMPLETE).subscribe(storyItemBeans -> {
            // Keyed by parent id. Reading it back by index yields the groups in ascending id
            // order, not in download order.
            SparseArray<StoryBean> array = new SparseArray<>();

            List<StoryBean> unionStoryBeans = new ArrayList<>();
            // A fresh science bucket is built on every rebuild, so its count always starts from
            // zero.
            StoryBean scienceStoryBean = StoryBean.makeScienceStoryBean();

            for (StoryItemBean storyItemBean : storyItemBeans) {
                StoryBean parentBean = storyItemBean.getParentBean();
                if(null==parentBean){
                    continue;
                }
                if(storyItemBean.isScience()){
                    scienceStoryBean.setLocalItemCount(scienceStoryBean.getLocalItemCount()+1);
                    continue;
                }
                int index = array.indexOfKey(parentBean.getId());
                StoryBean storedBean = array.get(parentBean.getId());
                // A key that is present but holds null counts as new, and the parent is stored
                // again.
                if(index !=-1&&null!=storedBean){
                    storedBean.setLocalItemCount(storedBean.getLocalItemCount()+1);
                }else {
                    // The count is written onto the parent bean object itself, starting at 1.
                    // Later items under the same id bump this stored object.
                    parentBean.setLocalItemCount(1);
                    array.put(parentBean.getId(),parentBean);
                }
            }
            // The science group appears only when it has items, and then always at position 0.
            if(scienceStoryBean.getLocalItemCount()>0){
                unionStoryBeans.add(0,scienceStoryBean);
            }
            for (int i = 0; i < array.size(); i++) {
                unionStoryBeans.add(array.valueAt(i));
            }
            mStoryBeans.clear();
            mStoryBeans.addAll(unionStoryBeans);

            // Picks the request state from whether the rebuilt list is empty.
            if(EmptyX.isEmpty(mStoryBeans)){
                handleRequestState(261);
            }else {
                handleRequestState(263);
            }
            // Posted before the adapter is notified. Listeners on this key get the group count,
            // not the item count.
            DataChangeEvent.postCountEvent(mStoryBeans.size(),"COMPLETE_STORY_UNION_COUNT_CHANGED");
            mUnionStoryAdapter.notifyItem().change();
            mNumTv.setText("共下载了" +mStoryBeans.size()+"个故事");
        }, throwable -> {

        }));

    }

    /**
     * Sets up the empty layout, the row binder and the play-all button. A tap on a row's delete
     * icon opens the confirm dialog with that row's Extra. A tap on the row itself opens the
     * subset screen with the group's name, "s" and the group id.
     */
    @Override
    public void init() {

        if(null!=mEmptyLayout){
            mEmptyLayout.setType(18);
        }

        StoryUnionItemBinder binder = new StoryUnionItemBinder(0);


        binder.setChildViewClickEvent((holder, bean, extra) -> {

            int i = extra.viewId;
            if(i == R.id.delete_iv){
                showDeleteDialog(bean,extra);
            }
        });
        binder.setClickEvent((holder, bean, extra) ->
                DownloadCompleteSubsetActivity.startActivity(getContext(),bean.getName(),"s",bean
                        .getId()));

        mUnionStoryAdapter = new LightAdapter<>(mStoryBeans,ModelTypeRegistry.create(binder));


        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mUnionStoryAdapter);

        mPlayallIb.setOnClickListener(v ->
                HToast.show("播放全部下载故事"));
        // Returns false, so after the scale effect the click listener above still receives the
        // tap.
        mPlayallIb.setOnTouchListener((v, event) -> {
            HUtils.touchScaleView(v,event,0.95f);
            return false;
        });

    }

    /**
     * The name in the prompt is shortened by StringX.thumb with 7 and a "..." suffix. On confirm,
     * the pool and the tasks are updated first. Then the bean is removed and the adapter notified
     * at extra.layoutIndex, the row's position when it was tapped. Only the empty state is set
     * here; a list that still has groups keeps its current state.
     */
    private void showDeleteDialog(StoryBean storyBean, Extra extra) {
        MsgDialog.create(getContext()).setContent("是否删除\""+ StringX.thumb(storyBean.getName(),7,"...")+"\"").setConfirm("确认", dialog -> {

            removeStoryBean(storyBean);
            mStoryBeans.remove(storyBean);
            mUnionStoryAdapter.notifyItem().remove(extra.layoutIndex);
            DataChangeEvent.postCountEvent(mStoryBeans.size(),"COMPLETE_STORY_UNION_COUNT_CHANGED");
            mNumTv.setText("共下载了" +mStoryBeans.size()+"个故事");
            if(EmptyX.isEmpty(mStoryBeans)){
                handleRequestState(261);
            }
        }).setCancel("取消").show();
    }

    /**
     * Walks the pool's shared story item list and removes matches through the iterator, which
     * keeps the loop valid. An item is removed only when its parent id matches and its task is
     * complete, so items of that story still downloading stay. The collected tasks go out in one
     * event, which is posted even when nothing matched.
     */
    private void removeStoryBean(StoryBean storyBean){
        List<TaskKey> removeTaskInfos = new ArrayList<>();
        Iterator<StoryItemBean> iterator = SourceDataPool.data().getStoryItemList().iterator();
        while (iterator.hasNext()) {
            StoryItemBean next = iterator.next();
            if(next.getParentBean()==null){
                continue;
            }
            if(next.getParentBean().getId().equals(storyBean.getId())){
                TaskKey taskInfo = SourceDataPool.findTask(next);
                if(null!=taskInfo&&taskInfo.getDownloadState()==TaskKey.STATE_COMPLETE){
                    iterator.remove();
                    removeTaskInfos.add(taskInfo);
                }
            }
        }

        DownloadReceiveEvent.postRemoveTask(removeTaskInfos);
    }

    /**
     * Rebuilding here makes the list reflect pool changes made while the fragment was not visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDownloadCompleteStoryUnion();
    }
}
