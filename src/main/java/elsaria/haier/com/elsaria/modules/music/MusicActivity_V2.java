/*
 * Audio player screen that shows one audio item at a time: its cover, a blurred background, a seek
 * bar, play, previous and next buttons, collect and share, comments, related stories and an
 * experiment link. It never drives the player directly. Button presses and seek gestures post
 * MusicActivityEvent messages, and the views follow the service, media and timing events that
 * arrive through the @Subscribe handlers. init works out which item to show (route injection,
 * intent extras, or the service's current song) and requests its details.
 * onAudioDetailsRequestResult then stores the item in mCommSongItemBean and calls updateMainView,
 * which refreshes the views, comments, related stories and experiment. Most handlers need
 * mCommSongItemBean to be non-null, and two flags in the in-memory KVMgr store
 * ("KEYS_MUSIC_ACTV_START" and "TIMING") carry state between page opens.
 */
package elsaria.haier.com.elsaria.modules.music;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.ActivityAnimX;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.mantis.annotation.LookUp;
import com.telvarix.social.core.model.ShareObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.adapter.ImageCallback;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import com.quamenia.app.business.constant.Urls;
import elsaria.haier.com.elsaria.modules.collect.add.AddCollectMvpView;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentParams;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentStatus;
import elsaria.haier.com.elsaria.modules.comment.input.CommentInputMvpView;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.download.event.DownloadPublishEvent;
import elsaria.haier.com.elsaria.modules.music.audiodetails.AudioDetailsMvpView;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBean;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBeanDTO;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicMeidaEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicServiceEvent;
import elsaria.haier.com.elsaria.modules.music.event.TimingEvent;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;
import elsaria.haier.com.elsaria.modules.music.media.MusicPlayMgr;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.modules.music.view.MusicSeekBar;
import elsaria.haier.com.elsaria.modules.music.window.SongListPopupWindow;
import elsaria.haier.com.elsaria.modules.music.window.TimingPopupWindow;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import elsaria.haier.com.elsaria.utils.FixInputLeak;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;
import elsaria.haier.com.elsaria.x.HViewX;
import com.quamenia.app.business.util.ImageX;

@PageInject(name = "音频播放V2")
@MvpV(layout = R.layout.activity_music_v2, p = MusicPresenter.class)
@Route(path = "/story/page/play")
public class MusicActivity_V2 extends HaierActivity<MusicContract.P> implements MusicContract.V {
  @BindView(R.id.player_bg)                ImageView      mPlayerBg;
  @BindView(R.id.musicv2_hala_iv)          ImageView      mMusicV2HaloIv;
  @BindView(R.id.musicv2_collect_iv)       ImageView      mMusicV2CollectIv;
  @BindView(R.id.musicv2_leave_msg_tv)     TextView       mMusicV2LeaveMsgTv;
  @BindView(R.id.musicv2_scrollview)       NestedScrollView mNestedScrollView;
  @BindView(R.id.musicv2_pre_iv)           ImageView      mMusicV2PreIv;
  @BindView(R.id.musicv2_next_iv)          ImageView      mMusicV2NextIv;
  @BindView(R.id.musicv2_song_list_iv)     ImageView      mMusicV2SongsListIv;
  @BindView(R.id.musicv2_back_iv)          ImageView      mMusicV2BackIv;
  @BindView(R.id.musicv2_play_iv)          ImageView      mMusicV2PlayIv;
  @BindView(R.id.musicv2_title_tv)         TextView       mMusicV2TitleTv;
  @BindView(R.id.musicv2_title_tv_top)     TextView       mTitleTvTop;
  @BindView(R.id.musicv2_player_icon_iv)   ImageView      mMusicV2IconIv;
  @BindView(R.id.musicv2_share_iv)         ImageView      mMusicV2ShareIv;
  @BindView(R.id.audio_player_app_seek_bar) AppCompatSeekBar mAppSeekBar;
  @BindView(R.id.audio_player_seek_bar)    MusicSeekBar   mAudioPlayerSeekBar;
  @BindView(R.id.musicv2_timer_iv)         ImageView mMusicV2TimerIv;
  @BindView(R.id.musicv2_wave_iv)          ImageView mMusicV2WaveIv;
  @BindView(R.id.musicv2_timing_tv)        TextView mMusicV2TimingTv;
  @BindView(R.id.music_progress_time)          TextView      mProgressTimeTv;
  @BindView(R.id.musicv2_title_bottom_corners) View          mTitleBottomCorner;
  @BindView(R.id.musicv2_titleView_holder)  View mTitleHolder;
  @BindView(R.id.musicv2_buffer_pro_bar)   ProgressBar    mMusicV2BufferIv;
  @BindView(R.id.musicv2_circle_iv)        ImageView      mMusicv2CircleIv;
  @BindView(R.id.jump_to_experiment)       ImageView      mJumpToExper;
  @BindView(R.id.history_progress_tv)      TextView       mHistoryTv;
  @BindView(R.id.status_bar_view)          View mStatusBarView;
  @BindView(R.id.player_album_cover)       ImageView      mAlbumCover;
  @BindView(R.id.player_album_title)       TextView       mAlbumTitle;
  @BindView(R.id.player_album_intro)       TextView       mAlbumIntro;
  @BindView(R.id.album_info_view)          View           mAlbumInfoView;
  @BindView(R.id.album_info_group)         Group          mAlbumInfoGroup;
  @BindView(R.id.related_recommend_tv)     TextView       mRecommendTv;
  @BindView(R.id.related_content_rv)       RecyclerView   mRelatedStoryRv;

  private TimingPopupWindow timingPopupWindow;
  private static final int DISMISS_HISTORY_TAG=1;
  private LightAdapter<RelatedStoryBean> mLightAdapter;
  private SongListPopupWindow songListPopupWindow;

  private AudioDetailsMvpView mAudioDetailsMvpView;
  private AddCollectMvpView   mAddCollectMvpView;

  /**
   * Largest duration, in the same seconds units as getDuration, that the seek bar shows as a real
   * total. Longer items get a max capped at this value, and a total time of 0 in updateMainView
   * and in playing-progress updates.
   */
  private static final int    MAX_SECONDS = 3599;
  /**
   * Id of the audio item on screen. It starts at 0, meaning unknown, and init resolves it from the
   * presenter, the route or the service's current song. getAudioDetailInfo and the service UPDATE
   * event overwrite it.
   */
  private              int    mSingleId   = 0;
  private              int    mStoryId    = 0;
  private              StoryItemBean mStoryItemBean;
  private              CommSongItemBean mCommSongItemBean;
  private              View                    mInflater;
  /**
   * Seconds matching the seek thumb, recomputed on every progress change and sent with the
   * seek-stop event.
   */
  private              int                     mSlideTime;
  /**
   * True means a single item is playing rather than a story collection. It is chosen in init from
   * the intent extra or the route, and forced to true when the service reports a previous or next
   * track.
   */
  private              boolean                 mFlagSingle = false;
  /**
   * Set while the user drags the seek bar, so playing-progress events do not move the thumb under
   * the finger.
   */
  private              boolean                 mIsTouchSeekBar = false;
  float mSecondProgress = .0f;
  /**
   * Filled from route key "route" by the generated injector. When true, init switches to single
   * mode with mFromOuterId, and onAudioDetailsRequestResult loads that item into the service once
   * and then clears this flag.
   */
  @LookUp("route") boolean mFromOuter = false;
  @LookUp("id")    int     mFromOuterId = 0;
  private List<CommSongItemBean> mCommSongItemBeanList = new ArrayList<>();
  private ShareDialog mShareDialog;
  private CommentParams mCommentParams;
  private CommentListMvpView mCommentListMvpView;
  private CommentInputMvpView mCommentInputMvpView;
  /**
   * Saved history position (time in seconds and raw progress). Set when the history hint is shown,
   * and replayed as a seek-stop event by jumpToHisProgress.
   */
  private int        mHisTime=0;
  private int        mHisProgress=0;
  /**
   * Opens the player in single-item mode. init reads the single flag as true, and the story id
   * defaults to 0.
   */
  public static void startActivity(Activity activity, int musicId) {
    Intent intent = new Intent(activity, MusicActivity_V2.class);
    intent.putExtra("KEYS_MUSIC_ID", musicId);
    intent.putExtra("KEYS_MUSIC_SINGLE", true);
    activity.startActivity(intent);
    ActivityAnimX.bottomTranslateStart(activity);
  }

  /**
   * Opens the player in collection mode. The story id goes along with the item id, so init calls
   * getCollectionInfo instead of requesting a single item.
   */
  public static void startActivity(Activity activity, int musicId, int storyId) {
    Intent intent = new Intent(activity, MusicActivity_V2.class);
    intent.putExtra("KEYS_MUSIC_ID", musicId);
    intent.putExtra("KEYS_MUSIC_STORYID", storyId);
    intent.putExtra("KEYS_MUSIC_SINGLE", false);
    activity.startActivity(intent);
    ActivityAnimX.bottomTranslateStart(activity);
  }

  @Override
  public boolean preViewAttach() {
    // Makes the status bar translucent, so content draws under it. init then sizes mStatusBarView
    // to the status bar height to keep views clear of it.
    BarUI.translucent(getActivity());
    return false;
  }
  @Override
  public void init() {
    int height = BarUI.getStatusbarHeight(getContext());
    // A reported height of 0 or less leaves the placeholder at its layout height.
    if(height > 0){
      mStatusBarView.getLayoutParams().height = height;
    }
        // A detached copy of the whole layout. Its only use is as the anchor view passed to
        // showAtLocation for the song list popup.
        mInflater = LayoutInflater.from(getContext()).inflate(R.layout.activity_music_v2, null);
    KVMgr.memory().putBool("KEY_VIDEO_OR_STORY", false);
    // Marks the player page as open in the in-memory store. finish writes false to the same key.
    KVMgr.memory().putBool("KEYS_MUSIC_ACTV_START", true);
        mSingleId = getPresenter().getSingleId();
        mStoryId = getIntent().getIntExtra("KEYS_MUSIC_STORYID", 0);
        // A missing extra counts as single mode, so an intent without "KEYS_MUSIC_SINGLE" behaves
        // like the one-argument startActivity.
        mFlagSingle = getIntent().getBooleanExtra("KEYS_MUSIC_SINGLE", true);
        mCommSongItemBeanList = SongsListDbUtils.getServiceSongListInfo();

    // initView must run before the item is chosen, because getSingleSongInfo goes through
    // mAudioDetailsMvpView, which initView creates.
    initDefaultTiming();
        initView();

        // mFromOuter and mFromOuterId must already hold the injected route values here. A routed
        // open overrides both the intent mode and the presenter's id.
        if (mFromOuter) {
          mFlagSingle = true;
          mSingleId = mFromOuterId;
        }

        if (mFlagSingle) {
      // With no id from any source, the player falls back to the song the service last stored. If
      // the service has none, the id stays 0.
      if (mSingleId == 0) {
        CommSongItemBean songInfo = SongsListDbUtils.getServiceSongInfo();
        if (songInfo != null) {
          mSingleId = songInfo.getId();
        }
      }
      mCommSongItemBean = SongsListDbUtils.getServiceSongInfoById(mSingleId);
      getSingleSongInfo();
        } else {
      getCollectionInfo();
        }

        // The comment views are created after mSingleId is settled, so initComment keys them to
        // the resolved id. Until this runs, updateMainView skips the comment reload because
        // mCommentListMvpView is still null.
        initComment();

      initRelatedStory();
      initScrollView();
  }

  private void initScrollView() {
    // The threshold is 530 dp, converted to pixels. Once the content scrolls past it, the compact
    // top title, its corner and its holder appear.
    int titleScrollLimit = SizeX.dp2px(530);
    mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > titleScrollLimit) {
          mTitleTvTop.setVisibility(View.VISIBLE);
          mTitleBottomCorner.setVisibility(View.VISIBLE);
          mTitleHolder.setVisibility(View.VISIBLE);
        } else {
          mTitleTvTop.setVisibility(View.INVISIBLE);
          mTitleBottomCorner.setVisibility(View.INVISIBLE);
          // The holder is removed from layout (GONE), while the title and corner only turn
          // INVISIBLE and keep their space.
          mTitleHolder.setVisibility(View.GONE);
        }
      }
    });
  }

  private void initRelatedStory() {
    // The adapter is built over the list returned by getRelatedDatas. onRelatedStoryUpdate only
    // toggles the section's visibility, so the rows shown come from that list's contents.
    mLightAdapter = new LightAdapter<>(getPresenter().getRelatedDatas(), R.layout.related_story_item);
    mRelatedStoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mRelatedStoryRv.setAdapter(mLightAdapter);
    mLightAdapter.setBindCallback((holder, bean, payloads) -> {
      if (bean == null) {
        return;
      }
      holder
          .setText(R.id.title_tv, bean.getName())
          .setText(R.id.summary_tv, bean.getIntro())
          .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(bean.getPlayCount()))
          .setText(R.id.drama_count_tv, String.format(Locale.getDefault(), "%d集", bean.getPages()))
          .setCallback(R.id.cover_iv, new ImageCallback(ImageX.Img.of(bean.getCover())
            .size(SizeX.dp2px(70))
            .holder(R.drawable.place_holder_main_page_story)));
      holder.setClick(v -> {
        // A single related item stays on this screen. The flag makes onAudioDetailsRequestResult
        // swap the service playlist to just this item, and that method clears the flag again. Any
        // other item opens its story cover page instead.
        if (SafeType.bool(bean.getSingle())) {
          mFromInternalSingleStory = true;
          getPresenter().getSingleStory(bean.getId());
        } else {
          TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_playing";
          HRouter.startStoryCoverAct(getContext(), bean.getId(), null);
        }
      });
      // A null price strategy reaches bindPayTag as -1, the fallback given to SafeType.integer.
      HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), SafeType.integer(bean.getPriceStrategy(), -1), HViewX.isOnDiscount(bean.getShowPrice()));
    });
  }

  private void initComment() {
      // Type "5" is the same type used for the comment-detail page opened from the leave-message
      // button, so both views address the same comment thread.
      mCommentParams = new CommentParams(mSingleId, "5");
      mCommentParams.isSummary = true;
      mCommentParams.animLayout = false;
      mCommentParams.internalEmpty = true;
      mCommentParams.subComments =false;
      mCommentParams.showNoMore = false;
      mCommentParams.showLevel = 1;
      mCommentParams.pageType = 2;
    CommentStatus commentStatus = new CommentStatus();
      mCommentInputMvpView = new CommentInputMvpView(mCommentParams, commentStatus, this);
      mCommentListMvpView = new CommentListMvpView(mCommentParams, commentStatus, this);
      mCommentListMvpView.bindCommentInputView(mCommentInputMvpView);
    // With no id yet, nothing loads here. updateMainView later fills in itemId, storyUnionId and
    // storySubsetId and starts the load.
    if (mSingleId != 0) {
      mCommentListMvpView.startLoadComments();
      }
    }


  /**
   * Returns the item's duration, or MAX_SECONDS when no item is loaded. When EmptyX reports the
   * item's duration as empty, it uses the player's duration, divided by 1000 to match the seconds
   * used elsewhere.
   */
  private int getDuration() {
    int duration = MAX_SECONDS;
    if (mCommSongItemBean != null) {
      duration = mCommSongItemBean.getDuration();
    }
    if (EmptyX.isEmpty(duration)) {
      duration = MusicPlayMgr.getInstance().getDuration() / 1000;
    }
    return duration;
  }

  private void initView() {
    mAudioDetailsMvpView = new AudioDetailsMvpView(this);
    mAddCollectMvpView = new AddCollectMvpView(this);
    mAppSeekBar.setProgress(50); // 滑动条样式
    // Caps the bar's max. A 240-second item gets max 240, so each progress step is one second, and
    // a 5400-second item gets max 3599.
    mAudioPlayerSeekBar.setMax(getDuration() <= MAX_SECONDS ? getDuration() : MAX_SECONDS);
    mAudioPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores changes until an item exists, since the label needs its name and duration.
        if (mCommSongItemBean == null) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mProgressTimeTv.getLayoutParams();
        int duration = getDuration();
        if (duration > seekBar.getMax()) {
          duration = seekBar.getMax();
          }
        // Maps the thumb position to seconds. For max 240, duration 240 and progress 120,
        // mSlideTime is 120 * 240 / 240 = 120. Duration is capped at max first, so the result
        // never passes max.
        mSlideTime = progress * duration / seekBar.getMax();
        String formatStr = FormatUtils.formatSeconds(mSlideTime);
        // Centers the time label over the thumb. A 40 px thumb and a 100 px label give (40 - 100)
        // / 2 = -30, shifting the label 30 px left of the indicator offset.
        int textMoveDis = (seekBar.getThumb().getIntrinsicWidth() - mProgressTimeTv.getWidth()) / 2;
        params.leftMargin = (int) (((MusicSeekBar) seekBar).calcIndicatorOffset() + textMoveDis);
        mProgressTimeTv.setText(formatStr);
          mProgressTimeTv.setLayoutParams(params);
          mAudioPlayerSeekBar.setTotalTime(duration);
          mAudioPlayerSeekBar.setCurrentTime(mSlideTime);
          mTitleTvTop.setText(mCommSongItemBean.getName());
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        mProgressTimeTv.setVisibility(View.VISIBLE);
        // Touching the bar while the service is not in the foreground starts it for this item
        // first, as playButtonClick does, so the seek events that follow have a running player.
        if (mCommSongItemBean != null && SafeType.integer(mCommSongItemBean.getId()) > 0) {
          if (!MusicService.getMusicForegroundState()) {
            SongsListDbUtils.setServiceSongInfo(mCommSongItemBean.getId());
            HRouter.startMusicForegroundService(getContext(), mCommSongItemBean.getId());
            MusicActivityEvent.postActvPlayEvent();
            setPlayStateView(true);
          }
        }
        MusicActivityEvent.postActvSeekbarStartEvent(seekBar.getProgress());
        // From here until onStopTrackingTouch, playing-progress events leave the bar alone.
        mIsTouchSeekBar = true;
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        mProgressTimeTv.setVisibility(View.GONE);
        // Sends both the raw progress and the seconds value last computed in onProgressChanged.
        // jumpToHisProgress reuses this same event to seek to a saved position.
        MusicActivityEvent.postActvSeekbarStopEvent(seekBar.getProgress(), mSlideTime);
        mIsTouchSeekBar = false;
      }
    });

    /* 动画属性 */
    PropertyValuesHolder pVScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1.15f);
    // The wave image pulses between 0.95x and 1.15x scale over 3000 ms, reverses, and repeats
    // forever. It starts at init and runs for the life of the view.
    PropertyValuesHolder pVScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.15f);
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mMusicV2WaveIv, pVScaleX, pVScaleY);
    animator.setRepeatCount(ObjectAnimator.INFINITE);
    animator.setRepeatMode(ObjectAnimator.REVERSE);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.setDuration(3000).start();
  }

  @OnClick({2131231391, 2131231394, 2131231402, 2131231399, 2131231409, 2131231400, 2131231397, 2131231398,
      2131231403, 2131231392, 2131231404, 2131231396, 2131231280, 2131231197})
  public void onViewClicked(View view) {
    // The listener list is a set of literal ids, and the switch dispatches on the clicked view's
    // R.id. An id with no case here does nothing.
    switch (view.getId()) {
      case R.id.history_progress_tv: //跳转到历史记录进度
        jumpToHisProgress();
        break;
      case R.id.jump_to_experiment: //跳转到关联实验
        // The link only acts once the presenter holds an experiment, which showExperiment signals
        // by making this view visible.
        if (getPresenter().getTechExperBean() != null) {
          TechExperBean techExperBean = getPresenter().getTechExperBean();
          HRouter.startTechExperAct(getActivity(), techExperBean.getId(), "exper_view_from_storyplay");
        }
      break;
      case R.id.musicv2_back_iv:
          finish();
        break;
      case R.id.musicv2_collect_iv: //收藏图标点击后的行为
        collectClick();
        break;
      case R.id.musicv2_leave_msg_tv:
        // The comment page gets a fresh CommentParams built from the current item's id, not the
        // summary params used on this screen.
        if (mCommSongItemBean != null) {
          CommentParams commentParams = new CommentParams(mCommSongItemBean.getId(), "5");
          HRouter.startCommentDetail(getContext(), commentParams);
        }
        break;
      case R.id.musicv2_next_iv:
        switchSong(true);
        // This leaves the next button drawn at full scale after the click has been handled.
        mMusicV2NextIv.setScaleX(1f);
        mMusicV2NextIv.setScaleY(1f);
          break;
      case R.id.musicv2_play_iv:
        playButtonClick();
        break;
      case R.id.musicv2_pre_iv:
          switchSong(false);
        break;
      case R.id.musicv2_share_iv:
        musicv2Share();
        break;
      case R.id.musicv2_song_list_iv:
          // A new popup is built on every click. Its dismiss listener fades the background back
          // from 0.36 to 1 and clears the field, so the isShowing check below normally passes.
          songListPopupWindow = new SongListPopupWindow(this);
        songListPopupWindow.setOnDismissListener(() -> {
          if(songListPopupWindow!=null) {
            songListPopupWindow.setBgAlphaAnimator(0.36f, 1f,300);
          }
          songListPopupWindow = null;
        });
        if (!songListPopupWindow.isShowing()) {
          songListPopupWindow.showAtLocation(mInflater, Gravity.BOTTOM, 0, 0);
          songListPopupWindow.setBgAlphaAnimator(1f,0.36f,200);
        }
        break;
      case R.id.musicv2_timer_iv:
        // Only a new timer popup and its dismiss listener are set up here. On dismiss, the
        // window's background alpha goes back to 1.0 and the field is cleared.
        timingPopupWindow = new TimingPopupWindow(this);
        timingPopupWindow.setOnDismissListener(() -> {
          if(timingPopupWindow!=null) {
            timingPopupWindow.setBackgroundAlpha(1.0f);
          }
          timingPopupWindow = null;
        });
        break;
    }
  }

  private void jumpToHisProgress() {
    // Seeks by posting the same stop event as a finished drag, using the saved history progress
    // and time, then hides the hint.
    MusicActivityEvent.postActvSeekbarStopEvent(mHisProgress,mHisTime);
    mHistoryTv.setVisibility(View.INVISIBLE);
  }

  @OnTouch({2131231391, 2131231394, 2131231402, 2131231399, 2131231409, 2131231400, 2131231397, 2131231398,
      2131231403, 2131231392, 2131231404, 2131231396})
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Gives a press effect by scaling the view on ACTION_DOWN and restoring it on ACTION_UP.
    // Collect and share get no effect.
    switch (view.getId()) {
      case R.id.musicv2_collect_iv:
      case R.id.musicv2_share_iv:
        break;
      case R.id.musicv2_leave_msg_tv:
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          scaleView(true, 0.95f, view);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          scaleView(false, 0.95f, view);
        } else {
          break;
        }
        break;
      case R.id.musicv2_next_iv:
      case R.id.musicv2_pre_iv:
      case R.id.musicv2_song_list_iv:
      case R.id.musicv2_timer_iv:
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          scaleView(true, 0.8f, view);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          scaleView(false, 0.8f, view);
        } else {
          break;
        }
        break;
      case R.id.musicv2_play_iv:
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          // The play button is a stack of halo, buffer spinner, circle and icon, and all four
          // scale together so the stack stays aligned.
          scaleView(true, 0.95f, mMusicV2HaloIv, mMusicV2BufferIv, mMusicv2CircleIv, mMusicV2PlayIv);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          scaleView(false, 0.95f, mMusicV2HaloIv, mMusicV2BufferIv, mMusicv2CircleIv, mMusicV2PlayIv);
        } else {
          break;
        }
        break;
      default:
        break;
    }
    // Returning false leaves the touch unconsumed, so the same views still receive their
    // onViewClicked clicks.
    return false;
  }

  /**
   * 上下曲切换和播放器暂停开播按钮的视觉效果
   * @param isDown    是否按下
   * @param scale   按下比例
   */
  private void scaleView(boolean isDown, float scale, View... view) {
    // Every view passed is set to the same scale on press and back to 1 on release.
    for (View v : view) {
      if (isDown) {
        v.setScaleX(scale);
        v.setScaleY(scale);
      } else {
        v.setScaleX(1);
        v.setScaleY(1);
      }
    }
  }

  /**
   * 收藏图标点击后的行为
   */
  private void collectClick() {
    // Does nothing without an item with a positive id.
    if (mCommSongItemBean == null || SafeType.integer(mCommSongItemBean.getId()) <= 0) {
      return;
    }
    // A favo value of exactly "1" counts as collected, so a click removes it. Any other value,
    // including null, adds it. Both calls pass "s" as the collect type.
    if ("1".equals(mCommSongItemBean.getFavo())) {
      mAddCollectMvpView.getPresenter().postDelCollect(String.valueOf(mCommSongItemBean.getId()), "s");
    } else {
      mAddCollectMvpView.getPresenter().postAddCollect(String.valueOf(mCommSongItemBean.getId()), "s");
      }
    }

    public void musicv2Share() {
      // One dialog is created on first use and reused after that.
      if (mShareDialog == null) {
        mShareDialog = new ShareDialog(getContext());
      }
      String urlStr = Urls.makeStoryPlayWebUrl(String.valueOf(mSingleId));
      // Without an item, or with an empty item name, nothing is shown. The shared link is built
      // from mSingleId, not from the item's own id.
      if (mCommSongItemBean != null && !TextUtils.isEmpty(mCommSongItemBean.getName())) {
        ShareObj shareObj = ShareObj.buildWebObj(mCommSongItemBean.getName(),
            "更多精彩内容在海尔兄弟星球App，等你来戳哦～",
            mCommSongItemBean.getCover(),
            urlStr);
        Bundle extra = shareObj.getExtra();
        if (extra == null) {
          extra = new Bundle();
        }
        // Keeps any extras the ShareObj already has and adds the content type "5" and the item id.
        extra.putString("KEY_TYPE", "5");
        extra.putString("KEY_ITEM_ID", String.valueOf(mSingleId));
        shareObj.setExtra(extra);
        mShareDialog.show(shareObj);
      }
    }

    /**
     * 音频播放和暂停按钮点击事件
     */
    private void playButtonClick() {
      if (mCommSongItemBean == null || SafeType.integer(mCommSongItemBean.getId()) <= 0) {
        return;
      }
      // There are three states. If the service is not in the foreground, it is started for this
      // item and play is posted. If it is playing, pause is posted. Otherwise resume is posted.
      // The button icon switches at once, without waiting for the service's reply.
      if (!MusicService.getMusicForegroundState()) {
        SongsListDbUtils.setServiceSongInfo(mCommSongItemBean.getId());
        HRouter.startMusicForegroundService(getContext(), mCommSongItemBean.getId());
        MusicActivityEvent.postActvPlayEvent();
        setPlayStateView(true);
      } else {
        if (MusicService.getMediaPlayingState()) {
            MusicActivityEvent.postActvPauseEvent();
            setPlayStateView(false);
          } else {
            MusicActivityEvent.postActvResumeEvent();
            setPlayStateView(true);
          }

      }
    }

    /**
     * 切换至上一首或下一首歌
     * @param isNext  是否是下一首，true为下一首，false为上一首
     */
    private void switchSong(boolean isNext) {
      if (mCommSongItemBean == null || SafeType.integer(mCommSongItemBean.getId()) <= 0) {
        return;
      }
      // When the service is not yet in the foreground, it is started and play is posted first. The
      // skip event follows 500 ms later through X.post, instead of right after the start.
      if (!MusicService.getMusicForegroundState()) {
        SongsListDbUtils.setServiceSongInfo(mCommSongItemBean.getId());
        HRouter.startMusicForegroundService(getContext(), mCommSongItemBean.getId());
        MusicActivityEvent.postActvPlayEvent();
        X.post(this, () -> {
          if (isNext) {
            MusicActivityEvent.postActvNextEvent();
          } else {
            MusicActivityEvent.postActvPreEvent();
          }
        }, 500);
      } else {
        if (isNext) {
          MusicActivityEvent.postActvNextEvent();
        } else {
          MusicActivityEvent.postActvPreEvent();
      }
    }
    }

    private void updateIconView() {
      if(mCommSongItemBean==null) {
        return;
      }
      // Uses the same favo "1" rule as collectClick.
      if ("1".equals(mCommSongItemBean.getFavo())) {
        mMusicV2CollectIv.setImageResource(R.drawable.musicv2_collect_select_big);
      } else {
        mMusicV2CollectIv.setImageResource(R.drawable.icon_collect_unselect_big_white);
        }
      }

    private void updateMainView() {
      if (mCommSongItemBean==null) {
        return;
      }
      // Resets the bar for a newly shown item. Its total shows 0 when the duration is over
      // MAX_SECONDS.
      mAudioPlayerSeekBar.setTotalTime(getDuration() > MAX_SECONDS ? 0 : getDuration());
      mAudioPlayerSeekBar.setProgress(0);
      mAudioPlayerSeekBar.setCurrentTime(0);
      ImageX.load(ImageX.Img.of(mCommSongItemBean.getCover()).holder(R.drawable.place_holder_music_play).view(mMusicV2IconIv));
      // The cover is loaded twice: sharp into the icon view, and blurred at screen width by 750 dp
      // into the background.
      Glide.with(this)
          .load(mCommSongItemBean.getCover())
          .apply(RequestOptions.overrideOf(SizeX.WIDTH, SizeX.dp2px(750)))
          .apply(RequestOptions.bitmapTransform(new BlurTransformation(220, 8)))
          .into(mPlayerBg);
      mMusicV2TitleTv.setText(mCommSongItemBean.getName());
      // Without foreground playback, this restores the saved position if it belongs to this item.
      // For max 240, a saved time of 60 and duration 240, progress becomes 240 * 60 / 240 = 60. It
      // then posts pause and shows the play icon.
      if (MusicService.getMediaPlayingState() && MusicService.getMusicForegroundState()) {
        setPlayStateView(true);
      } else {
        int id = KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_STORY_ID", 0);
        int time = KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_PLAY_TIME", 0);
        KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_PROGRESS", 0);
        if (mCommSongItemBean!=null && mCommSongItemBean.getId() == id) {
          mAudioPlayerSeekBar.setProgress(mAudioPlayerSeekBar.getMax() * time / getDuration());
          mAudioPlayerSeekBar.setCurrentTime(time);
        }
        MusicActivityEvent.postActvPauseEvent();
        setPlayStateView(false);
      }

      if (mCommentListMvpView != null) {
        // Points the existing comment views at the new item and reloads them. This covers the case
        // where initComment ran while mSingleId was still 0.
        mCommentParams.itemId = mCommSongItemBean.getId();
          mCommentParams.storyUnionId = mCommSongItemBean.getStoryId();
          mCommentParams.storySubsetId = mCommSongItemBean.getId();
          mCommentListMvpView.startLoadComments();
          }
        // Related stories are requested by the item's story id, and the experiment by the item's
        // own id.
        getPresenter().getRelatedStory(mCommSongItemBean.getStoryId());
        getPresenter().getStoryExperiment(mCommSongItemBean.getId());

      }
    /**
     * 定时关闭图标的初始状态设置
     */
    private void initDefaultTiming() {
      // Rebuilds the timer icon from the value that handlerTimingEvent saved in memory. Any of the
      // four listed values shows the text label with the plain icon. 1 and 2 show their own icons.
      // 0 shows the plain icon. Anything else is logged and leaves the views unchanged.
      int time = KVMgr.memory().getInt("TIMING");
      switch (time) {
        case 900:
        case 1800:
        case 3600:
        case 5400:
          mMusicV2TimingTv.setVisibility(View.VISIBLE);
          mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_0);
          break;
        case 1:
          mMusicV2TimingTv.setVisibility(View.GONE);
          mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_1);
          break;
        case 2:
          mMusicV2TimingTv.setVisibility(View.GONE);
          mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_2);
          break;
        case 0:
          mMusicV2TimingTv.setVisibility(View.GONE);
          mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_0);
          break;
        default:
          LogX.e("time类型错误");
          break;
      }
    }

    private void getSingleSongInfo() {
        getAudioDetailInfo(mSingleId);
  }
  private void getCollectionInfo() {
    getPresenter().getSingleStory(mSingleId, mStoryId);
  }

  @Override
  public void getAudioDetailInfo(Integer itemId) {
      // Updates mSingleId before the request, so other handlers such as download updates and
      // sharing match against the requested item.
      this.mSingleId = itemId;
    mAudioDetailsMvpView.getPresenter().getStoryDetails(mSingleId);
  }

  @Override
  public void showExperiment(boolean isShow) {
    if(isShow){
      mJumpToExper.setVisibility(View.VISIBLE);
    }else{
      mJumpToExper.setVisibility(View.GONE);
    }
  }

  /**
   * 播放暂停按钮状态设置
   * @param playing  是否正在播放，如是则显示暂停键，如否则显示播放键
   */
  private void setPlayStateView(boolean playing) {
    if (playing) {
        mMusicV2PlayIv.setImageResource(R.drawable.icon_musicv2_pause);
    } else {
        mMusicV2PlayIv.setImageResource(R.drawable.icon_musicv2_play);
      }
    }


  @Override
  public void onRelatedStoryUpdate(RelatedStoryBeanDTO dto) {
    // The album block appears only when the response carries a story, and tapping it opens that
    // story's cover page.
    if (dto.story != null) {
      RelatedStoryBean story = dto.story;
      mAlbumInfoGroup.setVisibility(View.VISIBLE);
      // 更新专辑信息
      ImageX.load(ImageX.Img.of(story.getCover()).size(100).view(mAlbumCover));
      mAlbumTitle.setText(story.getName());
      mAlbumIntro.setText(story.getIntro());
      mAlbumInfoView.setOnClickListener(v -> {
        TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_playing";
        HRouter.startStoryCoverAct(getContext(), story.getId(), null);
      });
    } else {
      mAlbumInfoGroup.setVisibility(View.GONE);
    }

    // 更新相关故事信息
    if (EmptyX.isEmpty(dto.relatedStory)) {
      // The heading and list hide together when there are no related stories, and show together
      // otherwise.
      mRecommendTv.setVisibility(View.GONE);
      mRelatedStoryRv.setVisibility(View.GONE);
    } else {
      mRecommendTv.setVisibility(View.VISIBLE);
      mRelatedStoryRv.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAudioDetailsRequestResult(boolean success, StoryItemBean songInfo) {
    if (success) {
      // A successful result with a null item changes nothing but the internal-single flag at the
      // end.
      if (songInfo != null) {
        mStoryItemBean = songInfo;
        mCommSongItemBean = ConverBeanMgr.converSBeanToCommSongItemBean(songInfo);
        // Writes the fresh details, collect flag and comment count into the stored song tables, so
        // later reads by id see current values.
        SongsListDbUtils.updateSongInfo(songInfo);
        SongsListDbUtils.updateServiceSongCollectFlag(songInfo.getId(), songInfo.getFavo());
        SongsListDbUtils.updateServiceCommentCount(songInfo.getId(), songInfo.getCommentCount());
        // In collection mode, the finished request is posted on every result.
        if (!mFlagSingle) {
          MusicActivityEvent.postActvRequestSongInfoDone(true, songInfo);
        }
        updateMainView();
        updateIconView();
        // A routed or related-single open replaces the service playlist with just this item, makes
        // it current, starts the service and posts the result. mFromOuter is cleared so later
        // detail loads do not restart the service.
        if (mFromOuter || mFromInternalSingleStory) {
          SongsListDbUtils.setServiceSongsListInfo(ListX.listOf(mCommSongItemBean));
          SongsListDbUtils.setServiceSongInfo(mCommSongItemBean.getId());
          HRouter.startMusicForegroundService(this, mCommSongItemBean.getId());
          MusicActivityEvent.postActvRequestSongInfoDone(true, songInfo);
          mFromOuter = false;
        }
        // The play-view statistic is sent only once per activity instance, on the first successful
        // load.
        if (!isFirst) {
          TkDataMgr.onStoryPlayViewEvent(mCommSongItemBean.getStoryId(),mCommSongItemBean.getId(),mCommSongItemBean.getPriceStrategy());
          isFirst = true;
        }
      }
    } else {
      // On failure, the cached entry for the same id is shown instead. With no cached entry, a
      // toast appears and the next track is requested.
      mCommSongItemBean = SongsListDbUtils.getServiceSongInfoById(mSingleId);
      if (mCommSongItemBean != null) {
        updateMainView();
        updateIconView();
      } else {
        HToast.show("当前歌曲无法播放,播放下一首");
        MusicActivityEvent.postActvNextEvent();
        mFromInternalSingleStory = false;
        return;
      }
    }
    // Clears the related-single flag on every success path. The failure-without-cache path clears
    // it before its early return.
    mFromInternalSingleStory = false;
  }

  private boolean isFirst = false;

  @Override
  public void addCollectResult(boolean isSuccess) {
    if (isSuccess) {
      // Updates the in-memory item, the icon and both stored tables, so the flag agrees
      // everywhere.
      mCommSongItemBean.setFavo("1");
      mMusicV2CollectIv.setImageResource(R.drawable.musicv2_collect_select_big);
      SongsListDbUtils.updateSongCollectFlag(mCommSongItemBean.getId(), "1");
      SongsListDbUtils.updateServiceSongCollectFlag(mCommSongItemBean.getId(), "1");
      HToast.show("收藏成功");
    } else {
      HToast.show("收藏失败");
    }
  }

  @Override
  public void delCollectResult(boolean isSuccess) {
    if (isSuccess) {
      mCommSongItemBean.setFavo("0");
      mMusicV2CollectIv.setImageResource(R.drawable.icon_collect_unselect_big_white);
      SongsListDbUtils.updateServiceSongCollectFlag(mCommSongItemBean.getId(), "0");
      SongsListDbUtils.updateSongCollectFlag(mCommSongItemBean.getId(), "0");
      HToast.show("取消收藏");
    } else {
      LogX.e("取消收藏失败");
    }
  }

  private boolean mFromInternalSingleStory;
  @Override
  public boolean isEnableCommentInput() {
    return true;
  }

  /**
   * 修改缓冲图标的显示状态
   *
   * @param flag true 隐藏缓冲图标，显示播放暂停图标,
   *             false 显示缓冲图标，隐藏播放暂停图标
   */
  private void hideBufferPro(boolean flag) {
    // The buffer spinner and the circle behind the play icon are shown one at a time. Media events
    // switch between them.
    if (flag) {
      mMusicV2BufferIv.setVisibility(View.GONE);
      mMusicv2CircleIv.setVisibility(View.VISIBLE);
    } else {
      mMusicV2BufferIv.setVisibility(View.VISIBLE);
      mMusicv2CircleIv.setVisibility(View.GONE);
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Runs the exit animation after super.finish, then clears the page-open flag that init set.
    ActivityAnimX.bottomTranslateFinish(getActivity());
    KVMgr.memory().putBool("KEYS_MUSIC_ACTV_START", false);  // 页面关闭时，改变此标识
  }

  @Override
  protected void onDestroy() {
    // Calls FixInputLeak.fixLeak on this activity before the base teardown.
    FixInputLeak.fixLeak(this);
    super.onDestroy();
  }
  /**
   * 服务发送的消息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerMusicServiceEvent(MusicServiceEvent event) {
    // EventBus delivers these messages on the main thread, so the handlers update views directly.
    switch (event.msg) {
      case "EVENT_SERVICE_ACTION_PLAY":// 开始播放
        setPlayStateView(true);
        break;
      case "EVENT_SERVICE_ACTION_PAUSE":// 暂停播放
      setPlayStateView(false);
      break;
      case "EVENT_SERVICE_ACTION_PRE":// 上一首歌
      case "EVENT_SERVICE_ACTION_NEXT":// 下一首歌
        // On a track change, the screen switches to single mode, clears both progress bars and
        // shows the spinner. PREPARE or PLAYING media events hide it again.
        mFlagSingle = true;
        mSecondProgress = 0;
      mAudioPlayerSeekBar.setSecondaryProgress(0);
      mAudioPlayerSeekBar.setProgress(0);
        hideBufferPro(false);
        break;
      case "EVENT_SERVICE_ACTION_LIST":// 列表
      new SongListPopupWindow(this);
        break;
      case "EVENT_SERVICE_ACTION_CLOSE":// 服务关闭
      mSecondProgress = 0;
      mMusicV2PlayIv.setImageResource(R.drawable.icon_musicv2_play);
        break;
      case "EVENT_SERVICE_ACTION_UPDATE": // 更新布局
        // The service reports the new current item. Cached data is shown at once, and fresh
        // details are requested.
        mSingleId = event.getStoryId();
        mCommSongItemBean =  SongsListDbUtils.getServiceSongInfoById(mSingleId);
        getSingleSongInfo();
        break;
      case "EVENT_SHOW_HISTORY_TAG":
        StoryHistoryBean storyHistoryBean = StoryHistoryDbUtils
            .getStoryHistoryItemById(String.valueOf(mCommSongItemBean.getId()),
                mCommSongItemBean.getScienceTag());
        // The hint only appears when a history record exists and its stored play time is not 0.
        // For a saved time of 95 seconds, it offers to resume at the formatted time. After 4000 ms
        // it hides itself.
        if (storyHistoryBean != null && StoryHistoryDbUtils
            .getHistoryPlayTimeById(mCommSongItemBean.getId(),
                mCommSongItemBean.getScienceTag()) != 0) {  //显示跳转至历史记录图标
          mHisTime= Integer.parseInt(storyHistoryBean.getPlayTimes());
          mHisProgress = storyHistoryBean.getPlayProgress();
          String formatStr = FormatUtils.formatSeconds(mHisTime);
          mHistoryTv.setText("上次播放到" + formatStr +"，继续播放");
          mHistoryTv.setVisibility(View.VISIBLE);
          X.post(this, () -> {
            mHistoryTv.setVisibility(View.INVISIBLE);
          },4000);
        } else {
          mHistoryTv.setVisibility(View.INVISIBLE);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 服务相关的媒体事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerMusicMediaEvent(MusicMeidaEvent event) {
    switch (event.msg) {
      case "EVENT_MEDIA_BUFFER_LOADING":
        // The spinner shows only when the service is in the foreground and not yet able to play.
        if (!MusicService.getFlagCanPlaying() && MusicService.getMusicForegroundState()) {
        hideBufferPro(false);
        }
        break;
      case "EVENT_MEDIA_BUFFER_LOADED":
        // Once buffering finishes, the secondary bar fills to max.
        mAudioPlayerSeekBar.setSecondaryProgress(mAudioPlayerSeekBar.getMax());
        break;
      case "EVENT_MEDIA_PREPARE":
        hideBufferPro(true);
        break;
      case "EVENT_MEDIA_PLAYING_SONGS":
        hideBufferPro(true);
        // Ends handling while the user is dragging, after the spinner is already hidden.
        if (mIsTouchSeekBar) {
          return;
        }
        mSecondProgress = event.getSecondProgress();
        int duration = getDuration() <= MAX_SECONDS ? getDuration() : 0;
        // The event carries percentages. With max 240 and 25 percent played, progress becomes 240
        // * 25 / 100 = 60 and the time becomes 60 seconds. For items over MAX_SECONDS, duration is
        // 0, so the time shows 0.
        mAudioPlayerSeekBar.setSecondaryProgress((int) (mAudioPlayerSeekBar.getMax() * event.getSecondProgress() / 100.0f));
        mAudioPlayerSeekBar.setTotalTime(duration);
        mAudioPlayerSeekBar.setProgress((int) (mAudioPlayerSeekBar.getMax() * event.getCurrentProgress() / 100.0f));
        mAudioPlayerSeekBar.setCurrentTime((int) (duration * event.getCurrentProgress() / 100.0f));
        // Only switches to the pause icon. A paused player does not reset the icon here.
        if (MusicPlayMgr.getInstance().isPlaying()) {
          mMusicV2PlayIv.setImageResource(R.drawable.icon_musicv2_pause);
        }
        break;
      case "EVENT_MEDIA_COMPLETE":
        break;
      case "EVENT_MEDIA_ERROE":
        break;
    }
  }

  /**
   * 定时关闭相关的事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerTimingEvent(TimingEvent event) {
    // Saves the timer mode in memory as 1, 2 or 0, for initDefaultTiming to read on the next open.
    // A count other than "1" or "2" only hides the label.
    switch (event.msg) {
      case "TIMING_COUNT"://倒计时个数
        mMusicV2TimingTv.setVisibility(View.GONE);
        if ("1".equals(event.getTimingCount())) {
          KVMgr.memory().putInt("TIMING", 1);
          mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_1);
        } else if ("2".equals(event.getTimingCount())) {
          KVMgr.memory().putInt("TIMING", 2);
          mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_2);
        }
        break;
      case "TIMING_PROGRESS"://剩余时间
        mMusicV2TimingTv.setVisibility(View.VISIBLE);
        mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_0);
        // While counting down, the label shows the remaining-time text as it comes from the event.
        mMusicV2TimingTv.setText(event.getTimingProgress());
        break;
      case "TIMING_FINISHED":// 倒计时结束
        mMusicV2TimingTv.setText("");
        KVMgr.memory().putInt("TIMING", 0);
        mMusicV2TimingTv.setVisibility(View.GONE);
        mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_0);
        break;
    }

  }



  /**
   * 下载数据更新回调
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlerDownloadPublishEvent(DownloadPublishEvent event) {
    switch (event.msg) {
      case "UPDATE_STATE":
        TaskKey taskKey = event.getTaskInfo();
        if (null != taskKey) {
          // Only update events for the item on screen with link type 2 pass this filter.
          if (taskKey.getLinkId() == mSingleId && taskKey.getLinkType() == 2) {
            taskKey.getDownloadState();
          }
        }
        break;
    }
  }
}
