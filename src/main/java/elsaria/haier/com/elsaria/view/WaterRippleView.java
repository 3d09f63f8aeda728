/*
 * Draws one or more filled sine-like wave bands that scroll sideways and optionally masks them
 * with a drawable. Each Ripple holds its own geometry and a looping ValueAnimator that moves its
 * horizontal offset. InvalidateHandler reposts itself every INVALIDATE_TIME ms to force redraws.
 * onDraw builds each ripple's path at the level read from mProgressCallback. Ripples must be sized
 * by init (on add or in onMeasure) before they draw anything, and release stops both the redraw
 * loop and every animator.
 */
package elsaria.haier.com.elsaria.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 正弦波密集涟漪效果view
 * 支持自定义宽度、高度、颜色、速度
 */
public class WaterRippleView extends View {

    /**
     * Painted in insertion order, so a later ripple covers an earlier one where they overlap.
     */
    private List<Ripple>  mRipples;
    private InvalidateHandler mInvalidateHandler;
    private Paint             mPaint;

    private int mWidth;
    private int mHeight;

    // 绘制距离底部进度
    private float mProgress;
    /**
     * The default callback returns mProgress; installing another makes setProgress have no effect
     * on drawing.
     */
    private ProgressCallback mProgressCallback;
    private Drawable         mClipDrawable;
    /**
     * Lazily built from mClipDrawable at the view size on first draw; cleared whenever a new
     * drawable is set.
     */
    private Bitmap           mClipBitmap;
    private PorterDuffXfermode mDstInXfermode;

    /**
     * Delay in milliseconds between redraw requests, about 50 redraws per second.
     */
    public static final int INVALIDATE_TIME= 20;

    public static final int STATE_INIT    = 0;   // 初始状态
    public static final int STATE_PAUSE   = 1;   // 暂停状态
    public static final int STATE_RUNNING = 2;   // 运行状态
    /**
     * Changed only by start and release; STATE_RUNNING makes further start calls no-ops.
     */
    private             int mCurState     = STATE_INIT;

    public WaterRippleView(Context context) {
        this(context, null);
    }

    public WaterRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mInvalidateHandler = new InvalidateHandler(this);
        mRipples = new ArrayList<>();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mProgressCallback = new ProgressCallback() {
            @Override
            public float readProgress() {
                return mProgress;
            }
        };
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        mProgressCallback = progressCallback;
    }

    /**
     * Dropping the cached bitmap forces getClipBitmap to redraw the new drawable on the next
     * frame.
     */
    public void setClipDrawable(Drawable clipDrawable) {
        mClipBitmap = null;
        mClipDrawable = clipDrawable;
        mDstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    /**
     * Before the first measure the size is 0, so Ripple.init returns early and onMeasure sizes the
     * ripple later.
     */
    public void addRipple(Ripple ripple) {
        ripple.init(mWidth, mHeight);
        mRipples.add(ripple);
    }

    /**
     * Stored inverted because drawRipple inverts it again: setProgress(0.7f) stores 0.3, and with
     * height 200 the wave line sits at y = 200 * (1 - 0.3) = 140.
     */
    public void setProgress(float progress) {
        mProgress = 1 - progress;
    }

    public void start() {
        if (mCurState == STATE_RUNNING) {
            return;
        }
        // Clearing pending messages first keeps exactly one self-reposting redraw loop alive.
        mInvalidateHandler.removeCallbacksAndMessages(null);
        mInvalidateHandler.sendEmptyMessage(0);
        for (Ripple mRipple : mRipples) {
            mRipple.start();
        }
        mCurState = STATE_RUNNING;
    }

    /**
     * True once any ripple has been added, and false again after release clears the list.
     */
    public boolean isInit() {
        return mRipples.size()>0;
    }

    /**
     * After this the list is empty, so ripples must be added again before start shows anything.
     */
    public void release() {
        mInvalidateHandler.removeCallbacksAndMessages(null);
        for (Ripple mRipple : mRipples) {
            mRipple.release();
        }
        mRipples.clear();
        mCurState = STATE_INIT;
    }

    public void addOneRipple(int duration,int color, float waterLevelRatio, int waveHeight){
        addRipple(new Ripple.Builder().duration(duration).color(color).widthPercent(waterLevelRatio).waveHeight(waveHeight).build());
        start();
    }

    /**
     * The second ripple goes through addOneRipple, which also starts the view, so both animate
     * together.
     */
    public void addTwoRipple(int duration1,int color1, float waterLevelRatio1, int waveHeight1,int duration2,int color2, float waterLevelRatio2, int waveHeight2){
        addRipple(new Ripple.Builder().duration(duration1).color(color1).widthPercent(waterLevelRatio1).waveHeight(waveHeight1).build());
        addOneRipple(duration2,color2,waterLevelRatio2,waveHeight2);
    }

    /**
     * Sample setup with two default-colored ripples at 70% width and 90% width, baseline at 70% of
     * the height.
     */
    public void test() {
        addRipple(new Ripple.Builder()
                .duration(618)
                .widthPercent(0.7f)
                .waveHeight(35)
                .build());
        addRipple(new Ripple.Builder()
                .duration(898)
                .widthPercent(0.9f)
                .waveHeight(50)
                .build());
        setProgress(0.7f);
        start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Every ripple is re-sized here so sinWidth follows the latest width.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        for (Ripple ripple : mRipples) {
            ripple.init(mWidth, mHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWidth < 0 || mHeight < 0) {
            return;
        }
        if (getClipBitmap()!=null){
            // The offscreen layer confines the DST_IN mask to the ripples instead of anything
            // already drawn under the view.
            int sc = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            mPaint.setStyle(Paint.Style.FILL);

            for (Ripple ripple : mRipples) {
                drawRipple(canvas, ripple);
            }
            // 只剩覆盖之后的内容
            mPaint.setXfermode(mDstInXfermode);

            // With DST_IN the ripple pixels survive only where the mask bitmap has alpha, scaled
            // by that alpha.
            canvas.drawBitmap(getClipBitmap(), 0, 0, mPaint);

            // The shared paint is reset so the next frame's ripples draw with normal blending.
            mPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }else{
            for (Ripple ripple : mRipples) {
                drawRipple(canvas, ripple);
            }
        }

    }

    private Bitmap getClipBitmap() {
        if (mClipBitmap != null){
            return mClipBitmap;
        }
        if (mClipDrawable == null) {
            return null;
        }
        int width = mWidth;
        int height = mHeight;

        // A non-opaque drawable gets ARGB_4444 so its alpha can act as a mask; an opaque one uses
        // RGB_565.
        Bitmap clipBitmap = Bitmap.createBitmap(width, height, mClipDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
        Canvas clipCanvas = new Canvas(clipBitmap);
        mClipDrawable.setBounds(0, 0, width, height);
        mClipDrawable.draw(clipCanvas);
        mClipBitmap = clipBitmap;
        return mClipBitmap;
    }

    /**
     * Builds a path of alternating quadratic humps from left of the view across its width, then
     * closes it along the bottom so everything below the wave is filled with the ripple color.
     */
    private void drawRipple(Canvas canvas, Ripple ripple) {
        if (mProgressCallback == null) {
            return;
        }
        Path path = ripple.path;
        int sinWidth = ripple.sinWidth;
        float startX = ripple.deltaX - sinWidth * 2;
        // Equals mHeight times the value passed to setProgress when the default callback is used.
        float startY = mHeight * (1 - mProgressCallback.readProgress());
        int sinRadius = ripple.sinRadius;
        int waveHeight = ripple.waveHeight;
        // sinWidth is 0 until init sees a positive size; returning here also avoids dividing by
        // zero for stepNum.
        if (sinWidth == 0) {
            return;
        }
        mPaint.setColor(ripple.color);
        path.reset();
        path.moveTo(startX, startY);
        float originX = startX;
        // Example: width 1000 and percentWidth 0.5 give sinWidth 500, sinRadius 250 and stepNum
        // ceil(2) * 3 = 6 humps spanning 3000 px from x = deltaX - 1000.
        int stepNum = (int) (Math.ceil(mWidth * 1.0f / sinWidth) * 3);
        for (int i = 0; i < stepNum; i++) {
            float qtx1 = startX + sinRadius;
            // Even steps bend below the line and odd steps above, so two consecutive steps make
            // one full period of 2 * sinWidth.
            float qty1 = i % 2 == 0 ? startY + waveHeight : startY - waveHeight;
            startX += sinRadius;
            float qtx2 = startX + sinRadius;
            path.quadTo(qtx1, qty1, qtx2, startY);
            startX += sinRadius;
        }
        // 覆盖下方
        path.lineTo(mWidth, mHeight);
        path.lineTo(0, mHeight);
        // Returning to the first wave point lets close() seal the region.
        path.lineTo(originX, startY);
        path.close();

        canvas.drawPath(path, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Holds the view weakly so pending messages do not keep it alive.
     */
    static class InvalidateHandler extends Handler {
        WeakReference<View> mReference;

        InvalidateHandler(View view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if(mReference!=null){
                mReference.get().postInvalidate();
            }
            // Reposting after each redraw keeps the loop going until removeCallbacksAndMessages
            // clears it.
            sendEmptyMessageDelayed(0, INVALIDATE_TIME);
        }
    }

    public interface ProgressCallback {
        float readProgress();
    }

    /**
     * One wave band: percentWidth sets the hump width relative to the view, waveHeight the
     * control-point offset, animDuration one scroll period.
     */
    public static class Ripple {
        int          waveHeight;     // 波浪高度
        int          color;          // 水波颜色
        float        percentWidth;   // 正弦波宽度百分比
        int          sinWidth;       // 正弦波宽度
        int          sinRadius;      // sin 半径
        int          animDuration;   // 动画播放时长
        Path         path;           // 绘制路径
        float        endX;           // 结束x位置
        ValueAnimator mValueAnimator;
        /**
         * Runs from 0 to 2 * sinWidth, exactly one wave period, so each animator restart lines the
         * wave up seamlessly.
         */
        int          deltaX;

        private Ripple(Builder builder) {
            waveHeight = builder.waveHeight;
            color = builder.color;
            percentWidth = builder.percentWidth;
            animDuration = builder.animDuration;
            path = new Path();
        }

        /**
         * Non-positive sizes are ignored so the previous geometry stays. Example: width 800 at 0.7
         * gives sinWidth 560 and sinRadius 280.
         */
        void init(int mWidth, int mHeight) {
            if (mWidth <= 0 || mHeight <= 0) {
                return;
            }
            sinWidth = (int) (mWidth * percentWidth);
            sinRadius = sinWidth / 2;
            endX = mWidth + sinWidth * 2;
        }

        /**
         * The animator is created once with its duration; calling start again reuses it.
         */
        void start() {
            if (mValueAnimator == null) {
                mValueAnimator = ValueAnimator.ofFloat(0, 1);

                mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);

                mValueAnimator.setInterpolator(new LinearInterpolator());

                mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
                mValueAnimator.setDuration(animDuration);
            }
            // Removing old listeners first stops repeated start calls from stacking updates.
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    deltaX = (int) (value * sinWidth * 2);
                }
            });
            if (!mValueAnimator.isRunning()) {
                mValueAnimator.start();
            }
        }

        /**
         * Nulling the animator means the next start builds a fresh one.
         */
        void release() {
            if (mValueAnimator != null) {
                if (mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                mValueAnimator.removeAllUpdateListeners();
                mValueAnimator = null;
            }
        }

        public static class Builder {
            private int   waveHeight   = 50;
            /**
             * Builder defaults: waveHeight 50, color from an ARGB hex string, half the view width
             * per hump, 581 ms per scroll period.
             */
            private int   color        = Color.parseColor("#AA0221D1");

            private float percentWidth = 0.5f;
            private int   animDuration = 581;

            public Builder() {
            }

            public Builder waveHeight(int waveHeight) {
                this.waveHeight = waveHeight;
                return this;
            }

            public Builder color(int color) {
                this.color = color;
                return this;
            }

            public Builder widthPercent(float width) {
                this.percentWidth = width;
                return this;
            }

            public Builder duration(int duration) {
                this.animDuration = duration;
                return this;
            }

            public Ripple build() {
                return new Ripple(this);
            }
        }
    }

}
