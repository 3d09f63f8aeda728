/*
 * A seek bar that draws a "current/total" time label centred over its thumb. It also exposes the
 * thumb position so an outside indicator view can be lined up with it. Both times are set from
 * outside. setCurrentTime triggers a redraw, while setTotalTime only shows at the next draw.
 * Padding of half the thumb width on each side keeps the thumb inside the view at both ends.
 */
package elsaria.haier.com.elsaria.modules.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.allevia.common.x.SizeX;

import elsaria.haier.com.elsaria.R;
import com.quamenia.app.business.util.FormatUtils;

/**
 * 支持 进度文字绘制
 */
public class MusicSeekBar extends AppCompatSeekBar {

    private Paint mPaint;
    public int    mCurrentTime = 0; // 当前时间
    public int    mTotalTime   = 1000; // 总时间

    private Rect mProgressTextRect = new Rect(); // 时间文字的边界

    /**
     * The two widths are equal, so the centring term in calcIndicatorOffset is zero unless one of
     * them changes.
     */
    private int mThumbWidth     = SizeX.dp2px(66.0f);
    private int mIndicatorWidth = SizeX.dp2px(66.0f);

    public MusicSeekBar(Context context) { this(context, null);}

    public MusicSeekBar(Context context, AttributeSet attrs) { this(context, attrs, R.attr.seekBarStyle);}

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#3D2822"));
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp10));
        // With this padding the thumb centre travels from thumbWidth/2 to width - thumbWidth/2,
        // which is the range the offset maths in onDraw and calcIndicatorOffset assumes.
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String timeText = FormatUtils.formatSeconds(mCurrentTime) + "/" + FormatUtils.formatSeconds(mTotalTime);
        mPaint.getTextBounds(timeText, 0, timeText.length(), mProgressTextRect);
        float progressRatio = ((float) getProgress()) / ((float) getMax());
        // The x position works out to ratio*(width - thumbWidth) + (thumbWidth - textWidth)/2,
        // which keeps the label centred on the thumb. For example, width 600, thumb 66, text 50
        // and ratio 0.5 give 267 + 8 = 275. The bracketed subtraction uses integer division.
        float textOffset    = ((mThumbWidth - mProgressTextRect.width()) / 2) - mThumbWidth * progressRatio;
        // The baseline sits half the text bounds height below the middle, which roughly centres
        // the glyphs vertically.
        canvas.drawText(timeText,
                getWidth() * progressRatio + textOffset,
                getHeight() / 2.0f + mProgressTextRect.height() / 2.0f,
                mPaint);
    }

    /**
     * 计算指示器的偏移量
     * 进度区域实际宽度为 布局宽度-滑块宽度
     */
    public float calcIndicatorOffset(){
        float progressRatio = ((float) getProgress()) / ((float) getMax());
        // Returns the left edge for an indicator of mIndicatorWidth centred on the thumb, using
        // the same ratio*(width - thumbWidth) travel as onDraw.
        float indicatorOffset = (float)getWidth()*progressRatio
                - (float) ((mIndicatorWidth - mThumbWidth) / 2)
                - mThumbWidth*progressRatio;
        return indicatorOffset;
    }

    public void setCurrentTime(int currentTime) {
        mCurrentTime = currentTime;
        postInvalidate();
    }

    public void setTotalTime(int totalTime) {
        // There is no invalidate here, so a new total appears only when something else redraws the
        // view, such as the next setCurrentTime.
        mTotalTime = totalTime;
    }
}
