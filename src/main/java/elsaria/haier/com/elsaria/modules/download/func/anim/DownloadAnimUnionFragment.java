/*
 * Shows one row per parent video that has at least one completed download, each carrying a count
 * of its completed items, and opens the per-parent subset screen when a row is tapped.
 * updateDownloadCompleteVideo rebuilds the rows from SourceDataPool on resume and whenever a
 * linked download completes, refilling mVideoBeans in place because the adapter holds that list.
 * Deleting a row removes the parent's completed items from the pool's item list and posts one
 * removal for all their tasks. State 261 follows an empty list and 263 a non-empty one.
 */
package elsaria.haier.com.elsaria.modules.download.func.anim;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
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
import elsaria.haier.com.elsaria.common.adapter.AnimUnionItemBinder;
import elsaria.haier.com.elsaria.modules.download.DownloadCompleteSubsetActivity;

@Layout(R.layout.download_anim_union_fragment)
public class DownloadAnimUnionFragment extends QuameniaFragment {

  @BindView(R.id.content_rv) RecyclerView   mContentRv;

  /**
   * Shared with the adapter built in init; it is mutated in place and never reassigned.
   */
  private List<VideoBean>             mVideoBeans = new ArrayList<>();
  private LightAdapter<VideoBean>     mAnimAdapter;

  public static DownloadAnimUnionFragment newInstance() {
    Bundle bundle = new Bundle();
    DownloadAnimUnionFragment fragment = new DownloadAnimUnionFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void init() {
    if(mEmptyLayout!=null){
      // The empty layout type is applied only if the base class has created an empty layout.
      mEmptyLayout.setType(17);
    }
    AnimUnionItemBinder itemBinder = new AnimUnionItemBinder(0);
    itemBinder.setChildViewClickEvent((holder,  t, extra) -> {
      if (extra.viewId == R.id.delete_iv) {
        showDeleteDialog(t, extra);
      }
    });
    itemBinder.setClickEvent((holder,  t, extra) -> {
      // The tapped row's title and id go to the subset screen along with the fixed tag "v".
      DownloadCompleteSubsetActivity
          .startActivity(getContext(), t.getTitle(), "v", t.getId());
    });
    mAnimAdapter = new LightAdapter<>(mVideoBeans, ModelTypeRegistry.create(itemBinder));
    mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mContentRv.setAdapter(mAnimAdapter);
  }




  private void showDeleteDialog(VideoBean videoBean, Extra extra) {

    MsgDialog.create(getContext())
             .setContent("是否删除\"" + StringX.thumb(videoBean.getTitle(), 7,"...")+"\"")
             .setConfirm("确认", (dialog) -> {
               // Pool data and tasks are removed before the row, so the row disappears even when
               // the parent had no completed items to remove.
               removeVideoBean(videoBean);
               mVideoBeans.remove(videoBean);
               mAnimAdapter.notifyItem().remove(extra.layoutIndex);
               if(EmptyX.isEmpty(mVideoBeans)){
                 handleRequestState(261);
               }
             }).setCancel("取消").show();

  }



  private void removeVideoBean(VideoBean videoBean){
    List<TaskKey> taskKeys = new ArrayList<>();
    // Items are removed straight from the list the pool returns, through the iterator so the loop
    // is not broken by a concurrent modification.
    List<VideoItemBean> videoItemList = SourceDataPool.data().getVideoItemList();
    Iterator<VideoItemBean> itemIterator = videoItemList.iterator();
    while (itemIterator.hasNext()){
      VideoItemBean itemBean = itemIterator.next();
      if (itemBean.getParentBean() != null && itemBean.getParentBean().getId() == videoBean.getId()) {
        TaskKey taskKey = SourceDataPool.findTask(itemBean);
        // Only completed tasks are removed; an item still downloading under the same parent stays
        // in the pool.
        if(taskKey!=null&&taskKey.getDownloadState()==TaskKey.STATE_COMPLETE){
          itemIterator.remove();
          taskKeys.add(taskKey);
        }
      }
    }
    // Posted once for all collected keys, even when none were found.
    DownloadReceiveEvent.postRemoveTask(taskKeys);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDownloadEvent(DownloadPublishEvent event) {
    switch (event.msg) {
      case "UPDATE_STATE":
        TaskKey taskInfo = event.getTaskInfo();
        // A null task returns from the whole method, not just the switch.
        if (taskInfo == null) return;
        // Unlike the subset screen, the reload here runs immediately with no delay.
        if (taskInfo.getLinkType() == 1&&taskInfo.getDownloadState()==TaskKey.STATE_COMPLETE) {
          updateDownloadCompleteVideo();
        }
        break;
    }
  }

  private void updateDownloadCompleteVideo() {
    // group completed downloads by parent video and count local items
    getViewDelegate().addDisposable(
        SourceDataPool.queryVideos(task -> task.getDownloadState()==TaskKey.STATE_COMPLETE)
                      .subscribe(videoItemBeans -> {
                        // Keyed by parent id, so each parent yields exactly one row.
                        SparseArray<VideoBean> sparseArray = new SparseArray<>();
                        List<VideoBean> completeVideo = new ArrayList<>();
                        for (VideoItemBean videoItemBean : videoItemBeans) {
                          VideoBean parentBean = videoItemBean.getParentBean();
                          if(parentBean==null){
                            continue;
                          }
                          int index = sparseArray.indexOfKey(parentBean.getId());
                          VideoBean videoBean = sparseArray.get(parentBean.getId());
                          // The second and later items of a parent bump its count, while the first
                          // stores the parent bean with a count of 1; items under parents 5, 5 and
                          // 9 give parent 5 a count of 2 and parent 9 a count of 1.
                          if (index != -1 && videoBean != null) {
                            videoBean.setLocalItemCount(videoBean.getLocalItemCount() + 1);
                          } else {
                            // The count is written onto the parent bean the item refers to,
                            // overwriting any earlier value on that object.
                            parentBean.setLocalItemCount(1);
                            sparseArray.put(parentBean.getId(), parentBean);
                          }
                        }
                        // SparseArray keeps its keys sorted, so rows come out in ascending parent
                        // id.
                        for (int i = 0; i < sparseArray.size(); i++) {
                          completeVideo.add(sparseArray.valueAt(i));
                        }
                        // The request state is set before the list is refilled and the adapter
                        // notified.
                        if(EmptyX.isEmpty(completeVideo)){
                          handleRequestState(261);
                        }else{
                          handleRequestState(263);
                        }
                        mVideoBeans.clear();
                        mVideoBeans.addAll(completeVideo);
                        mAnimAdapter.notifyItem().change();
                      })
    );
  }



  @Override public void onResume() {
    super.onResume();
    updateDownloadCompleteVideo();
  }




}
