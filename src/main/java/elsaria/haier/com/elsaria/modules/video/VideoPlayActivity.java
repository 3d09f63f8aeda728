/*
 * Runs the video playback page. It wires a JZ-based player, a comment list, a slide-up bottom
 * panel holding an EpisodeFragment, and a header. The header shows the title, play count, collect,
 * share, download, cast and pay controls and a horizontal episode strip. The presenter loads the
 * data and answers through the VideoPlayContract.V methods: updateVideoDetailOnInit builds the
 * lists, and playVideoPartOnUI plays each chosen episode from a finished download or from a
 * clarity URL map, or hands it to the casting helper. In local-download mode init skips the page
 * setup and playback goes fullscreen. EventBus messages on the main thread drive pause and resume,
 * next episode, payment and TV progress, and onDestroy posts a last play record and releases the
 * players and the casting listener.
 */
package elsaria.haier.com.elsaria.modules.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.prepare.DownloadPrepareMvpView;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.manager.playtime.PlayTimeMgr;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoDetailBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.view.LinearSpaceItemDecoration;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.KeyBoardX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.allevia.common.x.ToastX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.comment.input.CommentInputMvpView;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.video.dtos.HorizontalJujiAdapter;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.modules.video.fragment.EpisodeFragment;
import elsaria.haier.com.elsaria.modules.video.fragment.lebo.LeboSearchFragment;
import elsaria.haier.com.elsaria.modules.video.player.JZExoPlayer;
import elsaria.haier.com.elsaria.modules.video.player.MyVideoPlayer;
import elsaria.haier.com.elsaria.modules.video.record.VideoRecordMvpView;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.sdks.lebo.LeLinkHelper;
import elsaria.haier.com.elsaria.sdks.lebo.LeboMgr;

/**
 * 视频播放页面
 **/
@Layout(value = R.layout.video_play_activity, name = "动画播放页面")
@Route(path = "/video/page/play")
@SuppressWarnings("unchecked")
public class VideoPlayActivity extends QuameniaActivity implements VideoPlayContract.V {

    @Lookup(clazz = VideoPlayPresenter.class, value = "MVP_P")
    VideoPlayContract.P mPresenter;
    @Lookup(value = "KEY_LOCAL_VIDEO")
    boolean mLocalVideo = false;
    /**
     * Episode handed to playLocalDownloadVideo in init when mLocalVideo is true. It stays -1 if no
     * value is supplied.
     */
    @Lookup(value = "drama")
    int mDrama = -1;

    @BindView(R.id.container_cl)
    ConstraintLayout     mRootView;
    /**
     * Shown by applyBlur when a buy dialog opens directly. It is hidden again in onResume and on
     * EVENT_DELETE_BLURE.
     */
    @BindView(R.id.video_play_blur)
    ImageView            mBlureImageView; //模糊图片
    /**
     * Toggled only through fullScreen(). judgeCharging and judgeChargingDownload pass false to
     * hide it.
     */
    @BindView(R.id.fullscreen_cover_view)
    View                 mFullScreenCoverView;
    /**
     * Re-read with findViewById(R.id.jz_fullscreen_id) before each play call. It is null whenever
     * that id is absent from the hierarchy, which decides between changeUrl on the fullscreen
     * player and the normal-player path.
     */
    private   MyVideoPlayer       mFullScreenJzvd;
    /**
     * Assigned in init only after the local-mode return, so it stays null on local-download pages.
     * onDestroy nulls it as well.
     */
    private   MyVideoPlayer       mNormalJzvd;
    /**
     * Slide-up panel. It counts as open when translationY is 0 and hidden when it is translated
     * down by mBottomLayoutHeight.
     */
    @BindView(R.id.bottom_cl)
    View                 mBottomCl;
    @BindView(R.id.bottom_episode_fl)
    FrameLayout          mEpisodeContentFl;
    @BindView(R.id.lebo_container_fl)
    FrameLayout          mLeboContentFl;
    /**
     * Made visible only when the panel is opened from the download button. It is hidden for
     * episode picking and on configuration changes.
     */
    @BindView(R.id.download_group)
    Group                mDownloadGroup;
    @BindView(R.id.cache_size_tv)
    TextView             mCacheSizeTv;

    private EpisodeFragment            mEpisodeFragment;
    /**
     * Current play source, written by fillOfflineDataSource or fillOnlineDataSource. It is read by
     * playVideoPartOnUI, playLocalVideo and noData.
     */
    private JZDataSource               mJzDataSource;
    /**
     * Measured 2000 ms after init. Until then it is 0, so a hide request translates the panel to
     * 0.
     */
    private int                        mBottomLayoutHeight;
    /**
     * 0 when the panel was opened for downloading and 1 for episode picking. It is passed to
     * onEpisodeItemClick and returned by getEpisodeType.
     */
    private int                        mBottomLayoutType;
    /**
     * Index of the episode last started. The header strip ignores a tap on this index, and -1
     * means nothing has played yet.
     */
    private int                        mLastPosition = -1;
    /**
     * Duration in milliseconds of the panel's slide animation in showBottomLayout.
     */
    public static final int BOTTOM_ANIMATION_DURATION                             = 200;
    private static final int REQUEST_MUST_PERMISSION                              = 1;
    /**
     * Both views are captured inside the comment-list header binder, so they are null until that
     * header is bound; updateCollectStatus checks for this.
     */
    private             ImageView      mCollectIv;
    private             RecyclerView   mHorizontalJujiRv;
    /**
     * Horizontal manager created in updateVideoDetailOnInit. onContentAdapterClick scrolls it.
     */
    private             LinearLayoutManager     layoutManager;
    private             HorizontalJujiAdapter   mHorizontalAdapter;
    /**
     * Created on the first share tap and reused afterwards.
     */
    private             ShareDialog             mShareDialog;
    private             SelectClarityDialog     mSelectClarityDialog;
    // 播放记录
    private             VideoRecordMvpView      mRecordMvpView;
    /**
     * Created with 1 in init. For each episode it is restarted and re-attached to the new play id
     * and item id.
     */
    private             PlayTimeMgr             mPlayTimeMgr;
    // 评论
    private             CommentListMvpView      mCommentListMvpView;
    /**
     * Shared by the comment input and list views. playVideoPartOnUI rewrites its item fields for
     * every episode so the list loads that episode's comments.
     */
    private             CommentParams           mCommentParams;
    private             CommentInputMvpView     mCommentInputMvpView;
    // Lebo
    private             boolean                 mIsFragmenShow;
    private             LeboSearchFragment      mLeboSearchFragment;
    /**
     * Set when the panel is opened for downloading, so onResume refreshes both episode lists.
     * Every hide through showBottomLayout(false) clears it.
     */
    private             boolean                 mIsDownloadClick;
    private             DownloadPrepareMvpView  mDownloadPrepareMvpView;
    private             boolean                 mIsBottomLayoutShown = false;
    /**
     * Taken from LeboMgr and shared with other pages. The listener and the alive flag registered
     * in initLelinkHelper are undone in onDestroy.
     */
    private                 LeLinkHelper        mLeLinkHelper;
    /**
     * Built once so the same instance that is added in initLelinkHelper can be removed in
     * onDestroy.
     */
    private final           MyIConnectListener  mConnectListener = new MyIConnectListener(this);

    public VideoPlayContract.P getPresenter() {
        return mPresenter;
    }

    /**
     * ButterKnife routes the four listed views here. Ids without a case fall through to default
     * and do nothing.
     */
    @OnClick({R.id.back_iv, R.id.cache_check_tv, R.id.cache_all_tv, R.id.bottom_close_iv})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.cache_all_tv:
                // 全部缓存
                List<VideoItemBean> infos = mPresenter.getVideoItems();
                // Episodes whose download state is 0.
                List<VideoItemBean> notDownloadedList = ListX.filter(infos, beanSubset -> beanSubset.getDownloadState() == 0);
                // Exits with a toast when no state-0 episode exists or every state-0 episode is
                // charging. For example, state-0 episodes {charging, free} give sizes 2 and 1, so
                // queuing continues.
                if (notDownloadedList.size() < 1 || ListX.filter(notDownloadedList, (video) -> !video.isCharging()).size() < 1) {
                    HToast.show("已经全部添加下载了哦~");
                    return;
                }

                List<VideoItemBean> tempList = new ArrayList<>();
                // Skips charging episodes and those in state 1 or 2. Every other bean is marked
                // state 1 and stamped with the presenter's download clarity before being queued.
                for (VideoItemBean videoItemBean : infos) {
                    // 过滤付费动画不做下载支付
                    if (videoItemBean.isCharging() || videoItemBean.getDownloadState().equals(1) || videoItemBean.getDownloadState().equals(2)) {
                        continue;
                    }
                    // These are the presenter's own list objects, so the new state shows in both
                    // episode lists on their next refresh.
                    videoItemBean.setDownloadState(1);
                    videoItemBean.setCurDownloadVdf(mPresenter.getDownloadVdf());
                    tempList.add(videoItemBean);
                }
                VideoBean videoBean = mPresenter.getVideoDetail().convert2VideoBean();
                // On success the strip refresh is handed to X.post with 1000, and EpisodeFragment
                // is told to refresh through VideoEvent.
                mDownloadPrepareMvpView.downloadVideos(tempList, videoBean, suc -> {
                    if (suc) {
                        X.post(this, this::updateJujiListShow, 1000);
                        VideoEvent.postUpdateEpisodeAdapter();
                    }
                });
                // Refreshes the free-space text after queuing.
                updateDownloadCacheDisplay();
                break;
            case R.id.back_iv:
                // Closes any soft keyboard left by the comment input before the page finishes.
                KeyBoardX.hideSoftInput(mRootView);
                finish();
                break;
            case R.id.cache_check_tv:
                // 查看
                AppPhoneRouter.startDownloadAct(getContext(), 1);
                break;
            case R.id.bottom_close_iv:
                showBottomLayout(false);
                break;
            default:
                break;
        }
    }

    // 投屏fragment
    public void startLeboSearch(boolean isChangeTv) {
        // Shows the container and adds a new LeboSearchFragment under the tag "lebo", with
        // isChangeTv passed as KEY_IS_CHANGE_TV. mIsFragmenShow lets the back key close it.
        mLeboContentFl.setVisibility(View.VISIBLE);
        mLeboSearchFragment = new LeboSearchFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_CHANGE_TV", isChangeTv);
        mLeboSearchFragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.lebo_container_fl, mLeboSearchFragment, "lebo")
                .commit();
        mIsFragmenShow = true;
    }

    public void hideLeboFragment() {
        // Does nothing until a search fragment has been created. The fragment is hidden, not
        // removed.
        if (mLeboSearchFragment != null) {
            mLeboContentFl.setVisibility(View.INVISIBLE);
            mIsFragmenShow = false;
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mLeboSearchFragment)
                    .commit();
            // Without a TV link, local playback resumes through a start-button click. While
            // linked, the phone player stays paused because playback runs on the TV.
            if (!mLeLinkHelper.isLink()) {
                mNormalJzvd.startButton.performClick();
            } else {
                mNormalJzvd.pauseVideoForNow();
            }
        }
    }

    private void initComment() {
        // Called from updateVideoDetailOnInit, because the header binder below reads
        // mPresenter.getVideoDetail().
        mCommentParams = new CommentParams();
        mCommentParams.animLayout = true;
        mCommentParams.containerId = R.id.comment_container_fl;
        mCommentParams.internalEmpty = true;
        mCommentParams.subComments = false;
        mCommentParams.showLevel = 1;
        // The subtitle action takes the same path as the back key.
        mCommentParams.subTitleRunnable = this::onBackPressed;

        CommentStatus status = new CommentStatus();
        mCommentInputMvpView = new CommentInputMvpView(mCommentParams, status, this);
        // Input starts in waiting mode. The waitingInput(false) call given to X.post with 1200
        // below switches it back.
        mCommentInputMvpView.waitingInput(true);

        mCommentListMvpView = new CommentListMvpView(mCommentParams, status, this);
        // List and input share one CommentParams and one CommentStatus object, so changes made
        // through one view are seen by the other.
        mCommentListMvpView.bindCommentInputView(mCommentInputMvpView);

        X.post(this, () -> mCommentInputMvpView.waitingInput(false), 1200);

        ((LightAdapter) mCommentListMvpView.getPagedAdapter())
                .header()
                .addHeaderView(LightView.from(R.layout.video_play_list_header), holder -> {
                    // The header's collect icon and episode strip are kept in fields here, so
                    // other methods can update them after binding.
                    mCollectIv = holder.getView(R.id.collect_iv);
                    mHorizontalJujiRv = holder.getView(R.id.juji_rv);
                    VideoDetailBean mModel = mPresenter.getVideoDetail();

                    // 设置全集
                    int total = mModel.getTotle();
                    // Counts under 10000 print whole. Otherwise they print in units of 万 with two
                    // decimals; for example, 25000 becomes 25000 / 10000.0 = 2.5, shown as
                    // "2.50万次".
                    int quantity = mModel.getQuantitySum();
                    String summary = quantity < 10000 ?
                            String.format(Locale.getDefault(), " 全集%d集  播放量%d次", total, quantity) :
                            String.format(Locale.getDefault(), "  全集%d集  播放量%.2f万次", total, quantity / 10000.0);
                    // Pay status 0 shows "已购". Any other value shows "付费", and only status 1 gets
                    // the darker color and a selected pay icon.
                    holder
                            .setText(R.id.title_tv, mModel.getTitle())
                            .setText(R.id.summary_tv, summary)
                            .setSelect(R.id.collect_iv, mModel.getIsCollect() == 1)
                            .setText(R.id.juji_count_tv, mPresenter.getVideoDetail().getDescribeInfo())
                            .setTextColor(R.id.pay_tv, ResourceX.getColor(SafeType.integer(mModel.getPayStatus()) == 1 ? R.color.color666 : R.color.colorCCC))
                            .setText(R.id.pay_tv, SafeType.integer(mModel.getPayStatus()) == 0 ? "已购" : "付费")
                            .setSelect(R.id.pay_iv, SafeType.integer(mModel.getPayStatus()) == 1)
                            .setClick(R.id.juji_icon_iv, v -> {
                                // The episode icon opens the panel in picking mode (type 1), with
                                // the download group hidden and the fragment switched to its
                                // non-download UI.
                                if (mEpisodeFragment != null) {
                                    mEpisodeFragment.updateDownloadUi(false);
                                }
                                mDownloadGroup.setVisibility(View.GONE);
                                mBottomLayoutType = 1;
                                showBottomLayout(true);
                            })
                            .setClick(R.id.juji_count_tv, v -> holder.getView(R.id.juji_icon_iv).performClick())
                            .setClick(R.id.collect_iv, (v -> mPresenter.toggleCollect(result -> {
                            })))
                            .setClick(R.id.share_tv, (v -> {
                                if (mShareDialog == null) {
                                    mShareDialog = new ShareDialog(getContext());
                                }
                                // Builds the share from the current episode. The link is made from
                                // the detail id and the episode's play drama, and the cover is the
                                // episode's fileId.
                                VideoItemBean itemBean = mPresenter.getCurVideoItem();
                                String videoTitle = itemBean.getItemTitle();
                                String summaryStr = "更多精彩内容在海尔兄弟星球App，等你来戳哦～";
                                String videoUrl = Urls.makeVideoWebUrl(mModel.getId(), itemBean.getPlayDramas());
                                String bookCoverUrl = itemBean.getFileId();
                                ShareObj shareObj = ShareObj.buildWebObj(videoTitle, summaryStr, bookCoverUrl, videoUrl);
                                // Creates an extras bundle when the ShareObj has none and adds
                                // KEY_TYPE "1" and the item id. Any exception is only printed, so
                                // the dialog still opens.
                                try {
                                    Bundle shareExtra = shareObj.getExtra();
                                    shareExtra = shareExtra == null ?  new Bundle() : shareExtra;
                                    shareExtra.putString("KEY_TYPE", "1");
                                    shareExtra.putString("KEY_ITEM_ID", String.valueOf(mPresenter.getCurVideoItem().getId()));
                                    shareObj.setExtra(shareExtra);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Playback pauses while the dialog is open. On dismiss it resumes
                                // only if mIsUserPlaying is set; the listener is set again on each
                                // tap because the dialog is reused.
                                mNormalJzvd.pauseVideoForNow();
                                mShareDialog.show(shareObj);
                                mShareDialog.setOnDismissListener((dialog) -> {
                                    if (mNormalJzvd.mIsUserPlaying) {
                                        mNormalJzvd.resumeVideoAgain();
                                    }
                                });
                            }))
                            .setClick(R.id.download_tv, (v -> {
                                // The download button opens the panel in download mode (type 0)
                                // with the group visible. mIsDownloadClick makes onResume refresh
                                // the lists after a visit to the download page.
                                if (mEpisodeFragment != null) {
                                    mEpisodeFragment.updateDownloadUi(true);
                                }
                                mDownloadGroup.setVisibility(View.VISIBLE);
                                mBottomLayoutType = 0;
                                showBottomLayout(true);
                                mIsDownloadClick = true;
                            }))
                            .setClick(R.id.lebo_play_tv, (v) -> {
                                // Opens the casting search and pauses the phone player underneath
                                // it.
                                startLeboSearch(false);
                                mNormalJzvd.pauseVideoForNow();
                            })
                            .setClick(R.id.pay_tv, v -> {
                                // Only pay status 1 opens the buy dialog. The call passes direct =
                                // false, so no blur is applied.
                                if (SafeType.integer(mModel.getPayStatus()) != 1) {
                                    return;
                                }
                                showBuyDialog(false, false);
                            }).setClick(R.id.pay_iv, v -> {
                        // 同付费事件监听
                        holder.getView(R.id.pay_tv).performClick();
                    });
                });


    }

    public DownloadPrepareMvpView getDownloadPrepareMvpView() {
        return mDownloadPrepareMvpView;
    }

    @Override
    public void init() {
        BarUI.setStatusBarDarkMode(getActivity());
        BarUI.setStatusBarColor(getActivity(), Color.parseColor("#000000"));

        // Lelink initial
        initLelinkHelper();


        mPlayTimeMgr = new PlayTimeMgr(1);
        KVMgr.memory().putBool("KEY_VIDEO_OR_STORY", true);

        mRecordMvpView = new VideoRecordMvpView(this);

        // 设置视频引擎
        JzvdStd.setMediaInterface(new JZExoPlayer());
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 设置下载
        mDownloadPrepareMvpView = new DownloadPrepareMvpView(this);

        if (mLocalVideo) {
            mPresenter.playLocalDownloadVideo(mDrama);
            return;
        }

        // mEmptyLayout comes from the superclass. Its refresh action reloads the page data.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener((v) -> mPresenter.loadDatas());
        }


        // The normal player is looked up by id rather than bound by ButterKnife.
        mNormalJzvd = findViewById(R.id.video_vv);
        // 底部弹窗
        mBottomCl.postDelayed(() -> {
            if (mBottomCl != null) {
                mBottomLayoutHeight = mBottomCl.getMeasuredHeight();
                mBottomCl.getLayoutParams().height = mBottomLayoutHeight;
                mBottomCl.setTranslationY(mBottomLayoutHeight);
                mBottomCl.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // 网络加载数据
        mPresenter.loadDatas();
        // Only drags by the user are sent to the casting helper. The bar takes its max and
        // progress from EVENT_UPDATE_PROGRESS_FROM_TV in seconds, so seekTo receives seconds.
        mNormalJzvd.getTvProgress().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mLeLinkHelper.seekTo(progress);
                    mNormalJzvd.getTvProgress().setProgress(progress);
                    mNormalJzvd.getTvStartIv().setImageResource(R.drawable.video_player_icon_pause);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Makes the player's root background fully opaque (alpha 255). onPayResult resets it the
        // same way.
        mNormalJzvd.getPlayerRootView().getBackground().setAlpha(255);
    }

    private void initLelinkHelper() {
        // Registers this page's connect listener and marks the video page alive.
        // EVENT_UPDATE_PROGRESS_FROM_TV checks isVideoActAlive, and onDestroy undoes both.
        mLeLinkHelper = LeboMgr.getLelinkHelper();
        mLeLinkHelper.addActivityConnectListener(mConnectListener);
        mLeLinkHelper.setVideoActAlive(true);
    }

    @Override
    public void updateVideoDetailOnInit(VideoDetailBean model) {
        // Comments come first because the header binder fills the strip field. layoutManager must
        // exist before setHorizontalJujiRv attaches it.
        initComment();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setHorizontalJujiRv();
        updateDownloadCacheDisplay();
        setBottomJujiRv();
    }

    private void setHorizontalJujiRv() {
        // The adapter is built on the presenter's episode list. A tap on the current index is
        // ignored; any other tap sets picking mode and goes through onContentAdapterClick.
        mHorizontalJujiRv.setLayoutManager(layoutManager);
        mHorizontalAdapter = new HorizontalJujiAdapter(mPresenter.getVideoItems(), R.layout.video_play_part_item);
        mHorizontalAdapter.setDownload(false);
        mHorizontalJujiRv.setAdapter(mHorizontalAdapter);
        mHorizontalAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLastPosition == position)
                return;
            mLastPosition = position;
            mBottomLayoutType = 1;
            onContentAdapterClick(position);
        });

        // Adds 10 dp spacing between strip items.
        mHorizontalJujiRv.addItemDecoration(new LinearSpaceItemDecoration(SizeX.dp2px(10), true));
    }

    private void updateDownloadCacheDisplay() {
        // The free SD-card space text is placed inside a colored font tag and rendered with
        // Html.fromHtml. It runs on first load and after "cache all".
        Spanned cacheSpan = Html.fromHtml(StringX.format("剩余<font color='#FECC0D'>%s</font>空间", FileX.getSDAvailableSize()));
        mCacheSizeTv.setText(cacheSpan);
    }

    private void setBottomJujiRv() {
        // 设置底部fragment
        mEpisodeFragment = new EpisodeFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.bottom_episode_fl, mEpisodeFragment, "episode")
                .commit();
        mEpisodeFragment.setTargetPresenter(mPresenter);

    }


    @Override
    public void onContentAdapterClick(int position) {
        // The presenter decides how to handle the tap from the current panel mode. The update
        // event then lets EpisodeFragment redraw.
        mPresenter.onEpisodeItemClick(position, mBottomLayoutType);
        VideoEvent.postUpdateEpisodeAdapter();

        // Only in picking mode: with more than 6 episodes the strip scrolls so the tapped index
        // sits at the start, for example index 7 of 10 gets offset 0. The panel then closes and a
        // progress reset event is posted. In download mode the panel stays open.
        if (mBottomLayoutType == 1) {
            if (mPresenter.getVideoItems().size() > 6) {
                layoutManager.scrollToPositionWithOffset(position, 0);
                layoutManager.setStackFromEnd(true);
            }
            showBottomLayout(false);
            VideoEvent.postResetProgress();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set while this page is in the foreground and cleared in onDestroy.
        // goOnPlayOnResume pairs with goOnPlayOnPause in onPause.
        Values.sIsVideoAttach = true;
        JzvdStd.goOnPlayOnResume();
        deleteBlur();
        // Refreshes both lists after a visit to the download page, whose changes may have altered
        // download states.
        if (mIsDownloadClick) {
            mHorizontalAdapter.notifyDataSetChanged();
            VideoEvent.postUpdateEpisodeAdapter();
        }
    }

    @Override
    public void updateCollectStatus() {
        // Returns early until the header is bound. Both the header icon and the player's store
        // icon follow isCollect == 1.
        if (mCollectIv == null)
            return;
        mCollectIv.setSelected(1 == mPresenter.getVideoDetail().getIsCollect());
        mNormalJzvd.getStoreIv().setSelected(1 == mPresenter.getVideoDetail().getIsCollect());
    }

    private void showBottomLayout(boolean show) {
        // Showing animates only when the panel is not already at 0. Hiding animates only when it
        // sits exactly at 0, and every hide clears mIsDownloadClick even if nothing moves.
        if (show) {
            if (mBottomCl.getTranslationY() != 0) {
                mBottomCl.animate().translationY(0f).setDuration(BOTTOM_ANIMATION_DURATION).start();
                mIsBottomLayoutShown = true;
            }
        } else {
            if (mBottomCl.getTranslationY() == 0) {
                mBottomCl.animate().translationY(mBottomLayoutHeight).setDuration(BOTTOM_ANIMATION_DURATION).start();
                mIsBottomLayoutShown = false;
            }

            mIsDownloadClick = false;
        }
    }


    @Override
    public void noData() {
        // Sets up the normal player with whatever source mJzDataSource currently holds.
        mNormalJzvd.setUp(mJzDataSource, 0);
    }

    private void judgeCharging() {
        // Leaves fullscreen if a fullscreen player was found and hides the cover. It then shows
        // the player's charging layout with prices, makes its confirm button post a charging-start
        // event, and opens the buy dialog directly, which adds the blur.
        if (mFullScreenJzvd != null) {
            MyVideoPlayer.backPress();
        }
        fullScreen(false);

        if (mNormalJzvd != null) {
            setPriceTv(mPresenter.getVideoDetail().getCompilationsPrice(), mPresenter.getVideoDetail().getShowPrice());
            mNormalJzvd.mChargingLayout.setVisibility(View.VISIBLE);
            mNormalJzvd.mChargingConfirm.setOnClickListener((v) -> VideoEvent.postChargingStart("pay_click_anim_download"));
            showBuyDialog(false, true);
        }
    }

    private void deleteBlur() {
        mBlureImageView.setVisibility(View.INVISIBLE);
    }

    private void applyBlur() {
        // Shows the blur view and loads a fixed image into it with Glide.
        mBlureImageView.setVisibility(View.VISIBLE);
        Glide.with(this).load("http://s3.media.example/118876.png").into(mBlureImageView);
    }

    public void setPriceTv(float price, String oldPrice) {
        // Without an original price it shows "购买：" plus the price. Otherwise it shows both prices,
        // for example 9.9 and "19.9" give "优惠价：9.9元" and a struck-through "原价：19.9元".
        if (EmptyX.isEmpty(oldPrice)) {
            mNormalJzvd.mNewPriceTv.setText("购买：" + price + "元");
            setOldPriceVisibleGone(false);
        } else {
            mNormalJzvd.mNewPriceTv.setText("优惠价：" + price + "元");
            mNormalJzvd.mOldPirceTv.setText("原价：" + oldPrice + "元");
            mNormalJzvd.mOldPirceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mNormalJzvd.mOldPirceTv.getPaint().setAntiAlias(true);
            setOldPriceVisibleGone(true);
        }
    }

    public void setOldPriceVisibleGone(boolean visible) {
        // true gives VISIBLE and false gives GONE, so a hidden old price takes no layout space.
        mNormalJzvd.mOldPirceTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 播放电视
     *
     * @param info 视频信息
     */
    @Override
    public void playVideoPartOnTv(VideoItemBean info) {
        // After sending the episode, the helper stores the list, the index and the play id.
        // EVENT_UPDATE_PLAY_ACT and playVideoPartOnUI later compare against the stored play id and
        // index.
        mLeLinkHelper.playVideo(info);
        mLeLinkHelper.setVideoItemBeans(mPresenter.getVideoItems());
        mLeLinkHelper.setCurrentIndex(mPresenter.getPlayIndex());
        mLeLinkHelper.setPlayId(mPresenter.getPlayId());

    }

    @Override
    public void playVideoPartOnUI(VideoItemBean info) {
        // Keeps the strip's repeat-tap guard in step with the presenter's index.
        mLastPosition = mPresenter.getPlayIndex();
        // A charging episode, for a user whose seed tag is not 1, pauses both players and shows
        // the purchase UI. The method still goes on below to post the record, load comments and
        // build the source.
        if (mPresenter.getCurVideoItem().isCharging() && SafeType.integer(UserMgr.getUser().getSeedTag()) != 1) {
            if (mFullScreenJzvd != null) {
                mFullScreenJzvd.pauseVideoForNow();
            }
            mNormalJzvd.pauseVideoForNow();
            judgeCharging();
        }
        // The record is posted before the play-time manager restarts and is re-attached to the new
        // ids.
        postRecordToServer();
        mPlayTimeMgr.restart();
        // Switches the shared comment params to this episode, with item type "1" and page type 3,
        // then reloads the list.
        mCommentParams.itemType = "1";
        mCommentParams.itemId = info.getId();
        mCommentParams.pageType = 3;
        mCommentListMvpView.startLoadComments();

        // jz 注册
        if (!fillOfflineDataSource(info)) {
            fillOnlineDataSource(info);
        }

        updateJujiListShow();
        mPlayTimeMgr.setAttachId(String.valueOf(info.getPlayId()), String.valueOf(info.getId()));

        // 投屏
        // 正在投屏中(已连接到)
        if (mLeLinkHelper.isLink() && mLeLinkHelper.getPlayId() == mPresenter.getPlayId()) {
            if (!fillOfflineDataSource(info)) {
                fillOnlineDataSource(info);
            }
            mNormalJzvd.setUp(mJzDataSource, 0);
            mNormalJzvd.pauseVideoForNow();
            if (mPresenter.getPlayIndex() == mLeLinkHelper.getCurrentIndex()) {
                mNormalJzvd.getTvControlLayout().setVisibility(View.VISIBLE);
                mNormalJzvd.getTvControlLayout().getBackground().setAlpha(255);
                mNormalJzvd.getTvTextHint().setText("投屏中");
                mNormalJzvd.getTvTextHint().setTextColor(Color.WHITE);
            } else {
                if (mPresenter.getCurVideoItem().isCharging() && SafeType.integer(UserMgr.getUser().getSeedTag()) != 1) {
                    HToast.show("请购买后在观看哦~");
                    return;
                } else {
                    playVideoPartOnTv(info);
                }
            }
            return;
        }

        if (Build.VERSION.SDK_INT < 14) {
            HToast.show("您的 Android 版本过低，暂不支持视频播放～");
            return;
        }
        // The thumbnail is loaded at screen width by 0.55 of it; for a width of 1080 that is 1080
        // × 594.
        Glide.with(getContext()).load(info.getFileId()).apply(RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.55f))).into(mNormalJzvd.thumbImageView);
        // A fullscreen player gets changeUrl. A playing normal player also gets changeUrl; an idle
        // one is set up and its start button is clicked through X.post with 200.
        mFullScreenJzvd = findViewById(R.id.jz_fullscreen_id);
        if (mFullScreenJzvd != null) {
            mFullScreenJzvd.changeUrl(mJzDataSource, 0);
        } else if (mNormalJzvd != null) {
            if (mNormalJzvd.isPlaying()) {
                mNormalJzvd.changeUrl(mJzDataSource, 0);
            } else {
                mNormalJzvd.setUp(mJzDataSource, 0);
                X.post(this, () -> {
                    if (mNormalJzvd.startButton != null)
                        mNormalJzvd.startButton.performClick();
                }, 200);
            }
        } else {
            return;
        }
    }

    @Override
    public void playLocalVideo(VideoItemBean info) {
        // Local playback always ends up fullscreen: either the existing fullscreen player switches
        // source, or a MyVideoPlayer fullscreen is started with the new source.
        postRecordToServer();
        if (!fillOfflineDataSource(info)) {
            fillOnlineDataSource(info);
        }

        mFullScreenJzvd = findViewById(R.id.jz_fullscreen_id);
        if (mFullScreenJzvd != null) {
            mFullScreenJzvd.changeUrl(mJzDataSource, 0);
        } else {
            Jzvd.startFullscreen(this, MyVideoPlayer.class, mJzDataSource);
        }
    }

    @Override
    public void updatePlayLocalDownloadVideo() {
        File toPlayFile;
        // With no download task the method returns silently. A task whose file is missing shows a
        // toast and finishes the page.
        TaskKey taskKey = SourceDataPool.findTask(mPresenter.getCurVideoItem());
        if (taskKey == null)
            return;

        toPlayFile = taskKey.generateRealFile();

        if (!FileX.isNotExist(toPlayFile)) {
            JZDataSource jzDataSource = new JZDataSource(toPlayFile.getAbsolutePath());
            // This is a local variable, so the mFullScreenJzvd field is left unchanged here.
            MyVideoPlayer mFullScreenJzvd = findViewById(R.id.jz_fullscreen_id);
            if (mFullScreenJzvd != null) {
                jzDataSource.title = mPresenter.getCurVideoItem().getItemTitle();
                mFullScreenJzvd.changeUrl(jzDataSource, 0);
            } else {
                Jzvd.startFullscreen(this, MyVideoPlayer.class, toPlayFile.getAbsolutePath(),
                        mPresenter.getCurVideoItem().getItemTitle());
            }
        } else {
            ToastX.show("动画文件不存在，请检查文件");
            finish();
        }
    }

    /**
     * 填充sdk播放
     *
     * @param info 信息
     * @return 是否使用了已下载完成的本地文件
     */
    private boolean fillOfflineDataSource(VideoItemBean info) {
        File toPlayFile;
        // Returns true only when the task exists, its state is 5 and its file exists. In every
        // other case mJzDataSource is left untouched.
        TaskKey taskKey = SourceDataPool.findTask(info);
        if (taskKey == null)
            return false;

        toPlayFile = taskKey.generateRealFile();

        if (taskKey.getDownloadState() == 5 && !FileX.isNotExist(toPlayFile)) {
            mJzDataSource = new JZDataSource(toPlayFile.getAbsolutePath(),
                    info.getItemTitle());
        } else {
            return false;
        }
        return true;
    }

    private void fillOnlineDataSource(VideoItemBean info) {
        // Maps clarity names to URLs for levels 0 up to the episode's highest level, in insertion
        // order. For example, a highest level of 2 gives three entries, for levels 0, 1 and 2.
        LinkedHashMap<String, String> videoCutMap = new LinkedHashMap<>();
        int defaultFile = info.getvDfInt();
        int[] playFileList = new int[]{0, 1, 2, 3};
        for (int file : playFileList) {
            if (defaultFile >= file)
                videoCutMap.put(info.getVideoVdfNameP(file), info.getVdfVideoAddr(file));
        }
        // The saved choice (default 0) is capped at the episode's highest level; for example,
        // saved 3 with highest 2 gives 2. That level is recorded on the bean.
        int validFile = KvUtil.getInt("VIDEO_CLARITY_CHOOSE", 0);
        validFile = (validFile <= defaultFile) ? validFile : defaultFile;
        info.setCurPlayVdf(validFile);
        int validIndex = 0;
        // playFileList holds 0..3 in order, so the found index equals the chosen level and matches
        // the map's insertion order.
        for (int i = 0; i < playFileList.length; i++) {
            if (playFileList[i] == validFile) {
                validIndex = i;
                break;
            }
        }
        mJzDataSource = new JZDataSource(videoCutMap, info.getItemTitle());
        // currentUrlIndex selects which clarity entry the player starts with.
        mJzDataSource.currentUrlIndex = validIndex;
        mJzDataSource.title = info.getItemTitle();
    }

    @Override
    public void playLocalVideoUI(VideoItemBean info, JZDataSource jzDataSource) {
        // Mirrors the player choice in playVideoPartOnUI, but uses the source passed in instead of
        // mJzDataSource.
        if (Build.VERSION.SDK_INT < 14) {
            HToast.show("您的 Android 版本过低，暂不支持视频播放～");
            return;
        }
        mFullScreenJzvd = findViewById(R.id.jz_fullscreen_id);
        if (mFullScreenJzvd != null) {
            mFullScreenJzvd.changeUrl(jzDataSource, 0);
        } else {
            if (mNormalJzvd.isPlaying()) {
                mNormalJzvd.changeUrl(jzDataSource, 0);
            } else {
                mNormalJzvd.setUp(jzDataSource, 0);
                if (mNormalJzvd != null) {
                    X.post(this, () -> {
                        mNormalJzvd.startButton.performClick();
                    }, 200);
                }
            }
        }

    }

    /**
     * 刷新list
     */
    @Override
    public void updateJujiListShow() {
        // Refreshes the header strip when it has an adapter.
        if (mHorizontalJujiRv.getAdapter() != null)
            mHorizontalJujiRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getEpisodeType() {
        // Returns the mode of the last panel opening, 0 for download and 1 for picking.
        return mBottomLayoutType;
    }

    public void postRecordToServer() {
        // Rebuilds the record view if it was dropped, since onDestroy nulls it after its final
        // post.
        if (mRecordMvpView == null) {
            mRecordMvpView = new VideoRecordMvpView(this);
        }
        mRecordMvpView.getPresenter().postClientVideoRecord(false);
    }

    @Override
    public void onBackPressed() {
        // Fullscreen is exited first. Local pages then release the players and finish, while
        // normal pages hide the panel.
        if (Jzvd.backPress()) {
            if (mLocalVideo) {
                JzvdStd.releaseAllVideos();
                finish();
            } else {
                showBottomLayout(false);
            }
        } else if (mBottomCl.getTranslationY() == 0 && mIsBottomLayoutShown) {
            showBottomLayout(false);
        } else if (mIsFragmenShow) {
            hideLeboFragment();
        } else {
            if (mCommentInputMvpView == null || !mCommentInputMvpView.onBackPressed())
                super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with goOnPlayOnResume in onResume.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        // Both players are destroyed, then the final record is posted before the record view is
        // dropped. The in-memory record item is cleared and all videos are released.
        if (mNormalJzvd != null)
            mNormalJzvd.onDestroy();
        if (mFullScreenJzvd != null) {
            mFullScreenJzvd.onDestroy();
        }
        Values.sIsVideoAttach = false;
        postRecordToServer();
        mRecordMvpView = null;
        KVMgr.memory().putObj("KEYS_VIDEO_PLAY_RECORD_ITEM", null);
        X.unRegisterEvent(this);
        JzvdStd.releaseAllVideos();
        // Clears the static texture view so it does not hold this page's view after destroy.
        JZMediaManager.textureView = null;
        // Only normal pages recycle the players and detach the normal player's texture view.
        if (!mLocalVideo) {

            RecycleX.recycle(mNormalJzvd, mFullScreenJzvd);
            if (mNormalJzvd != null) {
                mNormalJzvd.removeTextureView();
                mNormalJzvd = null;
            }
        }

        // Undoes initLelinkHelper: the page is marked not alive, device browsing stops and this
        // page's listener is removed.
        mLeLinkHelper.setVideoActAlive(false);
        stopBrowse();

        mLeLinkHelper.removeActivityConnectListener(mConnectListener);
        super.onDestroy();
    }

    private void stopBrowse() {
        // Skips the call if the helper was never obtained.
        if (mLeLinkHelper != null) {
            mLeLinkHelper.stopBrowse();
        }
    }

    /**
     * Holds the activity weakly, because the helper comes from LeboMgr and may outlive the page.
     * onDestroy also removes the listener.
     */
    private static class MyIConnectListener implements IConnectListener {
        /**
         * Set once in the constructor and never replaced.
         */
        private WeakReference<VideoPlayActivity> mActivityWeakRef;

        public MyIConnectListener(VideoPlayActivity activity) {
            mActivityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int what) {
            // Ignored once the page is collected or has no normal player, as on local pages.
            // Otherwise it shows "投屏中" in white.
            VideoPlayActivity activity = mActivityWeakRef.get();
            if (activity == null || activity.getNormalJzvd() == null) return;
            activity.getNormalJzvd().getTvTextHint().setText("投屏中");
            activity.getNormalJzvd().getTvTextHint().setTextColor(Color.WHITE);
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extras) {
            // Shows "暂停播放" and hides the TV progress bar, under the same checks as onConnect.
            VideoPlayActivity activity = mActivityWeakRef.get();
            if (activity == null || activity.getNormalJzvd() == null) return;
            activity.getNormalJzvd().getTvTextHint().setText("暂停播放");
            activity.getNormalJzvd().getTvProgressLayout().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any configuration change, such as a rotation, hides the download group and slides the
        // panel away.
        super.onConfigurationChanged(newConfig);
        mDownloadGroup.setVisibility(View.GONE);
        showBottomLayout(false);
    }

    private void judgeChargingDownload() {
        // Like judgeCharging but without the price layout. It opens the download-purchase dialog
        // directly, which adds the blur.
        if (mFullScreenJzvd != null) {
            MyVideoPlayer.backPress();
        }
        fullScreen(false);
        if (mNormalJzvd != null) {
            showBuyDialog(true, true);
        }
    }

    /**
     * 下载状态改变
     */
    private void updateAdapter() {
        // Runs on download UPDATE_STATE events. It refreshes the strip if it exists and tells
        // EpisodeFragment to redraw.
        if (mHorizontalAdapter != null) {
            mHorizontalAdapter.notifyDataSetChanged();
        }
        VideoEvent.postUpdateEpisodeAdapter();
    }

    @Override
    public void onPayResult(boolean success, int msgCode) {
        // On success the data is reloaded, the charging flags on the current beans are cleared at
        // once, and the charging-end event is posted. The player background is made opaque
        // whatever the result.
        if (success) {
            mPresenter.loadDatas();

            mPresenter.getCurVideoItem().setCharging(false);
            for (VideoItemBean bean : mPresenter.getVideoItems()) {
                bean.setCharging(false);
            }
            VideoEvent.postChargingEnd();
        }
        mNormalJzvd.getPlayerRootView().getBackground().setAlpha(255);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        switch (event.msg) {
            case "EVENT_QUIT_FULLSCREEN":
                // Also snaps the panel to its hidden offset, because showBottomLayout skips the
                // animation when the panel is not exactly at 0.
                if (!mLocalVideo) {
                    showBottomLayout(false);
                    mBottomCl.setTranslationY(mBottomLayoutHeight);
                }
                break;
            case "EVENT_PAUSE":
                if (!mLocalVideo) {
                    mNormalJzvd.pauseVideoForNow();
                }
                break;
            case "EVENT_RESUME":
                if (!mLocalVideo) {
                    if(mNormalJzvd == null){
                        return;
                    }
                    // Resumes only when mIsUserPlaying is set.
                    if (mNormalJzvd.mIsUserPlaying) {
                        mNormalJzvd.resumeVideoAgain();
                    }
                }
                break;

            case "EVENT_NEXT":
                if (mLocalVideo) {
                    List<VideoItemBean> infos = mPresenter.getVideoItems();
                    // In local mode the next episode follows the current one in the list; an item
                    // not found gives -1, so the next index is 0. Past the last episode, for
                    // example index 4 of 5 giving 5, it calls X.finish and returns.
                    int position = infos.indexOf(mPresenter.getCurVideoItem());
                    int next = position + 1;

                    if (next >= infos.size()) {
                        X.finish(getActivity());
                        return;
                    }

                    // 根据当前全集和drama 进行播放
                    VideoItemBean bean = infos.get(next);
                    mPresenter.playLocalDownloadVideo(bean.getPlayDramas());
                }
                break;
            case "EVENT_CHARGING_START":
                showBuyDialog(false, true);
                break;
            case "EVENT_CHARGING_DOWNLOAD_START":
                judgeChargingDownload();
                break;
            case "EVENT_RECORD_POST":
                postRecordToServer();
                break;
            case "EVENT_PLAY_COUNT_POST":
                if (mRecordMvpView != null) {
                    mRecordMvpView.getPresenter().postClientVideoPlayCount(mPresenter.getCurVideoItem());
                }
                break;
            case "EVENT_UPDATE_PLAY_ACT":
                // Follows the TV's episode only when the helper's play id matches this page's.
                if (mLeLinkHelper.getPlayId() == mPresenter.getPlayId()) {
                    mPresenter.playVideoPart(event.mCurrentIndex);
                }
                break;

            case "EVENT_UPDATE_PROGRESS_FROM_TV":
                // Element 0 is the duration and element 1 the position, both in seconds, since
                // they are multiplied by 1000 for formatting. For example, 1500 and 90 give
                // "25:00" and "01:30". The time labels are left unchanged while the position is 0.
                if (!mLocalVideo && mLeLinkHelper.isVideoActAlive()) {
                    if (mNormalJzvd.getTvProgressLayout().getVisibility() == View.INVISIBLE) {
                        mNormalJzvd.getTvProgressLayout().setVisibility(View.VISIBLE);
                    }
                    long duration = event.mProgressArr[0];
                    long position = event.mProgressArr[1];
                    mNormalJzvd.getTvProgress().setMax((int) duration);
                    mNormalJzvd.getTvProgress().setProgress((int) position);
                    mNormalJzvd.getTvStartIv().setImageResource(R.drawable.video_player_icon_pause);

                    if (position != 0) {
                        mNormalJzvd.getTvCurrentTv().setText(JZUtils.stringForTime(position * 1000));
                        mNormalJzvd.getTvTotalTv().setText(JZUtils.stringForTime(duration * 1000));
                    }
                }
                break;

            case "EVENT_UPDATE_TV_START_IMAGE":
                if (mLocalVideo) {
                    break;
                }
                // Shows the start icon while the TV is paused and the pause icon otherwise.
                if (mLeLinkHelper.isPause()) {
                    mNormalJzvd.getTvStartIv().setImageResource(R.drawable.exper_player_start_small);
                } else {
                    mNormalJzvd.getTvStartIv().setImageResource(R.drawable.video_player_icon_pause);
                }
                break;

            case "EVENT_DELETE_BLURE":
                deleteBlur();
                break;
        }
    }

    private void showBuyDialog(boolean isDownload, boolean direct) {
        // A direct call blurs the page and also sets withDialogRemind. The event id depends on
        // whether the purchase is for downloading.
        if (direct) {
            applyBlur();
        }

        GlobalBuyMgr.BuyOpts opts = new GlobalBuyMgr.BuyOpts();
        opts.unionVideo = mPresenter.getVideoDetail().convert2VideoBean();
        opts.subsetVideo = mPresenter.getCurVideoItem();
        opts.withAudioRemind = false;
        opts.withDialogRemind = direct;
        opts.isDownload = isDownload;
        if(isDownload){
            opts.eventId = "pay_click_story_download";
        } else {
            opts.eventId = "pay_click_storyplay_end";
        }
        opts.entityType = "anim";
        opts.callback = result -> {
            // Result state 19 gets the same handling as a successful onPayResult: reload, clear
            // every charging flag and post the charging-end event.
            if (result.getState() == 19) {
                mPresenter.loadDatas();
                mPresenter.getCurVideoItem().setCharging(false);
                for (VideoItemBean bean : mPresenter.getVideoItems()) {
                    bean.setCharging(false);
                }
                VideoEvent.postChargingEnd();
            }
        };
        GlobalBuyMgr.getInst().buy(opts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        switch (event.msg) {
            case "UPDATE_STATE":
                updateAdapter();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserEvent event) {
        switch (event.msg) {
            case "USER_LOGIN":
                // Reloads the page data after a login, since the data read here, such as pay
                // status and collect state, is loaded by the presenter.
                mPresenter.loadDatas();
                break;
        }
    }

    public boolean isLocalVideo() {
        return mLocalVideo;
    }

    public PlayTimeMgr getPlayTimeMgr() {
        return mPlayTimeMgr;
    }

    public void fullScreen(boolean full) {
        // Shows the cover view for true and removes it from layout for false.
        ViewX.setVisibility(mFullScreenCoverView, full ? View.VISIBLE : View.GONE);
    }

    public MyVideoPlayer getNormalJzvd() {
        // Returns null on local pages and after onDestroy. MyIConnectListener checks for this
        // before touching the player.
        return mNormalJzvd;
    }
}
