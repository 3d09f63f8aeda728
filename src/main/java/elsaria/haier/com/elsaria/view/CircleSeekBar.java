/*
 * Circular seek bar made of a background disc, a filled wedge swept clockwise from 12 o'clock by
 * the progress angle, and a thumb bitmap rotated around the center to that angle. Size and
 * geometry are computed once, in the first usable onMeasure, which sets dataSet; drawing and touch
 * do nothing until then. computeAngle turns a touch into an angle, and setProgressAngle updates
 * the thumb matrix, gives the listener a 0 to 100 progress and redraws.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.allevia.common.x.RecycleX;
import com.allevia.common.x.SizeX;

import elsaria.haier.com.elsaria.R;

public class CircleSeekBar extends View {
  /**
   * Degrees per radian, used to convert acos results.
   */
  private static final double RADIAN = 180 / Math.PI;

  private Paint    mBgPaint;
  private Paint    mProgressPaint;
  private Paint    mThumbPaint;
  private DrawData mDrawData;


  private int     mSize;
  /**
   * True from a DOWN until the next UP or CANCEL; MOVE events only track while it is set, and
   * onTouchEvent returns it.
   */
  private boolean mTouchEventCatch;
  private boolean mIsTrackable;
  private boolean mIsTracking;

  private OnSeekBarChangeListener mOnSeekBarChangeListener;

  // 默认图标
  private int mThumbResId;

  public CircleSeekBar(Context context) {
    this(context, null);
  }

  public CircleSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    try {
      init();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void init() {
    mIsTrackable = true;
    mThumbResId = R.drawable.icon_musicv2_progress_point;
    mDrawData = new DrawData();

    // The layout-editor preview uses fixed sample values: a 30 dp thumb and 30% progress.
    if (isInEditMode()) {
      mDrawData.progressAngle = 60;
      mDrawData.secondProgressAngle = 120;
      mDrawData.thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
      setProgress(0.3f);
    } else {
      mDrawData.thumbSize = SizeX.dp2px(26);
    }
    mDrawData.progressColor = Color.parseColor("#8AFFFDF1");
    mDrawData.secondProgressColor = Color.parseColor("#D7F3FF");
    mDrawData.backgroundProgressColor = Color.parseColor("#D7F3FF");
    Bitmap srcThumbBitmap = BitmapFactory.decodeResource(getContext().getResources(), mThumbResId);
    // createScaledBitmap can return the source itself when no scaling is needed, so the source is
    // recycled only when a separate copy was made.
    mDrawData.thumbBitmap = Bitmap.createScaledBitmap(srcThumbBitmap, mDrawData.thumbSize, mDrawData.thumbSize, true);
    if (!srcThumbBitmap.equals(mDrawData.thumbBitmap)) {
      RecycleX.recycle(srcThumbBitmap);
    }
    initPaint();
  }


  private void initPaint() {
    mBgPaint = new Paint();
    mBgPaint.setAntiAlias(true);
    mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mBgPaint.setColor(mDrawData.backgroundProgressColor);

    mProgressPaint = new Paint();
    mProgressPaint.setAntiAlias(true);
    mProgressPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    mThumbPaint = new Paint();
    mThumbPaint.setAntiAlias(true);
    mThumbPaint.setFilterBitmap(true);
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 计算view尺寸
    if (mSize <= 0) {
      mSize = measureSize(widthMeasureSpec);
      if (mSize <= 0) {
        // An unspecified spec gives 0, which keeps super's dimensions and retries on the next
        // measure.
        return;
      }
      setMeasuredDimension(mSize, mSize);
      // 算绘制相关数据
      mDrawData.circleX = mSize / 2;
      mDrawData.circleY = mSize / 2;
      // The arc is inset by the thumb size on every side; for example, mSize 180 and thumbSize 26
      // give arcRectF 26..154, radius 64 and center (90, 90).
      mDrawData.arcRectF.set(mDrawData.thumbSize, mDrawData.thumbSize, mSize - mDrawData.thumbSize, mSize - mDrawData.thumbSize);
      mDrawData.radius = mDrawData.arcRectF.width() / 2;
      // Places the thumb bitmap's top-left so the thumb sits centered over the top of the arc: in
      // the example, a translate of (77, 13) centers the 26 px bitmap at (90, 26), and rotating
      // about the center then moves it along the ring.
      mDrawData.thumbCenterX = mDrawData.arcRectF.centerX() - mDrawData.thumbSize / 2;
      mDrawData.thumbCenterY = mDrawData.thumbSize / 2;
      mDrawData.dataSet = true;
      // Reapplies any progress set before measurement, now that the thumb geometry exists.
      setProgressAngle(mDrawData.progressAngle, false);
      postInvalidate();
    } else {
      setMeasuredDimension(mSize, mSize);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    if (!mDrawData.dataSet) {
      return;
    }
    canvas.drawCircle(mDrawData.circleX, mDrawData.circleY, mDrawData.radius, mBgPaint);
    mProgressPaint.setColor(mDrawData.progressColor);
    // drawArc with useCenter true draws a pie wedge that starts at -90, the top, and sweeps
    // clockwise.
    canvas.drawArc(mDrawData.arcRectF, -90, mDrawData.progressAngle, true, mProgressPaint);
    canvas.drawBitmap(mDrawData.thumbBitmap, mDrawData.thumbMatrix, mThumbPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Multi-touch, disabled, untrackable or unmeasured states fall back to the default handling.
    if (!isEnabled() || !mIsTrackable || !mDrawData.dataSet || event.getPointerCount() > 1) {
      return super.onTouchEvent(event);
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mTouchEventCatch = true;
        if (mOnSeekBarChangeListener != null) {
          mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
        // A tap jumps the progress straight to the touched angle.
        setProgressAngle(computeAngle(event.getX(), event.getY()), true);
        mIsTracking = true;
        break;
      case MotionEvent.ACTION_MOVE:
        if (mTouchEventCatch) {
          setProgressAngle(computeAngle(event.getX(), event.getY()), true);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        mTouchEventCatch = false;
        if (mOnSeekBarChangeListener != null) {
          mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
        mIsTracking = false;
        break;
      default:
        break;
    }
    return mTouchEventCatch;
  }


  /**
   * EXACTLY uses the given size, AT_MOST caps it at 180 px, and any other mode returns 0.
   */
  private int measureSize(int measureSpec) {
    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);
    if (mode == MeasureSpec.EXACTLY) {
      return size;
    } else if (mode == MeasureSpec.AT_MOST) {
      return Math.min(180, size);
    }
    return 0;
  }


  private void setTouchPoint(float touchX, float touchY) {
    float newX;
    float newY;
    float centerX = mDrawData.circleX;
    float centerY = mDrawData.circleY;

    float k = Math.abs(touchY - centerY) * 1.0f / Math.abs(touchX - centerX);
    double b = Math.pow(mDrawData.radius, 2) / (Math.pow(k, 2) + 1);
    newX = (float) (Math.sqrt(b) + centerX);
    newY = (float) (k * Math.sqrt(b) + centerY);
    if (touchX < centerX) {
      newX = mDrawData.radius * 2 - newX;
    }
    if (touchY < centerY) {
      newY = mDrawData.radius * 2 - newY;
    }
    mDrawData.crossPoint.set(newX, newY);

    mDrawData.thumbRectF.set(
        mDrawData.crossPoint.x - mDrawData.thumbSize / 2,
        mDrawData.crossPoint.y - mDrawData.thumbSize / 2,
        mDrawData.crossPoint.x + mDrawData.thumbSize / 2,
        mDrawData.crossPoint.y + mDrawData.thumbSize / 2);
    mDrawData.progressAngle = computeAngle(touchX, touchY);
  }


  /**
   * Returns dy over the distance, the cosine of the angle between the downward vertical and the
   * vector from the center to the point.
   */
  private float computeCos(float centerX, float centerY, float pointX, float pointY) {
    float dx = pointX - centerX;
    float dy = pointY - centerY;
    return (dy / (float) Math.sqrt(dx * dx + dy * dy));
  }

  /**
   * Turns a point into a clockwise angle from the top: above the center cos is -1 and the result
   * is 0, to the right it is 180-90=90, below it is 180, and to the left it is 180+90=270. The
   * side test uses mSize / 2, which equals circleX.
   */
  private float computeAngle(float pointX, float pointY) {
    float halfSize = mSize / 2;
    float cos = computeCos(mDrawData.circleX, mDrawData.circleY, pointX, pointY);
    // 触点在圆心左侧
    if (pointX < halfSize) {
      return (float) (180 + Math.acos(cos) * RADIAN);
    } else { // 触点在圆心右侧
      return (float) (180 - Math.acos(cos) * RADIAN);
    }
  }

  /**
   * The matrix is rebuilt from scratch each time: a translate to the 12 o'clock position, then a
   * rotation by the angle about the circle center.
   */
  private void setProgressAngle(float angle, boolean fromUser) {
    mDrawData.progressAngle = angle;
    mDrawData.thumbMatrix.reset();
    mDrawData.thumbMatrix.postTranslate(mDrawData.thumbCenterX, mDrawData.thumbCenterY);
    mDrawData.thumbMatrix.postRotate(mDrawData.progressAngle, mDrawData.circleX, mDrawData.circleY);
    if (mOnSeekBarChangeListener != null) {
      // Reports the angle as 0..100, so 90 degrees gives 25; fromUser is true only for touch
      // updates.
      mOnSeekBarChangeListener.onProgressChanged(this, mDrawData.progressAngle / 360f * 100, fromUser);
    }
    postInvalidate();
  }


  /**
   * Truncated to int, so 108 degrees gives 30.
   */
  public int getProgress() {
    return (int) (mDrawData.progressAngle * 100 / 360);
  }


  /**
   * progress is a 0..1 fraction; 0.3 becomes 108 degrees, reported with fromUser false.
   */
  public void setProgress(float progress) {
    setProgressAngle(progress * 360, false);
  }

  public float getProgressPercent() {
    return mDrawData.progressAngle / 360;
  }

  /**
   * @param progress 0-1f
   */
  public void setSecondProgress(float progress) {
    mDrawData.secondProgressAngle = progress * 360;
    postInvalidate();
  }


  public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
    mOnSeekBarChangeListener = seekBarChangeListener;
  }

  public boolean isTracking() {
    return mIsTracking;
  }

  public void setTrackable(boolean trackable) {
    mIsTrackable = trackable;
  }

  /**
   * Holds the geometry and colors shared by onMeasure, draw and the touch path; dataSet marks that
   * onMeasure has filled in the geometry.
   */
  private static class DrawData {
    private Matrix thumbMatrix;
    private RectF  thumbRectF;
    private PointF crossPoint;
    private RectF  arcRectF;


    private float   radius;

    private int   thumbSize;
    private Bitmap thumbBitmap;
    private float thumbCenterX;
    private float thumbCenterY;

    private float circleX;
    private float circleY;

    private float progressAngle;
    private float secondProgressAngle;

    private int progressColor;
    private int secondProgressColor;
    private int backgroundProgressColor;

    private boolean dataSet;

    private DrawData() {
      thumbMatrix = new Matrix();
      thumbRectF = new RectF();
      crossPoint = new PointF();
      arcRectF = new RectF();

      progressAngle = 0;
      secondProgressAngle = 0;
    }
  }


  /**
   * onProgressChanged receives progress as a 0..100 float; the start and stop calls bracket a
   * touch gesture, and stop also fires on CANCEL.
   */
  public interface OnSeekBarChangeListener {

    void onProgressChanged(CircleSeekBar seekBar, float progress, boolean fromUserTouch);

    void onStartTrackingTouch(CircleSeekBar seekBar);

    void onStopTrackingTouch(CircleSeekBar seekBar);
  }

}
