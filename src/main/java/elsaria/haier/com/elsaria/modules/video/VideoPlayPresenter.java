/*
 * Presenter for the video play screen. It loads a series' detail and then its episode list from
 * the repository, picks the episode to start with, and tells the view what to play. It keeps the
 * list, the current item, the current index and the detail as shared state, which the
 * episode-click, next-episode, collect and download paths all read and change. Each list item is
 * stamped with title, total, charging flag and download state from the download pool. The @Lookup
 * fields are filled by the companion injector, and init must run before any method that touches
 * mVideoPartList.
 */
package elsaria.haier.com.elsaria.modules.video;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.video.VideoRepo;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoDetailBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.NetX;
import com.allevia.common.x.ToastX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.sdks.lebo.LeLinkHelper;
import elsaria.haier.com.elsaria.sdks.lebo.LeboMgr;

public class VideoPlayPresenter extends QuameniaPresenter implements VideoPlayContract.P {

    /**
     * Filled by VideoPlayPresenter_LOOKUP through the Mantis object provider, keyed "REPO"; the
     * view below is keyed "MVP_V".
     */
    @Lookup("REPO")
    VideoRepo                         mRepo;
    @Lookup("MVP_V")
    VideoPlayContract.V               mView;

    /**
     * Stays -1 when the data provider has no "id"; loadDatas refuses -1, and toggleCollect also
     * needs a value above 0.
     */
    @Lookup("id")
    int     mPlayId         = -1;
    /**
     * When true, playback goes through the downloaded-file path and the view is not sent detail
     * updates or error state.
     */
    @Lookup("KEY_LOCAL_VIDEO")
    boolean mLocalVideo     = false;
    /**
     * Episode number to start at, consulted only when the subId step found nothing; -1 means none
     * was given.
     */
    @Lookup("drama")
    int     mDrama          = -1;

    /**
     * Episode id to start at; used only when greater than 0.
     */
    @Lookup("subId")
    int     mVideoSubId     = -1;

    private VideoDetailBean mVideoDetailBean;

    private LeLinkHelper mLeLinkHelper;

    private VideoItemBean mCurVideoItem;

    /**
     * Applied to each new download in onEpisodeItemClick; changed through setDownloadVdf.
     */
    private int mCurDownloadVdf = 2;

    /**
     * Index into mVideoPartList of the item playing, returned by getPlayIndex; set by
     * playVideoPart, and by loadDatas only outside local mode.
     */
    private int mCurrentIndex;

    /**
     * One instance for the presenter's life; it is cleared and refilled in place, so callers
     * holding the list from getVideoItems see later changes.
     */
    private List<VideoItemBean> mVideoPartList;

    @Override
    public void init() {
        mVideoPartList = new ArrayList<>();
        mLeLinkHelper = LeboMgr.getLelinkHelper();
    }

    @Override
    public void getVideoBean() {
        // Refreshes the detail only, not the episodes, and posts an event so listeners re-read the
        // collect state.
        mRepo.getVideoDetail(mPlayId)
             .subscribe(Observers
                                .make(mView, detailDTO -> {
                                    mVideoDetailBean = null;
                                    mVideoDetailBean = detailDTO;
                                    // The detail is tagged with the requested id so later code can
                                    // rely on it.
                                    mVideoDetailBean.setId(mPlayId);
                                    VideoEvent.postUpdateCollect();
                                }, e -> {
                                    report(e);
                                    HToast.show("请求失败");
                                    if (!mLocalVideo) {
                                        mView.handleRequestState(262);
                                    }
                                }));

    }

    @Override
    public void loadDatas() {
        // Without an id neither request can be made, so loading stops here.
        if ( mPlayId == -1 ) {
            HToast.show("数据异常");
            return;
        }
        mRepo.getVideoDetail(mPlayId)
             .subscribe(Observers
                                .make(mView, videoDetailBean -> {
                                    mVideoDetailBean = videoDetailBean;
                                    mVideoDetailBean.setId(mPlayId);
                                    // Episodes are requested only after the detail arrives, so
                                    // getVideoItems below can stamp title, total and charging onto
                                    // each item.
                                    mRepo.getVideoParts(mPlayId)
                                         .subscribe(Observers.make(mView, videoPartsDTO -> {
                                             if ( EmptyX.isEmpty(videoPartsDTO.playItemList) ) {
                                                 HToast.show("没有子集");
                                                 return;
                                             }
                                             mVideoPartList.clear();
                                             mVideoPartList.addAll(videoPartsDTO.playItemList);
                                             // Called for its side effects on the items; the
                                             // returned list is the same mVideoPartList.
                                             getVideoItems();

                                             // Start index order: subId match, then drama match,
                                             // then local history, then 0. At each step, if
                                             // LeLinkHelper is already on this series, its current
                                             // index wins. Example: subId -1, drama -1, history
                                             // episode 3, helper on another series, so firstIdx =
                                             // 2.
                                             int firstIdx = -1;
                                             if (mVideoSubId > 0) {
                                                 if ( mLeLinkHelper.getPlayId() != mPlayId ) {
                                                     // If no item has this id and the result is negative,
                                                     // the drama step below runs.
                                                     firstIdx = ListX.indexOf(mVideoPartList, bean -> bean.getId() == mVideoSubId);
                                                 } else {
                                                     firstIdx = mLeLinkHelper.getCurrentIndex();
                                                 }
                                             }
                                             if (firstIdx < 0) {
                                                 if ( mDrama >= 0 ) {
                                                     if ( mLeLinkHelper.getPlayId() != mPlayId ) {
                                                         firstIdx = ListX.indexOf(mVideoPartList, bean -> bean.getPlayDramas() == mDrama);
                                                     } else {
                                                         firstIdx = mLeLinkHelper.getCurrentIndex();
                                                     }
                                                 } else {
                                                     VideoItemEntity bean = VideoListDbUtils.getVideoById(mPlayId);
                                                     if ( bean != null ) {
                                                         // 本地有播放记录
                                                         if ( mLeLinkHelper.getPlayId() != mPlayId ) {
                                                             // History keeps an episode number; subtracting one
                                                             // gives the list index, so episode 1 becomes 0.
                                                             firstIdx = bean.getPlayDramas() - 1;
                                                         } else {
                                                             firstIdx = mLeLinkHelper.getCurrentIndex();
                                                         }
                                                     } else {
                                                         // 本地没有播放记录
                                                         if ( mLeLinkHelper.getPlayId() != mPlayId ) {
                                                             firstIdx = 0;
                                                         } else {
                                                             firstIdx = mLeLinkHelper.getCurrentIndex();
                                                         }
                                                     }
                                                 }
                                             }

                                             // On reload the current item is matched by id in the
                                             // new list; if it is gone, a start item is chosen.
                                             if ( mCurVideoItem != null ) {
                                                 final int curId = mCurVideoItem.getId();
                                                 int curIdx = ListX.indexOf(mVideoPartList, bean -> bean.getId() == curId);
                                                 if ( curIdx >= 0 ) {
                                                     firstIdx = curIdx;
                                                     // The item is swapped for the new list's object, so
                                                     // the playing flag and later id lookups act on the
                                                     // refreshed data.
                                                     mCurVideoItem = mVideoPartList.get(curIdx);
                                                     mCurVideoItem.setPlaying(true);
                                                 } else {
                                                     mCurVideoItem = null;
                                                 }
                                             }

                                             // A start item is chosen only when nothing is
                                             // current yet. Negative indexes are moved
                                             // to 0 by getIndexCompat. If the index is at or past
                                             // the list size, nothing is selected and the
                                             // "loading" toast shows below.
                                             if ( mCurVideoItem == null && firstIdx < mVideoPartList.size() ) {
                                                 firstIdx = getIndexCompat(firstIdx);
                                                 mCurVideoItem = mVideoPartList.get(firstIdx);
                                                 mCurVideoItem.setPlaying(true);
                                                 mVideoPartList.get(firstIdx).setPlaying(true);
                                             }

                                             // Local mode skips the detail update because the view
                                             // works from downloaded data.
                                             if ( !mLocalVideo ) {
                                                 mView.updateVideoDetailOnInit(mVideoDetailBean);
                                             }
                                             if ( mCurVideoItem != null ) {
                                                 if ( !mLocalVideo ) {
                                                     // Outside local mode the index is recorded before
                                                     // the view starts playing, so getPlayIndex agrees
                                                     // with what is shown.
                                                     mCurrentIndex = firstIdx;  // 设置播放位置
                                                     mView.playVideoPartOnUI(mCurVideoItem);
                                                 } else {
                                                     mView.playLocalVideo(mCurVideoItem);
                                                 }
                                             } else {
                                                 HToast.show("数据加载中～");
                                             }
                                             if ( mCurVideoItem != null ) {
                                                 // One play-count request each load that has a
                                                 // current item; the result is ignored and errors are
                                                 // only reported.
                                                 addQuantity(mCurVideoItem.getId());
                                             }
                                             // Sent whether or not an item was chosen, so the view
                                             // leaves its loading state either way.
                                             mView.handleRequestState(259);

                                             // 统计数据
                                             if ( mCurVideoItem != null ) {
                                                 TkDataMgr.onAnimViewEvent(mCurVideoItem.getPlayId(), mCurVideoItem.getId(), mCurVideoItem.getPayStrategyInClient());
                                             }
                                         }));
                                }, e -> {
                                    // A failed detail request skips the episode request entirely.
                                    report(e);
                                    HToast.show("请求失败");
                                    // In local mode the view's state is left as it was on failure.
                                    if ( !mLocalVideo ) {
                                        mView.handleRequestState(262);
                                    }
                                }));

    }

    // 索引小于 0 时回退到第一集
    private int getIndexCompat(int firstIdx) {
        if ( firstIdx < 0 ) {
            return 0;
        }
        return firstIdx;
    }

    @Override
    public int getPlayIndex() {
        return mCurrentIndex;
    }

    /**
     * Fire-and-forget: nothing waits for it, and failures go to report.
     */
    private void addQuantity(int videoId){
        // 请求次播放量
        mRepo.addQuantity(videoId)
             .subscribe(Observers.make(mView, quantityBeanBaseDTO -> {
             }, this::report));
    }
    /**
     * 视频已下载完成且文件存在时可离线播放
     */
    private boolean canPlayOffline(VideoItemBean bean) {
        // Offline play needs a pool task in state 5, treated here as completed, and its real file
        // on disk; a missing task or missing file gives false.
        TaskKey task = SourceDataPool.findTask(bean);
        if ( task == null ) return false;
        File realFile = task.generateRealFile();
        return task.getDownloadState() == 5 && !FileX.isNotExist(realFile);
    }

    @Override
    public boolean playVideoPart(int position) {
        // An empty list means the episodes have not loaded yet.
        if ( EmptyX.isEmpty(mVideoPartList) ) {
            HToast.show("数据加载未完成，请稍候～");
            return false;
        }

        if ( position >= 0 && position < mVideoPartList.size() ) {
            VideoItemBean videoItemBean = mVideoPartList.get(position);
             // 如果是本地视频,需要做预处理
            if ( mLocalVideo ) {
                // Local mode plays by episode number; it returns true even if
                // playLocalDownloadVideo finds no match.
                playLocalDownloadVideo(videoItemBean.getPlayDramas());
                return true;
            } else if ( canPlayOffline(videoItemBean) || NetX.isNetworkConnected() ) {
                // The network is checked only when the item cannot play from a finished download.
                mCurVideoItem = videoItemBean;
                // Every flag is cleared first so that one item at most stays marked as playing.
                for (VideoItemBean data : mVideoPartList) {
                    data.setPlaying(false);
                }
                mVideoPartList.get(position).setPlaying(true);
                mCurVideoItem = mVideoPartList.get(position);
                mCurVideoItem.setPlaying(true);
                mCurrentIndex = position; // 更新当前播放位置

                mView.playVideoPartOnUI(mCurVideoItem);
                return true;
            } else {
                HToast.show("请检查网络");
                return false;
            }
        } else {
            HToast.show("数据错误");
            return false;
        }
    }

    @Override
    public VideoDetailBean getVideoDetail() {
        return mVideoDetailBean;
    }

    @Override
    public List<VideoItemBean> getVideoItems() {
        // Stamps each item in place. Charging is true only when the detail's payStatus is 1 and
        // the item's isFree is 0. With no detail loaded, only the download state is refreshed.
        for (final VideoItemBean data : mVideoPartList) {
            if ( mVideoDetailBean != null ) {
                data.setPlayTitle(mVideoDetailBean.getTitle());
                data.setTotalDramas(mVideoDetailBean.getTotle());
                // isCharging 单集在收费时才判断
                data.setCharging(mVideoDetailBean.getPayStatus() == 1 && data.getIsFree() == 0);
            }

            // Mapping: no task gives 0, task state 5 gives 2, any other task state gives 1.
            TaskKey task = SourceDataPool.findTask(data);
            if ( task != null ) {
                if ( task.getDownloadState() == 5 ) {
                    data.setDownloadState(2);
                } else {
                    data.setDownloadState(1);
                }
            } else {
                data.setDownloadState(0);
            }
        }
        if ( mVideoDetailBean != null ) {
            // 当付费结束后，重置付费状态
            if ( mVideoDetailBean.getPayStatus() == 0 ) {
                // Posted on every call while payStatus is 0, including each refresh from download
                // events.
                VideoEvent.postChargingEnd();
            }
        }
        return mVideoPartList;
    }

    @Override
    public void playLocalDownloadVideo(int parts) {
        // 本地视频播放
        List<VideoItemBean> cacheDumpObj = SourceDataPool.data().getVideoItemList();
        // Matches by episode number across all cached items in the pool; with no match,
        // mCurVideoItem becomes null and the list is left as it was.
        mCurVideoItem = ListX.find(cacheDumpObj, bean -> bean.getPlayDramas() == parts);
        if ( mCurVideoItem == null ) {
            return;
        }

        mVideoPartList.clear();
        for (VideoItemBean itemEntity : cacheDumpObj) {
            TaskKey task = SourceDataPool.findTask(itemEntity);
            // Keeps only finished downloads that belong to the same series as the chosen item.
            if ( task != null && task.getDownloadState() == 5 && mCurVideoItem.getPlayId() == itemEntity.getPlayId() ) {
                if ( mCurVideoItem.getId() == itemEntity.getId() ) {
                    itemEntity.setPlaying(true);
                    mCurVideoItem.setPlaying(true);
                } else {
                    itemEntity.setPlaying(false);
                }
                // Only finished downloads pass the filter above, so marking them 2 agrees with the
                // mapping in getVideoItems.
                itemEntity.setDownloadState(2); // 本地数据强制已下载完成（也只有下载完成才能播放）
                mVideoPartList.add(itemEntity);
            }
        }
        // Sorted by episode number ascending, so the list is in episode order whatever order the
        // pool cache holds.
        Collections.sort(mVideoPartList, new Comparator<VideoItemBean>() {
            @Override
            public int compare(VideoItemBean lhs, VideoItemBean rhs) {
                return lhs.getPlayDramas().compareTo(rhs.getPlayDramas());
            }
        });
        mView.updatePlayLocalDownloadVideo();
    }

    @Override
    public void toggleCollect(Consumer<VideoDetailBean> onChange) {
        // Needs the detail loaded and a positive id before either request can go out.
        if ( mVideoDetailBean == null || mPlayId <= 0 ) {
            HToast.show("数据加载中～");
            return;
        }

        // The flag flips only when the server reports success. Failures are reported, and
        // the flag stays as it was.
        if ( mVideoDetailBean.getIsCollect() == 0 ) {
            mRepo.postAddCollect(mPlayId)
                 .subscribe(Observers.make(mView, dto -> {
                     if ( dto.isSuccess() ) {
                         ToastX.show("收藏成功");
                         mVideoDetailBean.setIsCollect(1);
                         // The caller's callback gets the same detail instance before the view is
                         // refreshed.
                         onChange.accept(mVideoDetailBean);
                         mView.updateCollectStatus();
                     }
                 }, e -> {
                     report(e);
                     HToast.show("请求失败");
                 }));
        } else {
            mRepo.postDelCollect(mPlayId)
                 .subscribe(Observers.make(mView, dto -> {
                     if ( dto.isSuccess() ) {
                         ToastX.show("取消成功");
                         mVideoDetailBean.setIsCollect(0);
                         onChange.accept(mVideoDetailBean);
                         mView.updateCollectStatus();
                     }
                 }, e -> {
                     report(e);
                     HToast.show("请求失败");
                 }));
        }
    }

    @Override
    public VideoItemBean getCurVideoItem() {
        if ( mCurVideoItem == null ) return null;
        if ( mVideoDetailBean != null ) {
            // Charging is recomputed from the latest detail on each call, so a finished payment
            // shows here at once.
            mCurVideoItem.setCharging(mVideoDetailBean.getPayStatus() == 1 && mCurVideoItem.getIsFree() == 0);
        }
        return mCurVideoItem;
    }

    @Override
    public void changeVideoItemVdf(int vdf) {
        // Needs a current item; the same item is replayed with its new quality.
        mCurVideoItem.setCurPlayVdf(vdf);
        mView.playVideoPartOnUI(mCurVideoItem);
    }

    @Override
    public void onEpisodeItemClick(int position, int event) {
        // The states are refreshed before the item is read; position must be inside the list.
        VideoItemBean videoItem = getVideoItems().get(position);
        // 0： 下载
        // 1： 播放
        if ( event == 0 ) {
            // States 2 and 1 mean finished or already running, so a second download is not
            // started.
            if ( videoItem.getDownloadState().equals(2) ||
                    videoItem.getDownloadState().equals(1) ) {
                return;
            }
            // A charging item with an active player only posts an event; no download starts.
            if ( videoItem.isCharging() && ((VideoPlayActivity) mView.getActivity()).getNormalJzvd() != null ) {
                VideoEvent.postChargingDownloadStart();
                return;
            }
            // Marked in progress before the download call, so repeated clicks return at the check
            // above.
            videoItem.setDownloadState(1);
            videoItem.setCurDownloadVdf(getDownloadVdf());
            // Needs the detail loaded, since the download is built from it.
            final VideoBean videoBean = getVideoDetail().convert2VideoBean();
            ((VideoPlayActivity) mView.getActivity()).getDownloadPrepareMvpView()
                                                     .downloadVideo(videoItem, videoBean, isPurchase -> {
                                                         // The callback marks the item in progress whatever
                                                         // isPurchase holds.
                                                         videoItem.setDownloadState(1);
                                                     });
        } else if ( event == 1 ) {
            playVideoPart(position);
        }
    }

    @Override
    public void nextEpisode() {
        // The current item is found by id, so this works after the list was rebuilt.
        int index = ListX.indexOf(mVideoPartList, bean -> bean.getId() == mCurVideoItem.getId());
        if (index < 0) {
            ToastX.show("剧集错误");
            return;
        }
        // The last episode wraps to the first: with 12 items and index 11, item 0 plays and a
        // toast says this was the last one.
        if (index >= mVideoPartList.size() - 1) {
            playVideoPart(0);
            ToastX.show("当前已经是最后一集了哦~");
        } else {
            index ++;
            playVideoPart(index);
        }
    }


    @Override
    public void setDownloadVdf(int vdf) {
        mCurDownloadVdf = vdf;
    }

    @Override
    public int getDownloadVdf() {
        return mCurDownloadVdf;
    }

    @Override
    public int getPlayId() {
        return mPlayId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        // Only "UPDATE_STATE" is handled; it re-stamps download states on the shared items. The
        // handler runs on the main thread.
        switch (event.msg) {
            case "UPDATE_STATE":
                getVideoItems();
                break;
        }
    }

    @Override
    public List<List<VideoItemBean>> getVideoGroupList() {
        // The items are stamped first, then split into pages.
        return groupListByQuantity(getVideoItems());
    }

    /**
     * Splits into lists of 50 in order: 120 items give lists of 50, 50 and 20; an empty list gives
     * an empty result.
     */
    private List<List<VideoItemBean>> groupListByQuantity(List<VideoItemBean> list) {
        final int quantity = 50;
        List<List<VideoItemBean>> wrapList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Integer division maps items 0 to 49 to page 0, 50 to 99 to page 1, and so on; since
            // i only grows, a new page is needed only when pos reaches the page count.
            int pos = i / quantity;
            List<VideoItemBean> subList;
            if ( pos >= wrapList.size() ) {
                subList = new ArrayList<>();
                wrapList.add(subList);
            } else {
                subList = wrapList.get(pos);
            }
            subList.add(list.get(i));
        }
        return wrapList;
    }
}
