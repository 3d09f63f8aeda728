/*
 * Shows the locally stored list of recently played videos in a RecyclerView and lets the user
 * replay or delete entries. The presenter injected into mPresenter owns the list: onResume asks it
 * to reload from the database, and init builds the adapter from that list. Every later change,
 * here or in the presenter, edits that list and then calls notify on the adapter. Rows show a
 * cover image, two titles, a progress label from setPlayTime and a day label from setPlayDate.
 * Deletions go through confirmation dialogs and end by posting a RecentEvent, and a RecentEvent
 * carrying "DELETE_ALL_VIDEO_PRE" opens the clear-all dialog.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.NetX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.allevia.common.x.ToastX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.callback.BindCallback;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentContract;
import elsaria.haier.com.elsaria.modules.mine.recent.event.RecentEvent;
import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;

@Layout(R.layout.recent_video_fragment)
public class RecentVideoFragment extends QuameniaFragment implements RecentContract.RecentVideoV {

    private LightAdapter<VideoItemEntity> mLightAdapter;

    @BindView(R.id.content_rv) RecyclerView mContentRv;

    @Lookup(clazz = RecentVideoPresenter.class, value = "MVP_P") RecentContract.RecentVideoP mPresenter;

    /**
     * Cover request size in pixels, converted once per fragment instance from 129 by 70 dp so that
     * each bind does not recompute it.
     */
    private int dp129 = SizeX.dp2px(129);
    private int dp70 = SizeX.dp2px(70);

    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads arguments.
     */
    public static RecentVideoFragment newInstance() {
        Bundle args = new Bundle();
        RecentVideoFragment fragment = new RecentVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // mEmptyLayout comes from the base class and may be null, so its listeners are set only
        // when it exists; its refresh action reloads through the presenter.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(10);
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
            mEmptyLayout.setGoAnotherListener(v -> HRouter.startMainAct(getContext(), 202));
        }
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Depends on the presenter's init having run, because getListDatas returns the list
        // created there.
        mLightAdapter = new LightAdapter<>(mPresenter.getListDatas(), R.layout.recent_anim_item);
        mLightAdapter.setBindCallback(new BindCallback<VideoItemEntity>() {
            @Override public void bind(LightHolder holder, VideoItemEntity videoItemEntity, Extra extra) {
                holder.setCallback(R.id.cover_iv, new ImageCallback(ImageX.Img.of(videoItemEntity.getFileItemPath()).size(dp129, dp70).holder(R.drawable.place_holder_quality_video)))
                      .setText(R.id.title_tv, videoItemEntity.getPicBookName())
                      .setText(R.id.summary_tv, videoItemEntity.getPlayItemName())
                      .setText(R.id.play_time_tv, setPlayTime(videoItemEntity.getPercent()))
                      .setText(R.id.view_date_tv, setPlayDate(videoItemEntity.getUptime()))
                      .setClick(R.id.delete_iv,
                              v -> showDeleteDialog(mPresenter.getListDatas().get(holder.getAdapterPosition()), holder.getAdapterPosition()));

                // Online, a tap opens the player directly. Offline, it looks up a download task
                // for the entry and opens the player, with the extra true argument, only when that
                // task is in STATE_COMPLETE. With no task it shows a toast and stops.
                holder.setClick(v -> {
                    if (NetX.isNetworkAvailable()) {
                        TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_history";
                        HRouter.startVideoPlayAct(getActivity(), videoItemEntity.getPlayId(), videoItemEntity.getPlayDramas());
                    } else {
                        // offline: only play when the video has been fully downloaded
                        VideoItemBean videoItemBean = VideoListDbUtils.convertEntityToBean(videoItemEntity);
                        TaskKey taskKey = SourceDataPool.findTask(videoItemBean);
                        videoItemBean.setDownloadState(0);

                        if (taskKey == null) {
                            ToastX.show("\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u89c2\u770b~");
                            return;
                        }
                        if (taskKey.getDownloadState() == TaskKey.STATE_COMPLETE) {
                            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_history";
                            HRouter.startVideoPlayAct(getActivity(), videoItemEntity.getPlayId(), videoItemEntity.getPlayDramas(), true);
                        }
                    }
                });
            }
        });
        mContentRv.setAdapter(mLightAdapter);
    }

    /**
     * Reloading on every resume rebuilds the list from the database, so entries that changed while
     * another screen was showing appear when the user returns here.
     */
    @Override public void onResume() {
        super.onResume();
        mPresenter.loadDatas();
    }

    /**
     * position must be the entity's current index in the presenter list, since both branches
     * remove by index.
     */
    private void showDeleteDialog(VideoItemEntity videoItemEntity, int position) {
        MsgDialog.create(getContext())
                 .setContent("是否删除\"" + StringX.thumb(videoItemEntity.getPicBookName(), 7, "...") + "\"")
                 .setConfirm("确认", dialog -> {
                     // With network and a logged-in user the presenter handles the removal; its
                     // postVideoDeletePlayId does the same database delete, list removal and
                     // notify as the else branch.
                     if (NetX.isNetworkAvailable() && UserMgr.getUser().isLogin()) {
                         mPresenter.postVideoDeletePlayId(videoItemEntity.getPlayId(), position);
                     } else {
                         VideoListDbUtils.deleteVideoItemByPlayId(videoItemEntity.getPlayId());

                         mPresenter.getListDatas().remove(position);
                         // Only the one removed row is notified. When the list becomes empty, 261
                         // is the same state loadDatas applies to an empty list.
                         mLightAdapter.notifyItemRangeRemoved(position, 1);

                         if (EmptyX.isEmpty(mPresenter.getListDatas())) {
                             handleRequestState(261);
                         }
                     }
                     // Posted after either branch, so listeners hear of the deletion whether or
                     // not the presenter handled it.
                     RecentEvent.postDeleteOneVideoAft();
                 })
                 .setCancel("取消")
                 .show();
    }

    /**
     * Confirming clears the database, the list and the adapter, either through the presenter or
     * here, then shows the empty state and posts the delete-all event.
     */
    private void showDeleteAllDialog() {
        MsgDialog.create(getContext())
                 .setContent("是否清空播放记录\n记录清空后，将无法恢复")
                 .setConfirm("清空", dialog -> {
                     if (NetX.isNetworkAvailable() && UserMgr.getUser().isLogin()) {
                         mPresenter.postVideoDeleteAll();
                     } else {
                         VideoListDbUtils.deleteAllVideo();
                         mPresenter.getListDatas().clear();
                         getContentAdapter().notifyDataSetChanged();
                         handleRequestState(261);
                     }
                     RecentEvent.postDeleteAllVideoAft();
                 })
                 .setCancel("取消")
                 .show();
    }

    @Override public RecyclerView.Adapter getContentAdapter() {
        return mLightAdapter;
    }

    /**
     * percent is the fraction played. Below 0.01 gives the under-one-percent text and above 0.95
     * gives the finished text. Otherwise it shows the value times 100, truncated by the int cast,
     * so 0.357 shows 35 and exactly 0.95 shows 95.
     */
    private String setPlayTime(double percent) {
        if (0.01 > percent) {
            return "已播不足1%";
        }
        if (0.95 < percent) {
            return "已播完";
        }
        return "已播" + (int) (percent * 100) + "%";
    }

    /**
     * Both times are formatted as yyyy-MM-dd in the default locale and compared as strings, so the
     * same-day check ignores the time of day.
     */
    private String setPlayDate(long timeMillis) {
        String todayTimeStr;
        String entityTimeStr;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        todayTimeStr = format.format(new Date(System.currentTimeMillis()));
        entityTimeStr = format.format(timeMillis);

        // The fixed offsets rely on the yyyy-MM-dd shape. parseInt drops leading zeros, so a month
        // part "07" becomes 7 in the returned label.
        int entityYear = Integer.parseInt(entityTimeStr.substring(0, 4));
        int todayYear = Integer.parseInt(todayTimeStr.substring(0, 4));
        int entityMonth = Integer.parseInt(entityTimeStr.substring(5, 7));
        int todayMonth = Integer.parseInt(todayTimeStr.substring(5, 7));
        int entityDay = Integer.parseInt(entityTimeStr.substring(8, 10));
        int todayDay = Integer.parseInt(todayTimeStr.substring(8, 10));

        // Subtracting one day through Calendar rolls over month and year boundaries, which
        // comparing day numbers alone would not.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        if (entityTimeStr.equals(todayTimeStr)) {
            return "今天";
        } else if (entityTimeStr.equals(format.format(yesterday.getTime()))) {
            return "昨天";
        }
        // Anything older than yesterday shows month and day without the year.
        return entityMonth + "月" + entityDay + "日";
    }

    /**
     * Runs on the main thread because it may open a dialog. An empty list leaves nothing to clear,
     * so no dialog is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onRecentEvent(RecentEvent event) {
        switch (event.msg) {
            case "DELETE_ALL_VIDEO_PRE":
                if (EmptyX.isEmpty(mPresenter.getListDatas())) {
                    return;
                }
                showDeleteAllDialog();
                break;

            default:
                break;
        }
    }


}
