/*
 * Runs the audio playback screen: it shows the current song's cover, title, progress, play mode,
 * sleep timer, download, favourite and comment state, but never plays audio itself. User actions
 * either start the music foreground service or post MusicActivityEvent messages. Views change back
 * through EventBus handlers that run on the main thread. Song data comes from intent extras into
 * init, then into a details request (single entry) or the presenter's getSingleStory (album
 * entry). onAudioDetailsRequestResult then converts the returned StoryItemBean, writes it to the
 * local song database and redraws. mSingleId, mCommSongItemBean and mStoryItemBean are the shared
 * state, alongside the memory flags KEYS_MUSIC_ACTV_START and TIMING and the persisted PLAY_MODE
 * and play-history keys.
 */
package elsaria.haier.com.elsaria.modules.music;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.ActivityAnimX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.social.core.model.ShareObj;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import com.quamenia.app.business.constant.Urls;
import elsaria.haier.com.elsaria.modules.collect.add.AddCollectMvpView;
import elsaria.haier.com.elsaria.modules.comment.CommentSimpleMvpView;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentBean;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentParams;
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.download.event.DownloadPublishEvent;
import elsaria.haier.com.elsaria.modules.download.prepare.DownloadPrepareMvpView;
import elsaria.haier.com.elsaria.modules.download.service.SourceDataPool;
import elsaria.haier.com.elsaria.modules.music.anim.RotateAnim;
import elsaria.haier.com.elsaria.modules.music.audiodetails.AudioDetailsMvpView;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBeanDTO;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongListUtils;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicMeidaEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicServiceEvent;
import elsaria.haier.com.elsaria.modules.music.event.TimingEvent;
import elsaria.haier.com.elsaria.modules.music.media.MusicPlayMgr;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.modules.music.window.SongListPopupWindow;
import elsaria.haier.com.elsaria.modules.music.window.TimingPopupWindow;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.FormatUtils;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.view.TitleView;
import com.quamenia.app.business.util.HToast;

/**
 * The annotation binds the music_activity layout and MusicPresenter to this view; the class also
 * listens to its own seek bar to turn drags into seek events.
 */
@MvpV(
        layout = R.layout.music_activity,
        p = MusicPresenter.class
)
@PageInject(name = "音频播放") // 埋点 -> MusicActivity
public class MusicActivity extends HaierActivity<MusicContract.P>
        implements MusicContract.V,
        SeekBar.OnSeekBarChangeListener {

  @BindView(R.id.audio_player_iv_play)
  ImageView      mAudioPlayerIvPlay;
  @BindView(R.id.musci_player_iv_icon)
  ImageView      mAudioPlayerAnimIv;
  @BindView(R.id.audio_player_current_time)
  TextView       mAudioPlayerCurrentTime;
  @BindView(R.id.audio_player_total_time)
  TextView       mAudioPlayerTotalTime;
  @BindView(R.id.audio_player_seek_bar)
  SeekBar        mAudioPlayerSeekBar;
  @BindView(R.id.audio_player_iv_play_mode)
  ImageView      mAudioPlayerIvPlayMode;
  @BindView(R.id.audio_player_iv_songs_timer)
  ImageView      mAudioPlayerIvSongsTimer;
  @BindView(R.id.audio_player_timing_tv)
  TextView       mAudioPlayerTimingTv;
  @BindView(R.id.audio_player_iv_songs_list)
  ImageView      mAudioPlayerIvSongsList;
  @BindView(R.id.audio_player_iv_previous)
  ImageView      mAudioPlayerIvPrevious;
  @BindView(R.id.audio_player_iv_next)
  ImageView      mAudioPlayerIvNext;
  @BindView(R.id.audio_player_iv_songs_down_load)
  ImageView      mAudioPlayerIvSongsDownLoad;
  @BindView(R.id.audio_player_iv_collect_songs)
  ImageView      mAudioPlayerIvCollectSongs;
  @BindView(R.id.audio_player_songs_lyric)
  ImageView      mAudioPlayerSongsLyric;
  @BindView(R.id.audio_player_view_pager)
  ViewPager      mAudioPlayerViewPager;
  @BindView(R.id.comment_content_progress_bar)
  ProgressBar    mAudioPlayerProgressBar;       // 评论加载 ProgressBar
  @BindView(R.id.audio_player_titleView)
  TitleView      mAudioPlayerTitleView;
  @BindView(R.id.audio_player_discuss_title_tv)
  TextView       mAudioPlayerDiscussTitleTv;
  @BindView(R.id.audio_player_discuss_count_tv)
  TextView       mAudioPlayerDiscussCountTv;    // 评论数
  @BindView(R.id.audio_player_discuss_line)
  View           mAudioPlayerDiscussLine;
  @BindView(R.id.comment_content_rv)
  RecyclerView   commentContentRv;              // 评论内容
  @BindView(R.id.audio_player_writer_discuss)
  Button         mAudioPlayerWriterDiscuss;     // 写评论
  @BindView(R.id.audio_player_more_discuss)
  Button         mAudioPlayerMoreDiscuss;
  @BindView(R.id.audio_player_buffer_progress_bar)
  ProgressBar    mAudioPlayerBufferProgressBar;

  /**
   * Null until local data or a details response supplies it; most click handlers and refreshers
   * return early while it is null, and it is replaced whenever the song changes.
   */
  private CommSongItemBean mCommSongItemBean;             // 当前歌曲信息对象
  private AddCollectMvpView         mAddCollectMvpView;             // 收藏
  private DownloadPrepareMvpView    mDownloadPrepareMvpView;        // 下载
  private CommentSimpleMvpView      mCommentSimpleMvpView;          // 评论
  private AudioDetailsMvpView       mAudioDetailsMvpView;           // 详情
  /**
   * Zero means no song chosen yet; besides the details request, it is also the item id for sharing
   * and the link id matched against download events.
   */
  private int                       mSingleId          = 0;         // 当前歌曲 Id
  private int                       mStoryId           = 0;         // 当前专辑 Id
  /**
   * Decides at start between a details request and the album presenter call; once the service
   * reports a previous/next switch it stays true, so later detail results no longer post
   * postActvRequestSongInfoDone.
   */
  private boolean                   mFlagSingle        = false;     // 是否通过「单曲」进入播放页
  /**
   * Seconds computed from the seek bar position in onProgressChanged, sent along when a drag
   * stops.
   */
  private int                       mSlideTime;                     // 拖动进度条时的“秒” 时间
  private SongListPopupWindow       songListPopupWindow;
  private TimingPopupWindow         timingPopupWindow;
  /**
   * Loaded from the service's song list in init before restorePlayMode, which derives the random
   * list from it.
   */
  private List<CommSongItemBean>    mCommSongItemBeanList       = new ArrayList<>(); // 当前专辑故事列表
  /**
   * In modes 0 and 1 this is the very same list object as mCommSongItemBeanList; only mode 2
   * replaces it with the list returned by SongListUtils.randomSongList.
   */
  private List<CommSongItemBean>    mCommSongItemBeanRandomList = new ArrayList<>(); // 当前专辑随机故事列表
  private ShareDialog               mShareDialog;
  private StoryItemBean             mStoryItemBean;
  private View                      mRotateView;                 // 动画View
  private ObjectAnimator            mObjectAnimator;
  /**
   * Last buffered amount from media events, kept so updateMainView can restore the secondary
   * progress after a redraw; reset to 0 on song switch and service close.
   */
  float                             mSecondProgress   = 0;       // 二级进度条
  private static final String       KEYS_MUSIC_ID  = "KEYS_MUSIC_ID";
  private static final String       KEYS_MUSIC_STORYID  = "KEYS_MUSIC_STORYID";
  private static final String       KEYS_MUSIC_SINGLE  = "KEYS_MUSIC_SINGLE";

  // 启动详情页标准
  public static void startActivity(Activity from, int musicId) {
    // Single-song entry: no story id is sent and KEYS_MUSIC_SINGLE is true, so init requests song
    // details directly; a musicId of 0 makes init fall back to the service's current song.
    Intent intent = new Intent(from, MusicActivity.class);
    intent.putExtra(KEYS_MUSIC_ID, musicId);
    intent.putExtra(KEYS_MUSIC_SINGLE, true);
    from.startActivity(intent);
    ActivityAnimX.bottomTranslateStart(from);
    // The memory flag marks the player screen as open; finish sets it back to false.
    KVMgr.memory().putBool("KEYS_MUSIC_ACTV_START", true);
  }

  // 启动详情页,带专辑 id
  public static void startActivity(Activity from, int musicId, int storyId) {
    // Album entry: KEYS_MUSIC_SINGLE is false, so init asks the presenter for the song with both
    // ids instead of requesting details.
    Intent intent = new Intent(from, MusicActivity.class);
    intent.putExtra(KEYS_MUSIC_ID, musicId);
    intent.putExtra(KEYS_MUSIC_STORYID, storyId);
    intent.putExtra(KEYS_MUSIC_SINGLE, false);
    from.startActivity(intent);
    ActivityAnimX.bottomTranslateStart(from);
    KVMgr.memory().putBool("KEYS_MUSIC_ACTV_START", true);
  }

  /**
   * Returns false only when freeTag parses to 0 and priceStrategy parses to 1; values that fail to
   * parse become -1 and count as playable. Example: freeTag "0", priceStrategy "1" gives false,
   * and with needJump true it also toasts and opens the story cover page; freeTag "1" gives true.
   * Science items return true before the price check.
   */
  public static boolean canPlay(Context context, StoryItemBean itemBean, boolean needJump) {
    // 科学课直接 pass
    if (itemBean.isScience()) return true;
    // 非免费且需购买时,返回 false
    if (SafeType.integer(itemBean.getFreeTag(), -1) == 0
            && SafeType.integer(itemBean.getPriceStrategy(), -1) == 1) {
      if (needJump) {
        HToast.show("您还没有购买哦!!!");
        HRouter.startStoryCoverAct(context, itemBean.getStoryId(), null);
      }
      return false;
    }
    return true;
  }

  @Override
  public void init() {
    // Marks the current media type in memory as audio story rather than video.
    KVMgr.memory().putBool("KEY_VIDEO_OR_STORY", false); // 有声故事为 false
    mSingleId = getIntent().getIntExtra(KEYS_MUSIC_ID, 0);
    mStoryId = getIntent().getIntExtra(KEYS_MUSIC_STORYID, 0);
    // A missing extra defaults to single-song mode.
    mFlagSingle = getIntent().getBooleanExtra(KEYS_MUSIC_SINGLE, true); // 单曲播放
    // Must run before restorePlayMode, which aliases or randomises this list.
    mCommSongItemBeanList = SongsListDbUtils.getServiceSongListInfo();
    restorePlayMode();
    initDefaultTiming();
    // Creates the MVP helper views, so it must run before getSingleSongInfo and initDiscuss, which
    // call into them.
    initView();
    if (mFlagSingle) {
      // No id in the intent: use the song the service already holds, if any.
      if (mSingleId == 0) {
        CommSongItemBean itemBean = SongsListDbUtils.getServiceSongInfo();
        if (itemBean != null) mSingleId = itemBean.getId();
      }
      // May be null if the song is not stored locally; the details response then fills it in.
      mCommSongItemBean = SongsListDbUtils.getServiceSongInfoById(mSingleId);
      getSingleSongInfo();
      // Does nothing while the local copy is null; onAudioDetailsRequestResult calls it again
      // after loading.
      initDiscuss();
    } else {
      // The album path sets no local bean here; views stay empty until the song data arrives.
      getCollectionInfo();
    }
  }

  @OnClick({
          R.id.audio_player_iv_play,
          R.id.audio_player_iv_songs_timer,
          R.id.audio_player_iv_songs_list,
          R.id.audio_player_iv_previous,
          R.id.audio_player_iv_next,
          R.id.audio_player_iv_songs_down_load,
          R.id.audio_player_iv_play_mode,
          R.id.audio_player_iv_collect_songs,
          R.id.audio_player_writer_discuss,
          R.id.audio_player_more_discuss,
          R.id.audio_player_songs_lyric,
          R.id.audio_player_titleView
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.audio_player_iv_play:
        playButtonClick();
        break;
      case R.id.audio_player_iv_songs_timer:
        // Each click builds a fresh timer popup; on dismiss the background alpha is reset only
        // when no song list popup is open, so an open list keeps its dim.
        timingPopupWindow = new TimingPopupWindow(this);
        timingPopupWindow.setOnDismissListener(() -> {
          if (songListPopupWindow == null) {
            timingPopupWindow.setBackgroundAlpha(1.0f);
          }
          timingPopupWindow = null;
        });
        break;
      case R.id.audio_player_iv_next:
        switchSong(true);
        break;
      case R.id.audio_player_iv_previous:
        switchSong(false);
        break;
      case R.id.audio_player_iv_songs_list:
        // On dismiss the dimmed background is animated from 0.36 back to 1 with a duration
        // argument of 300, then the reference is dropped so the timer popup's check sees it
        // closed.
        songListPopupWindow = new SongListPopupWindow(this);
        songListPopupWindow.setOnDismissListener(() -> {
          if (songListPopupWindow != null) {
            songListPopupWindow.setBgAlphaAnimator(0.36f, 1f, 300);
          }
          songListPopupWindow = null;
        });
        break;
      case R.id.audio_player_titleView:
        break;
      // Opens the comment detail page for this song with type "5", without the login check that
      // writing a comment needs.
      case R.id.audio_player_more_discuss:
        if (mCommSongItemBean != null) {
          CommentParams content = new CommentParams(
                  mCommSongItemBean.getId(),
                  "5"
          );
          HRouter.startCommentDetail(getContext(), content);
        }
        break;
      case R.id.audio_player_writer_discuss:
        // Returns when the user check fails, so a user who fails it never reaches the comment page
        // from this button.
        if (!HUtils.checkUserState(getContext(), false)) return;
        if (mCommSongItemBean == null) return;
        CommentParams content = new CommentParams(
                mCommSongItemBean.getId(),
                "5"
        );
        HRouter.startCommentDetail(getContext(), content);
        break;
      case R.id.audio_player_iv_songs_down_load:
        downloadClick();
        break;
      case R.id.audio_player_iv_play_mode:
        playModeClick();
        break;
      case R.id.audio_player_iv_collect_songs:
        collectClick();
        break;
      case R.id.audio_player_songs_lyric:
        break;
    }
  }

  private void initView() {
    mAudioDetailsMvpView = new AudioDetailsMvpView(this);
    mAddCollectMvpView = new AddCollectMvpView(this);
    mDownloadPrepareMvpView = new DownloadPrepareMvpView(this);
    mCommentSimpleMvpView = new CommentSimpleMvpView(this);
    mAudioPlayerTitleView.setClickLeftFinish(this);
    mAudioPlayerTitleView.setCenterViewSize(18);
    mAudioPlayerTitleView.getLineView().setVisibility(View.INVISIBLE);
    mAudioPlayerTitleView.getLeftView().setImageResource(R.drawable.icon_arrow_bottom_black);
    mAudioPlayerTitleView.setRightImgIconRes(R.drawable.icon_share);
    // The share dialog is created once and reused; nothing is shown until the song has a name, and
    // the link and KEY_ITEM_ID both use mSingleId, which may have moved on since the bean loaded.
    mAudioPlayerTitleView.getRightImgView().setOnClickListener(v -> {
      if (mShareDialog == null) mShareDialog = new ShareDialog(getContext());
      String urlStory = Urls.makeStoryPlayWebUrl(String.valueOf(mSingleId));
      if (mCommSongItemBean == null || TextUtils.isEmpty(mCommSongItemBean.getName())) return;
      ShareObj obj = ShareObj.buildWebObj(
              mCommSongItemBean.getName(),
              "更多精彩内容在海尔兄弟星球App，等你来戳哦～",
              mCommSongItemBean.getCover(),
              urlStory
      );
      // The share object may have no extras yet, so a new Bundle is made before adding the type
      // "5" and item id.
      Bundle extra = obj.getExtra();
      if (extra == null) extra = new Bundle();
      extra.putString("KEY_TYPE", "5");
      extra.putString("KEY_ITEM_ID", String.valueOf(mSingleId));
      obj.setExtra(extra);
      mShareDialog.show(obj);
    });
    mAudioPlayerSeekBar.setOnSeekBarChangeListener(this);
    // The rotation animator starts bound to the cover image; a ROTATE_VIEW event can rebind it to
    // another view.
    mObjectAnimator = RotateAnim.initRotateAnim(mObjectAnimator, mAudioPlayerAnimIv);
  }

  /**
   * Redraws cover, title and times from mCommSongItemBean. Saved play history is restored only
   * when its stored id matches this song; e.g. history id 42 with play time 75 and progress 30
   * puts the bar at 30 and the label at 75 seconds for song 42, and at 0 for any other song.
   */
  private void updateMainView() {
    if (mCommSongItemBean == null) return;
    // 加载封面图
    Glide.with(this)
            .load(Uri.parse(mCommSongItemBean.getCover()))
            .apply(RequestOptions
                    .overrideOf(SizeX.dp2px(299.0F))
                    .error(R.drawable.place_holder_music_play)
                    .placeholder(R.drawable.place_holder_music_play))
            .into(mAudioPlayerAnimIv);
    mAudioPlayerTitleView.initTitleView(mCommSongItemBean.getName());
    mAudioPlayerTotalTime.setText(FormatUtils.formatSeconds(mCommSongItemBean.getDuration()));
    int seconds = 0;
    int progress = 0;
    if (KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_STORY_ID", 0) == mCommSongItemBean.getId()) {
      seconds = KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_PLAY_TIME", 0);
      progress = KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_PROGRESS", 0);
    }
    mAudioPlayerSeekBar.setProgress(progress);
    mAudioPlayerSeekBar.setSecondaryProgress((int) mSecondProgress);
    mAudioPlayerCurrentTime.setText(FormatUtils.formatSeconds(seconds));
    // Shows the playing state only when the media player is playing and the foreground service is
    // running; any other combination shows the paused state.
    if (MusicService.getMediaPlayingState() && MusicService.getMusicForegroundState())
      setPlayStateView(true);
    else setPlayStateView(false);
  }

  /**
   * Starts a comment reload for type "5": the count is cleared, the spinner shown and the more
   * button hidden until onCommentLoaded decides.
   */
  private void initDiscuss() {
    if (mCommSongItemBean != null) {
      mCommentSimpleMvpView.refreshComments("5", mCommSongItemBean.getId());
      mAudioPlayerDiscussCountTv.setText("");
      mAudioPlayerProgressBar.setVisibility(View.VISIBLE);
      mAudioPlayerMoreDiscuss.setVisibility(View.GONE);
    }
  }

//==================================================================================================

  //====================================== 底部 view 区域点击,方法封装
  // 恢复播放模式
  private void restorePlayMode() {
    // Maps the persisted PLAY_MODE to icon and order: 0 sequence loop, 1 single loop, 2 random; an
    // unknown value shows the sequence icon and leaves the random list as it was.
    int playModeCur = KvUtil.getInt("PLAY_MODE", 0);
    switch (playModeCur) {
      case 0:  // 列表循环
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_sequence);
        mCommSongItemBeanRandomList = mCommSongItemBeanList;
        break;
      case 1:    // 单曲循环
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_single_loop);
        mCommSongItemBeanRandomList = mCommSongItemBeanList;
        break;
      case 2:    // 随机播放
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_random);
        mCommSongItemBeanRandomList = SongListUtils.randomSongList(mCommSongItemBeanList);
        // In random mode the new order is posted so other listeners use the same sequence.
        MusicActivityEvent.postActvRandomModeEvent(mCommSongItemBeanRandomList);
        break;
      default:
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_sequence);
        break;
    }
  }

  // 切换播放模式
  private void playModeClick() {
    // Cycles the persisted mode 0 to 1 to 2 and back to 0, toasting each; an unknown value jumps
    // to 2 but keeps the old list and posts no random event.
    int playMode = KvUtil.getInt("PLAY_MODE", 0);
    switch (playMode) {
      case 0:
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_single_loop);
        KvUtil.putInt("PLAY_MODE", 1);
        mCommSongItemBeanRandomList = mCommSongItemBeanList;
        HToast.show("单曲播放");
        break;
      case 1:
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_random);
        KvUtil.putInt("PLAY_MODE", 2);
        mCommSongItemBeanRandomList = SongListUtils.randomSongList(mCommSongItemBeanList);
        MusicActivityEvent.postActvRandomModeEvent(mCommSongItemBeanRandomList);
        HToast.show("随机播放");
        break;
      case 2:
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_sequence);
        KvUtil.putInt("PLAY_MODE", 0);
        mCommSongItemBeanRandomList = mCommSongItemBeanList;
        HToast.show("循环播放");
        break;
      default:
        mAudioPlayerIvPlayMode.setImageResource(R.drawable.audio_play_mode_random);
        KvUtil.putInt("PLAY_MODE", 2);
        HToast.show("随机播放");
        break;
    }
  }

  // 下载
  private void downloadClick() {
    // mStoryItemBean is only set by a successful details response, so a download before that just
    // asks the user to retry.
    if (mStoryItemBean == null) {
      HToast.show("请稍候重试～");
      return;
    }
    // Paid, unbought stories stop here; canPlay shows the toast and opens the cover page.
    if (!canPlay(getContext(), mStoryItemBean, true))  return;
    TaskKey taskKey = SourceDataPool.findTask(mStoryItemBean);
    if (taskKey == null) { // 新的下载任务
      // A new task is started and the icon switches to the loading animation only when the
      // callback reports true; an existing task triggers no new download.
      mDownloadPrepareMvpView.downloadStory(mStoryItemBean, null, (s) -> {
        if (s) setDownloadView(1); // 下载加载中
      });
    } else if (taskKey.getDownloadState() != 4) { // 已有任务,暂不处理
      taskKey.getDownloadState();
    }
  }

  // 收藏点击事件处理
  private void collectClick() {
    // Needs a loaded song with a positive id; favo "1" means already collected, so the click
    // removes it, otherwise it adds it, both with type "s" and results arriving in
    // addCollectResult or delCollectResult.
    if (mCommSongItemBean == null || SafeType.integer(mCommSongItemBean.getId()) <= 0) return;
    if ("1".equals(mCommSongItemBean.getFavo())) {
      //已收藏 调用取消收藏
      mAddCollectMvpView.getPresenter().postDelCollect(String.valueOf(mCommSongItemBean.getId()), "s");
    } else {
      // 未收藏 调用收藏接口
      mAddCollectMvpView.getPresenter().postAddCollect(String.valueOf(mCommSongItemBean.getId()), "s");
    }
  }

  private void playButtonClick() {
    // Ignores clicks until a song with a positive id is loaded.
    if (mCommSongItemBean == null || SafeType.integer(mCommSongItemBean.getId()) <= 0) return;
    // 前台服务为 close 状态 及 未进行播放(首次进入)
    if (!MusicService.getMusicForegroundState()) {
      // With no foreground service yet, the current song is stored as the service song, the
      // service is started, a play event is posted and the icon flips to playing before any
      // confirmation.
      SongsListDbUtils.setServiceSongInfo(mCommSongItemBean.getId());
      HRouter.startMusicForegroundService(getContext(), mCommSongItemBean.getId());
      MusicActivityEvent.postActvPlayEvent();
      setPlayStateView(true);
    } else {
      // With the service running, the media player's state decides between pause and resume, and
      // the icon is updated at once rather than waiting for the service event.
      if (MusicService.getMediaPlayingState()) {
        MusicActivityEvent.postActvPauseEvent();
        setPlayStateView(false);
      } else {
        MusicActivityEvent.postActvResumeEvent();
        setPlayStateView(true);
      }
    }
  }

  private void switchSong(boolean isNext) {
    if (mCommSongItemBean == null || SafeType.integer(mCommSongItemBean.getId()) <= 0) return;
    // If the service is not running, it is started on the current song first and the next/previous
    // event is deferred through X.post with a delay argument of 500, so the switch is not posted
    // in the same step as the start.
    if (!MusicService.getMusicForegroundState()) {
      SongsListDbUtils.setServiceSongInfo(mCommSongItemBean.getId());
      HRouter.startMusicForegroundService(getContext(), mCommSongItemBean.getId());
      MusicActivityEvent.postActvPlayEvent();
      X.post(this, () -> {
        if (isNext) MusicActivityEvent.postActvNextEvent();
        else MusicActivityEvent.postActvPreEvent();
      }, 500);
    } else {
      if (isNext) MusicActivityEvent.postActvNextEvent();
      else MusicActivityEvent.postActvPreEvent();
    }
  }

  /**
   * 0 shows the idle download icon, 1 the running animation, 2 the finished icon; other values are
   * ignored.
   */
  private void setDownloadView(int state) {
    switch (state) {
      case 0 : //未下载
        mAudioPlayerIvSongsDownLoad.setVisibility(View.VISIBLE);
        mAudioPlayerIvSongsDownLoad.setImageResource(R.drawable.audio_play_song_down_load);
        break;
      case 1://下载中
        showLoading(mAudioPlayerIvSongsDownLoad);
        break;
      case 2:// 完成
        hideLoading(mAudioPlayerIvSongsDownLoad);
        break;
      default:
        break;
    }
  }

  /**
   * Syncs favourite, download and comment views with the loaded song. Task state 4 shows loading,
   * 5 shows done, and any other state leaves the download icon unchanged. A comment count of zero
   * clears the count and hides the more button.
   */
  private void updateIconView() {
    if (mCommSongItemBean == null) return;
    if ("1".equals(mCommSongItemBean.getFavo())) {
      mAudioPlayerIvCollectSongs.setImageResource(R.drawable.icon_collect_selected_big);
    } else {
      mAudioPlayerIvCollectSongs.setImageResource(R.drawable.icon_collect_unselect_big);
    }
    if (mStoryItemBean != null) {
      TaskKey taskKey = SourceDataPool.findTask(mStoryItemBean);
      if (taskKey == null) setDownloadView(0);
      else {
        if (taskKey.getDownloadState() == 4) setDownloadView(1);
        else if (taskKey.getDownloadState() == 5) setDownloadView(2);
      }
    }
    if (mCommSongItemBean.getCommentCount() > 0) {
      mAudioPlayerDiscussCountTv.setText(FormatUtils.formatPlayCount(mCommSongItemBean.getCommentCount())); // view 显示转换
    } else {
      mAudioPlayerDiscussCountTv.setText("");
      mAudioPlayerMoreDiscuss.setVisibility(View.GONE);
    }
  }

  // 动画播放
  private void showLoading(ImageView loadingIv) {
    // The cast relies on anim_music_downloading inflating to an AnimationDrawable; it is started
    // right after being set.
    loadingIv.setImageResource(R.drawable.anim_music_downloading);
    AnimationDrawable anim = (AnimationDrawable) loadingIv.getDrawable();
    anim.start();
  }

  // 动画停止,并显示相应 view
  private void hideLoading(ImageView loadingIv) {
    // The type check lets this run when the icon still holds the static idle drawable instead of
    // the animation.
    Drawable drawable = loadingIv.getDrawable();
    if (drawable != null && drawable instanceof AnimationDrawable) {
      AnimationDrawable anim = (AnimationDrawable) drawable;
      if (anim.isRunning())anim.stop();
    }
    loadingIv.setImageResource(R.drawable.audio_play_song_down_loaded);
  }

  // 动画播放,歌曲播放状态 view 设置
  private void setPlayStateView(boolean playing) {
    // The rotation animation and the play/pause icon always change together here.
    if (playing) {
      RotateAnim.playOrPauseAnim(mObjectAnimator, true);
      mAudioPlayerIvPlay.setImageResource(R.drawable.audio_play_pause_songs);
    } else {
      RotateAnim.playOrPauseAnim(mObjectAnimator, false);
      mAudioPlayerIvPlay.setImageResource(R.drawable.audio_play_play_songs);
    }
  }

  //==================================================================================================
  /**
   * 获取单曲歌曲信息,界面数据刷新
   */
  private void getSingleSongInfo() {
    getAudioDetailInfo(mSingleId); // 请求详情接口
  }

  /**
   * 获取 多曲歌曲信息,界面数据刷新
   */
  private void getCollectionInfo() {
    // The presenter receives both the song and album ids; nothing is drawn until song data comes
    // back.
    getPresenter().getSingleStory(mSingleId, mStoryId);
  }

  /**
   * 获取歌曲详情
   */
  @Override
  public void getAudioDetailInfo(Integer storySongId) {
    // The id is overwritten before the request, so share, comments and download matching follow
    // the newly requested song.
    mSingleId = storySongId;
    mAudioDetailsMvpView.getPresenter().getStoryDetails(mSingleId);
  }

  @Override
  protected void onResume() {
    // Comments are reloaded on every resume once a song is loaded, so the list also updates after
    // returning from another screen.
    super.onResume();
    if (mCommSongItemBean != null) {
      mCommentSimpleMvpView.refreshComments("5", mSingleId);
      mAudioPlayerDiscussCountTv.setText("");
      mAudioPlayerProgressBar.setVisibility(View.VISIBLE);
      mAudioPlayerMoreDiscuss.setVisibility(View.GONE);
    }
  }

  /**
   * 歌曲信息请求结果
   * 失败时使用本地数据,成功时更新本地数据并刷新界面
   */
  @Override
  public void onAudioDetailsRequestResult(boolean result, StoryItemBean storyItemBean) {
    // On failure the local copy is used; if there is none, a next-song event is posted and the
    // screen is left as it was.
    if (!result) {
      LogX.e("获取歌曲信息失败");
      mCommSongItemBean = SongsListDbUtils.getServiceSongInfoById(mSingleId);
      if (mCommSongItemBean == null) {
        HToast.show("当前歌曲无法播放,播放下一首");
        MusicActivityEvent.postActvNextEvent(); // 接口失败且本地数据没有,播放下一首
        return;
      }
      updateMainView();
      updateIconView();
      initDiscuss();
      return;
    }
    // A success with a null bean changes nothing.
    if (storyItemBean != null) {
      mStoryItemBean = storyItemBean;
      // The converted bean drives the views, while details, favourite flag and comment count are
      // written back locally so later failure fallbacks see current values.
      mCommSongItemBean = ConverBeanMgr.converSBeanToCommSongItemBean(storyItemBean);  // 数据转化
      SongsListDbUtils.updateSongInfo(storyItemBean);
      SongsListDbUtils.updateServiceSongCollectFlag(storyItemBean.getId(), storyItemBean.getFavo());
      SongsListDbUtils.updateServiceCommentCount(storyItemBean.getId(), storyItemBean.getCommentCount());
      // Only the album entry, before any service-driven switch, reports the loaded song back to
      // other listeners.
      if (!mFlagSingle) // 从专辑列表操作
        MusicActivityEvent.postActvRequestSongInfoDone(true, storyItemBean);
      updateMainView();
      updateIconView();
      initDiscuss();
    }
  }

  //===================================添加收藏,取消收藏回调============================
  @Override
  public void addCollectResult(boolean result) {
    // On success the in-memory flag, icon and both local tables (album and play list) move to
    // collected; failure only toasts.
    if (result) {
      mCommSongItemBean.setFavo("1"); // 界面数据更新
      mAudioPlayerIvCollectSongs.setImageResource(R.drawable.icon_collect_selected_big);
      SongsListDbUtils.updateSongCollectFlag(mCommSongItemBean.getId(), "1");      // 专辑表数据更新
      SongsListDbUtils.updateServiceSongCollectFlag(mCommSongItemBean.getId(), "1"); //播单列表数据更新
      HToast.show("收藏成功");
    } else {
      HToast.show("收藏失败");
    }
  }

  @Override
  public void delCollectResult(boolean result) {
    // Mirrors addCollectResult with flag "0"; failure is only logged.
    if (result) {
      mCommSongItemBean.setFavo("0"); // 界面数据更新
      mAudioPlayerIvCollectSongs.setImageResource(R.drawable.icon_collect_unselect_big);
      SongsListDbUtils.updateServiceSongCollectFlag(mCommSongItemBean.getId(), "0"); //播单列表 取消收藏
      SongsListDbUtils.updateSongCollectFlag(mCommSongItemBean.getId(), "0");  // 专辑表数据更新
      HToast.show("取消收藏");
    } else {
      LogX.e("取消收藏失败");
    }
  }

  //=========================评论加载view展示
  @Override
  public void onCommentLoaded(PageBean<CommentBean> commentBeanPageBean) {
    // The spinner hides and the total record count is shown. The more button appears only when the
    // song's own comment count is above 0 and more than 6 records exist: 7 shows it, 6 hides it.
    // With a count of 0 the button keeps the state initDiscuss set.
    mAudioPlayerProgressBar.setVisibility(View.GONE);
    mAudioPlayerDiscussCountTv.setText(String.valueOf(commentBeanPageBean.page.totalRecord));
    if (mCommSongItemBean.getCommentCount() > 0) {
      mAudioPlayerDiscussCountTv.setText(String.valueOf(commentBeanPageBean.page.totalRecord));
      if (commentBeanPageBean.page.totalRecord > 6) {
        mAudioPlayerMoreDiscuss.setVisibility(View.VISIBLE);
      } else {
        mAudioPlayerMoreDiscuss.setVisibility(View.GONE);
      }
    }
  }

  //=========================拖动进度条更新 TIME
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress is treated as a percentage: 25 on a 240-second song gives 0.25 × 240 = 60 seconds.
    // Android also calls this for programmatic setProgress, so the time label is recomputed
    // whenever media events move the bar.
    if (mCommSongItemBean != null) {
      double songProgress = progress * 0.01;
      mSlideTime = (int) (songProgress * mCommSongItemBean.getDuration());
      mAudioPlayerCurrentTime.setText(FormatUtils.formatSeconds(mSlideTime));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) { // 开始拖动
    // Posts the position at which dragging began.
    MusicActivityEvent.postActvSeekbarStartEvent(seekBar.getProgress());
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Posts the final bar value and the second value computed in onProgressChanged.
    MusicActivityEvent.postActvSeekbarStopEvent(seekBar.getProgress(), mSlideTime);
  }

  @Override
  public void finish() {
    // Plays the bottom slide-out animation and clears the open-screen flag set by startActivity.
    super.finish();
    ActivityAnimX.bottomTranslateFinish(getActivity());
    //更新显示播放页面的记录
    KVMgr.memory().putBool("KEYS_MUSIC_ACTV_START", false);
  }

  //==============================MusicServiceEvent 服务事件监听================================================
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerMusicServiceEvent(MusicServiceEvent musicEvent) {
    // Reacts to the playback service. A previous/next switch resets buffering and shows the buffer
    // spinner until a media PREPARE or PLAYING event hides it. LIST opens a song list popup that
    // is not stored and has no dismiss listener. CLOSE resets the icon and animation. UPDATE
    // reloads the song named in the event, locally and from the server.
    switch (musicEvent.msg) {
      case "EVENT_SERVICE_ACTION_PLAY":  //更新PlayIcon
        setPlayStateView(true);
        break;
      case "EVENT_SERVICE_ACTION_PAUSE": //更新播放按钮
        setPlayStateView(false);
        break;
      case "EVENT_SERVICE_ACTION_PRE":   //上曲, 下曲重置进度条,page 加载显示
      case "EVENT_SERVICE_ACTION_NEXT":
        mFlagSingle = true; // 发生单曲切换才改为 true
        mSecondProgress = 0;
        mAudioPlayerSeekBar.setSecondaryProgress(0);
        mAudioPlayerBufferProgressBar.setVisibility(View.VISIBLE);
        break;
      case "EVENT_SERVICE_ACTION_LIST":
        new SongListPopupWindow(this);
        break;
      case "EVENT_SERVICE_ACTION_CLOSE": //关闭 page 进度条更新
        mSecondProgress = 0;
        mAudioPlayerIvPlay.setImageResource(R.drawable.audio_play_play_songs);
        RotateAnim.playOrPauseAnim(mObjectAnimator, false);
        break;
      case "EVENT_SERVICE_ACTION_UPDATE":  //刷新页面信息
        mSingleId = musicEvent.getStoryId();
        mCommSongItemBean = SongsListDbUtils.getServiceSongInfoById(mSingleId);
        getSingleSongInfo();     // 刷新页面信息
        if (mCommSongItemBean != null) {
          mAudioPlayerMoreDiscuss.setVisibility(View.GONE);
          mAudioPlayerProgressBar.setVisibility(View.VISIBLE);
          mCommentSimpleMvpView.refreshComments("5", mSingleId);
        }
        break;
      default:
        break;
    }
  }

  //=============================MusicMeidaEvent 可获取实时音频信息======================================================
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerMusicMediaEvent(MusicMeidaEvent musicMeidaEvent) {
    // Reacts to live player updates. The buffer spinner appears while loading only if the service
    // cannot play yet and is in the foreground. LOADED fills the secondary bar to 100. PLAYING
    // refreshes time, bars and total duration, dividing it by 1000 before formatting. Complete and
    // error events change nothing.
    switch (musicMeidaEvent.msg) {
      case "EVENT_MEDIA_BUFFER_LOADING":  // 缓冲中
        mAudioPlayerSeekBar.setSecondaryProgress((int) musicMeidaEvent.getSecondProgress());
        if (!MusicService.getFlagCanPlaying()) {  // flagCanPlaying == false(无法播放)则显示缓冲
          if (MusicService.getMusicForegroundState())
            mAudioPlayerBufferProgressBar.setVisibility(View.VISIBLE);
        }
        break;
      case "EVENT_MEDIA_BUFFER_LOADED":   // 缓冲完成
        mAudioPlayerSeekBar.setSecondaryProgress(100);
        break;
      case "EVENT_MEDIA_PREPARE":         // mediaPlayer 准备通过
        mAudioPlayerBufferProgressBar.setVisibility(View.GONE);
        break;
      case "EVENT_MEDIA_PLAYING_SONGS":   // 播放中
        mAudioPlayerBufferProgressBar.setVisibility(View.GONE);
        mAudioPlayerCurrentTime.setText(musicMeidaEvent.getCurrentTime()); // 更新时间与进度条
        mAudioPlayerSeekBar.setProgress((int) musicMeidaEvent.getCurrentProgress());
        mSecondProgress = musicMeidaEvent.getSecondProgress();
        mAudioPlayerSeekBar.setSecondaryProgress((int) mSecondProgress);
        mAudioPlayerTotalTime.setText(FormatUtils.formatSeconds(MusicPlayMgr.getInstance().getDuration() / 1000));
        // Only the pause icon is set here; switching back to the play icon relies on the service
        // PAUSE or CLOSE events.
        if (MusicPlayMgr.getInstance().isPlaying()) {
          mAudioPlayerIvPlay.setImageResource(R.drawable.audio_play_pause_songs);
        }
        break;
      case "EVENT_MEDIA_COMPLETE":        //播放完毕
        break;
      case "EVENT_MEDIA_ERROE":           //MediaError 异常暂不处理
        break;
      default:
        break;
    }
  }

//====================================timing 停止时间 event=================================================================
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerTimingEvent(TimingEvent event) {
    // TIMING_COUNT stores 1 or 2 in the memory TIMING key with the matching icon. TIMING_PROGRESS
    // shows the countdown text. TIMING_FINISHED clears it and stores 0; initDefaultTiming reads
    // the same key on the next start.
    switch (event.msg) {
      case "TIMING_COUNT":
        mAudioPlayerTimingTv.setVisibility(View.GONE);
        if ("1".equals(event.getTimingCount())) {
          KVMgr.memory().putInt("TIMING", 1);
          mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_1);
        } else if ("2".equals(event.getTimingCount())) {
          KVMgr.memory().putInt("TIMING", 2);
          mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_2);
        }
        break;
      case "TIMING_PROGRESS":
        mAudioPlayerTimingTv.setVisibility(View.VISIBLE);
        mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_0);
        mAudioPlayerTimingTv.setText(event.getTimingProgress());
        break;
      case "TIMING_FINISHED":
        mAudioPlayerTimingTv.setText("");
        KVMgr.memory().putInt("TIMING", 0);
        mAudioPlayerTimingTv.setVisibility(View.GONE);
        mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_0);
        break;
      default:
        break;
    }
  }

  // 下载状态发生改变
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerDownloadPublishEvent(DownloadPublishEvent event) {
    // Only a finished state (5) for a task whose link id equals mSingleId and whose link type is 2
    // updates the icon; other states and tasks are ignored.
    switch (event.msg) {
      case "UPDATE_STATE":// 更新下载状态
        TaskKey taskInfo = event.getTaskInfo();
        if (taskInfo != null && taskInfo.getLinkId() == mSingleId && taskInfo.getLinkType() == 2) {
            int state = taskInfo.getDownloadState();
            if (state == 5) {
              setDownloadView(2);
            }
        }
        break;
      default:
        break;
    }
  }

//==========================================旋转动画 event================================================================
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerMusicEvent(MusicEvent musicEvent) {
    // SWITCH_PLAY_MODE re-reads the persisted mode. ROTATE_VIEW rebinds the rotation animator only
    // when the view differs from the last one, so repeated events for the same view keep the
    // running animator.
    switch (musicEvent.msg) {
      case "EVENT_MUSIC_SWITCH_PLAY_MODE":
        restorePlayMode();
        break;
      case "EVENT_MUSIC_ROTATE_VIEW":
        if (mRotateView != musicEvent.getView()) {
          mRotateView = musicEvent.getView();
          mObjectAnimator = RotateAnim.initRotateAnim(mObjectAnimator, mRotateView);
          LogX.e("EVENT_MUSIC_ROTATE_VIEW 1");
        }
        LogX.e("EVENT_MUSIC_ROTATE_VIEW 2");
        break;
      default:
        break;
    }
  }

//=============================================初始化 tv ======================================================
  private void initDefaultTiming() {
    // Restores the timer icon from the in-memory TIMING value: 0, 1 and 2 hide the countdown text,
    // 900, 1800, 3600 and 5400 show it with the plain icon, and any other value is only logged.
    int time = KVMgr.memory().getInt("TIMING");
    switch (time) {
      case 1:
        mAudioPlayerTimingTv.setVisibility(View.GONE);
        mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_1);
        break;
      case 2:
        mAudioPlayerTimingTv.setVisibility(View.GONE);
        mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_2);
        break;
      case 0:
        mAudioPlayerTimingTv.setVisibility(View.GONE);
        mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_0);
        break;
      case 900:
      case 1800:
      case 3600:
      case 5400:
        mAudioPlayerTimingTv.setVisibility(View.VISIBLE);
        mAudioPlayerIvSongsTimer.setImageResource(R.drawable.music_timing_0);
        break;
      default:
        LogX.e("time类型错误");
    }
  }

  @Override
  public boolean isEnableCommentInput() {
    // Always allows comment input on this screen.
    return true;
  }

  /**
   * Not used by this screen; the flag changes no view.
   */
  @Override
  public void showExperiment(boolean show) {

  }

  /**
   * Related stories are not shown here, so updates are dropped.
   */
  @Override
  public void onRelatedStoryUpdate(RelatedStoryBeanDTO dto) {

  }
}
