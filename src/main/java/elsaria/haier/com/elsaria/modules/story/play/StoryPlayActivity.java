/*
 * Runs the full-screen story playback page. When the screen opens it starts playback from the ids
 * passed in, then mirrors the shared player's live state into the controls through observers
 * registered in setAudioStateObserver: current audio, buffering, play/pause, timer mode and
 * positions. Each new audio source reloads the title, cover, blurred background, history reminder
 * and comments, and asks the presenter for subset details, related stories and an experiment. The
 * presenter answers through onSubsetStoryUpdate, onRelatedStoryUpdate and showExperiment. Collect
 * taps go through the collect presenter and come back as results that update the favo flag on
 * StoryUtil's current subset story.
 */
package elsaria.haier.com.elsaria.modules.story.play;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.RelatedStoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.dto.RelatedStoryBeanDTO;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.TimingMode;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.StoryUtil;
import com.quamenia.app.business.view.AwesomeImageView;
import com.allevia.common.x.ActivityAnimX;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.social.core.model.ShareObj;

import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LeakFix;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.comment.input.CommentInputMvpView;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.player.view.SongListDialog;
import elsaria.haier.com.elsaria.player.view.TimingDialog;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.utils.ShareShakeAnimatorUtil;
import elsaria.haier.com.elsaria.view.MusicSeekBar;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(name = "故事播放", value = R.layout.story_play_activity)
@Route(path = "/story/page/play")
public class StoryPlayActivity extends QuameniaActivity implements StoryContract.IPlayView, CollectContract.IView {
    /**
     * Static, so it is shared by every instance of this screen in the process. showHistoryRemind
     * stores the last subset id it handled here, so the resume reminder is not offered again while
     * the same id keeps coming back, even after the screen is reopened.
     */
    private static int mLastRemindId = -1;
    /**
     * Read only in init, and only matters when neither story id was passed; true then makes init
     * resume the shared player as it is.
     */
    @Lookup("AUTO_PLAY")
    boolean mAutoPlay;
    @Lookup(clazz = StoryPlayPresenter.class, value = "MVP_P")
    StoryContract.IPlayPresenter mPresenter;
    @Lookup(clazz = CollectPresenter.class, value = "MVP_P")
    CollectContract.IPresenter mCollectPresenter;
    /**
     * Injected with group 273 both in init and in onNewIntent, so an intent that reaches an
     * already open screen can still request the song list dialog.
     */
    @Lookup(group = 273, value = "KEY_OPEN_SONG_LIST")
    boolean mOpenSongList;

    @BindView(R.id.audio_player_app_seek_bar)
    SeekBar mAppSeekBar;
    @BindView(R.id.buffer_pb)
    ProgressBar mAudioBufferPb;
    @BindView(R.id.play_iv)
    ImageView mAudioPlayIv;
    @BindView(R.id.history_progress_tv)
    TextView mHistoryTv;
    @BindView(R.id.jump_to_experiment)
    ImageView mJumpToExper;
    @BindView(R.id.audio_player_seek_bar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.collect_iv)
    ImageView mMusicV2CollectIv;
    @BindView(R.id.timing_iv)
    ImageView mMusicV2TimerIv;
    @BindView(R.id.timing_tv)
    TextView mMusicV2TimingTv;
    @BindView(R.id.wave_iv)
    ImageView mMusicV2WaveIv;
    @BindView(R.id.title_bg_bar)
    View mTitleBgBar;
    @BindView(R.id.title_status_bar)
    View mTitleStatusBar;
    @BindView(R.id.title_shadow_bar)
    View mTitleShadowBar;
    @BindView(R.id.musicv2_title_bottom_corners)
    View mTitleBottomCorner;
    @BindView(R.id.container_sl)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.fix_title_tv)
    TextView mTitleTvTop;


    @BindView(R.id.title_view)
    ConstraintLayout mHeadCl;
    @BindView(R.id.cover_iv)
    AwesomeImageView mCoverIv;
    @BindView(R.id.title_tv)
    TextView mNameTv;
    @BindView(R.id.share_iv)
    ImageView mShareIv;
    @BindView(R.id.player_bg)
    ImageView mPlayerBg;

    @BindView(R.id.album_info_view)
    View mAlbumInfoView;
    @BindView(R.id.album_info_group)
    Group mAlbumInfoGroup;
    @BindView(R.id.player_album_cover)
    ImageView mAlbumCover;
    @BindView(R.id.player_album_title)
    TextView mAlbumTitle;
    @BindView(R.id.player_album_intro)
    TextView mAlbumIntro;
    @BindView(R.id.related_recommend_tv)
    TextView mRecommendTv;
    @BindView(R.id.related_content_rv)
    RecyclerView mRelatedStoryRv;


    /**
     * -1 means not supplied. Together with mUnionStoryId it decides which playback path init
     * takes.
     */
    @Lookup("id")
    int mSubsetStoryId = -1;
    @Lookup("unionId")
    int mUnionStoryId = -1;

    private LeakFix mLeakFix;
    /**
     * True while the user drags the music seek bar. During a drag the currentPosition observer
     * stops writing progress and the seekingPosition observer drives the bar instead, so the thumb
     * does not jump back under the finger.
     */
    private boolean mSeeking;
    private TimingDialog mTimingDialog;
    private SongListDialog mSongListDialog;
    private ShareDialog mShareDialog;
    private CommentListMvpView mCommentListMvpView;
    private CommentInputMvpView mCommentInputMvpView;
    /**
     * Keyed by cover path and holding the blurred backgrounds, so a cover seen again reuses its
     * bitmap instead of running the Glide blur again.
     */
    private ResLruCache mResLruCache = new ResLruCache();
    /**
     * Makes the play-view analytics event fire once per activity instance, on the first usable
     * source, even though the source observer runs on every audio change.
     */
    private boolean mHitsAlready = false;

    /**
     * Both start methods follow startActivity with a bottom-translate enter animation on the
     * Activity found from the context. If the context resolves to no Activity, the screen still
     * opens but without the animation. finish plays the matching exit animation.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StoryPlayActivity.class));
        Activity activity = CommUtil.findActivity(context);
        if (activity != null) ActivityAnimX.bottomTranslateStart(activity);
    }

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, StoryPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        Activity activity = CommUtil.findActivity(context);
        if (activity != null) ActivityAnimX.bottomTranslateStart(activity);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimX.bottomTranslateFinish(this);
    }

    @Override
    public boolean onInterceptPreCreate() {
        // Makes the bars translucent before the layout exists. init later sizes the status bar
        // spacer to match.
        BarUI.translucent(getActivity());
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-injects only group 273, so the new intent's song-list request replaces the old value
        // before it is checked.
        Mantis.inject(273, this);
        if (mOpenSongList) {
            showSongListDialog();
        }
    }

    /**
     * Tracks whether the bottom corner under the title is currently shown, so the scroll listener
     * changes its visibility only when it crosses the threshold, not on every scroll event.
     */
    boolean isCornerVisible = false;

    @Override
    public void init() {
        // The spacer under the title takes the status bar height only when the bar can be
        // translucent, since only then does content draw beneath it. Otherwise it collapses to 0.
        ViewGroup.LayoutParams layoutParams = mTitleStatusBar.getLayoutParams();
        if (BarUI.canTranslucent(getActivity())) {
            layoutParams.height = BarUI.getStatusbarHeight(getContext());
        } else {
            layoutParams.height = 0;
        }
        mTitleStatusBar.setLayoutParams(layoutParams);

        // Must be created before startWaveAnimation, which hands its animator to this object.
        mLeakFix = new LeakFix(this);
        mMusicV2TimingTv.setVisibility(View.GONE);

        // The music seek bar works on a 0..1000 scale. progress / 1000f gives the fraction sent to
        // the player, e.g. a drag to 250 becomes 0.25.
        mMusicSeekBar.setMax(1000);
        mAppSeekBar.setProgress(50);
        mSeeking = false;
        mMusicSeekBar.setPaintColor(ResourceX.getColor(R.color.color3D2822));
        mMusicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count. The observers' own setProgress calls also trigger this
                // callback with fromUser false, and passing those on would feed positions back
                // into the player.
                if (fromUser) {
                    mSeeking = true;
                    HiAudioMgr.getPlayer().seeking(progress / 1000f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb clears mSeeking first, so position observers resume, then
                // commits the final fraction with seekTo.
                mSeeking = false;
                HiAudioMgr.getPlayer().seekTo(-1, seekBar.getProgress() / 1000f);
            }
        });

        initRelatedStoryAdapter();
        setAudioStateObserver();
        startWaveAnimation();
        watchScrollViewChange();

        // Injection has to come before the mOpenSongList check, or the flag from this intent would
        // not be set yet.
        Mantis.inject(273, this);
        if (mOpenSongList) {
            showSongListDialog();
        }

        // The union id takes priority over the subset id, and the subset id over auto play. For
        // example, unionId 12 with id 34 plays album 12 from subset 34. Id 34 alone plays that
        // single subset. Neither id plays the player's current queue only if mAutoPlay is set.
        if (mUnionStoryId != -1) {
            AudioWorker.playUseAlbum(mUnionStoryId, mSubsetStoryId, -1);
        } else if (mSubsetStoryId != -1) {
            AudioWorker.playUseOneSubsetStory(mSubsetStoryId);
        } else if (mAutoPlay) {
            HiAudioMgr.getPlayer().play();
        }
        ShareShakeAnimatorUtil.startShakeShareAnim(mShareIv);
        mNameTv.setPadding(0, SizeX.dp2px(71), 0, 0);
    }

    private void startWaveAnimation() {
        // Scales the wave image between 0.95 and 1.15 on both axes, forever, reversing direction
        // every 3-second cycle, so it pulses gently behind the controls.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1.15f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.15f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mMusicV2WaveIv, scaleX, scaleY);
        mLeakFix.addLeakFix(animator);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(3000).start();
    }

    private void setAudioStateObserver() {
        LiveAudioState audioState = HiAudioMgr.getAudioState();
        // A source without a linked model is ignored entirely, since the comments and the
        // analytics event below both read linkBizModel.
        audioState.audioSrc.observe(this, src -> {
            if (src == null || src.linkBizModel == null) return;
            mNameTv.setText(src.title);
            mTitleTvTop.setText(src.title);
            String coverPath = src.cover;
            ImageX.load(ImageX.Img.of(mCoverIv, coverPath)
                    .size(SizeX.dp2px(97))
                    .holder(R.drawable.place_holder_music_play)
                    .isNotGif(true));
            // On a cache hit the stored blur is applied directly. On a miss Glide loads the cover
            // as a bitmap sized to the screen width by 750dp, blurred with radius 220 and sampling
            // 8. Both paths end in onBlurBitmapFind, which fills the cache.
            Bitmap bitmap = mResLruCache.get(coverPath);
            if (bitmap != null) {
                onBlurBitmapFind(coverPath, bitmap);
            } else {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(coverPath)
                        .apply(RequestOptions.overrideOf(SizeX.WIDTH, SizeX.dp2px(750)))
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(220, 8)))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                onBlurBitmapFind(coverPath, resource);
                            }
                        });
            }
            showHistoryRemind();
            loadComments(src.linkBizModel);

            // These ids come from StoryUtil's current state rather than from src. Related stories
            // are requested per album, while subset details and the experiment are requested per
            // audio.
            int currentAlbumId = StoryUtil.getCurrentAlbumId();
            int currentAudioId = StoryUtil.getCurrentAudioId();
            mPresenter.requestSubsetStory(currentAudioId);
            mPresenter.getRelatedStory(currentAlbumId);
            mPresenter.getStoryExperiment(currentAudioId);

            // Uses src's album, audio and price strategy for the one analytics event. Later source
            // changes skip it because the flag stays set.
            if(!mHitsAlready){
                TkDataMgr.onStoryPlayViewEvent(src.albumId,src.audioId,src.linkBizModel.getPriceStrategy());
                mHitsAlready = true;
            }
        });
        // Reads the value from the state object, not the lambda argument. The spinner shows only
        // while buffering.
        audioState.playState.observe(this, integer -> {
            // state 1 means the audio is still buffering
            if (audioState.playState.value() != AC.STATE_BUFFERING) {
                mAudioBufferPb.setVisibility(View.GONE);
            } else {
                mAudioBufferPb.setVisibility(View.VISIBLE);
            }
        });
        audioState.playNextMode.observe(this, integer -> {
            if (audioState.playNextMode.getValue() != AC.PLAY_NEXT_MODE_SEQUENCE) {
            }
        });
        // The fixed-length timer cases show a countdown computed once per emission: remaining ms =
        // param minus time elapsed since record. For example, if param is 900000 and the timer was
        // started 60000 ms ago, 840000 ms remain and 840 seconds are formatted. The text does not
        // tick on its own here.
        audioState.timingMode.observe(this, mode -> {
            TimingMode value = audioState.timingMode.getValue();
            switch (value) {
                case TIME_15:
                case TIME_20:
                case TIME_30:
                case TIME_60:
                case TIME_90:
                    long remain = value.param - (System.currentTimeMillis() - value.record);
                    mMusicV2TimingTv.setVisibility(View.VISIBLE);
                    mMusicV2TimingTv.setText(FormatUtils.formatSeconds(remain / 1000));
                    mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_0);
                    break;
                case SONG_1:
                    mMusicV2TimingTv.setVisibility(View.GONE);
                    mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_1);
                    break;
                // For SONG_2, record selects the icon: 0 shows the timing_2 icon, 1 shows
                // timing_1, and any other value shows timing_0. The countdown text stays hidden.
                case SONG_2:
                    mMusicV2TimingTv.setVisibility(View.GONE);
                    if (value.record == 0) {
                        mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_2);
                    } else if (value.record == 1) {
                        mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_1);
                    } else {
                        mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_0);
                    }
                    break;
                default:
                    mMusicV2TimingTv.setVisibility(View.GONE);
                    mMusicV2TimerIv.setImageResource(R.drawable.icon_musicv2_timing_0);
                    break;
            }
        });
        // A null value is treated like not playing, so the play icon shows.
        audioState.isPlaying.observe(this, isPlaying -> {
            if (isPlaying != null && isPlaying) {
                mAudioPlayIv.setImageResource(R.drawable.icon_musicv2_pause);
            } else {
                mAudioPlayIv.setImageResource(R.drawable.icon_musicv2_play);
            }
        });
        audioState.bufferedPosition.observe(this, l -> {
            // The buffered position is scaled onto the same 0..1000 range as progress. For
            // example, 30000 ms buffered of 120000 ms gives 0.25 × 1000 = 250 secondary progress.
            mMusicSeekBar.setSecondaryProgress((int) (audioState.bufferedPosition.value() * 1.0f / audioState.duration.getValue() * 1000));
        });
        audioState.currentPosition.observe(this, l -> {
            // Skipped while dragging so the user's thumb position wins. Positions are in ms: 45000
            // of 180000 gives progress 250, and the time labels get whole seconds, 45 and 180.
            if (!mSeeking) {
                int i = (int) (audioState.currentPosition.getValue() * 1.0f / audioState.duration.getValue() * 1000);
                mMusicSeekBar.setProgress(i);
                mMusicSeekBar.setTotalTime(audioState.duration.getValue() / 1000);
                mMusicSeekBar.setCurrentTime(audioState.currentPosition.getValue() / 1000);
            }
        });
        audioState.seekingPosition.observe(this, l -> {
            // Mirrors the player's seeking position onto the bar only during a drag, using the
            // same ms-to-0..1000 and ms-to-seconds conversions as the current position.
            if (mSeeking) {
                Long value = audioState.seekingPosition.getValue();
                mMusicSeekBar.setProgress((int) (value * 1.0f / audioState.duration.getValue() * 1000));
                mMusicSeekBar.setTotalTime(audioState.duration.getValue() / 1000);
                mMusicSeekBar.setCurrentTime(audioState.seekingPosition.getValue() / 1000);
            }
        });
    }

    private void onBlurBitmapFind(String coverPath, @NonNull Bitmap bitmap) {
        // Also re-puts a bitmap that came from the cache, which refreshes its recency in the LRU
        // order.
        mResLruCache.put(coverPath, bitmap);
        try {
            // The title bar colour is taken from the pixel at one third of the width and one
            // fifteenth of the height of the blurred image. A sampling failure is only logged, so
            // the background image below is still set.
            int color = CommUtil.getColor(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 15);
            mTitleBgBar.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayerBg.setImageBitmap(bitmap);
    }

    private void watchScrollViewChange() {
        // Title alpha ramps over the first 75dp of scroll and is 0 below 10px. For example, with
        // 75dp = 225px, scrollY 90 gives 90 / 225 = 0.4, and anything from 225px on gives 1. The
        // bottom corner appears only past 450dp.
        int alphaRange = SizeX.dp2px(75f);
        int cornerRange = SizeX.dp2px(450f);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float alpha = 1f;
            if (scrollY < alphaRange) {
                if (scrollY < 10) {
                    alpha = 0f;
                } else {
                    alpha = scrollY * 1.0f / alphaRange;
                }
            }
            mTitleBgBar.setAlpha(alpha);
            mTitleShadowBar.setAlpha(alpha);
            mTitleTvTop.setAlpha(alpha);

            if (scrollY > cornerRange) {
                if (!isCornerVisible) {
                    ViewX.setVisibility(mTitleBottomCorner, View.VISIBLE);
                    isCornerVisible = true;
                }
            } else {
                if (isCornerVisible) {
                    ViewX.setVisibility(mTitleBottomCorner, View.INVISIBLE);
                    isCornerVisible = false;
                }
            }
        });
    }

    private void initRelatedStoryAdapter() {
        // The adapter is built on the presenter's own list, so when the presenter fills that list
        // the recycler shows the related stories. onRelatedStoryUpdate only toggles visibility.
        LightList relatedDatas = mPresenter.getRelatedDatas();
        relatedDatas.setUpdateObserver(list -> {
        });
        LightAdapter<RelatedStoryBean> adapter = new LightAdapter<>(relatedDatas, R.layout.related_story_item);
        mRelatedStoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRelatedStoryRv.setAdapter(adapter);
        adapter.setBindCallback((holder, bean, extra) -> {
            if (bean == null) return;
            holder.setText(R.id.title_tv, bean.getName())
                    .setText(R.id.summary_tv, bean.getIntro())
                    .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(bean.getPlayCount()))
                    .setText(R.id.drama_count_tv, String.format(Locale.getDefault(), "%d集", bean.getPages()))
                    .setCallback(R.id.cover_iv, new ImageCallback(ImageX.Img.of(bean.getCover())
                            .size(SizeX.dp2px(70))
                            .holder(R.drawable.place_holder_main_page_story)));
            // Single stories start playing directly: an AudioParam with the album id, index 0 and
            // no jump to the player UI. Other stories first tag the analytics source, then open
            // the story cover page.
            holder.setClick(v -> {
                if (SafeType.bool(bean.getSingle())) {
                    AudioParam param = new AudioParam();
                    param.sourceMode = 257;
                    param.sheetMode = 514;
                    param.albumId = bean.getId();
                    param.index = 0;
                    param.jump2UI = false;
                    HiAudioMgr.getPlayer().play(param);
                    return;
                }
                TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_playing";
                HRouter.startStoryCoverAct(getContext(), bean.getId(), null);
            });
            // A missing price strategy becomes -1 before the pay tag is bound. The discount flag
            // is derived from the show price.
            HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv),
                    SafeType.integer(bean.getPriceStrategy(),-1),HViewX.isOnDiscount(bean.getShowPrice()));
        });
    }

    private void loadComments(StoryItemBean story) {
        // Stops when there is no story or its id is 0, leaving any previously loaded comments in
        // place.
        if (story == null || story.getId() == 0) return;
        CommentParams params = new CommentParams(story.getId(), "5");
        params.isSummary = true;
        params.animLayout = false;
        params.internalEmpty = true;
        params.subComments = false;
        params.showNoMore = false;
        params.showLevel = 1;
        params.pageType = 2;
        CommentStatus status = new CommentStatus();
        // The comment views are created once and later only given new params, so switching audio
        // reloads into the same views. The list is bound to the input view only at creation, and
        // the fresh status object here reaches the views only then.
        if (mCommentInputMvpView == null) {
            mCommentInputMvpView = new CommentInputMvpView(params, status, this);
        } else {
            mCommentInputMvpView.setCommentParams(params);
        }
        if (mCommentListMvpView == null) {
            mCommentListMvpView = new CommentListMvpView(params, status, this);
            mCommentListMvpView.bindCommentInputView(mCommentInputMvpView);
        } else {
            mCommentListMvpView.setCommentParams(params);
        }
        mCommentListMvpView.startLoadComments();
    }

    @OnClick({R.id.back_iv, R.id.next_iv, R.id.play_iv, R.id.pre_iv, R.id.collect_iv, R.id.share_iv, R.id.song_list_iv, R.id.jump_to_experiment, R.id.timing_iv, 2131230864, 2131230970, 2131231746})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                X.finish(this);
                break;
            case R.id.next_iv:
                HiAudioMgr.getPlayer().next(true);
                break;
            case R.id.play_iv:
                HiAudioMgr.getPlayer().toggle();
                break;
            case R.id.song_list_iv:
                showSongListDialog();
                break;
            case R.id.pre_iv:
                HiAudioMgr.getPlayer().prev(true);
                break;
            // Adds or removes the favourite depending on the cached favo flag, with type "s". The
            // icon and flag change only when addCollectResult or delCollectResult reports the
            // outcome.
            case R.id.collect_iv:
                StoryItemBean currentSubsetStory = StoryUtil.getCurrentSubsetStory();
                if (currentSubsetStory == null) return;
                if (!SafeType.bool(currentSubsetStory.getFavo())) {
                    mCollectPresenter.postAddCollect(String.valueOf(currentSubsetStory.getId()), "s");
                } else {
                    mCollectPresenter.postDelCollect(String.valueOf(currentSubsetStory.getId()), "s");
                }
                break;
            // The share dialog is created once and reused. Any existing extras on the share object
            // are kept, then the type "5" and the story id are added before showing.
            case R.id.share_iv:
                StoryItemBean story = StoryUtil.getCurrentSubsetStory();
                if (story == null) return;
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(getContext());
                }
                String webUrl = Urls.makeStoryPlayWebUrl(String.valueOf(story.getId()));
                ShareObj shareObj = ShareObj.buildWebObj(story.getName(), "更多精彩内容在海尔兄弟星球App，等你来戳哦～", story.getCover(), webUrl);
                Bundle shareBundle = shareObj.getExtra();
                if (shareBundle == null) shareBundle = new Bundle();
                shareBundle.putString("KEY_TYPE", "5");
                shareBundle.putString("KEY_ITEM_ID", String.valueOf(story.getId()));
                shareObj.setExtra(shareBundle);
                mShareDialog.show(shareObj);
                break;
            case R.id.jump_to_experiment:
                // Does nothing until the presenter has an experiment. A withdrawn experiment only
                // shows a toast instead of opening.
                if (mPresenter.getTechExperBean() == null) return;
                ExperSubsetBean bean = mPresenter.getTechExperBean();
                if (bean.hasRemoved()) {
                    HToast.show("小实验已下架");
                    return;
                }
                AppPhoneRouter.startTechExperAct(getActivity(),
                        bean.getPackId(), bean.getId(), "exper_view_from_storyplay", "music");
                break;
            case R.id.timing_iv:
                // Created lazily, and recreated after onPause discards a showing instance.
                if (mTimingDialog == null) {
                    mTimingDialog = new TimingDialog(getContext());
                }
                mTimingDialog.show();
                break;
        }
    }

    private void showSongListDialog() {
        if (mSongListDialog == null) {
            mSongListDialog = new SongListDialog(this);
        }
        mSongListDialog.show();
    }

    @OnTouch({R.id.next_iv, R.id.play_iv, R.id.pre_iv, R.id.song_list_iv, R.id.timing_iv})
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.next_iv:
            case R.id.pre_iv:
            case R.id.play_iv:
            case R.id.song_list_iv:
            case R.id.timing_iv:
                HUtils.touchScaleView(v, event, 0.9f);
                break;
        }
        return false;
    }

    @Override
    public void showExperiment(boolean isShow) {
        if (isShow) {
            mJumpToExper.setVisibility(View.VISIBLE);
        } else {
            mJumpToExper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentLoadSuccess(PageBean<CommentBean> beans) {

    }

    @Override
    public void onCommentAddSuccess(CommentBean commentBean) {

    }

    @Override
    public void onCommentDeleteSuccess(CommentBean bean) {

    }

    @Override
    public void addCollectResult(boolean isSuccess) {
        // Acts on whichever subset story is current when the result arrives. Success sets favo to
        // "1", which the next collect tap reads to choose removal.
        StoryItemBean currentSubsetStory = StoryUtil.getCurrentSubsetStory();
        if (currentSubsetStory == null) return;
        if (isSuccess) {
            currentSubsetStory.setFavo("1");
            mMusicV2CollectIv.setImageResource(R.drawable.musicv2_collect_select_big);
            HToast.show("收藏成功");
        } else {
            HToast.show("收藏失败");
        }
    }

    @Override
    public void delCollectResult(boolean isSuccess) {
        // Mirror of addCollectResult: success sets favo to "0" and the outline icon. A failure is
        // only logged, with no toast.
        StoryItemBean currentSubsetStory = StoryUtil.getCurrentSubsetStory();
        if (currentSubsetStory == null) return;
        if (isSuccess) {
            currentSubsetStory.setFavo("0");
            mMusicV2CollectIv.setImageResource(R.drawable.icon_collect_unselect_big_white);
            HToast.show("取消收藏");
        } else {
            LogX.e("取消收藏失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs that are showing at pause are cancelled, dismissed and dropped, so the next open
        // builds new ones. Dialogs that are not showing are kept.
        if (mTimingDialog != null && mTimingDialog.isShowing()) {
            mTimingDialog.cancel();
            mTimingDialog.dismiss();
            mTimingDialog = null;
        }
        if (mSongListDialog != null && mSongListDialog.isShowing()) {
            mSongListDialog.cancel();
            mSongListDialog.dismiss();
            mSongListDialog = null;
        }
    }

    @Override
    protected void onActivityFinish() {

    }

    private void showHistoryRemind() {
        // Hidden first, so every source change clears a stale reminder even when the checks below
        // return early.
        mHistoryTv.setVisibility(View.INVISIBLE);
        StoryItemBean currentSubsetStory = StoryUtil.getCurrentSubsetStory();
        if (currentSubsetStory == null || mLastRemindId == currentSubsetStory.getId()) {
            return;
        }
        mLastRemindId = currentSubsetStory.getId();
        AudioHistoryDBO audioHistoryDbo = AppDB.audioHistoryDao().findOne(currentSubsetStory.getId());
        if (audioHistoryDbo == null) {
            return;
        }
        long currentPosition = audioHistoryDbo.getCurrentPosition();
        long duration = audioHistoryDbo.getDuration();
        // A reminder shows only for saved progress between 5% and 95%. For example, 60000 ms of
        // 600000 ms is 10%, so the text offers to resume at 60 seconds. Near the start or end
        // nothing is shown.
        float progressPercent = audioHistoryDbo.getCurrentPosition() * 100f / duration;
        if (EmptyX.isEmpty(duration) ||
                progressPercent < 5.0 ||
                progressPercent > 95.0f) {
            return;
        }
        // 显示
        String timeString = FormatUtils.formatSeconds(currentPosition / 1000);
        mHistoryTv.setText("上次播放到" + timeString + "，继续播放");
        mHistoryTv.setVisibility(View.VISIBLE);
        // Tapping seeks the player to the saved position and hides the text. Without a tap it
        // hides itself after 4 seconds.
        mHistoryTv.setOnClickListener(v -> {
            HiAudioMgr.getPlayer().seekTo(-1, currentPosition);
            mHistoryTv.setVisibility(View.INVISIBLE);
        });
        X.post(this, () -> {
            mHistoryTv.setVisibility(View.INVISIBLE);
        }, 4 * 1000);
    }

    @Override
    public void onRelatedStoryUpdate(RelatedStoryBeanDTO bean) {
        // The album card shows only when the response carries a parent story, and tapping it opens
        // that story's cover page. The recommendation title and list are hidden together when
        // relatedStory is empty.
        if (bean.story != null) {
            RelatedStoryBean relatedStoryBean = bean.story;
            mAlbumInfoGroup.setVisibility(View.VISIBLE);
            ImageX.load(ImageX.Img.of(relatedStoryBean.getCover())
                    .size(100)
                    .view(mAlbumCover));
            mAlbumTitle.setText(relatedStoryBean.getName());
            mAlbumIntro.setText(relatedStoryBean.getIntro());
            mAlbumInfoView.setOnClickListener(v -> {
                TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_playing";
                HRouter.startStoryCoverAct(getContext(), relatedStoryBean.getId(), null);
            });
        } else {
            mAlbumInfoGroup.setVisibility(View.GONE);
        }
        if (EmptyX.isEmpty(bean.relatedStory)) {
            mRecommendTv.setVisibility(View.GONE);
            mRelatedStoryRv.setVisibility(View.GONE);
        } else {
            mRecommendTv.setVisibility(View.VISIBLE);
            mRelatedStoryRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The comment input gets the back press first. The screen closes only when the input is
        // absent or does not consume it.
        if (mCommentInputMvpView == null || !mCommentInputMvpView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onSubsetStoryUpdate(StoryItemBean audioInfo) {
        // Copies the server's price strategy and favourite state onto the cached current story.
        // The collect icon and later collect taps then follow the fresh value rather than the
        // state cached at play time.
        StoryItemBean currentSubsetStory = StoryUtil.getCurrentSubsetStory();
        if (currentSubsetStory == null) return;
        // 更新价格
        currentSubsetStory.setPriceStrategy(audioInfo.getPriceStrategy());
        if (SafeType.bool(audioInfo.getFavo())) {
            currentSubsetStory.setFavo("1");
            mMusicV2CollectIv.setImageResource(R.drawable.musicv2_collect_select_big);
        } else {
            currentSubsetStory.setFavo("0");
            mMusicV2CollectIv.setImageResource(R.drawable.icon_collect_unselect_big_white);
        }
    }

    /**
     * With the default sizeOf counting each entry as 1, the max size of 20 keeps at most 20
     * blurred bitmaps and evicts the least recently used first.
     */
    private static class ResLruCache extends LruCache<String, Bitmap> {

        public ResLruCache() {
            super(20);
        }
    }

}
