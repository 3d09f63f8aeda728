/*
 * A tab page that starts, shows and controls audio for one ratio type, which a subclass supplies
 * through getRatioType. init compares the type passed in the page data with that ratio type. It
 * then either resumes the player, or pauses it and asks the injected presenter to start this
 * type's audio. observeAudioState ties the title, play icon and timing label to HiAudioMgr's
 * shared audio state. The presenter calls onRemindAudioFinish to attach those observers after it
 * starts playback. The three icons toggle playback, open the timing dialog or open the story list,
 * and onDestroy stops LocalPlayer.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LocalPlayer;
import com.quamenia.app.business.player.data.TimingMode;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.ViewX;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.RatioContract;
import elsaria.haier.com.elsaria.modules.ratio.list.StoryListDialogFragment;
import elsaria.haier.com.elsaria.player.view.TimingDialog;

/**
 * Abstract so that each tab subclass can override getRatioType; the base value 0 matches neither
 * type the presenter knows.
 */
abstract public class RatioTabPageFragment extends QuameniaFragment implements RatioContract.ITabPageView {

    /**
     * Filled by RatioTabPageFragment_LOOKUP under the "MVP_P" key, so it stays null until that
     * injection has run.
     */
    @Lookup(clazz = RatioTabPagePresenter.class, value = "MVP_P")
    RatioContract.ITabPagePresenter mPresenter;
    @BindView(R.id.play_iv)
    protected ImageView             mPlayIv;
    @BindView(R.id.left_text_tv)
    protected TextView              mLeftTextTv;
    @BindView(R.id.left_count_tv)
    protected TextView              mLeftCountTv;
    @BindView(R.id.collect_iv)
    protected ImageView             mLeftBtn;
    @BindView(R.id.list_iv)
    protected ImageView             mRightBtn;
    @BindView(R.id.title_tv)
    protected TextView              mStoryTitleTv;

    private StoryListDialogFragment mDialogFragment;
    private TimingDialog            mTimingDialog;

    /**
     * Overwritten in init from the page data, so 259 only holds until init runs.
     */
    int mType = 259;

    @Override
    public void init() {
        mType = getData().getInt("type");
        // ViewCompat.setElevation takes pixels, so these four views get a small shadow of 3 pixels
        // on any API level.
        ViewCompat.setElevation(mPlayIv, 3);
        ViewCompat.setElevation(mLeftBtn, 3);
        ViewCompat.setElevation(mRightBtn, 3);
        ViewCompat.setElevation(mLeftCountTv, 3);
        // Example: a subclass returns 260 and the data carries type 260. If the current source
        // mode is also 260, the player resumes and the observers attach now. If the mode is 259,
        // playback pauses and the presenter switches to 260; the observers then attach through
        // onRemindAudioFinish.
        if (mType == getRatioType()) {
            if (StoryUtil.getCurrentSourceMode() == getRatioType()) {
                HiAudioMgr.getPlayer().play();
                observeAudioState();
            } else {
                HiAudioMgr.getPlayer().pause();
                getPresenter().playMusic(getRatioType());
            }
            // Set at once, so the icon shows the playing state before any audio-state callback
            // arrives.
            mPlayIv.setImageResource(R.drawable.ratio_icon_play);
        } else {
            // Another tab is selected, so this page starts nothing: it shows the paused icon and
            // only follows the shared state.
            mPlayIv.setImageResource(R.drawable.ratio_icon_pause);
            observeAudioState();
        }
    }

    /**
     * The dialog is created once and then reused, so its "type" argument is fixed on the first
     * call.
     */
    public void showStoryListDialog() {
        if (mDialogFragment == null) {
            mDialogFragment = new StoryListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", getRatioType());
            mDialogFragment.setArguments(bundle);
        }
        mDialogFragment.showAsDialog(getChildFragmentManager());
    }


    /**
     * Each observer is registered with this fragment as owner, so updates stop with the fragment's
     * lifecycle.
     */
    public void observeAudioState() {

        // The title shows only while the shared source mode equals this page's type; otherwise it
        // is hidden and cleared.
        HiAudioMgr.getAudioState().audioSrc.observeNonNull(this, src -> {
            if (StoryUtil.getCurrentSourceMode() == getRatioType()) {
                ViewX.setVisibility(mStoryTitleTv, View.VISIBLE);
                mStoryTitleTv.setText(src.title);
            } else {
                ViewX.setVisibility(mStoryTitleTv, View.GONE);
                mStoryTitleTv.setText("");
            }

        });
        // The emitted value p is ignored; isPlaying is read directly. The play icon needs both
        // this page's mode and an active player.
        HiAudioMgr.getAudioState().playState.observe(this, p -> {
            int curMode = StoryUtil.getCurrentSourceMode();
            Boolean isPlaying = HiAudioMgr.getAudioState().isPlaying.value();
            mPlayIv.setImageResource((curMode == getRatioType()) && isPlaying ? R.drawable.ratio_icon_play : R.drawable.ratio_icon_pause);
        });
        HiAudioMgr.getAudioState().timingMode.observe(this, t -> {
            // Reads the current value from the LiveData instead of using the emitted t.
            TimingMode value = HiAudioMgr.getAudioState().timingMode.getValue();
            switch (value) {
                case TIME_15:
                case TIME_20:
                case TIME_30:
                case TIME_60:
                case TIME_90:
                    // Remaining time is the duration minus the time elapsed since it was recorded.
                    // Example: param 900000 recorded 60000 ms ago gives 840000 ms, so
                    // formatSeconds receives 840.
                    long remainTime = value.param - (System.currentTimeMillis() - value.record);
                    ViewX.setVisibility(mLeftCountTv, View.GONE);
                    mLeftTextTv.setText(FormatUtils.formatSeconds(remainTime / 1000));
                    break;
                // Song-count modes show a badge holding the count (1 or 2) next to the fixed
                // label.
                case SONG_1:
                    ViewX.setVisibility(mLeftCountTv, View.VISIBLE);
                    mLeftCountTv.setText(1 + "");
                    mLeftTextTv.setText("定时播放");
                    break;
                case SONG_2:
                    ViewX.setVisibility(mLeftCountTv, View.VISIBLE);
                    mLeftCountTv.setText(2 + "");
                    mLeftTextTv.setText("定时播放");
                    break;
                // All other modes hide the count badge and show only the fixed label.
                default:
                    ViewX.setVisibility(mLeftCountTv, View.GONE);
                    mLeftTextTv.setText("定时播放");
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player that the presenter uses for the reminder clip, so the clip does not
        // outlive the page.
        LocalPlayer.getInst().stop();
    }

    /**
     * Toggles play and pause only if this page's type is the current source; otherwise the
     * presenter switches the source to it.
     */
    protected void playMusic() {
        if (StoryUtil.getCurrentSourceMode() == getRatioType()) {
            HiAudioMgr.getPlayer().toggle();
        } else {
            getPresenter().playMusic(getRatioType());
        }
    }

    @OnClick({ R.id.collect_iv, R.id.list_iv, R.id.play_iv })
    public void onClickView(android.view.View view) {

        // All three icons share this handler; the view id selects the action.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.play_iv:
                playMusic();
                break;
            case R.id.collect_iv:
                // The timing dialog is created on first use and reused afterwards.
                if (mTimingDialog == null) {
                    mTimingDialog = new TimingDialog(getContext());
                }
                mTimingDialog.show();
                break;
            case R.id.list_iv:
                showStoryListDialog();
                break;
        }
    }

    @OnTouch({ R.id.collect_iv, R.id.list_iv, R.id.play_iv })
    public boolean onTouchIcon(android.view.View view, MotionEvent event) {
        // Views that are not clickable get no press feedback.
        if (!view.isClickable()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
        // Returns false so the event still reaches the click listener and onClickView runs.
        return false;
    }

    @Override
    public void onRemindAudioFinish() {
        // The presenter calls this once the reminder clip ends, or at once when it skips the clip,
        // so observers attach after playback starts.
        observeAudioState();
    }

    protected int getRatioType() {
        // With 0, presenter.playMusic finds no clip (resId stays -1) and goes straight to
        // AudioWorker.playUseRatio.
        return 0;
    }

    public RatioContract.ITabPagePresenter getPresenter() {
        return mPresenter;
    }
}
