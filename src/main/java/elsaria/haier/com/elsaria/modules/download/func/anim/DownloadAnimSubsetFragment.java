/*
 * Lists the completed downloads whose parent video id matches the id passed in the arguments,
 * oldest download first, and lets the user play or delete each one. init builds the adapter over
 * mVideoItemBeans, and every later refresh replaces that list's contents in place so the adapter
 * keeps seeing the same object. onResume and completion events from the download bus reload the
 * list from SourceDataPool, and deletes go out through DownloadReceiveEvent. Request state 261 is
 * set when the list ends up empty and 263 when it holds items.
 */
package elsaria.haier.com.elsaria.modules.download.func.anim;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.allevia.common.mgrs.DateFormatMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.AnimSubsetItemBinder;
import elsaria.haier.com.elsaria.modules.download.common.DownloadExts;

@Layout(R.layout.download_anim_subset_fragment)
public class DownloadAnimSubsetFragment extends QuameniaFragment {

  @BindView(R.id.content_rv) RecyclerView         mContentRv;

  /**
   * Text views keyed by link id that progress events write into; a progress event for an id with
   * no entry here is dropped.
   */
  private SparseArray<TextView>mTextViewSparseArray;
  private DateFormatMgr mDateFormatMgr = new DateFormatMgr();
  private List<VideoItemBean>  mVideoItemBeans;
  private LightAdapter<VideoItemBean>mAnimAdapter;
  /**
   * Parent video id from the arguments, -1 when absent; only items whose parent bean has this id
   * are shown.
   */
  private int mParentId;

  /**
   * Both values go into the arguments, but init reads back only KEY_ITEM_ID.
   */
  public static DownloadAnimSubsetFragment newInstance(int itemType, int itemId) {
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_ITEM_ID", itemId);
    bundle.putInt("KEY_ITEM_TYPE", itemType);
    DownloadAnimSubsetFragment fragment = new DownloadAnimSubsetFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void init() {
    mVideoItemBeans = new ArrayList<>();
    mTextViewSparseArray = new SparseArray<>();
    mParentId = getData().getInt("KEY_ITEM_ID", -1);
    AnimSubsetItemBinder itemBinder = new AnimSubsetItemBinder(0);
    // Only taps on the delete icon are handled; other child views fall through the switch.
    itemBinder.setChildViewClickEvent((holder,  video, extra) -> {
      switch (extra.viewId) {
        case R.id.delete_iv:
          showDeleteDialog(video,extra);
          break;
      }
    });
    itemBinder.setClickEvent((holder,  video, extra) -> {
      // The static event id is set before onAnimViewEvent runs, so that call is reported under the
      // download source.
      TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_download";
      TkDataMgr.onAnimViewEvent(video.getPlayId(), video.getId(), video.getPayStrategyInClient());
      HRouter.startVideoPlayAct(getActivity(), video.getPlayId(),video.getPlayDramas(), true);
    });
    // The adapter holds mVideoItemBeans itself, which is why refreshes clear and refill it instead
    // of assigning a new list.
    mAnimAdapter = new LightAdapter<>(mVideoItemBeans, ModelTypeRegistry.create(itemBinder));
    mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mContentRv.setAdapter(mAnimAdapter);
    DownloadPublishEvent.publish("UPDATE_STATE_MANTUAL");
  }

  private void showDeleteDialog(VideoItemBean videoItem,Extra extra) {

    MsgDialog.create(getContext())
             .setContent("是否删除\"" + StringX.thumb(videoItem.getItemTitle(), 7,"...")+"\"")
             .setConfirm("确认", (dialog) -> {
               // When no task is found for the item, nothing is removed and the row stays.
               TaskKey taskKey = SourceDataPool.findTask(videoItem);
               if (taskKey != null) {
                 DownloadReceiveEvent.postRemoveTask(ListX.listOf(taskKey));
                 mVideoItemBeans.remove(videoItem);
                 // Removal uses the row's layout index from the click extra, so the list and
                 // adapter must still be in step when the dialog is confirmed.
                 mAnimAdapter.notifyItem().remove(extra.layoutIndex);
                 if(EmptyX.isEmpty(mVideoItemBeans)){
                   handleRequestState(261);
                 }
               }
             }).setCancel("取消").show();

  }

  private void updateSubsetVideos() {
    // completed downloads that belong to this parent video
    getViewDelegate().addDisposable(SourceDataPool.queryVideos(task -> {
      // A task is kept only when it is complete and its video item's parent id equals mParentId; a
      // missing item or parent rejects it.
      if(task.getDownloadState()==TaskKey.STATE_COMPLETE){
        VideoItemBean videoItem = SourceDataPool.findVideoItem(task);
        if(videoItem!=null&&videoItem.getParentBean()!=null&&videoItem.getParentBean().getId()==mParentId){
          return true;
        }
      }
      return false;
    }).subscribe(videoItemBeans -> {
      // An empty result sets state 261 but still falls through to clear the list and refresh the
      // adapter.
      if (EmptyX.isEmpty(videoItemBeans)) {
        handleRequestState(261);
      }
      // Ascending by download time: items downloaded at 100 and 50 end up ordered as 50, then 100.
      Collections.sort(videoItemBeans, new Comparator<VideoItemBean>() {
        @Override public int compare(VideoItemBean o1, VideoItemBean o2) {
          return Long.compare(o1.getDownloadTime(), o2.getDownloadTime());
        }
      });
      mVideoItemBeans.clear();
      mVideoItemBeans.addAll(videoItemBeans);
      mAnimAdapter.notifyItem().change();
      if (!EmptyX.isEmpty(videoItemBeans)) {
        handleRequestState(263);
      }
    }, throwable -> {

    }));

  }

  @Override public void onResume() {
    super.onResume();
    updateSubsetVideos();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void downloadEvent(DownloadPublishEvent event) {
    TaskKey taskInfo = event.getTaskInfo();
    if (taskInfo == null) return;
    switch (event.msg) {
      case "UPDATE_STATE":
        if(taskInfo.getLinkType() == 1
           &&taskInfo.getDownloadState()==TaskKey.STATE_COMPLETE
        ){
          // A completed task schedules a reload with a delay of 1000, posted against this
          // fragment.
          X.post(this,this::updateSubsetVideos,1000);
        }
        if (taskInfo.getLinkType() == 1 ) {
          // Besides any reload, the row whose id matches the task's link id is redrawn in place.
          int index = ListX.indexOf(mVideoItemBeans, v -> v.getId()==taskInfo.getLinkId());
          mAnimAdapter.notifyItem().change(index);
        }
        break;
      case "UPDATE_PROGRESS":
        // Progress updates only rewrite the text view, without rebinding the row.
        TextView textView = mTextViewSparseArray.get(taskInfo.getLinkId());
        if (textView != null) {
          textView.setText(DownloadExts.downloadSizeFormat(taskInfo));
        }
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the date formatter created along with the fragment.
    RecycleX.recycle(mDateFormatMgr);
  }
}
