/*
 * Reacts to system audio-focus changes by posting pause and resume events through
 * MusicActivityEvent instead of touching the player directly. A "paused by focus" flag lives in a
 * field and is mirrored to the KVMgr memory store under KEYS_MUSIC_FOCUS_PAUSE, so other code can
 * read it through getIsAudioFocusPause. Whether focus is held is tracked under
 * KEYS_MUSIC_FOCUS_APPLIED: request asks the system only when that flag is false, and abandon
 * releases only when it is true.
 */
package elsaria.haier.com.elsaria.modules.music.third;

import android.content.Context;
import android.media.AudioManager;

import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.LogX;

import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.modules.music.service.MusicStatus;

/**
 * 音频焦点监听器
 */
public class MusicFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final static String TAG = "LIANG_FOCUS";
    private boolean mIsAudioFocusPause = false;
    private AudioManager ams;

    /**
     * The AudioManager is fetched once here and used for every request and abandon call.
     */
    public MusicFocusListener(Context context) {
        ams = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Clears the pause flag whenever the service reports RUNNING, so a later GAIN resumes only
        // after a pause that this listener caused.
        if (MusicService.getMediaState() == MusicStatus.RUNNING) {
            setAudioFocusPause(false);
        }

        // 焦点改变事件
        if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                || (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)) {
            // 暂时失去焦点
            if (MusicService.getMediaPlayingState()) {
                MusicActivityEvent.postActvPauseEvent();
                setAudioFocusPause(true);
                LogX.e(TAG, "音频焦点-暂时失去焦点-暂停");
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // 回到当前应用
            if (mIsAudioFocusPause) {
                // 播放
                requestMusicFocusListener();
                // Example: a transient loss while playing posts pause and sets the flag to true;
                // on GAIN the flag is true, so focus is requested (this does nothing while APPLIED
                // is still true), resume is posted and the flag is cleared.
                MusicActivityEvent.postActvResumeEvent();
                setAudioFocusPause(false);
                LogX.e(TAG, "音频焦点-得到焦点-继续");
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // 永久失去焦点
            if (MusicService.getMediaPlayingState()) {
                MusicActivityEvent.postActvPauseEvent();
                setAudioFocusPause(true);
                mIsAudioFocusPause = true;
                // On permanent loss, focus is also released and APPLIED is cleared, so the request
                // on a later GAIN asks the system again.
                abandonMusicFocusListener();
                LogX.e(TAG, "音频焦点-永久失去音频焦点-暂停 ");
            }
        }
    }


    public static boolean getIsAudioFocusPause() {
        return KVMgr.memory().getBool("KEYS_MUSIC_FOCUS_PAUSE", false);
    }

    private static boolean getAudioFocusState() {
        return KVMgr.memory().getBool("KEYS_MUSIC_FOCUS_APPLIED", false);
    }

    private void setAudioFocusPause(boolean isPause) {
        mIsAudioFocusPause = isPause;
        KVMgr.memory().putBool("KEYS_MUSIC_FOCUS_PAUSE", mIsAudioFocusPause);
    }

    // 请求音频焦点
    public void requestMusicFocusListener() {
        // If the system denies the request, APPLIED stays false, so the next call tries again.
        if (!KVMgr.memory().getBool("KEYS_MUSIC_FOCUS_APPLIED", false)) {
            if (ams.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                KVMgr.memory().putBool("KEYS_MUSIC_FOCUS_APPLIED", true);
            }
        }
    }

    // 放弃音频焦点
    public void abandonMusicFocusListener() {
        LogX.e(TAG, "释放音频焦点1");
        if (KVMgr.memory().getBool("KEYS_MUSIC_FOCUS_APPLIED", false)) {
            ams.abandonAudioFocus(this);
            KVMgr.memory().putBool("KEYS_MUSIC_FOCUS_APPLIED", false);
            LogX.e(TAG, "释放音频焦点2");
        }
    }
}
