/*
 * Shows a compact now-playing bar with cover, name, circular progress, a play/pause button, a
 * song-list button and a loading spinner. Setup takes two calls: initView picks the song id from
 * the activity intent or from the stored service song, and openClick wires the three tap targets.
 * Afterwards three @Subscribe handlers, delivered on the main thread, switch the play icon and
 * progress colour, reload the song or show and hide the spinner. updateData is the one place that
 * loads a song by id and redraws name, cover, saved progress and play state.
 */
package elsaria.haier.com.elsaria.modules.music.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvarix.component.basic.foundation.X;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicMeidaEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicServiceEvent;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.player.view.SongListDialog;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import com.quamenia.app.business.util.KvUtil;
import elsaria.haier.com.elsaria.view.CircleProgressView;
import com.quamenia.app.business.util.ImageX;

public class MusicBottomLayout extends FrameLayout {
	private View mMusicLayout;
	private ImageView mMusicIcon;
	private TextView mMusicName;
	private CircleProgressView mProgressView;
	private ImageView mPlayStop;
	private ImageView mSongList;
	private ProgressBar mProgressBar;
	
	private Activity mActivity;
	
	/**
	 * Stays 0 until initView runs; -1 there means the intent carried no id.
	 */
	private int mStoryId = 0;
	private CommSongItemBean mStoryItemBean;
	
	/**
	 * Last value shown, whole units from the media event or the saved history.
	 */
	private int mCurrentProgress = 0;
	
	public MusicBottomLayout(Context context) {
		this(context, null);
	}
	
	public MusicBottomLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MusicBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.music_bottom_layout, this);
		
		mMusicLayout = view.findViewById(R.id.music_bottom_layout);
		mMusicIcon = view.findViewById(R.id.music_bottom_icon);
		mMusicName = view.findViewById(R.id.music_bottom_name);
		mProgressView = view.findViewById(R.id.music_bottom_progress);
		mPlayStop = view.findViewById(R.id.music_bottom_play_stop);
		mSongList = view.findViewById(R.id.music_bottom_songlist);
		mProgressBar = view.findViewById(R.id.music_bottom_progressbar);
	}
	
	/**
	 * With an id in the intent only mStoryId is set and nothing is redrawn; without one, the
	 * stored service song is used, and if that is null mStoryId stays -1.
	 */
	public void initView(Activity activity) {
		this.mActivity = activity;
		mStoryId = mActivity.getIntent().getIntExtra("KEYS_MUSIC_ID", -1);
		if (mStoryId == -1) {
			mStoryItemBean = SongsListDbUtils.getServiceSongInfo();
			if (mStoryItemBean != null) {
				mStoryId = mStoryItemBean.getId();
				updateData();
			}
		}
	}
	
	/**
	 * Replaces the activity from initView; the bar tap reads mStoryId at tap time, so later UPDATE
	 * events change which song opens.
	 */
	public void openClick(HaierActivity haierActivity) {
		this.mActivity = haierActivity;
		mMusicLayout.setOnClickListener((v) -> {
			TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_global_ctrl";
			HRouter.startMusicActivity(mActivity, mStoryId);
		});
		mPlayStop.setOnClickListener((v) -> {
			playButtonClick();
		});
		mSongList.setOnClickListener((v) -> {
			new SongListDialog(haierActivity).show();
		});
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handlerMusicServiceEvent(MusicServiceEvent event) {
		switch (event.msg) {
			case "EVENT_SERVICE_ACTION_PLAY":
				mPlayStop.setImageResource(R.drawable.music_bottom_playing);
				mProgressView.setBgColor(R.color.music_progress_play);
				break;
			case "EVENT_SERVICE_ACTION_PAUSE":
			case "EVENT_SERVICE_ACTION_CLOSE":
				mPlayStop.setImageResource(R.drawable.music_bottom_stop);
				mProgressView.setBgColor(R.color.music_progress_stop);
				break;
			case "EVENT_SERVICE_ACTION_UPDATE":
				mStoryId = event.getStoryId();
				updateData();
				break;
			case "EVENT_SERVICE_ACTION_PRE":
			case "EVENT_SERVICE_ACTION_NEXT":
				mProgressBar.setVisibility(VISIBLE);
				break;
			default:
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handlerMusicMediaEvent(MusicMeidaEvent event) {
		switch (event.msg) {
			case "EVENT_MEDIA_PLAYING_SONGS":
				// Truncated to an int before display.
				mCurrentProgress = (int) event.getCurrentProgress();
				mProgressView.setmCurrent(mCurrentProgress);
				break;
			case "EVENT_MEDIA_PREPARE":
				mProgressBar.setVisibility(GONE);
				break;
			case "EVENT_MEDIA_BUFFER_LOADING":
				// The spinner appears only while the service cannot play yet and is in the
				// foreground state.
				if (!MusicService.getFlagCanPlaying()) {
					if (MusicService.getMusicForegroundState()) {
						mProgressBar.setVisibility(VISIBLE);
					}
				}
				break;
			default:
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handlerMusicEvent(MusicEvent event) {
		switch (event.msg) {
			case "EVENT_MUSIC_INIT_ID":
				// Reruns initView with the activity kept by the last initView or openClick,
				// rereading the intent extra.
				initView(mActivity);
				break;
			default:
		}
	}
	
	private void updateData() {
		mStoryItemBean = SongsListDbUtils.getServiceSongInfoById(mStoryId);
		if (mStoryItemBean == null) return;
		
		// icon
		if (mStoryItemBean.getCover() != null) {
			ImageX.load(
					ImageX.Img.of(mMusicIcon, mStoryItemBean.getCover()).holder(R.drawable.place_holder_music_play)
			);
		}
		// name
		mMusicName.setText(mStoryItemBean.getName());
		
		// progress
		if (KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_STORY_ID", 0) == mStoryItemBean.getId()) {
			mCurrentProgress = KvUtil.getInt("KEYS_MUSIC_SONG_HISTORY_PROGRESS", 0);
			mProgressView.setmCurrent(mCurrentProgress);
		}
		
		// playing
		if (MusicService.getMediaPlayingState() && MusicService.getMusicForegroundState()) {
			mPlayStop.setImageResource(R.drawable.music_bottom_playing);
			mProgressView.setBgColor(R.color.music_progress_play);
		} else {
			mPlayStop.setImageResource(R.drawable.music_bottom_stop);
			mProgressView.setBgColor(R.color.music_progress_stop);
		}
	}
	
	/**
	 * No foreground service: store this song and start one; playing: pause; otherwise resume. The
	 * icon and colour are set at once rather than waiting for the service's PLAY or PAUSE event,
	 * which sets the same values.
	 */
	private void playButtonClick() {
		if (!MusicService.getMusicForegroundState()) {
			SongsListDbUtils.setServiceSongInfo(mStoryId);
			HRouter.startMusicForegroundService(getContext(), mStoryId);
			mPlayStop.setImageResource(R.drawable.music_bottom_playing);
			mProgressView.setBgColor(R.color.music_progress_play);
			MusicActivityEvent.postActvPlayEvent();
		} else if (MusicService.getMediaPlayingState()){
			MusicActivityEvent.postActvPauseEvent();
			mPlayStop.setImageResource(R.drawable.music_bottom_stop);
			mProgressView.setBgColor(R.color.music_progress_stop);
		} else {
			MusicActivityEvent.postActvResumeEvent();
			mPlayStop.setImageResource(R.drawable.music_bottom_playing);
			mProgressView.setBgColor(R.color.music_progress_play);
		}
	}
	
	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Matched by the unRegisterEvent call in onDetachedFromWindow, one per attach.
		com.telvarix.component.basic.foundation.X.registerEvent(this);
	}
	
	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		com.telvarix.component.basic.foundation.X.unRegisterEvent(this);
	}
}
