/*
 * Draws a circular progress ring: a full background circle in one stroke color, with an arc on top
 * whose sweep is the current percentage of 360 degrees, starting at the edge chosen by the
 * location attribute. Attributes set the stroke width (default 1dp) and both colors, and
 * setCurrent updates the value and requests a redraw.
 */
package com.quamenia.app.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quamenia.app.business.R;
import com.allevia.common.x.SizeX;

public class CircleProgressView extends View {

    private float mPaintWidth;
    private int mBgColor = Color.WHITE;
    private int mPaintColor = Color.BLUE;
    private int mCurrent; // 进度
    private Paint mPaintOut;
    private Paint mPaintCurrent;
    private RectF mRectF;

    private float startAngle;


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        int location = typedArray.getInt(R.styleable.CircleProgressView_location, 1);
        mPaintWidth = typedArray.getDimension(R.styleable.CircleProgressView_progress_paint_width,
                SizeX.dp2px(context, 1.0F));
        int bgColor = typedArray.getColor(R.styleable.CircleProgressView_progress_bg_color, mBgColor);
        int paintColor = typedArray.getColor(R.styleable.CircleProgressView_progress_paint_color, mPaintColor);
        typedArray.recycle();


        mPaintOut = new Paint();
        mPaintOut.setAntiAlias(true);
        mPaintOut.setStrokeWidth(mPaintWidth);
        mPaintOut.setStyle(Paint.Style.STROKE);
        mPaintOut.setColor(bgColor);
        mPaintOut.setStrokeCap(Paint.Cap.ROUND);

        mPaintCurrent = new Paint();
        mPaintCurrent.setAntiAlias(true);
        mPaintCurrent.setStrokeWidth(mPaintWidth);
        mPaintCurrent.setStyle(Paint.Style.STROKE);
        mPaintCurrent.setColor(paintColor);
        mPaintCurrent.setStrokeCap(Paint.Cap.ROUND);


        // Canvas angles start at 3 o'clock and grow clockwise, so 1 starts at the top, 2 at the
        // right, 3 at the bottom and 4 at the left; any other value leaves startAngle at 0.
        if (location == 1) {
            startAngle = -90;
        } else if (location == 2) {
            startAngle = 0;
        } else if (location == 3) {
            startAngle = 90;
        } else if (location == 4) {
            startAngle = -180;
        }

        mRectF = new RectF();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square whose side is the smaller of the two spec sizes, so a 200 by 120 spec
        // measures as 120 by 120.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width > height) {
            width = height;
        }

        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Insets the oval by half the stroke width so the stroke stays inside the view bounds.
        mRectF.set(mPaintWidth / 2, mPaintWidth / 2, getWidth() - mPaintWidth / 2, getHeight() - mPaintWidth / 2);

        // The background ring is drawn first so the progress arc paints over it; the sweep uses
        // integer math, so 25 gives 90 degrees and 33 gives 118.
        canvas.drawArc(mRectF, 0, 360, false, mPaintOut);

        //计算弧形的长度
        int current = mCurrent * 360 / 100;

        //设置弧形的起始角度、扫过的弧度
        canvas.drawArc(mRectF, startAngle, current, false, mPaintCurrent);
    }

    /**
     * Expects a percentage; invalidate schedules onDraw to repaint with the new sweep.
     */
    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }
}
