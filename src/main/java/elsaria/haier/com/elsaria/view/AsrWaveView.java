/*
 * Draws a filled center circle with expanding, fading rings behind it. A WaveHandler started in
 * the constructor invalidates the view about every 16 ms. startWave schedules five rings 500 ms
 * apart; on each frame a ring's age sets its radius and alpha, and the ring restarts after 2500 ms
 * until stopWave clears them. onMeasure places the center and runs a one-shot callback once the
 * size is known.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;

public class AsrWaveView extends View {

    public static final int MSG_WAVE = 0;
    private Paint        mWavePaint = new Paint();
    private Paint        mCenterPaint;

    private int   mViewWidth;
    private int   mViewHeight;
    private float mPointX;
    private float mPointY;
    private int   mInitRadius;

    public static final int WAVE_COUNT          = 5;    // 波的个数
    public static final int WAVE_DURATION       = 2500; // 单个波纹持续消失时间
    public static final int WAVE_SEND_INTERVAL  = 500;

    /**
     * Runs once after the first nonzero measurement and is then cleared.
     */
    private Runnable              mMeasureFinishRunnable;
    private          List<WaveRing> mWaveRings;

    private boolean mIsWaving;
    private Paint   mOutCirclePaint;

    public AsrWaveView(Context context) {
        this(context, null);
    }

    public AsrWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsrWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mWavePaint.setAntiAlias(true);

        mCenterPaint = new Paint();
        mCenterPaint.setColor(getContext().getResources().getColor(R.color.colorPrimary));
        mCenterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCenterPaint.setAntiAlias(true);

        mOutCirclePaint = new Paint();
        mOutCirclePaint.setStyle(Paint.Style.STROKE);
        mOutCirclePaint.setStrokeWidth(2);
        mOutCirclePaint.setAntiAlias(true);
        mInitRadius = SizeX.dp2px(50);
        // The handler holds the view only weakly and keeps reposting itself as long as its looper
        // runs, whatever mIsWaving says.
        new WaveHandler(this).sendEmptyMessage(MSG_WAVE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        // The center sits at the integer half of the width and at 80% of the height; a zero-size
        // pass returns before this point, so zero coordinates mean the view is not measured yet.
        mPointX = mViewWidth / 2;
        mPointY = mViewHeight * 0.8f;
        if (mMeasureFinishRunnable != null) {
            mMeasureFinishRunnable.run();
            mMeasureFinishRunnable = null;
        }
    }

    public void setMeasureFinishRunnable(Runnable measureFinishRunnable) {
        mMeasureFinishRunnable = measureFinishRunnable;
        // Runs at once if the center is already known; otherwise onMeasure runs it later.
        if (mPointX != 0 && mPointY != 0) {
            mMeasureFinishRunnable.run();
            mMeasureFinishRunnable = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        drawWaveRings(canvas);
        canvas.drawCircle(mPointX, mPointY, mInitRadius, mCenterPaint);
    }

    private static class WaveHandler extends Handler {
        private WeakReference<AsrWaveView> viewRef;

        WaveHandler(AsrWaveView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef.get() != null) {
                viewRef.get().postInvalidate();
            }
            // Reposting every time keeps redraws going at roughly 60 per second.
            sendEmptyMessageDelayed(MSG_WAVE, 16);
        }
    }

    public void startWave() {
        if (mIsWaving) {
            return;
        }
        mIsWaving = true;
        // Each call gets a fresh list, and each delayed add checks that this is still the current
        // list, so rings scheduled before a stopWave and restart do not leak into the new set.
        List<WaveRing> rings = mWaveRings = new ArrayList<>();
        for (int i = 0; i < WAVE_COUNT; i++) {
            postDelayed(() -> {
                if (mIsWaving && mWaveRings == rings) {
                    mWaveRings.add(new WaveRing(System.currentTimeMillis()));
                }
            }, i * WAVE_SEND_INTERVAL);
        }
    }

    public void stopWave() {
        if (!EmptyX.isEmpty(mWaveRings)) {
            mWaveRings.clear();
        }
        mIsWaving = false;
    }

    private void drawWaveRings(Canvas canvas) {
        if (!mIsWaving) {
            return;
        }
        if (EmptyX.isEmpty(mWaveRings)) {
            return;
        }
        for (WaveRing waveRing : mWaveRings) {
            long diffValue = System.currentTimeMillis() - waveRing.bornTime;
            // Rings younger than 10 ms are not drawn yet.
            if (diffValue < 10) {
                continue;
            }
            // Example: an age of 1250 ms gives percent 0.5 and alpha 127; with a 1080 px width and
            // a 150 px initial radius, diffRadius is 490 and the ring radius is 395.
            float percent = diffValue * 1.0f / WAVE_DURATION;
            int diffRadius = mViewWidth / 2 + 100 - mInitRadius;
            int alpha = (int) (255 - percent * 255);
            // Once the age passes the duration, alpha goes negative, and any alpha below 10 is
            // drawn fully transparent.
            mWavePaint.setColor(Color.argb(alpha >= 10 ? alpha : 0, 254, 204, 13));
            canvas.drawCircle(mPointX, mPointY, mInitRadius + (diffRadius * percent), mWavePaint);
            // Resetting the birth time recycles the ring, so the same five rings repeat with no
            // end.
            if (diffValue > WAVE_DURATION) {
                waveRing.bornTime = System.currentTimeMillis();
            }
        }
    }

    static class WaveRing {
        long bornTime;

        public WaveRing(long bornTime) {
            this.bornTime = bornTime;
        }
    }

    public float getPointY() {
        return mPointY;
    }
}
