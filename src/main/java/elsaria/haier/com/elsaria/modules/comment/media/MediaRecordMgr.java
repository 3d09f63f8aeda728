/*
 * Records microphone audio to a file with one android MediaRecorder per instance; unlike the
 * player, make returns a new manager on each call. genRandomFile supplies a file named by the
 * current time in the cache audio folder, start configures the recorder and records into it, and
 * stop returns the file. Recording start and stop go to a private state consumer that pauses the
 * app audio player and video on start and restores them on stop.
 */
package elsaria.haier.com.elsaria.modules.comment.media;

import android.content.Context;
import android.media.MediaRecorder;

import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.player.HiAudioMgr;
import com.allevia.common.able.Releasable;
import com.allevia.common.funcs.Consumer;

import java.io.File;
import java.io.IOException;

import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;

public class MediaRecordMgr implements Releasable {
    public static final String DIR_NAME  = "audio";
    public static final String FMT_SUFFIX= ".mp3";

    private MediaRecorder mMediaRecorder;

    private OnRecordListener mOnRecordListener;
    private File             mOutputFile;
    private boolean          mIsRecording;
    /**
     * -1 while not recording; otherwise the wall-clock milliseconds at which recording began.
     */
    private long             mStartTime = -1;

    private MediaRecordMgr() {

    }

    public static MediaRecordMgr make() {
        return new MediaRecordMgr();
    }

    /**
     * Source, format and encoder are set on every call, in the order MediaRecorder requires before
     * setOutputFile and prepare.
     */
    private MediaRecorder tryInit() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        mMediaRecorder.setOnErrorListener((mr, what, extra) -> {
            if (mOnRecordListener != null) {
                mOnRecordListener.onError();
            }
            // A recorder error is reported to the listener first, and then recording is stopped.
            stop();
        });
        mMediaRecorder.setOnInfoListener((mr, what, extra) -> {

        });
        return mMediaRecorder;
    }

    public File genRandomFile(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current milliseconds, so two calls in the same millisecond return the same
        // file. An existing file is returned as is.
        File file = new File(dir, System.currentTimeMillis() + FMT_SUFFIX);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public void start(File output, OnRecordListener listener) {
        if (isRecording()) {
            // A recording already running is stopped first, and its file is not handed back from
            // here.
            stop();
        }
        mOutputFile = output;
        mOnRecordListener = listener;
        MediaRecorder mediaRecorder = tryInit();
        try {
            mediaRecorder.setOutputFile(output.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            mIsRecording = true;
            mStartTime = System.currentTimeMillis();
            // STATE_START is published only after start succeeds, so the consumer pauses other
            // audio only for a real recording.
            if (mStateConsumer != null) mStateConsumer.accept(STATE_START);
        } catch (IOException e) {
            e.printStackTrace();
            if (mOnRecordListener != null) {
                mOnRecordListener.onError();
            }
            // For a recorder that never started, MediaRecorder.stop throws. The catch in stop
            // resets it, and with mIsRecording still false, a failed start publishes no state.
            stop();
        }
    }

    /**
     * Returns the output file, or null if MediaRecorder.stop throws. In that case the recorder is
     * reset, a running recording is marked ended and STATE_STOP is published.
     */
    public File stop() {
        // Cleared first, so getStartTime reads -1 whatever the outcome.
        mStartTime = -1;
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
            }
            mIsRecording = false;
            // A stop with no recorder still reports STATE_STOP and returns mOutputFile.
            if (mStateConsumer != null) mStateConsumer.accept(STATE_STOP);
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaRecorder != null) mMediaRecorder.reset();
            if (mIsRecording) {
                mIsRecording = false;
                if (mStateConsumer != null) mStateConsumer.accept(STATE_STOP);
            }
            return null;
        }
        return mOutputFile;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    @Override public void release() {
        // A running recording is stopped first, so the state consumer restores audio and video
        // before the recorder is released.
        if (isRecording()) stop();
        if (mMediaRecorder != null) mMediaRecorder.release();
        mIsRecording = false;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public interface OnRecordListener {
        void onError();
    }

    public static final int STATE_START = 0;
    public static final int STATE_STOP  = 1;

    /**
     * Holds its own audio-playing flag, captured at STATE_START and read at STATE_STOP, kept apart
     * from the player's flag.
     */
    private Consumer<Integer> mStateConsumer = new Consumer<Integer>() {
        private boolean mIsAudioPlaying;

        @Override public void accept(Integer state) {
            switch (state) {
                case STATE_START:
                    mIsAudioPlaying = HiAudioMgr.getAudioState().isPlaying.value();
                    if (mIsAudioPlaying) {
                        HiAudioMgr.getPlayer().pause();
                    }
                    VideoEvent.postPauseEvent();
                    break;
                case STATE_STOP:
                    if (!Values.sIsVideoAttach) {
                        VideoEvent.postResumeEvent();
                    }
                    if (mIsAudioPlaying) {
                        HiAudioMgr.getPlayer().play();
                    }
                    break;
            }
        }
    };

}
