/*
 * A bottom popup lists the songs the music service has queued, read from SongsListDbUtils. Tapping
 * a row plays that song and closes the popup. A row's child button either starts a purchase for a
 * song that cannot be played or queues a download. The constructor wires three MVP views to the
 * host activity (payment, download preparation, audio details), inflates the layout, shows the
 * window at once and marks the playing row. EventBus handlers, registered in the constructor and
 * unregistered in dismiss, keep rows in sync with download state, service song changes, appended
 * results and login.
 */
package elsaria.haier.com.elsaria.modules.music.window;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ResourceX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.dialog.BuyDialog;
import elsaria.haier.com.elsaria.common.event.UserEvent;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.download.event.DownloadPublishEvent;
import elsaria.haier.com.elsaria.modules.download.prepare.DownloadPrepareMvpView;
import elsaria.haier.com.elsaria.modules.download.prepare.PrepareContract;
import elsaria.haier.com.elsaria.modules.download.service.SourceDataPool;
import elsaria.haier.com.elsaria.modules.music.MusicActivity;
import elsaria.haier.com.elsaria.modules.music.audiodetails.AudioDetailsContract;
import elsaria.haier.com.elsaria.modules.music.audiodetails.AudioDetailsMvpView;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongListUtils;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicServiceEvent;
import elsaria.haier.com.elsaria.modules.pay.PayContract;
import elsaria.haier.com.elsaria.modules.pay.PayMvpView;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import elsaria.haier.com.elsaria.modules.story.StoryApiService;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;

public class SongListPopupWindow extends PopupWindow {
    /**
     * Backing list shared with the adapter. initAdapter replaces the empty list with the stored
     * service list, and list-result events append to it, so adapter positions index straight into
     * it.
     */
    private List<CommSongItemBean>  mSongList       = new ArrayList<>();
    /**
     * In modes 0 and 1 this holds the same list instance as mSongList. In mode 2 it holds the
     * result of SongListUtils.randomSongList, which is also posted to the music activity.
     */
    private List<CommSongItemBean>  mSongRandomList = new ArrayList<>();
    private CommSongItemBean        mPlayingSongBeanInfo   = new CommSongItemBean();
    private long                    playingSongId          = 0;
    /**
     * Starts at 0, so the first service update clears the playing flag on row 0 before it looks
     * for the new song.
     */
    private int                     playingIndex           = 0;

    private SongListAdapter mAdapter;
    private HaierActivity   mActivity;
    private View            mRoot;
    private ImageView       mDownloadAllIv;
    private TextView        mPlayModeTv;
    private ImageView       mTimerIv;
    private BuyDialog       mBuyDialog;
    /**
     * The song whose child button found it unplayable. The buy dialog and the payment result both
     * read it, and a null value makes onPayResult do nothing.
     */
    private CommSongItemBean mLastSongBean;

    private PayMvpView mPayMvpView;
    private DownloadPrepareMvpView mPrepareMvpView;
    private AudioDetailsMvpView mAudioDetailsMvpView;

    /**
     * Butter Knife annotation, but the constructor assigns this field itself with findViewById on
     * the inflated root.
     */
    @BindView(R.id.song_list_popu_window_recycle)
    RecyclerView mRecycle;

    /**
     * Order matters here. initAdapter must fill mSongList and create mAdapter before initRecycle
     * attaches the adapter. setPopuWindow's play-mode restore then reads mSongList, and
     * setSongText needs both.
     */
    public SongListPopupWindow(HaierActivity activity) {
        super(activity);
        mActivity = activity;
        mRoot = LayoutInflater.from(activity).inflate(R.layout.song_list_popu_window, null, false);
        mRecycle = mRoot.findViewById(R.id.song_list_popu_window_recycle);
        // Registered before any request is made, so download, service, music and user events reach
        // the handlers below until dismiss unregisters them.
        X.registerEvent(this);
        mPayMvpView = new PayMvpView(new PayContract.HostV() {
            @Override
            public int uniqueKey() {
                return mActivity.uniqueKey();
            }

            @Override
            public void onPayResult(boolean isPaySucceed, int code) {
                if (mLastSongBean == null) {
                    return;
                }
                if (isPaySucceed) {
                    updateSongOnBuySucceed();
                    HToast.show("支付成功");
                } else {
                    // A failure with code 17 is handled like a success: the song is refreshed but
                    // no toast is shown. Any other failure code is shown in the toast, for example
                    // "支付失败5".
                    if (code == 17) {
                        updateSongOnBuySucceed();
                    } else {
                        HToast.show("支付失败" + code);
                    }
                }
            }


            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return activity.getLifecycle();
            }

            @Override
            public Context getContext() {
                return activity.getContext();
            }

            @Override
            public Activity getActivity() {
                return activity.getActivity();
            }

            @NonNull
            @Override
            public Bundle getData() {
                return activity.getData();
            }
        });
        mPrepareMvpView = new DownloadPrepareMvpView(new PrepareContract.HostV() {
            @Override
            public int uniqueKey() {
                return mActivity.uniqueKey();
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return activity.getLifecycle();
            }

            @Override
            public Context getContext() {
                return activity.getContext();
            }

            @Override
            public Activity getActivity() {
                return activity.getActivity();
            }

            @NonNull
            @Override
            public Bundle getData() {
                return activity.getData();
            }
        });
        mAudioDetailsMvpView = new AudioDetailsMvpView(new AudioDetailsContract.HostV() {
            @Override
            public int uniqueKey() {
                return mActivity.uniqueKey();
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return activity.getLifecycle();
            }

            @Override
            public void onAudioDetailsRequestResult(boolean success, StoryItemBean storyItemBean) {
                if (success) {
                    // Writes the same price strategy value "2" that updateSongOnBuySucceed sets
                    // after a purchase. Every adapter row of that story is then freed and redrawn.
                    SongsListDbUtils.updateSongPriceStrategy(String.valueOf(2), storyItemBean.getStoryId());
                    HUtils.freeAllTheSongInListAfterBuy(storyItemBean.getStoryId(), mAdapter.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public Context getContext() {
                return activity.getContext();
            }

            @Override
            public Activity getActivity() {
                return activity.getActivity();
            }

            @NonNull
            @Override
            public Bundle getData() {
                return activity.getData();
            }
        });
        initAdapter();
        initRecycle();
        setPopuWindow();
        // Marks the currently playing song. This only happens when a stored service song exists
        // with a positive id; its row index is looked up through SongListUtils.
        CommSongItemBean serviceSongInfo = SongsListDbUtils.getServiceSongInfo();
        if (serviceSongInfo != null && SafeType.integer(serviceSongInfo.getId()) > 0) {
            playingIndex = SongListUtils.getIndexByStoryId(serviceSongInfo.getId());
            setSongText(playingIndex, true);
        }
        // For a logged-in user, each stored story is re-fetched so that price state bought
        // elsewhere reaches these rows.
        if (UserMgr.getUser().isLogin()) {
            updateSongList();
        }
    }

    /**
     * Runs after a payment result. It fetches the story for mLastSongBean and, only when the
     * result is non-empty, saves the bought price strategy and stored song info. It then frees the
     * story's rows, posts resume to undo the pause sent in requestStoryAndBuy, and redraws the
     * list.
     */
    private void updateSongOnBuySucceed() {
        if (mLastSongBean == null) {
            return;
        }
        mAudioDetailsMvpView.getPresenter()
                .updateStory(mLastSongBean.getStoryId(), stories -> {
                    if (!EmptyX.isEmpty(stories)) {
                        mLastSongBean.setPriceStrategy(String.valueOf(2));
                        SongsListDbUtils.updateSongInfoByStoryId(mLastSongBean.getStoryId(), stories);
                        HUtils.freeAllTheSongInListAfterBuy(mLastSongBean.getStoryId(), mAdapter.getData());
                        MusicEvent.postResumeEvent();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void dismiss() {
        // Besides closing the window, this stops event delivery and destroys the download-prepare
        // view. The purchase flow calls this before its network request returns.
        super.dismiss();
        X.unRegisterEvent(this);
        if (mPrepareMvpView != null) {
            mPrepareMvpView.onDestroy();
        }
    }

    private void initAdapter() {
        mSongList = SongsListDbUtils.getServiceSongListInfo();
        mAdapter = new SongListAdapter(mSongList);
        // Child button. An unplayable song is remembered and the buy flow starts. A playable song
        // is queued for download only when SourceDataPool has no task for it yet, and only that
        // row is redrawn once the add succeeds.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommSongItemBean bean = mSongList.get(position);
            StoryItemBean storyItemBean = ConverBeanMgr.converCBeanToStoryItemBean(bean);
            if (!MusicActivity.canPlay(mActivity, storyItemBean, false)) {
                mLastSongBean = bean;
                requestStoryAndBuy(storyItemBean);
            } else {
                if (SourceDataPool.findTask(storyItemBean) == null) {
                    mPrepareMvpView.downloadStory(storyItemBean, null, (isAddSuccess) -> {
                        if (isAddSuccess) {
                            HToast.show("已添加至下载列表");
                            mAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        });
        // A row tap stores and plays the chosen song, then closes the popup.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoryItemBean storyItemBean = ConverBeanMgr.converCBeanToStoryItemBean(mSongList.get(position));
            changePlaySong(position);
            dismiss();
        });
    }

    /**
     * Pauses playback and closes the popup. It then loads the story through the top activity,
     * which only happens if that activity is a HaierActivity. handleRequestState(0) is called
     * before the request, and handleRequestState(1) after it on both success and error.
     */
    private void requestStoryAndBuy(StoryItemBean bean) {
        MusicEvent.postPauseEvent();
        dismiss();
        Activity activity = ActivityMgr.getInst().getTopActivity();
        if (activity instanceof HaierActivity) {
            HaierActivity haierActivity = (HaierActivity) activity;
            haierActivity.handleRequestState(0);
            Api.use(StoryApiService.class).getStory(bean.getStoryId())
                    .compose(ApiTransformers.composeBaseDTO(true))
                    .subscribe(Observers.make(haierActivity, storyBean -> {
                        BuyDialog.Params params = new BuyDialog.Params();
                        params.type = 1;
                        params.title = "《" + storyBean.getName() + "》";
                        params.desc = "试听结束，购买后才能继续收听哦";
                        // With a show price, both prices are displayed. For example, showPrice
                        // "30" and price "19.9" give "原价：30元" and "优惠价:19.9元". Without one, the
                        // button reads "19.9元购买".
                        if (!TextUtils.isEmpty(storyBean.getShowPrice())) {
                            params.oldPrice = "原价：" + storyBean.getShowPrice() + "元";
                            params.actionText = "优惠价:" + storyBean.getPrice() + "元";
                        } else {
                            params.actionText = storyBean.getPrice() + "元购买";
                        }
                        showBuyDialog(storyBean, params);
                        Activity topActivity = ActivityMgr.getInst().getTopActivity();
                        if (topActivity instanceof HaierActivity) {
                            HaierActivity activity1 = (HaierActivity) topActivity;
                            activity1.handleRequestState(1);
                        }
                    }, error -> {
                        Activity topActivity = ActivityMgr.getInst().getTopActivity();
                        if (topActivity instanceof HaierActivity) {
                            HaierActivity activity1 = (HaierActivity) topActivity;
                            activity1.handleRequestState(1);
                        }
                    }));
        }
    }

    /**
     * Only one buy dialog exists at a time. Pressing its action builds PayOptions from the fetched
     * story plus the story and song ids of mLastSongBean. It then starts payment, whose result
     * returns through onPayResult.
     */
    private void showBuyDialog(StoryBean storyBean, BuyDialog.Params params) {
        // 重新创建一个Dialog
        if (mBuyDialog != null && mBuyDialog.isShowing()) {
            mBuyDialog.dismiss();
        }
        mBuyDialog = new BuyDialog(mActivity);
        mBuyDialog.show(params, (dialog) -> {
            PayOptions options = new PayOptions(2, storyBean.getId(), storyBean.getPrice(), true);
            options.eventId = "pay_click_story_download";
            options.storyUnionId = mLastSongBean.getStoryId();
            options.storySubsetId = mLastSongBean.getId();
            mPayMvpView.startPay(options);
            dialog.dismiss();
        });
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(mAdapter);
    }

    private void setPopuWindow() {
        setContentView(mRoot);
        // The window is full width and three fifths of the screen tall. For example, a 1920-pixel
        // display gives 1920 * 3 / 5 = 1152.
        int heightPixels = mActivity.getResources().getDisplayMetrics().heightPixels;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(heightPixels * 3 / 5);
        // On show, the activity window dims from alpha 1 to 0.36 over 300 ms. The dismiss listener
        // runs the reverse animation.
        setBgAlphaAnimator(1f, 0.36f, 300);
        setOnDismissListener(() -> setBgAlphaAnimator(0.36f, 1.0f, 300));
        setFocusable(true);
        setAnimationStyle(R.style.anim_menu_bottombar);
        // A transparent color drawable, so only the inflated layout is visible behind the content.
        setBackgroundDrawable(new ColorDrawable(0x0000));
        // The popup is shown from inside the constructor, so creating an instance also displays
        // it.
        showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        mDownloadAllIv = mRoot.findViewById(R.id.song_list_downall_iv);
        // Both header buttons open another screen through HRouter and then close the popup.
        mDownloadAllIv.setOnClickListener(v -> {
            HRouter.startDownloadStoryActivity(mActivity);
            dismiss();
        });
        mTimerIv = mRoot.findViewById(R.id.song_list_time_iv);
        mTimerIv.setOnClickListener(v -> {
            HRouter.startRecentActivity(mActivity);
            dismiss();
        });
        mPlayModeTv = mRoot.findViewById(R.id.song_lisyt_play_mode_tv);
        restorePlayMode();
        mPlayModeTv.setOnClickListener(v -> playModeClick());
    }

    /**
     * Applies the mode saved under "PLAY_MODE" without changing it. Any value other than 0, 1 or 2
     * leaves the label from the layout and mSongRandomList unchanged.
     */
    private void restorePlayMode() {
        int type = KvUtil.getInt("PLAY_MODE", 0);
        switch (type) {
            case 0:
                mSongRandomList = mSongList;
                setPlayModeView("顺序播放", R.drawable.audio_list_play_mode_sequence);
                break;
            case 1:
                mSongRandomList = mSongList;
                setPlayModeView("单曲循环", R.drawable.audio_list_play_mode_single_loop);
                break;
            case 2:
                mSongRandomList = SongListUtils.randomSongList(mSongList);
                MusicActivityEvent.postActvRandomModeEvent(mSongRandomList);
                setPlayModeView("随机播放", R.drawable.audio_list_play_mode_random);
                break;
            default:
                break;
        }
    }

    private void setPlayModeView(String typeStr, int resId) {
        // 设置icon
        Drawable drawable = ResourceX.getDrawable(mActivity, resId);
        // setCompoundDrawables draws nothing sensible without bounds, so the icon is sized to its
        // intrinsic minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 设置setCompoundDrawables为与图标高度宽度相同
        mPlayModeTv.setCompoundDrawables(drawable, null, null, null);
        mPlayModeTv.setText(typeStr);
    }

    /**
     * Advances the saved mode 0 → 1 → 2 → 0 and updates the label. Only the switch into mode 2
     * posts a new shuffled list. The switch-mode event is posted after every click, including for
     * an unknown stored value.
     */
    private void playModeClick() {
        // 循环切换播放模式:依次为顺序播放、单曲循环、随机播放
        int playMode = KvUtil.getInt("PLAY_MODE", 0);
        switch (playMode) {
            case 0:
                KvUtil.putInt("PLAY_MODE", 1);
                mSongRandomList = mSongList;
                setPlayModeView("单曲播放", R.drawable.audio_list_play_mode_single_loop);
                break;
            case 1:
                KvUtil.putInt("PLAY_MODE", 2);
                mSongRandomList = SongListUtils.randomSongList(mSongList);
                MusicActivityEvent.postActvRandomModeEvent(mSongRandomList);
                setPlayModeView("随机播放", R.drawable.audio_list_play_mode_random);
                break;
            case 2:
                KvUtil.putInt("PLAY_MODE", 0);
                mSongRandomList = mSongList;
                setPlayModeView("顺序播放", R.drawable.audio_list_play_mode_sequence);
                break;
            default:
                break;
        }
        MusicEvent.postSwitchPlayMode();
    }

    /**
     * popwindow渐变动画
     *
     * @param fromAlpha 开始透明度
     * @param toAlpha   结束透明度
     * @param duration  动画时间
     */
    public void setBgAlphaAnimator(float fromAlpha, float toAlpha, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        // Each animation frame pushes the current float value into the window alpha.
        valueAnimator.addUpdateListener(animation -> setBackgroundAlpha((Float) animation.getAnimatedValue()));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * 设置修改屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes alpha on the whole activity window behind the popup, not on the popup itself.
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow()
                .setAttributes(lp);
    }

    /**
     * 切换播放的歌曲
     *
     * @param position 列表中的位置
     */
    private void changePlaySong(int position) {
        // 调用service播放新的歌曲
        setPlaySong(position);
        // The id comes from mSongList at the clicked adapter position, after setPlaySong has
        // already stored it as the service song.
        int storyId = mSongList.get(position).getId();
        HRouter.playBackgroundMusic(mActivity, storyId);
    }

    private void setPlaySong(int position) {
        // Persists the id as the service song. getServiceSongInfo later reads it when the service
        // update event arrives.
        int storyId = mSongList.get(position).getId();
        SongsListDbUtils.setServiceSongInfo(storyId);
    }

    /**
     * Sets the row's playing flag and redraws only that row. The list scrolls to the row only when
     * it is being marked as playing.
     */
    private void setSongText(int position, boolean playing) {
        mSongList.get(position).setPlaying(playing);
        mAdapter.notifyItemChanged(position);
        if (playing) {
            mRecycle.scrollToPosition(position);
        }
    }

    /**
     * Only "UPDATE_STATE" is handled. The first row whose id equals the task's link id is redrawn,
     * and nothing happens when no row matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        switch (event.msg) {
            case "UPDATE_STATE":
                TaskKey taskInfo = event.getTaskInfo();
                int changedPosition = -1;
                for (int i = 0; i < mSongList.size(); i++) {
                    CommSongItemBean bean = mSongList.get(i);
                    if (bean != null && bean.getId() == taskInfo.getLinkId()) {
                        changedPosition = i;
                        break;
                    }
                }
                if (changedPosition >= 0) {
                    mAdapter.notifyItemChanged(changedPosition);
                }
                break;
        }
    }

    /**
     * On a service update, the old playing row is cleared first. The stored service song is then
     * re-read and the first row with its id is marked. If no row matches, playingIndex keeps its
     * old value and no row is marked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSongListEvent(MusicServiceEvent event) {
        switch (event.msg) {
            case "EVENT_SERVICE_ACTION_UPDATE":
                setSongText(playingIndex, false);
                mPlayingSongBeanInfo = SongsListDbUtils.getServiceSongInfo();
                playingSongId = mPlayingSongBeanInfo.getId();
                for (int i = 0; i < mSongList.size(); i++) {
                    int id = mSongList.get(i).getId();
                    if (id == playingSongId) {
                        playingIndex = i;
                        setSongText(playingIndex, true);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Rows from the result event are appended as given, with no check for ones already present,
     * and then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerAudioEvent(MusicEvent event) {
        switch (event.msg) {
            case "EVENT_MUSCI_SONG_LIST_RESULT":
                mSongList.addAll(event.getList());
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A login triggers the same per-story refresh that the constructor runs for a logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.msg) {
            case "USER_LOGIN":
                updateSongList();
                break;
        }
    }

    /**
     * Sends one getStory request per stored story id. No requests are made when the stored list is
     * empty. Each answer arrives separately in onAudioDetailsRequestResult.
     */
    private void updateSongList() {
        List<Integer> allStoryId = SongsListDbUtils.getAllStoryId();
        if (EmptyX.isEmpty(allStoryId)) {
            return;
        }
        for (Integer integer : allStoryId) {
            mAudioDetailsMvpView.getPresenter().getStory(integer);
        }
    }
}
