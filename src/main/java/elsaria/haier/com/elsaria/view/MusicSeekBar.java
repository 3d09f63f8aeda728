package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.allevia.common.x.SizeX;
import com.quamenia.app.business.util.FormatUtils;

import elsaria.haier.com.elsaria.R;

/**
 * Seek bar of the story player that writes "played/total" (in seconds, as mm:ss) over its thumb.
 */
public class MusicSeekBar extends AppCompatSeekBar {

    private Paint mPaint;
    private long  mCurrentTime = 0;
    private long  mTotalTime   = 0;

    private Rect mProgressTextRect = new Rect();

    private int mThumbWidth = SizeX.dp2px(66.0f);

    public MusicSeekBar(Context context) {
        this(context, null);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp10));
        // Half a thumb of padding on each side keeps the thumb, and the text on it, inside the view.
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String timeText = getTimeText();
        mPaint.getTextBounds(timeText, 0, timeText.length(), mProgressTextRect);
        float progressRatio = getMax() > 0 ? ((float) getProgress()) / getMax() : 0f;
        // The text stays centred over the thumb, which moves over width minus one thumb.
        float thumbCenter = mThumbWidth / 2f + (getWidth() - mThumbWidth) * progressRatio;
        canvas.drawText(timeText,
                thumbCenter - mProgressTextRect.width() / 2f,
                getHeight() / 2.0f + mProgressTextRect.height() / 2.0f,
                mPaint);
    }

    /**
     * The text drawn on the thumb, e.g. "01:05/03:20".
     */
    private String getTimeText() {
        return FormatUtils.formatSeconds(mCurrentTime) + "/" + FormatUtils.formatSeconds(mTotalTime);
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * In seconds. postInvalidate lets the time be set from a non-UI thread.
     */
    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
        postInvalidate();
    }

    /**
     * In seconds.
     */
    public void setTotalTime(long totalTime) {
        mTotalTime = totalTime;
        postInvalidate();
    }
}
