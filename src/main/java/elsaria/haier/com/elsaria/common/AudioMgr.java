/*
 * Requests and abandons media audio focus through the system AudioManager, using an
 * AudioFocusRequest when VersionX.overO() is true and the older listener-based calls otherwise.
 * One listener, created in the constructor, receives every focus change and forwards it to an
 * optional OnFocusChangeCallback. On a transient loss the listener asks the callback whether it is
 * in progress and stores the answer, so a later gain calls onGainFocus only when something was
 * playing. release() abandons focus.
 */
package elsaria.haier.com.elsaria.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

import com.allevia.common.able.Releasable;
import com.allevia.common.x.LogX;
import com.allevia.common.x.VersionX;

public class AudioMgr implements Releasable {

    private AudioManager                     mAudioManager;
    private AudioFocusChangeListenerImpl     mAudioFocusChangeListener;
    /**
     * Built lazily by the first request() on the newer path and reused afterwards; until then
     * abandon() on that path does nothing.
     */
    private AudioFocusRequest                mFocusRequest;

    /**
     * isInProgress is asked only on a transient loss, and its answer decides whether the next
     * AUDIOFOCUS_GAIN reaches onGainFocus.
     */
    public interface OnFocusChangeCallback {
        void onLossFocus();

        boolean isInProgress();

        void onGainFocus();
    }

    static class AudioFocusChangeListenerImpl
            implements OnAudioFocusChangeListener {
        // 音频焦点监听回调
        private       boolean            playbackDelayed    = false;
        /**
         * Set on a transient loss, cleared on gain and on permanent loss; with playbackDelayed it
         * gates the gain callback.
         */
        private       boolean            resumeOnFocusGain  = false;
        /**
         * A string literal is interned, so every listener instance synchronizes on the same
         * object.
         */
        private final String             focusLock          = "Lock";
        private       OnFocusChangeCallback mOnFocusChangeCallback;

        public void setOnFocusChangeCallback(OnFocusChangeCallback callback) {
            this.mOnFocusChangeCallback = callback;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogX.e("获得音频焦点");
                    // A gain with neither flag set is only logged, so the callback is not asked to
                    // resume playback it never paused.
                    if (playbackDelayed || resumeOnFocusGain) {
                        synchronized (focusLock) {
                            playbackDelayed = false;
                            resumeOnFocusGain = false;
                        }
                        if (mOnFocusChangeCallback != null) {
                            mOnFocusChangeCallback.onGainFocus();
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogX.e("失去音频焦点");
                    // A permanent loss clears both flags, so a gain that follows does not trigger
                    // onGainFocus.
                    synchronized (focusLock) {
                        resumeOnFocusGain = false;
                        playbackDelayed = false;
                    }
                    if (mOnFocusChangeCallback != null) {
                        mOnFocusChangeCallback.onLossFocus();
                    }
                    break;
                // Ducking is not done here: both transient kinds go through the same pause path as
                // a full loss.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogX.e("临时失去音频焦点");
                    synchronized (focusLock) {
                        // Example: if playback is running when a call takes focus briefly,
                        // isInProgress() returns true, the flag becomes true, and the gain that
                        // follows calls onGainFocus; if nothing was playing, the gain is ignored.
                        resumeOnFocusGain = mOnFocusChangeCallback != null && mOnFocusChangeCallback.isInProgress();
                        playbackDelayed = false;
                    }
                    if (mOnFocusChangeCallback != null) {
                        mOnFocusChangeCallback.onLossFocus();
                    }
                    break;
            }
        }
    }

    public AudioMgr(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioFocusChangeListener = new AudioFocusChangeListenerImpl();
    }

    /**
     * Sets the callback that focus loss and gain are passed to.
     */
    public void setOnFocusChangeCallback(OnFocusChangeCallback callback) {
        // The listener reads its callback field on each event, so swapping the callback takes
        // effect on the next focus change.
        mAudioFocusChangeListener.setOnFocusChangeCallback(callback);
    }

    /**
     * request audio focus
     *
     * @return true for successful; false otherwise
     */
    public boolean request() {
        if (VersionX.overO()) {
            if (null == mFocusRequest) {
                AudioAttributes audioAttributes =
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();
                mFocusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(audioAttributes)
                                .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                                .build();
            }
            // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; a failed or delayed result
            // returns false.
            return mAudioManager.requestAudioFocus(mFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        // The older API ties the request to STREAM_MUSIC and identifies it by the listener, which
        // abandon() passes back.
        return mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Abandons the audio focus
     */
    public void abandon() {
        if (VersionX.overO()) {
            if (null != mFocusRequest) {
                mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            }
        } else {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    @Override
    public void release() {
        // Releasing only gives up focus; the callback and listener stay attached.
        abandon();
    }
}
