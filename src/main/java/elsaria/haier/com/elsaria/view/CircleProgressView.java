package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.allevia.common.x.SizeX;

/**
 * The progress ring under the name the older bottom bar (MusicBottomLayout) uses: the business
 * module's CircleProgressView with the older setters, a ring behind the progress arc whose colour
 * tells playing from stopped, and the progress in percent.
 */
public class CircleProgressView extends com.quamenia.app.business.view.CircleProgressView {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBgRect  = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(SizeX.dp2px(context, 1.0F));
        mBgPaint.setColor(Color.TRANSPARENT);
    }

    public void setmCurrent(int current) {
        setCurrent(current);
    }

    public void setBgColor(int colorRes) {
        mBgPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBgPaint.getStrokeWidth() / 2;
        mBgRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(mBgRect, mBgPaint);
        super.onDraw(canvas);
    }
}
