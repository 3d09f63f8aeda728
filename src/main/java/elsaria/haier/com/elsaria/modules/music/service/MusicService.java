/*
 * Runs background audio playback for story items. Callers start it with a song id through
 * startService; onStartCommand or a song-info event loads the song, and prepare, start, pause,
 * resume and stop drive the shared MusicPlayMgr. Playback state and several flags live in the
 * in-memory KVMgr store, so the static getters can read them without a service reference. Commands
 * arrive as EventBus events from screens, from notification broadcasts and from a countdown timer,
 * and MusicServiceEvent and MusicMeidaEvent report progress back. A weakly held handler refreshes
 * progress, saves history and posts play records while playback runs, and paid items that are not
 * unlocked play a tip sound and open a purchase dialog instead of playing.
 */
package elsaria.haier.com.elsaria.modules.music.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.app.MvpService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.exception.BizException;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.dialog.BuyDialog;
import elsaria.haier.com.elsaria.common.dialog.MsgDialog;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.modules.comment.event.CommentEvent;
import com.quamenia.app.business.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.music.audiodetails.AudioDetailsContract;
import elsaria.haier.com.elsaria.modules.music.audiodetails.AudioDetailsMvpView;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongListUtils;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicMeidaEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicServiceEvent;
import elsaria.haier.com.elsaria.modules.music.event.TimingEvent;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;
import elsaria.haier.com.elsaria.modules.music.list.ListSongContract;
import elsaria.haier.com.elsaria.modules.music.list.ListSongMvpView;
import elsaria.haier.com.elsaria.modules.music.media.MusicPlayMgr;
import elsaria.haier.com.elsaria.modules.music.third.MusicFocusListener;
import elsaria.haier.com.elsaria.modules.pay.PayContract;
import elsaria.haier.com.elsaria.modules.pay.PayMvpView;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import elsaria.haier.com.elsaria.modules.story.StoryApiService;
import elsaria.haier.com.elsaria.modules.story.play.StoryPlayActivity;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;
import com.quamenia.app.business.util.FormatUtils;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;

/**
 * Implements the host callbacks of the audio-details, song-list and pay presenters, so their
 * results (song detail checks, list loads, purchase outcomes) come back into this service.
 */
public class MusicService extends MvpService implements IMusic, AudioDetailsContract.HostV, ListSongContract.HostV, PayContract.HostV {

    /// 播放
    public MusicPlayMgr sMusicPlayMgr;

    /**
     * Writes the MusicStatus value to the in-memory KVMgr store, where the static getMediaState
     * reads it; in this class every write of that key goes through this method.
     */
    private void setFlagMediaState(int flagMediaState) {
        KVMgr.memory().putInt("KEYS_MUSIC_MEDIA_STATE", flagMediaState);
    }

    private static final String TAG = "DEV-MusicService";
    /**
     * Message codes for MyHandler: 1 refreshes progress, 2 saves history, 3 posts a play record, 4
     * finishes a song after the leave-message tip; 0 is never sent and only tells removeHandlerMsg
     * to clear codes 1 to 3.
     */
    private static final int HANDLER_UPDATE_SURFACE = 1;
    private static final int HANDLER_SAVE_HISTORY = 2;
    private static final int HANDLER_POST_RECORD = 3;
    public static final int HANDLE_WAIT_LEAVE_MSG = 4;
    private static final int HANDLER_REMOVE_ALL = 0;

    /**
     * Delay unit in milliseconds for sendEmptyMessageDelayed: progress refresh repeats every 50
     * ms, while history saving and the play record use 50 * 60 = 3000 ms.
     */
    public static final int HANDLER_UPDATE_FREQUENCE = 50;


    /**
     * Created in initVar; setFlagHandler and removeHandlerMsg dereference it, so neither may run
     * before initVar.
     */
    public MyHandler sMyHandler = null;

    /**
     * Field copy of KEYS_MUSIC_CAN_PLAYING_FLAG, written together with the stored value by
     * setFlagCanPlaying; seekTo reads this field while start reads the stored value.
     */
    private boolean mFlagCanPlaying;

    public int mRecordSongId;
    public String mPlayingScienceTag;
    /**
     * Id and science tag of the song last passed to prepare; nextSong and preSong search the list
     * for this id, and isSameSong compares against both.
     */
    public int mPlayingSongId;
    public int mStoryId;
    private boolean mFlagRequestState;
    /**
     * True for the single-song startService overload; onStartCommand only loads and plays in that
     * mode, and EVENT_ACTV_REQUEST_SONG_INFO is ignored while it is set.
     */
    private boolean mFlagSingle;
    /**
     * Set by prepare from isExistLocal; resume starts local files at once, but for remote songs it
     * re-requests story details so the paid check in onAudioDetailsRequestResult runs before
     * start.
     */
    private boolean mFlagPlayingLocal;

    // 定时器
    private CountDownTimer mCountDownTimer;
    /**
     * Latest remaining-time text from the countdown; it is static, so it is readable without a
     * service reference, and it keeps its last value after the timer ends.
     */
    public static String sCountdownFormat = "";

    ////////////////////////////////////////////////////////////////////////////////
    //  设置定时任务
    ////////////////////////////////////////////////////////////////////////////////
    //定时播放标识位 -1 未设置 0 禁用 1：1首 2：2首 其余为倒计时秒数(900/1800/3600/5400)
    private int timeFlag = -1;
    /**
     * Songs completed since a one- or two-song timer was chosen; musicCompletion increments it and
     * handlerTimer compares it with timeFlag when the next song is prepared.
     */
    private int playCount = 0;

    /*************************  推送过来的初始状态  */

    private boolean mFlagIsRecordingPause;
    /**
     * Local copy of KEYS_MUSIC_SERVICE_REGISTERBROAD; registerBroad and unRegisterBroad reload it
     * from the store before deciding, so the stored value is what blocks a second registration or
     * an unregister without a registration.
     */
    private boolean mFlagServiceRegisterBroad;
    /**
     * Read from the start intent; startMusicForegroundService does nothing unless it is true.
     */
    private boolean mFlagForeground;
    /**
     * Lets initServicePlayState tell a first start (prepare from scratch) from a start while
     * already in the foreground (compare with the playing song).
     */
    private boolean mFlagServiceForegroundRunning;
    private boolean mFlagServiceRunning;
    /*************************  播放需要一些变量  */
    public float mSlideProgress;
    /**
     * Buffered percentage, 0 to 100, set by the buffer listener; it is reset to 0 on each song
     * change and for local files.
     */
    public float mSecondProgress;
    /**
     * Played percentage, computed as 100 * position / duration; for example 45000 ms of 180000 ms
     * gives 25.
     */
    public float mCurrentProgress;
    /**
     * Play position in milliseconds; addPlayRecord and handlerSaveHistory divide it by 1000 to get
     * seconds.
     */
    public int mCurrentTime;
    /**
     * Previous song, set by updateSongInfoByNative and closeOldSong; in random mode selectPlayId
     * finds this song's position in the list.
     */
    private CommSongItemBean mComSongItemBean;
    /**
     * Current song; prepare, the notification, history saving and play records all dereference it,
     * so these need it non-null.
     */
    private CommSongItemBean mNewComSongItemBean;
    //////////////     通知栏      ////////////
    private PendingIntent cancelSongsPendingIntent;
    /**
     * Each pending intent is a broadcast limited to this package with its own request code;
     * MusicyServiceBroadcast receives them after registerBroad.
     */
    private PendingIntent playSongsPendingIntent;
    private PendingIntent preSongsPendingIntent;
    private PendingIntent nextSongsPendingIntent;
    private PendingIntent closeSongsPendingIntent;
    private PendingIntent pauseSongsPendingIntent;
    private PendingIntent listSongsPendingIntent;

    /**
     * Rebuilt by updateNotification; changeServicePause edits this same instance and re-notifies,
     * so it must stay the one attached to the current notification.
     */
    private RemoteViews remoteViews;
    private NotificationManager notificationManager;
    /**
     * Stays null until updateNotification builds it; changeServicePause does nothing while it is
     * null.
     */
    private Notification notification;

    private static final String NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID";
    /**
     * One id shared by startForeground, notify, cancel and the Glide NotificationTarget, so all of
     * them act on the same notification.
     */
    private static final int START_FOREGROUND_ID = 1;
    /**
     * False while a seek is pending (after a slider release, or when prepare finds a history
     * entry); start then seeks instead of resuming, and handlerSaveHistory skips writing until
     * seekTo sets it back to true.
     */
    private boolean mFlagSlideHandlerFlag;
    /**
     * Target second of the pending seek; seekTo resets it to 0 after seeking.
     */
    public int mSlideSecond;


    /**
     * Navigation list that nextSong and preSong step through; updateSongList replaces it according
     * to PLAY_MODE, and onDestroy clears it and sets it to null.
     */
    private List<CommSongItemBean> mComSongItemBeanList = new ArrayList<>();
    private MusicyServiceBroadcast mMusicyServiceBroadcast;
    //焦点监听器
    private MusicFocusListener mMusicFocusListener;
    //展示界面Mvpview
    private AudioDetailsMvpView mAudioDetailsMvpView;
    private ListSongMvpView mListSongMvpView;
    /**
     * Shuffled order supplied by EVENT_ACTV_RANDOM_MODE; it becomes the navigation list when
     * PLAY_MODE is 2.
     */
    private List<CommSongItemBean> mCommSongItemBeanRandomList = new ArrayList<>();

    /**
     * State of the leave-message tip player: pause and resume act on the tip player first when it
     * was playing, and prepare pauses it before a new song starts.
     */
    private boolean mFlagLeaveMsgPause = false;
    private MediaPlayer mLeaveMsgTipPlayer;


    // 启动服务
    public static void startService(Context context, int id, boolean isForeground) {
        // Single mode: onStartCommand reads the song from the service song table and starts
        // playback directly.
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra("KEYS_MUSIC_ID", id);
        intent.putExtra("KEYS_MUSIC_FOREGROUND", isForeground);
        intent.putExtra("KEYS_MUSIC_SINGLE", true);
        intent.putExtra("KEYS_MUSIC_START", true);
        context.startService(intent);
    }

    // 启动服务，非单曲模式
    public static void startService(Context context, int id, int storyId, boolean isForeground) {
        // Non-single mode: onStartCommand only records the extras; the song is set up once an
        // EVENT_ACTV_REQUEST_SONG_INFO event arrives with a successful result.
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra("KEYS_MUSIC_ID", id);
        intent.putExtra("KEYS_MUSIC_STORYID", storyId);
        intent.putExtra("KEYS_MUSIC_FOREGROUND", isForeground);
        intent.putExtra("KEYS_MUSIC_SINGLE", false);
        intent.putExtra("KEYS_MUSIC_START", true);
        context.startService(intent);
    }


    /*************************************************
     * 服务值区  通过KVMgr 管理
     ************************************************/

    public static boolean getIsFlagAutoChangeSongs() {
        // True after an automatic advance at song end and false after a manual skip; in
        // single-loop mode selectPlayId repeats the same index only while this is true.
        return KVMgr.memory().getBool("KEYS_MUSIC_AUTO_CHANGE_SONGS", false);
    }

    public static boolean getFlagCanPlaying() {
        // Set to true by the prepare listener and to false by stop, nextSong, preSong and
        // musicCompletion; start does nothing while it is false.
        return KVMgr.memory().getBool("KEYS_MUSIC_CAN_PLAYING_FLAG", false);
    }

    public static boolean getMusicForegroundState() {
        return KVMgr.memory().getBool("KEYS_MUSIC_SERVICE_FOREGROUND_RUNNING");
    }

    // 获取当前musicservice 播放状态
    public static int getMediaState() {
        return KVMgr.memory().getInt("KEYS_MUSIC_MEDIA_STATE", 0);
    }

    public static boolean getMediaPlayingState() {
        // RUNNING, LOADING and LOCAL count as playing, so a song that is still buffering or
        // preparing already reports true; any other stored value reports false.
        switch (getMediaState()) {
            case MusicStatus.STOP:
            case MusicStatus.PAUSE:
                return false;
            case MusicStatus.RUNNING:
            case MusicStatus.LOADING:
            case MusicStatus.LOCAL:
                return true;
            default:
                return false;
        }
    }

    private void setFlagCanPlaying(boolean mFlagCanPlaying) {
        this.mFlagCanPlaying = mFlagCanPlaying;
        KVMgr.memory().putBool("KEYS_MUSIC_CAN_PLAYING_FLAG", mFlagCanPlaying);
    }

    public void setFlagAutoChangeSongs(boolean isAutoChange) {
        KVMgr.memory().putBool("KEYS_MUSIC_AUTO_CHANGE_SONGS", isAutoChange);
    }

    /*************************************************
     * handler 操作
     ************************************************/

    private void setFlagHandler(boolean flag) {
        // Turning the loop on first clears pending periodic messages, so only one of each is
        // queued. Progress refresh starts at once; history saving and a single play record follow
        // after 3000 ms. Turning it off clears them, and the refresh and history methods stop
        // re-posting once the stored flag is false.
        KVMgr.memory().putBool("KEYS_MUSIC_PROGRESS_HANDLER", flag);
        if (flag) {
            removeHandlerMsg(HANDLER_REMOVE_ALL);
            sMyHandler.sendEmptyMessage(HANDLER_UPDATE_SURFACE);
            sMyHandler.sendEmptyMessageDelayed(HANDLER_SAVE_HISTORY, HANDLER_UPDATE_FREQUENCE * 60);
            sMyHandler.sendEmptyMessageDelayed(HANDLER_POST_RECORD, HANDLER_UPDATE_FREQUENCE * 60);
        } else {
            removeHandlerMsg(HANDLER_REMOVE_ALL);
        }
    }

    private boolean getFlagHandler() {
        // handlerUpdateSurface and handlerSaveHistory check this before re-posting, which keeps
        // their loops alive only while it is true.
        return KVMgr.memory().getBool("KEYS_MUSIC_PROGRESS_HANDLER", false);
    }

    /**
     * HANDLER_REMOVE_ALL clears only the three periodic messages. HANDLE_WAIT_LEAVE_MSG is removed
     * separately in nextSong and preSong.
     */
    private void removeHandlerMsg(int msg) {
        if (msg == HANDLER_REMOVE_ALL) {
            sMyHandler.removeMessages(HANDLER_UPDATE_SURFACE);
            sMyHandler.removeMessages(HANDLER_SAVE_HISTORY);
            sMyHandler.removeMessages(HANDLER_POST_RECORD);
        } else
            sMyHandler.removeMessages(msg);
    }

    @Override
    protected void init() {
        // Creates the pay view, stores the running flag under KEYS_MUSIC_SERVICE_RUNNING, builds
        // the notification pending intents, then resets state and creates the other collaborators
        // in initVar.
        mPayMvpView = new PayMvpView(this);

        mFlagServiceRunning = true;
        KvUtil.putBool("KEYS_MUSIC_SERVICE_RUNNING", mFlagServiceRunning);
        initNotificationIntent();
        initVar();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent the earlier extras stay in place and musicID stays 0, so nothing new
        // is loaded.
        int musicID = 0;
        if (intent != null) {
            mFlagForeground = intent.getBooleanExtra("KEYS_MUSIC_FOREGROUND", false);
            mFlagSingle = intent.getBooleanExtra("KEYS_MUSIC_SINGLE", false);
            musicID = intent.getIntExtra("KEYS_MUSIC_ID", 0);
            mStoryId = intent.getIntExtra("KEYS_MUSIC_STORYID", 0);
        }
        // Only single mode with a nonzero id loads here; if the id is not in the table the lookup
        // result is null and nothing plays.
        if (musicID != 0 && mFlagSingle) {
            mNewComSongItemBean = SongsListDbUtils.getServiceSongInfoById(musicID);
            mComSongItemBeanList = SongsListDbUtils.getServiceSongListInfo();
            if (mNewComSongItemBean != null) {
                // State comes before foreground: initServicePlayState reads
                // mFlagServiceForegroundRunning, which startMusicForegroundService sets, so the
                // first start goes through prepare and later starts compare songs.
                initServicePlayState();
                startMusicForegroundService();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 初始化参数
    private void initVar() {
        // Resets the runtime flags; sMyHandler must be created before the final
        // setFlagHandler(false), because that call removes messages from it.
        mFlagServiceRunning = false;
        mFlagServiceForegroundRunning = false;
        mFlagServiceRegisterBroad = false;


        // Defaults to automatic advance, so single-loop mode repeats the song until a manual skip
        // clears the flag.
        setFlagAutoChangeSongs(true);


        mFlagSlideHandlerFlag = true;
        setFlagCanPlaying(false);
        mFlagIsRecordingPause = false;
        // 初始化 当前播放状态为停止
        setFlagMediaState(MusicStatus.STOP);

        mAudioDetailsMvpView = new AudioDetailsMvpView(this);
        mListSongMvpView = new ListSongMvpView(this);

        mMusicyServiceBroadcast = new MusicyServiceBroadcast();
        mMusicFocusListener = new MusicFocusListener(getApplicationContext());

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Initial views only; updateNotification replaces them with a fresh instance for each
        // song.
        remoteViews = new RemoteViews(getPackageName(), R.layout.music_front_service_layout);


        sMusicPlayMgr = MusicPlayMgr.getInstance();

        sMyHandler = new MyHandler(this);
        setFlagHandler(false);
    }

    /*************************************************
     * 通知栏
     ************************************************/
    private void initNotificationIntent() {
        // Request codes 1 to 7 keep the seven pending intents apart, FLAG_UPDATE_CURRENT reuses an
        // existing one with the same code, and setPackage limits delivery to this app.
        playSongsPendingIntent = PendingIntent.getBroadcast(this, 1, new Intent("BROAD_ACTION_PLAY").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        pauseSongsPendingIntent = PendingIntent.getBroadcast(this, 2, new Intent("BROAD_ACTION_PAUSE").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        preSongsPendingIntent = PendingIntent.getBroadcast(this, 3, new Intent("BROAD_ACTION_PRE").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        nextSongsPendingIntent = PendingIntent.getBroadcast(this, 4, new Intent("BROAD_ACTION_NEXT").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        closeSongsPendingIntent = PendingIntent.getBroadcast(this, 5, new Intent("BROAD_ACTION_CLOSE").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        listSongsPendingIntent = PendingIntent.getBroadcast(this, 7, new Intent("BROAD_ACTION_LIST").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        cancelSongsPendingIntent = PendingIntent.getBroadcast(this, 6, new Intent("BROAD_ACTION_CANCEL").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /*************************************************
     * 通知栏 服务操作
     ************************************************/

    // 启动notification前台服务
    private void startMusicForegroundService() {
        // Does nothing unless the caller asked for foreground mode, and does nothing again until
        // stopMusicForegroundService clears the flag.
        if (!mFlagForeground || mFlagServiceForegroundRunning) {
            return;
        }
        mFlagServiceForegroundRunning = true;
        // The flag is also stored so that the static getMusicForegroundState and
        // stopMusicForegroundService can read it.
        KVMgr.memory().putBool("KEYS_MUSIC_SERVICE_FOREGROUND_RUNNING", mFlagServiceForegroundRunning);


        mMusicFocusListener.requestMusicFocusListener();

        registerBroad();
        // updateNotification builds the notification object that startForeground receives, so it
        // must run first; configMusicListener attaches the player listeners that drive playback
        // after each prepare.
        updateNotification();
        configMusicListener();

        startForeground(START_FOREGROUND_ID, notification);
        notificationManager.notify(START_FOREGROUND_ID, notification);
    }

    // 关闭notification前台服务
    private void stopMusicForegroundService() {
        // The stored value, not the field, decides whether there is anything to stop.
        mFlagServiceForegroundRunning = KVMgr.memory().getBool("KEYS_MUSIC_SERVICE_FOREGROUND_RUNNING", false);
        if (!mFlagServiceForegroundRunning) {
            return;
        }
        mFlagServiceForegroundRunning = false;
        KVMgr.memory().putBool("KEYS_MUSIC_SERVICE_FOREGROUND_RUNNING", mFlagServiceForegroundRunning);
        // stopForeground(true) removes the notification, and the cancel call clears the same id
        // again before audio focus is released.
        stopForeground(true);
        notificationManager.cancel(START_FOREGROUND_ID);
        mMusicFocusListener.abandonMusicFocusListener();
    }

    // 关闭 通知
    private void onStopMusicForegroundService() {
        // Posts the close events first so screens can react, then unregisters the receiver, leaves
        // the foreground and stops playback; the service itself keeps running.
        MusicServiceEvent.postServiceClose();
        MusicEvent.postMusicServiceCloseEvent();
        unRegisterBroad();
        stopMusicForegroundService();
        stop();
    }

    // 广播接收器入口
    private void registerBroad() {
        mFlagServiceRegisterBroad = KVMgr.memory().getBool("KEYS_MUSIC_SERVICE_REGISTERBROAD", false);
        if (mFlagServiceRegisterBroad) {
            return;
        }
        mFlagServiceRegisterBroad = true;

        KVMgr.memory().putBool("KEYS_MUSIC_SERVICE_REGISTERBROAD", mFlagServiceRegisterBroad);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROAD_ACTION_PLAY");
        intentFilter.addAction("BROAD_ACTION_PAUSE");
        intentFilter.addAction("BROAD_ACTION_PRE");
        intentFilter.addAction("BROAD_ACTION_NEXT");
        intentFilter.addAction("BROAD_ACTION_LIST");
        intentFilter.addAction("BROAD_ACTION_CANCEL");
        intentFilter.addAction("BROAD_ACTION_CLOSE");
        // The receiver is registered with a broadcast permission built from the package name, so a
        // sender must hold that permission for its broadcast to be delivered.
        registerReceiver(mMusicyServiceBroadcast, intentFilter,
                getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    //解绑广播接收器
    private void unRegisterBroad() {
        mFlagServiceRegisterBroad = KVMgr.memory().getBool("KEYS_MUSIC_SERVICE_REGISTERBROAD", false);
        if (!mFlagServiceRegisterBroad) {
            return;
        }
        mFlagServiceRegisterBroad = false;
        KVMgr.memory().putBool("KEYS_MUSIC_SERVICE_REGISTERBROAD", mFlagServiceRegisterBroad);
        // The stored-flag check above guards this call, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(mMusicyServiceBroadcast);
    }

    private void initNotification() {
        // Android 8.0 and later require a channel; this one is created without vibration or sound,
        // and the custom view is set as the big content view, while older versions use setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "音乐播放", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            mBuilder.setSmallIcon(R.drawable.haier_notification_small_icon)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setSound(null)
                    .setCustomBigContentView(remoteViews)
                    .setWhen(System.currentTimeMillis());

            notification = mBuilder.build();
        } else {
            Notification.Builder mBuilder = new Notification.Builder(this);
            mBuilder.setSmallIcon(R.drawable.haier_notification_small_icon)
                    .setTicker("准备播放音乐")
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setContent(remoteViews)
                    .setSound(null)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setWhen(System.currentTimeMillis());
            notification = mBuilder.build();

        }
    }

    private void updateNotification() {
        // A new RemoteViews instance starts with no queued actions, so the rebuilt notification
        // carries only the current song's title, cover and button targets.
        remoteViews = new RemoteViews(getPackageName(), R.layout.music_front_service_layout);
        initNotification();
        initRemoteView();

        // Reads the current song's id, so mNewComSongItemBean must be set before any notification
        // update.
        MusicServiceEvent.postServiceUpdate(mNewComSongItemBean.getId());
    }

    private void updateSongInfoByNative(int id) {
        // Keeps the outgoing song as mComSongItemBean, loads the new one from the table by id and
        // marks it as the service's current song.
        mComSongItemBean = mNewComSongItemBean;
        mNewComSongItemBean = SongsListDbUtils.getServiceSongInfoById(id);

        openNewSong(mNewComSongItemBean);
    }

    private void updateSongList() {
        // PLAY_MODE 0 (list loop) and 1 (single loop) use the stored song list, 2 uses the random
        // list from the activity, and any other value keeps the current list.
        int type = KvUtil.getInt("PLAY_MODE", 0);
        switch (type) {
            case 0:
            case 1:
                mComSongItemBeanList = SongsListDbUtils.getServiceSongListInfo();
                break;
            case 2:
                mComSongItemBeanList = mCommSongItemBeanRandomList;
                break;
            default:
                break;
        }
    }

    private void initRemoteView() {
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_pre, preSongsPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_next, nextSongsPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_close, closeSongsPendingIntent);

        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_collect, listSongsPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.front_service_nf, cancelSongsPendingIntent);

        remoteViews.setTextViewText(R.id.front_service_tv_songs_title, mNewComSongItemBean.getName());

        // The button follows the player's current state: while playing it shows the pause icon and
        // sends the pause intent, otherwise the play icon with the play intent.
        if (sMusicPlayMgr != null && sMusicPlayMgr.isPlaying()) {
            remoteViews.setImageViewResource(R.id.front_service_iv_songs_play, R.drawable.front_service_pause_songs);
            remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_play, pauseSongsPendingIntent);
        } else {
            remoteViews.setImageViewResource(R.id.front_service_iv_songs_play, R.drawable.front_service_play_songs);
            remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_play, playSongsPendingIntent);
        }

        //显示通知
        NotificationTarget notificationTarget = new NotificationTarget(this, R.id.front_service_iv_icon, remoteViews, notification, START_FOREGROUND_ID);
        // Glide loads the cover at 64 dp without disk caching into a NotificationTarget, which
        // sets the icon in remoteViews and re-notifies the same id when the bitmap arrives.
        Glide.with(this)
                .asBitmap()
                .apply(RequestOptions.overrideOf(SizeX.dp2px(64)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .load(mNewComSongItemBean.getCover()).
                into(notificationTarget);
    }

    private void openNewSong(CommSongItemBean comSongItemBean) {
        // Records this id as the current song in the service song table.
        SongsListDbUtils.setServiceSongInfo(comSongItemBean.getId());
    }


    private void initServicePlayState() {

        // First start: position and progress reset to 0, and when the song has saved history the
        // progress loop is also stopped; the prepare listener later decides whether to seek or
        // resume.
        if (!mFlagServiceForegroundRunning) {
            if (getSongPlayHistoryTime() > 0) {    // 历史播放
                mCurrentTime = 0;
                mSecondProgress = mCurrentProgress = 0;
                setFlagHandler(false);
            } else {
                mCurrentTime = 0;
                mSecondProgress = mCurrentProgress = 0;
            }
            prepare();
        } else {
            // Already in the foreground: the same song only resumes if paused, while a different
            // song stops the current one, rebuilds the notification and prepares from 0.
            switch (isSameSong(mPlayingSongId)) {
                case BroadTypes.SAME_TRUE: // 同一首
                    if (!sMusicPlayMgr.isPlaying())
                        resume();
                    break;
                case BroadTypes.SAME_FALSE:
                    stop();
                    updateNotification();
                    mCurrentTime = 0;
                    mSecondProgress = mCurrentProgress = 0;
                    prepare();
                    break;
                case BroadTypes.SAME_ERROR:
                    LogX.e(TAG, "判断歌曲出错");
                    break;
            }
        }
    }

    // 判断更换新歌
    // 状态1 是同一首，状态 2 不同一首，状态3 出错
    public int isSameSong(long id) {
        // Science tags count only when both the current song and the playing song have one.
        // Example: ids 5 and 5 with tags "2" and "3" give SAME_FALSE, while with an empty playing
        // tag they give SAME_TRUE.
        if (mNewComSongItemBean == null) {

            return BroadTypes.SAME_ERROR;
        }
        if (!EmptyX.isEmpty(mNewComSongItemBean.getScienceTag()) && (!EmptyX.isEmpty(mPlayingScienceTag))) {
            return mNewComSongItemBean.getId() == id && (mPlayingScienceTag.equals(mNewComSongItemBean.getScienceTag())) ? BroadTypes.SAME_TRUE : BroadTypes.SAME_FALSE;
        } else {
            return mNewComSongItemBean.getId() == id ? BroadTypes.SAME_TRUE : BroadTypes.SAME_FALSE;
        }
    }


    public void nextSong() {
        // Stops playback and drops a pending leave-message completion, resets progress and
        // playability, then picks the navigation list for the current PLAY_MODE.
        stop();
        sMyHandler.removeMessages(HANDLE_WAIT_LEAVE_MSG);
        mCurrentTime = 0;
        mSecondProgress = mCurrentProgress = 0;
        setFlagCanPlaying(false);

        updateSongList();
        // Looks for the playing id; if it is not in the list, or the list is empty, nothing is
        // loaded and playback stays stopped.
        for (int i = 0; i < mComSongItemBeanList.size(); i++) {
            if (mComSongItemBeanList.get(i).getId() != mPlayingSongId) {
                continue;
            }
            // closeOldSong stores the outgoing song as not playing and also sets mComSongItemBean,
            // which random mode in selectPlayId relies on, so it must run first.
            closeOldSong(mNewComSongItemBean);
            // Example in list loop with 4 items: index 3 moves to 0; in single loop after an
            // automatic completion it stays at 3.
            i = selectPlayId(mComSongItemBeanList.size(), i, true);
            // Loads the chosen song, rebuilds the notification around it and prepares it; start
            // follows once the prepare listener allows it.
            updateSongInfoByNative(mComSongItemBeanList.get(i).getId());
            updateNotification();
            prepare();
            MusicServiceEvent.postServiceNextEvent();
            break;
        }


    }


    public void preSong() {
        // Same steps as nextSong, but stepping backwards: in list loop index 0 wraps to size - 1.
        stop();
        sMyHandler.removeMessages(HANDLE_WAIT_LEAVE_MSG);
        mCurrentTime = 0;
        mSecondProgress = mCurrentProgress = 0;
        setFlagCanPlaying(false);

        updateSongList();
        for (int i = 0; i < mComSongItemBeanList.size(); i++) {
            if (mComSongItemBeanList.get(i).getId() != mPlayingSongId) {
                continue;
            }
            closeOldSong(mNewComSongItemBean);
            i = selectPlayId(mComSongItemBeanList.size(), i, false);
            updateSongInfoByNative(mComSongItemBeanList.get(i).getId());
            updateNotification();
            prepare();
            MusicServiceEvent.postServicePreEvent();
            break;
        }
    }

    // 重置旧歌曲的播放状态并保存
    private void closeOldSong(CommSongItemBean mComSongItemBean) {
        // The field is assigned even when the argument is null; a non-null song is saved with play
        // time 0 and not playing.
        this.mComSongItemBean = mComSongItemBean;
        if (this.mComSongItemBean == null) {
            return;
        }
        this.mComSongItemBean.setPlayTime(0);
        this.mComSongItemBean.setPlaying(false);
        SongsListDbUtils.updateServiceSongInfo(this.mComSongItemBean);
    }

    // 当前歌曲的下一首时长
    private int getNextSongTime() {
        int duration = 0;
        for (int i = 0; i < mComSongItemBeanList.size(); i++) {
            if (mComSongItemBeanList.get(i).getId() == mPlayingSongId) {
                duration = mComSongItemBeanList.get(i + 1).getDuration();
                break;
            }
        }
        return duration;
    }

    /**
     * Runs from the prepare listener. Once the completed count reaches the chosen limit, it pauses
     * the new song, resets the timer to unset and returns true, which keeps the listener from
     * starting the song. Example with the two-song timer: the first completion makes playCount 1,
     * so one song remaining is reported and false is returned; the second makes 2, which pauses.
     */
    private boolean handlerTimer() {
        // 此方法 定时任务结束，并重置
        if (timeFlag == 1 && playCount == 1) {
            mCurrentTime = 0;
            mCurrentProgress = 0;
            timeFlag = -1;
            playCount = 0;
            pause();
            TimingEvent.postTimingFinishEvent();
            return true;
        }
        if (timeFlag == 2 && playCount == 2) {
            mCurrentTime = 0;
            mCurrentProgress = 0;
            timeFlag = -1;
            playCount = 0;
            pause();
            TimingEvent.postTimingFinishEvent();
            return true;
        }
        if (timeFlag == 2 && playCount == 1) {
            TimingEvent.postTimingCountEvent("1");
            return false;
        }
        return false;
    }

    // 处理界面刷新、历史保存、播放记录以及留言结束后的切歌
    private static class MyHandler extends Handler {
        /**
         * Holds the service through a WeakReference, so queued messages do not keep it reachable;
         * messages that arrive after it is collected are dropped.
         */
        MyHandler(MusicService ref) {
            mWeakReference = new WeakReference<>(ref);
        }

        WeakReference<MusicService> mWeakReference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicService musicService = mWeakReference.get();
            switch (msg.what) {
                case HANDLER_UPDATE_SURFACE:
                    if (musicService != null)
                        musicService.handlerUpdateSurface(musicService);
                    break;

                case HANDLER_SAVE_HISTORY:
                    if (musicService != null)
                        musicService.handlerSaveHistory();
                    break;
                case HANDLER_POST_RECORD:
                    if (musicService != null)
                        musicService.addPlayRecord();
                    break;
                case HANDLE_WAIT_LEAVE_MSG:
                    if (musicService != null)
                        musicService.musicCompletion();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A previous countdown is always cancelled first, so at most one runs; values below 1 (disable
     * and the song-count modes) stop there. Example: 1800 runs 1800000 ms with 1000 ms ticks.
     */
    private void startTimer(int timeFlag) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (timeFlag < 1) {
            return;
        }
        mCountDownTimer = new CountDownTimer(timeFlag * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Each tick turns the remaining milliseconds into whole seconds, formats them and
                // posts the text.
                sCountdownFormat = FormatUtils.formatSeconds(millisUntilFinished / 1000);
                TimingEvent.postTimingProgressEvent(sCountdownFormat);
            }

            @Override
            public void onFinish() {
                // Ignores the finish if timeFlag has since been set below 1; otherwise it resets
                // the mode to unset, pauses and posts the finish event.
                if (MusicService.this.timeFlag < 1) return;
                MusicService.this.timeFlag = -1;
                pause();
                TimingEvent.postTimingFinishEvent();
                mCountDownTimer.cancel();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Returns the list index to play from the current index i; isLeft true steps forward and false
     * steps backward, and both wrap at the ends.
     */
    public int selectPlayId(int size, int i, boolean isLeft) {
        Random random = new Random();
        int state = KvUtil.getInt("PLAY_MODE", 0);
        switch (state) {
            // 0 列表循环，1 单曲循环 ，2 随机播放
            case 1:
                // Single loop repeats only on automatic advance; after a manual skip the auto flag
                // is false and control falls through to list-loop stepping.
                if (getIsFlagAutoChangeSongs()) {
                    return i;
                }
            case 0:
                if (isLeft) {
                    if (i == size - 1) {
                        return 0;
                    } else {
                        return i + 1;
                    }
                } else {
                    if (i == 0) {
                        return size - 1;
                    } else {
                        return i - 1;
                    }
                }
            case 2:
                // Random mode steps from the position of the previous song (set by closeOldSong)
                // in the random list, wrapping the same way as list loop.
                int pos = SongListUtils.getIndexByStoryId(mComSongItemBean.getId(), mComSongItemBeanList);


                if (isLeft) {
                    if (pos == size - 1) {
                        return 0;
                    } else {
                        return pos + 1;
                    }
                } else {
                    if (pos == 0) {
                        return size - 1;
                    } else {
                        return pos - 1;
                    }
                }
            default:
                break;
        }
        // Reached only for a PLAY_MODE outside 0 to 2, which yields index 1.
        return 1;
    }

    private void saveSongPlayInfo(Integer storyId, Integer storyNowPlayTime, Integer progress) {
        // Stores song id, seconds and percentage under fixed KvUtil keys, so only the most recent
        // song's position is kept; getSongPlayHistoryTime reads them back.
        KvUtil.putInt("KEYS_MUSIC_SONG_HISTORY_STORY_ID", storyId);
        KvUtil.putInt("KEYS_MUSIC_SONG_HISTORY_PLAY_TIME", storyNowPlayTime);
        KvUtil.putInt("KEYS_MUSIC_SONG_HISTORY_PROGRESS", progress);
    }

    private int getSongPlayHistoryTime() {
        // Returns the stored seconds only when the stored id matches the current song, otherwise
        // 0.
        int historyStoryId = KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_STORY_ID", 0);
        int historyPlayTime = KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_PLAY_TIME", 0);
        if (mNewComSongItemBean != null && mNewComSongItemBean.getId() == historyStoryId) {
            return historyPlayTime;
        }
        return 0;
    }

    /**
     * Time of the last play-count post; it starts at 0, so the first call passes the time check.
     */
    long timeMillis;
    /**
     * Limits the play count to one per prepared song; prepare resets it to false.
     */
    boolean addPlayCount = false;

    private void addPlayCount() {
        if (mNewComSongItemBean == null) {
            return;
        }
        long curr = System.currentTimeMillis();
        // Skips calls within 1100 ms of the last post and any call after the first for this song.
        // Example: a post at 10000 and a call at 10900 means the call is skipped.
        if (curr - timeMillis <= 1100) {
            return;
        }
        if (addPlayCount) {
            return;
        }
        // Sends story id, item id and the current millisecond clock as strings to the
        // audio-details presenter.
        String storyId = mNewComSongItemBean.getStoryId().toString();
        String slotId = mNewComSongItemBean.getId().toString();
        timeMillis = curr;

        String clock = String.valueOf(timeMillis);
        mAudioDetailsMvpView.getPresenter().postAddStoryPlayCount(storyId, slotId, clock);
        addPlayCount = true;
    }

    private void addPlayRecord() {
        if (mNewComSongItemBean == null) {
            return;
        }
        String storyId = mNewComSongItemBean.getStoryId().toString();
        String slotId = mNewComSongItemBean.getId().toString();
        // Sends the seconds listened so far; for example mCurrentTime 95500 ms gives "95". stop,
        // pause and the handler (once, 3000 ms after playback starts) call this.
        String duration = String.valueOf(mCurrentTime / 1000);
        String clock = String.valueOf(System.currentTimeMillis());

        mAudioDetailsMvpView.getPresenter().postAddStoryRecord(storyId, slotId, duration, clock);
    }

    /**
     * Weak reference so the service does not hold a dialog, or its activity, after that activity
     * is gone.
     */
    private WeakReference<BuyDialog> mBuyDialogRef;
    /**
     * Item that triggered the purchase flow; updateSongOnBuySucceed reloads and replays it.
     */
    private StoryItemBean mLastSongBean;
    /**
     * Tip sound for paid items, created once and reused, released in onDestroy.
     */
    private MediaPlayer mBuyPlayer;
    private PayMvpView mPayMvpView;

    private void requestStoryAndBuy(StoryItemBean storyItemBean) {
        Activity activity = ActivityMgr.getInst().getTopActivity();
        //显示购买窗口(获取价格)
        Api.use(StoryApiService.class)
                .getStory(storyItemBean.getStoryId())
                .compose(ApiTransformers.composeBaseDTO(true))
                .subscribe(Observers.make(this, story -> {
                    BuyDialog.Params params = new BuyDialog.Params();
                    params.type = 1;

                    params.title = ("《" + story.getName() + "》");
                    params.desc = ("试听结束，购买后才能继续收听哦");
                    // When a display price exists it is shown as the old price and the real price
                    // as the discount; otherwise only a buy label with the price is shown.
                    if (!TextUtils.isEmpty(story.getShowPrice())) {

                        params.oldPrice = ("原价：" + story.getShowPrice() + "元");
                        params.actionText = ("优惠价:" + story.getPrice() + "元");
                    } else {
                        params.actionText = (story.getPrice() + "元购买");
                    }
                    // 显示购买窗口
                    showBuyDialog(story, params);

                    Activity activityX = ActivityMgr.getInst().getTopActivity();
                }, e -> {
                    Activity activityX = ActivityMgr.getInst().getTopActivity();
                    if (e instanceof BizException) {
                        BaseDTO baseDTO = ((BizException) e).getBaseDto();
                        if (baseDTO.result_num == 500 && "已购买过此故事".equals(baseDTO.result_msg)) {
                            updateSongOnBuySucceed();
                        }
                    }
                }));
    }

    private void showBuyDialog(StoryBean story, BuyDialog.Params params) {
        // Dismisses a dialog that is still showing, so only one is open; without a top activity
        // nothing is shown.
        if (mBuyDialogRef != null) {
            BuyDialog buyDialog = mBuyDialogRef.get();
            if (buyDialog != null && buyDialog.isShowing()) {
                buyDialog.dismiss();
            }
        }
        Activity activity = ActivityMgr.getInst().getTopActivity();
        if (activity == null) {
            return;
        }
        BuyDialog buyDialog = new BuyDialog(activity);
        buyDialog.show(params, dialog -> {
            // The pay options carry the story id and price; the subset id is taken from
            // mComSongItemBean when it is set, then payment starts and the dialog closes.
            PayOptions options = new PayOptions(2, story.getId(), story.getPrice(), true);
            options.eventId = "pay_click_storyplay_end";
            options.storyUnionId = story.getId();
            if (mComSongItemBean != null) {
                options.storySubsetId = mComSongItemBean.getId();
            }
            mPayMvpView.startPay(options);
            dialog.dismiss();
        });
        mBuyDialogRef = new WeakReference<>(buyDialog);
    }


    private void updateSongOnBuySucceed() {
        // Reloads the item list of the purchased story, writes it to the song table, makes it the
        // navigation list, swaps in the reloaded item and marks price strategy 2, which passes the
        // paid check that blocks only strategy 1 with free tag 0, then restarts playback.
        if (mLastSongBean == null) {
            return;
        }
        // 加载 该关联下的故事列表
        ((AudioDetailsContract.P) mAudioDetailsMvpView.getPresenter()).updateStory(mLastSongBean.getStoryId(), list -> {

            // An empty or missing reload result changes nothing.
            if (!EmptyX.isEmpty(list)) {
                SongsListDbUtils.updateSongInfoByStoryId(mLastSongBean.getStoryId(), list);

                mComSongItemBeanList = ConverBeanMgr.converSBeanToCommSongItemBean(list);
                for (StoryItemBean newStroyItemBean : list) {
                    if (newStroyItemBean.getId().equals(mLastSongBean.getId())) {
                        mLastSongBean = newStroyItemBean;
                    }
                }
                mLastSongBean.setPriceStrategy(String.valueOf(2));
                mNewComSongItemBean = ConverBeanMgr.converSBeanToCommSongItemBean(mLastSongBean);
                stop();
                prepare();
            }
        });
    }

    @Override
    public void onPayResult(boolean isSuccess, int payAggType) {

        if (isSuccess) {
            HToast.show("购买成功");
            if (mLastSongBean != null) {
                mLastSongBean.setPriceStrategy(String.valueOf(2));
            }
            updateSongOnBuySucceed();

        } else {
            HToast.show("购买失败");
        }
    }

    @Override
    public void onAudioDetailsRequestResult(boolean isSuccess, StoryItemBean storyItemBean) {
        Activity activity = ActivityMgr.getInst().getTopActivity();
        if (isSuccess) {    // 请求歌曲成功
            // Plays when the item is science, when it is not both free tag 0 and price strategy 1,
            // or when the user's seed tag is 1; -1 is the fallback for the first two values and
            // fails the block test. Example: free tag "0", strategy "1" and seed 0 is blocked.
            if (storyItemBean.isScience() || !(SafeType.integer(storyItemBean.getFreeTag(), -1) == 0 && SafeType.integer(storyItemBean.getPriceStrategy(), -1) == 1) || (SafeType.integer(UserMgr.getUser().getSeedTag()) == 1)) {
                start();
            } else {
                // Blocked path: pauses the screen, plays the tip sound (created once, restarted
                // only when idle), then with a visible activity remembers the item and fetches the
                // price for the dialog, or shows a toast without one.
                MusicActivityEvent.postActvPauseEvent();
                if (mBuyPlayer == null) {
                    mBuyPlayer = MediaPlayer.create(activity != null ? activity : getApplicationContext(), R.raw.music_need_pay_tip);
                    mBuyPlayer.start();
                } else {
                    if (!mBuyPlayer.isPlaying()) {
                        mBuyPlayer.start();
                    }
                }
                if (activity != null) {
                    mLastSongBean = storyItemBean;
                    requestStoryAndBuy(storyItemBean);
                } else {
                    HToast.show("您还没有购买哦");
                }
            }
        } else { // 请求歌曲错误
            // A failed detail request pauses playback and shows the network dialog, but only while
            // an activity is visible.
            if (activity != null) {
                MusicServiceEvent.postServicePauseEvent();
                MsgDialog.create(activity).setContent("网络断开了，想想办法解决吧~").setConfirm("知道了").show();
            }
        }
    }

    /**
     * The completion listener asks this; since it returns false, each song end goes straight to
     * musicCompletion.
     */
    private boolean useOneLeaveMsgAvailableTimes() {
        return false;
    }

    /**
     * Pauses only the tip player while it is playing and reports true, so pause skips the main
     * player in that case.
     */
    private boolean onLeaveMsgPause() {
        if (mLeaveMsgTipPlayer != null) {
            if (mLeaveMsgTipPlayer.isPlaying()) {
                mLeaveMsgTipPlayer.pause();
                mFlagLeaveMsgPause = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Resumes the tip player only after onLeaveMsgPause paused it, marking the service RUNNING,
     * setting the pause icon and requesting focus again.
     */
    private boolean onLeaveMsgResume() {
        if (mFlagLeaveMsgPause) {
            MusicServiceEvent.postServicePlayEvent();
            setFlagMediaState(MusicStatus.RUNNING);
            changeServicePause(false);
            mMusicFocusListener.requestMusicFocusListener();
            mLeaveMsgTipPlayer.start();
            mFlagLeaveMsgPause = false;
            return true;
        }
        return false;
    }

    @Override
    public void configMusicListener() {
        if (sMusicPlayMgr == null) {
            return;
        }
        // Below 100 percent it updates the buffer progress and, unless paused, sets LOADING while
        // the player is not playing and RUNNING once it plays; at 100 it fixes the buffer progress
        // at 100.
        sMusicPlayMgr.setBufferListener((mp, percent) -> {
            if (percent < 100) {
                mSecondProgress = percent;
                MusicMeidaEvent.postMediaBufferLoadingEvent(mSecondProgress);
                if (getMediaState() == MusicStatus.PAUSE) {
                    return;
                } else {
                    if (sMusicPlayMgr != null && !sMusicPlayMgr.isPlaying()) {
                        setFlagMediaState(MusicStatus.LOADING);
                    } else {
                        setFlagMediaState(MusicStatus.RUNNING);
                    }
                }
            } else {
                mSecondProgress = 100;
                MusicMeidaEvent.postMediaBufferLoadedEvent();
            }
        });
        // Marks the song playable and sets the pause icon, then lets handlerTimer stop here;
        // otherwise it starts only if the state is still LOADING or LOCAL, so a pause or stop
        // during preparation is kept.
        sMusicPlayMgr.setPrepareListener(mp -> {
            MusicMeidaEvent.postMediaPreparedEvent();
            setFlagCanPlaying(true);
            changeServicePause(false);

            if (handlerTimer()) {
                return;
            }
            //如果当前状态是加载缓冲中或本地准备中，开始播放
            if (getMediaState() == MusicStatus.LOADING || getMediaState() == MusicStatus.LOCAL) {
                // With a saved position for this song it goes through seekTo, which ends in
                // resume; otherwise it resumes, which for remote songs requests details so the
                // paid check runs before start.
                if (getSongPlayHistoryTime() > 0) {
                    seekTo(mSlideSecond);
                } else {
                    resume();
                }
            }


        });

        sMusicPlayMgr.setCompletionListener(mp -> {

            Activity at = ActivityMgr.getInst().getTopActivity();
            if (useOneLeaveMsgAvailableTimes()) {
                mLeaveMsgTipPlayer = MediaPlayer.create(at, R.raw.music_leave_msg_tip);
                mLeaveMsgTipPlayer.start();
                mFlagLeaveMsgPause = false;
                mLeaveMsgTipPlayer.setOnCompletionListener(lmtp -> {
                    mFlagLeaveMsgPause = false;
                    MusicActivityEvent.postActvPauseEvent(); // 暂停一下，更换歌放开
                    // After the tip ends the screen is paused, and 2000 ms later handler code 4
                    // calls musicCompletion; nextSong and preSong remove that message if the user
                    // skips first.
                    sMyHandler.sendEmptyMessageDelayed(HANDLE_WAIT_LEAVE_MSG, 2000);
                });
            } else {
                musicCompletion();
            }
        });

        sMusicPlayMgr.setErrorListener((mp, what, extra) -> {
            // Errors are only logged and posted as a media error event; playback is not retried.
            LogX.e("歌曲: name = " + mNewComSongItemBean.getName() + " 内部出错：  what=" + what + "  extra=" + extra);
            MusicMeidaEvent.postMediaErrorEvent();
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    LogX.e(TAG, "内部MEDIA_ERROR_UNKNOWN");
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    LogX.e(TAG, "内部MEDIA_ERROR_SERVER_DIED" + extra);
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    LogX.e(TAG, "内部MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK" + extra);
                default:
                    break;
            }
        });
    }

    private void musicCompletion() {
        // Song-count timers are counted even when no current song is set.
        if (timeFlag == 1 || timeFlag == 2) {
            playCount++;
        }
        if (mNewComSongItemBean == null) {
            return;
        }

        // Marks the song as fully played, for example 240 s becomes 240000 ms and 100 percent, so
        // the history saved next records the full length.
        mCurrentTime = mNewComSongItemBean.getDuration() * 1000;
        mCurrentProgress = 100;
        handlerSaveHistory();
        // Stops the periodic messages and sets automatic advance, so single loop repeats the song,
        // before moving on.
        removeHandlerMsg(HANDLER_REMOVE_ALL);
        MusicMeidaEvent.postMediaCompleteEvent();
        setFlagAutoChangeSongs(true);
        nextSong();
        setFlagCanPlaying(false);
        // After nextSong the current song is the next one, so it is that song's saved progress
        // that is reset to 0.
        SongsListDbUtils.savePlayingHistoryProgress(mNewComSongItemBean.getId(), 0);
    }

    /************   音乐控制相关************/

    // 本地是否存在已下载的歌曲，存在则改用本地路径
    private boolean isExistLocal() {
        // Converts the song to get its download key; when the downloaded file exists, the song is
        // rebuilt with the local path and stored, and true is returned.
        StoryItemBean storyItemBean = ConverBeanMgr.converCBeanToStoryItemBean(mNewComSongItemBean);
        TaskKey taskKey = storyItemBean.getTaskKey();
        if (taskKey != null) {
            File file = taskKey.generateRealFile();
            if (!FileX.isNotExist(file)) {
                mNewComSongItemBean = ConverBeanMgr.converSBeanToCommSongItemBean(storyItemBean);
                mNewComSongItemBean.setPath(file.getAbsolutePath());
                SongsListDbUtils.insertServiceSongInfo(mNewComSongItemBean);
                return true;
            }
        }
        return false;
    }

    @Override
    public void prepare() {
        // Requires mNewComSongItemBean; the local check may replace that bean with a copy carrying
        // the file path.
        mFlagRequestState = true;
        mFlagPlayingLocal = isExistLocal();

        // A history entry for this id and tag sets a pending seek to second 0, so the next start
        // goes through seekTo, and the history tag is posted 500 ms later.
        if (StoryHistoryDbUtils.getStoryHistoryItemById(mNewComSongItemBean.getId().toString(), mNewComSongItemBean.getScienceTag()) != null) {
            mFlagSlideHandlerFlag = false;
            mSlideSecond = 0;
            X.post(this, () -> MusicServiceEvent.postShowHistoryTag(), 500);
        }

        if (mLeaveMsgTipPlayer != null) {
            mFlagLeaveMsgPause = false;
            mLeaveMsgTipPlayer.pause();
        }
        // Local files set LOCAL with no buffering progress, remote URLs set LOADING; the prepare
        // listener starts playback only from these two states.
        if (mFlagPlayingLocal) {
            sMusicPlayMgr.startLocal(mNewComSongItemBean.getPath());
            setFlagMediaState(MusicStatus.LOCAL);
            mSecondProgress = 0;
        } else {
            sMusicPlayMgr.startRemote(mNewComSongItemBean.getAudioUrl());
            setFlagMediaState(MusicStatus.LOADING);
        }

        sMusicPlayMgr.getPlayTimeMgr().setAttachId(String.valueOf(mNewComSongItemBean.getStoryId()), String.valueOf(mNewComSongItemBean.getId()));

        // Recorded here so later navigation and isSameSong refer to the song just prepared.
        mPlayingSongId = mNewComSongItemBean.getId();
        mPlayingScienceTag = mNewComSongItemBean.getScienceTag();

        addPlayCount = false;


        // Without an audio URL the story details are requested by id, and the answer arrives in
        // onAudioDetailsRequestResult.
        if (EmptyX.isEmpty(mNewComSongItemBean.getAudioUrl())) {
            mAudioDetailsMvpView.getPresenter().getStoryDetails(mPlayingSongId);
        }
    }

    @Override
    public void start() {
        CommentEvent.postStopCommentVoice();
        // A pending seek is handled first; seekTo then clears it and comes back here through
        // resume.
        if (!mFlagSlideHandlerFlag) {
            seekTo(mSlideSecond);
            return;
        }
        // Does nothing until the prepare listener marks the song playable; then it counts the
        // play, starts the loop, sets RUNNING, takes focus, resumes the player and sets the pause
        // icon.
        if (getFlagCanPlaying()) {
            addPlayCount();
            setFlagHandler(true);
            MusicServiceEvent.postServicePlayEvent();
            setFlagMediaState(MusicStatus.RUNNING);
            mMusicFocusListener.requestMusicFocusListener();
            if (sMusicPlayMgr == null) {
                sMusicPlayMgr = MusicPlayMgr.getInstance();
            }
            sMusicPlayMgr.resume();
            changeServicePause(false);
        }
    }

    private void changeServicePause(boolean isFlagServicePause) {
        // Does nothing before the first notification is built; true shows the play icon with the
        // play intent, false the pause icon with the pause intent.
        if (notification == null) {
            return;
        }
        if (isFlagServicePause) {
            remoteViews.setImageViewResource(R.id.front_service_iv_songs_play, R.drawable.front_service_play_songs);
            remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_play, playSongsPendingIntent);
            if (notificationManager != null) {
                notificationManager.notify(START_FOREGROUND_ID, notification);
            }
        } else {
            remoteViews.setImageViewResource(R.id.front_service_iv_songs_play, R.drawable.front_service_pause_songs);
            remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_play, pauseSongsPendingIntent);
            if (notificationManager != null) {
                notificationManager.notify(START_FOREGROUND_ID, notification);
            }
        }
    }

    @Override
    public void pause() {
        // The loop, state, event and notification are switched to paused before the tip player
        // check, so the screen shows paused even when only the tip was stopped.
        setFlagHandler(false);
        setFlagMediaState(MusicStatus.PAUSE);
        MusicServiceEvent.postServicePauseEvent();
        changeServicePause(true);
        if (onLeaveMsgPause()) {
            return;
        }

        if (sMusicPlayMgr.isPlaying()) {
            // Saves a snapshot of the position; example 30000 of 120000 ms gives progress 25 and a
            // stored time of 30 seconds.
            mCurrentProgress = 100f * sMusicPlayMgr.getCurrentPosition() / sMusicPlayMgr.getDuration();
            mCurrentTime = sMusicPlayMgr.getCurrentPosition();

            saveSongPlayInfo(mNewComSongItemBean.getId(), mCurrentTime / 1000, (int) mCurrentProgress);

            MusicMeidaEvent.postMediaPlayingEvent(mNewComSongItemBean.getDuration() * 1000, mCurrentTime, mCurrentProgress, mSecondProgress);
        }
        addPlayRecord();
        if (sMusicPlayMgr != null) {
            sMusicPlayMgr.pause();
        }
    }

    @Override
    public void resume() {
        if (onLeaveMsgResume()) {
            return;
        }
        if (mFlagPlayingLocal) {
            start();
        } else {
            mAudioDetailsMvpView.getPresenter().getStoryDetails(mPlayingSongId);
        }
    }

    @Override
    public void stop() {
        // Posts the listened time before the position is reset, then clears playability, sets
        // STOP, stops the loop and calls tempStop on the player.
        addPlayRecord();
        setFlagCanPlaying(false);
        setFlagMediaState(MusicStatus.STOP);
        removeHandlerMsg(HANDLER_REMOVE_ALL);
        if (sMusicPlayMgr != null) {
            sMusicPlayMgr.tempStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback, then the receiver, foreground state, countdown and tip player; the
        // player reference is nulled last, and start and seekTo would fetch the singleton again.
        stop();
        unRegisterBroad();
        stopMusicForegroundService();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mBuyPlayer != null) {
            mBuyPlayer.release();
            mBuyPlayer = null;
        }

        mComSongItemBeanList.clear();
        mComSongItemBeanList = null;

        if (sMusicPlayMgr != null) {
            sMusicPlayMgr.stop();
            sMusicPlayMgr = null;
        }
    }

    // 跳转到指定秒数并继续播放
    @Override
    public void seekTo(int second) {
        // Acts only once the song is playable; otherwise mSlideSecond and the false slide flag
        // remain, so start retries the seek later. Example: 75 seconds seeks to 75000 ms.
        if ((mFlagCanPlaying)) {
            int i = second * 1000;
            if (sMusicPlayMgr == null) {
                sMusicPlayMgr = MusicPlayMgr.getInstance();
            }
            sMusicPlayMgr.seekTo(i);
            mFlagSlideHandlerFlag = true;
            mSlideSecond = 0;
            mCurrentTime = sMusicPlayMgr.getCurrentPosition();
            // With the pending seek cleared, resume either starts a local file or re-requests
            // details for a remote one.
            resume();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMusicActivityEvent(MusicActivityEvent mMusicActivityEvent) {
        switch (mMusicActivityEvent.msg) {
            case "EVENT_ACTV_ACTION_PLAY":
                break;

            case "EVENT_ACTV_ACTION_PAUSE":
                pause();
                break;

            case "EVENT_ACTV_ACTION_RESUME":
                resume();
                break;
            case "EVENT_ACTV_ACTION_PRE":
                // A manual skip clears automatic advance, so single loop still moves to another
                // song.
                setFlagAutoChangeSongs(false);
                preSong();
                break;
            case "EVENT_ACTV_ACTION_NEXT":
                setFlagAutoChangeSongs(false);
                nextSong();
                break;
            case "EVENT_ACTV_ACTION_SEEKBAR_SLIDE_START":
                // Stops progress refresh while the slider is dragged, so refreshed values do not
                // fight the user's input.
                setFlagHandler(false);
                break;
            case "EVENT_ACTV_ACTION_SEEKBAR_SLIDE_STOP":
                setFlagHandler(false);
                // Sets a pending seek with the slider's percent and target second, then tries it
                // at once.
                mFlagSlideHandlerFlag = false;
                mSlideProgress = mCurrentProgress = mMusicActivityEvent.getSeekBarProgress();
                mSlideSecond = mMusicActivityEvent.getSlideToSecond();
                seekTo(mSlideSecond);
                break;
            case "EVENT_ACTV_RANDOM_MODE":
                mCommSongItemBeanRandomList = mMusicActivityEvent.getCommSongItemBeanList();
                break;
            case "EVENT_ACTV_REQUEST_SONG_INFO":
                // Only in non-single mode and on success: the event's item becomes the current
                // song, followed by the same state and foreground steps as onStartCommand.
                if (mMusicActivityEvent.isSuccess() && !mFlagSingle) {
                    mNewComSongItemBean = ConverBeanMgr.converSBeanToCommSongItemBean(mMusicActivityEvent.getStoryItemBean());
                    initServicePlayState();
                    startMusicForegroundService();
                }
                break;

            default:
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMusicEvent(MusicEvent musicEvent) {
        switch (musicEvent.msg) {
            case "EVENT_MUSIC_STOP_FOREGROUNDSERVICE":
                onStopMusicForegroundService();
                break;
            case "TYPE_MUSIC_UPDATE_SUCCESS":
                break;
            case "EVENT_FINISH_ACTIVITY":
                // Stops this service and clears the running flag in KvUtil.
                MusicService.this.stopService(new Intent(this.getApplicationContext(), MusicService.class));
                mFlagServiceRunning = false;
                KvUtil.putBool("KEYS_MUSIC_SERVICE_RUNNING", mFlagServiceRunning);
                break;
            // EVENT_PAUSE pauses through an activity event only while playing, and the flag makes
            // EVENT_RESUME resume only a pause that EVENT_PAUSE caused.
            case "EVENT_PAUSE":
                //  暂停等待返回推流
                if (sMusicPlayMgr.isPlaying()) {
                    MusicActivityEvent.postActvPauseEvent();
                    mFlagIsRecordingPause = true;
                }
                break;
            case "EVENT_RESUME":
                //  停止返回推流 继续播放
                if (mFlagIsRecordingPause) {
                    MusicActivityEvent.postActvResumeEvent();
                    mFlagIsRecordingPause = false;
                }
                break;
            case "EVENT_MUSIC_REQUEST_HOT_SONG_LIST":
                // Song type 2 requests the popular science list and 1 the hot list, each 3000 ms
                // later; other types request nothing.
                if (musicEvent.getSongType()==2){
                    X.post(this,()->mListSongMvpView.getPresenter().getPopularScienceList(musicEvent.getPageNo()),3000);
                }else if (musicEvent.getSongType()==1){
                    X.post(this,()->mListSongMvpView.getPresenter().getHotListenList(musicEvent.getPageNo()),3000);
                }
                break;
            case "EVENT_MUSIC_REQUEST_SCIENCE_SONG_LIST":
                // Runs 100 ms later and picks the full list by the stored item's science tag "2",
                // "3" or "4"; other tags request nothing, and an unknown item falls back to the
                // science list.
                X.post(this, () -> {
                    StoryItemBean storyItemBean = SongsListDbUtils.getSongInfoById(musicEvent.getId());
                    if (storyItemBean != null) {
                        switch (storyItemBean.getScienceTag()) {
                            case "2":
                                mListSongMvpView.getPresenter().getTotalScienceList(musicEvent.getId());
                                break;
                            case "3":
                                mListSongMvpView.getPresenter().getTotalMorningList(musicEvent.getId());
                                break;
                            case "4":
                                mListSongMvpView.getPresenter().getTotalSleepList(musicEvent.getId());
                                break;
                        }
                    } else {
                        mListSongMvpView.getPresenter().getTotalScienceList(musicEvent.getId());
                    }
                }, 100);
                break;
            case "EVENT_MUSIC_REQUEST_MSS_SONG_LIST":
                // Types 7, 2 and 8 request the morning, science and sleep story lists; other types
                // request nothing.
                switch (musicEvent.getSongType()) {
                    case 7:
                        mListSongMvpView.getPresenter().getMorningStoryList();
                        break;
                    case 2:
                        mListSongMvpView.getPresenter().getScienceStoryList();
                        break;
                    case 8:
                        mListSongMvpView.getPresenter().getSleepStoryList();
                        break;
                }
                break;

            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerTimingEvent(TimingEvent timingEvent) {
        switch (timingEvent.msg) {

            // Disable sets the mode to 0 and cancels any countdown through startTimer(0).
            case "TIMING_DISABLE":
                playCount = 0;
                timeFlag = 0;
                startTimer(0);
                TimingEvent.postTimingFinishEvent();
                break;
            case "TIMING_PLAY_ONE":
                // Song-count modes reset the count, cancel a running countdown and post the
                // initial remaining count.
                playCount = 0;
                timeFlag = 1;
                startTimer(0);
                TimingEvent.postTimingCountEvent("1");
                break;
            case "TIMING_PLAY_TWO":
                playCount = 0;
                timeFlag = 2;
                startTimer(0);
                TimingEvent.postTimingCountEvent("2");
                break;
            case "TIMING_FIFTEEN_MIN":
                // Minute modes store the length in seconds (900 is 15 minutes) and start the
                // countdown; playCount is left unchanged.
                timeFlag = 900;
                startTimer(timeFlag);
                break;
            case "TIMING_THIRTY_MIN":
                timeFlag = 1800;
                startTimer(timeFlag);
                break;
            case "TIMING_SIXTY_MIN":
                timeFlag = 3600;
                startTimer(timeFlag);
                break;
            case "TIMING_NINETY_MIN":
                timeFlag = 5400;
                startTimer(timeFlag);
                break;

            default:
                break;
        }

    }

    // 通知栏事件
    class MusicyServiceBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            handlerNotificationReceiver(context, intent, action);
        }
    }

    private void handlerNotificationReceiver(Context context, Intent intent, String action) {
        // Each notification action first posts a pause for the tech audio.
        TechEvent.postPauseAudioEvent();
        switch (action) {
            case "BROAD_ACTION_PLAY":
                resume();
                break;
            case "BROAD_ACTION_PAUSE":
                pause();
                break;
            case "BROAD_ACTION_PRE":
                MusicServiceEvent.postServicePreEvent();
                setFlagAutoChangeSongs(false);
                preSong();
                break;
            case "BROAD_ACTION_NEXT":
                MusicServiceEvent.postServiceNextEvent();
                setFlagAutoChangeSongs(false);
                nextSong();
                break;
            case "BROAD_ACTION_LIST":
                BarUI.toggleNotificationBar(false);// 关闭状态栏
                // If the stored flag shows the play screen started, only the list event is posted;
                // otherwise the screen is launched with FLAG_ACTIVITY_NEW_TASK (required when
                // starting from a non-activity context), then the play event, and the list event
                // 700 ms later.
                if (KVMgr.memory().getBool("KEYS_MUSIC_ACTV_START", false)) {
                    MusicServiceEvent.postServiceList();
                } else {
                    KVMgr.memory().putBool("KEYS_MUSIC_ACTV_START", true);

                    Intent actvSourceIntent = new Intent(this, StoryPlayActivity.class);
                    actvSourceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(actvSourceIntent);
                    MusicServiceEvent.postServicePlayEvent();
                    new Handler().postDelayed(MusicServiceEvent::postServiceList, 700);
                }
                break;
            case "BROAD_ACTION_CLOSE":
                onStopMusicForegroundService();
                break;
            case "BROAD_ACTION_CANCEL":
                BarUI.toggleNotificationBar(false);// 关闭状态栏
                // Tapping the notification body opens the play screen unless the stored flag says
                // it is already started.
                if (!KVMgr.memory().getBool("KEYS_MUSIC_ACTV_START", false)) {
                    KVMgr.memory().putBool("KEYS_MUSIC_ACTV_START", true);
                    Intent actvSourceIntent = new Intent(this, StoryPlayActivity.class);
                    actvSourceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(actvSourceIntent);
                }
                break;

            default:
                break;

        }
    }

    private void handlerUpdateSurface(MusicService musicService) {


        // Receives the service from MyHandler. While playing it computes progress, stores it in
        // KvUtil and posts it, for example 60000 of 240000 ms gives 25; when not playing it turns
        // the loop off, so nothing is re-posted.
        if (musicService.mNewComSongItemBean == null) {
            return;
        }
        if (musicService.sMusicPlayMgr.isPlaying()) {
            musicService.mCurrentProgress = 100f * musicService.sMusicPlayMgr.getCurrentPosition() / musicService.sMusicPlayMgr.getDuration();
            musicService.mCurrentTime = musicService.sMusicPlayMgr.getCurrentPosition();

            musicService.saveSongPlayInfo(musicService.mNewComSongItemBean.getId(), musicService.mCurrentTime / 1000, (int) musicService.mCurrentProgress);

            MusicMeidaEvent.postMediaPlayingEvent(musicService.mNewComSongItemBean.getDuration() * 1000, musicService.mCurrentTime, musicService.mCurrentProgress, musicService.mSecondProgress);

        } else {
            musicService.setFlagHandler(false);
        }

        if (musicService.getFlagHandler())

        {
            musicService.sMyHandler.sendEmptyMessageDelayed(HANDLER_UPDATE_SURFACE, HANDLER_UPDATE_FREQUENCE);
        }

    }

    private void handlerSaveHistory() {
        // While a seek is pending nothing is written, but the 3000 ms schedule continues while the
        // loop is on.
        if (!mFlagSlideHandlerFlag) {
            if (getFlagHandler())
                sMyHandler.sendEmptyMessageDelayed(HANDLER_SAVE_HISTORY, HANDLER_UPDATE_FREQUENCE * 60);
            return;
        }
        if (mNewComSongItemBean == null) {
            return;
        }


        Long newpt = System.currentTimeMillis();
        Integer id = mNewComSongItemBean.getId();
        Integer duration = mCurrentTime / 1000;

        // Items whose source counts as a story get science tag "1" before the lookup, so their
        // history is kept under that tag.
        if (HUtils.isStorySource(mNewComSongItemBean.getSource())) {
            mNewComSongItemBean.setScienceTag("1");
        }

        StoryHistoryBean historyBean = StoryHistoryDbUtils.getStoryHistoryItemById(id.toString(), mNewComSongItemBean.getScienceTag());
        // No entry leads to an insert; an entry missing cover, name or tag is deleted and a fresh
        // one inserted; an entry for the playing id with a different tag gets a new entry;
        // otherwise seconds and time are updated in place.
        if (historyBean == null) {
            historyBean = StoryHistoryDbUtils.createHistoryStoryItem(newpt, duration, mNewComSongItemBean);
            StoryHistoryDbUtils.insertHistoryStoryItem(historyBean);
        } else if (EmptyX.isEmpty(historyBean.getStoryCover()) || EmptyX.isEmpty(historyBean.getStoryName()) || EmptyX.isEmpty(historyBean.getScienceTag())) {

            historyBean = StoryHistoryDbUtils.createHistoryStoryItem(newpt, duration, mNewComSongItemBean);
            if (EmptyX.isEmpty(historyBean.getScienceTag())) {
                StoryHistoryDbUtils.deleteHistoryItemById(historyBean.getDetailIds());
            } else {
                StoryHistoryDbUtils.deleteHistoryItemById(historyBean.getDetailIds(), historyBean.getScienceTag());
            }
            StoryHistoryDbUtils.insertHistoryStoryItem(historyBean);
        } else if (historyBean.getDetailIds().equals(mPlayingSongId) && !historyBean.getScienceTag().equals(mPlayingScienceTag)) {
            historyBean = StoryHistoryDbUtils.createHistoryStoryItem(newpt, duration, mNewComSongItemBean);
            StoryHistoryDbUtils.insertHistoryStoryItem(historyBean);
        } else {
            StoryHistoryDbUtils.updateHistoryItemPlayTimesById(id.toString(), historyBean.getScienceTag(), duration.toString(), newpt.toString());

        }

        // Re-posts every 3000 ms while the stored loop flag is on.
        if (getFlagHandler())

        {
            sMyHandler.sendEmptyMessageDelayed(HANDLER_SAVE_HISTORY, HANDLER_UPDATE_FREQUENCE * 60);
        }
    }

}
