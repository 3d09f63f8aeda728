/*
 * Plays raw pcm files through one shared AudioTrack set up for 16 kHz mono 16-bit stream output.
 * startPlay flags the current PlayRunnable and submits a new one to a single-thread executor, so
 * the new file starts only after the old loop sees the flag and exits. stopPlay and the play loop
 * lock on the same track. State changes reach the optional listener as STATE_START, STATE_STOP or
 * STATE_ERROR.
 */
package elsaria.haier.com.elsaria.modules.aiui;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;

import com.allevia.common.able.Releasable;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.RecycleX;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioTrackMgr implements Releasable {

    public final static int STATE_START = 0;
    public final static int STATE_STOP  = 1;
    public final static int STATE_ERROR = 2;

    private static final int mSampleRateInHz = 16000;
    private static final int mChannelConfig  = AudioFormat.CHANNEL_OUT_MONO;
    private static final int mAudioFormat    = AudioFormat.ENCODING_PCM_16BIT;
    private static final int mStreamType     = AudioManager.STREAM_MUSIC;
    private static       int mMode           = AudioTrack.MODE_STREAM;
    private ExecutorService mExecutorService;

    private PlayRunnable mPlayRunnable;
    private Consumer<Integer> mOnAudioStateChangeListener;
    private AudioTrack                        mAudioTrack;
    /**
     * Minimum buffer size for this format, used both as the track's buffer and as the chunk size
     * each PlayRunnable reads.
     */
    private int                               mMinBufferSize;

    public AudioTrackMgr() {
        mExecutorService = Executors.newSingleThreadExecutor();
        initData();
    }

    public void setOnAudioStateChangeListener(Consumer<Integer> onAudioStateChangeListener) {
        mOnAudioStateChangeListener = onAudioStateChangeListener;
    }

    /**
     * Reflects only the latest runnable: it turns false after stopPlay and once that runnable
     * finishes or fails, since the runnable then sets its own flag.
     */
    public boolean isPlaying() {
        return mPlayRunnable != null && !mPlayRunnable.isIntercept();
    }

    @Override
    public void release() {
        stopPlay();
        // shutdown still lets already queued runnables run, but stopPlay above has flagged the
        // current one.
        if (mExecutorService != null) mExecutorService.shutdown();
        if (mAudioTrack != null) mAudioTrack.release();
        mOnAudioStateChangeListener = null;
    }

    private void initData() {
        mMinBufferSize = AudioTrack.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat);
        mAudioTrack = new AudioTrack(mStreamType, mSampleRateInHz, mChannelConfig, mAudioFormat, mMinBufferSize, mMode);
    }

    public void startPlay(String path) {
        try {
            if (isPlaying()) {
                // The old runnable keeps going until its next flag check; the single-thread
                // executor queues the new one behind it.
                mPlayRunnable.setIntercept(true);
            }
            mPlayRunnable = new PlayRunnable(mAudioTrack, mMinBufferSize, path);
            mPlayRunnable.setWeakStateListenerRef(mOnAudioStateChangeListener);
            mExecutorService.submit(mPlayRunnable);
            // STATE_START is reported on submission, before any audio is written.
            if(mOnAudioStateChangeListener!=null){
                mOnAudioStateChangeListener.accept(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(mOnAudioStateChangeListener!=null){
                mOnAudioStateChangeListener.accept(2);
            }
        }
    }

    public void stopPlay() {
        try {
            // Shares the lock with the play loop's flag check and play() call, so once the track
            // is stopped and the flag set here, the loop cannot restart it.
            synchronized (mAudioTrack) {
                if(mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED){
                    mAudioTrack.stop();//停止播放
                }
                if (mPlayRunnable != null) {
                    mPlayRunnable.setIntercept(true);
                }
            }
            if(mOnAudioStateChangeListener!=null){
                mOnAudioStateChangeListener.accept(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(mOnAudioStateChangeListener!=null){
                mOnAudioStateChangeListener.accept(2);
            }
        }
    }


    /**
     * Reads one file in fixed-size chunks and writes them to the shared track; the volatile flag
     * can be set from another thread to end playback at the next check.
     */
    private static class PlayRunnable implements Runnable {
        private int         bufferSize;
        private AudioTrack audioTrack;
        private String      path;
        private volatile boolean intercept;
        private DataInputStream        dis;
        WeakReference<Consumer<Integer>> mWeakStateListenerRef;

        public PlayRunnable(AudioTrack audioTrack, int minBufferSize, String path) {
            bufferSize = minBufferSize;
            this.audioTrack = audioTrack;
            this.path = path;
        }

        public void setWeakStateListenerRef(Consumer<Integer> onAudioStateChangeListener) {
            mWeakStateListenerRef = new WeakReference<>(onAudioStateChangeListener);
        }

        public void setIntercept(boolean intercept) {
            this.intercept = intercept;
        }

        public boolean isIntercept() {
            return intercept;
        }

        @Override
        public void run() {
            // A runnable flagged before it starts throws outside the try, so no listener callback
            // runs and the exception stays in the Future that startPlay ignores.
            if (intercept) throw new IllegalStateException("stop play");
            byte[] tempBuffer = new byte[bufferSize];
            try {
                dis = new DataInputStream(new FileInputStream(path));
                int readCount;
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // Ends when the stream reports no bytes available; error codes, 0 and -1 from read
                // are skipped rather than written.
                while (dis.available() > 0) {
                    if (intercept) throw new IllegalStateException("stop play");
                    readCount = dis.read(tempBuffer);
                    if (readCount == AudioTrack.ERROR_INVALID_OPERATION ||
                            readCount == AudioTrack.ERROR_BAD_VALUE ||
                            readCount == 0 || readCount == -1) {
                        continue;
                    }
                    synchronized (audioTrack) {
                        if (intercept) throw new IllegalStateException("stop play");
                        // play() runs before every chunk, so the shared track starts again after
                        // an earlier stopPlay; in stream mode write blocks until the chunk is
                        // queued, which paces the loop.
                        audioTrack.play();
                    }
                    audioTrack.write(tempBuffer, 0, readCount);
                }
                // Reaching here means the whole file was written; the flag is set afterwards so
                // isPlaying returns false.
                Consumer<Integer> stateListener = mWeakStateListenerRef.get();
                if(stateListener!=null){
                    ExecutorsPool.ui(() -> stateListener.accept(STATE_STOP));
                }
                intercept = true;
            } catch (Exception e) {
                e.printStackTrace();
                intercept = true;
                Consumer<Integer> stateListener = mWeakStateListenerRef.get();
                if(stateListener!=null){
                    ExecutorsPool.ui(() -> stateListener.accept(STATE_ERROR));
                }
            } finally {
                RecycleX.recycle(dis);
            }
        }
    }
}
