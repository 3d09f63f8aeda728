/*
 * Draws a circular seek bar: a full background ring, a second-progress arc and a progress arc,
 * each starting at the top and running clockwise, with a thumb bitmap rotated about the centre to
 * the progress angle. setProgressAngle converts degrees to progress units against mMaxProgress and
 * hands off to setProgress, which notifies the change listener and requests a redraw. onDraw then
 * derives the angle back from the progress. Touches become a clockwise angle from the top, with
 * the start listener told on press and the stop listener on release or cancel. onMeasure fixes the
 * square size, centre and thumb offset that drawing and touch maths read.
 */
package elsaria.haier.com.elsaria.modules.music.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.allevia.common.x.SizeX;

import elsaria.haier.com.elsaria.R;

public class HCircleSeekBar extends View {
	public final String TAG = getClass().getSimpleName();
	private Context mContext;
	
	// 拖动监听器
	private onLSeekBarStartListener mStartListener;
	private onLSeekBarStopListener mStopListener;
	private onLSeekBarChangeListener mChangeListener;
	
	// 图片
	private Bitmap mThumbBitmap;
	
	// 控件大小
	private int mSize, mWidth, mHeight;
	// thumb偏移量
	private float mPointOffsetX, mPointOffsetY;
	// 移动tempX
	private float mTempX;
	
	// 图形样式
	private int mShape;
	/**
	 * Only LSEEKBAR_LINE_CAP_ROUND changes anything: initPaint then gives both progress paints
	 * round caps, while any other value leaves the paints' default cap; the background ring never
	 * gets one.
	 */
	private int mLineCap;
	private static final int LSEEKBAR_LINE_CAP_ROUND = 0;
	private static final int LSEEKBAR_LINE_CAP_SQUARE = 1;
	
	// 方向
	private int mDirection;
	/**
	 * Degrees per radian (about 57.3), used to turn an acos result into degrees.
	 */
	private static final double RADIAN = 180 / Math.PI;
	
	//thumb定位
	private int mThumbPosition;
	private static final int LSEEKBAR_THUMB_POSITION_MIDDLE = 0;
	private static final int LSEEKBAR_THUMB_POSITION_ABOVE = 1;
	private static final int LSEEKBAR_THUMB_POSITION_BELOW = 2;
	
	// 进度条进度
	private float mMaxProgress;
	private float mMinProgress;
	// 进度条尺寸
	private float mInnerRadius;
	private float mOuterRadius;
	private float mLineWidth;
	// thumb图片资源
	private int mThumb;
	// thumb大小
	private float mPointSize;
	// 进度条颜色
	private int mBaseDrawable;
	private int mProgressDrawable;
	private int mSecondProgressDrawable;
	// 手指是否按下
	private boolean mFlagPressed = false;
	
	/**
	 * Rebuilt by initPaint on every onDraw, so colour and line width changes made between draws
	 * show on the next draw.
	 */
	private Paint mBasePaint;
	private Paint mProPaint;
	private Paint mScdProPaint;
	private float mCircleX;
	private float mCircleY;
	private float mCircleRadius;
	// 进度
	private float mProgress, mSecondProgress;
	/**
	 * Degrees clockwise from the top; with max 100, progress 25 gives 90.
	 */
	private float mProgressAngle, mSecondProgressAngle;
	
	/**
	 * Reused each draw; setTranslate in onDraw resets it before rotating, so nothing carries over
	 * between frames.
	 */
	private Matrix mMatrix;
	
	private RectF mArcRectF;
	
	public HCircleSeekBar(Context context) {
		super(context);
		this.mContext = context;
		this.mMatrix = new Matrix();
		// Attributes come first because the paints read the colours and line width that initAttrs
		// fills in.
		initAttrs(null);
		initPaint();
	}
	
	public HCircleSeekBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mMatrix = new Matrix();
		initAttrs(attrs);
		initPaint();
	}
	
	public HCircleSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		this.mMatrix = new Matrix();
		initAttrs(attrs);
		initPaint();
	}
	
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mWidth = measureSize(widthMeasureSpec);
		mHeight = measureSize(heightMeasureSpec);

		// Forced square on the smaller side: 300 by 180 gives size 180 with the centre at (90,
		// 90).
		int size = Math.min(mWidth, mHeight);
		mSize = size;
		mHeight = mSize;
		mWidth = mSize;
		
		// Integer division: an odd size such as 181 puts the centre at 90, not 90.5.
		mCircleX = mSize / 2;
		mCircleY = mSize / 2;
		
		mTempX = mSize / 2;
		// Half the size plus half the thumb: 90 + 10 = 100 for a 180 px view with a 20 px thumb.
		mCircleRadius = mSize / 2 + mPointSize / 2;
		
		// Unrotated thumb position, horizontally centred against the top edge; onDraw rotates it
		// about the centre from here.
		mPointOffsetX = mCircleX - mPointSize / 2;
		mPointOffsetY = 0;
		
		setMeasuredDimension(mSize, mSize);
	}
	
	@Override protected void onDraw(Canvas canvas) {
		// Rebuilding here picks up the measured size; the constructor's call runs while mWidth and
		// mHeight are still zero, leaving degenerate arc bounds.
		initPaint();
		// Rederived each draw, so a new mMaxProgress shows here; mSecondProgressAngle is not, and
		// changes only through its setters.
		mProgressAngle = mProgress * 360 / mMaxProgress;
		mMatrix.setTranslate(mPointOffsetX, mPointOffsetY);
		// Translate then rotate about the centre: angle 0 keeps the thumb at the top, 90 moves it
		// to the right.
		mMatrix.postRotate(mProgressAngle, mCircleX, mCircleY);
		
		
		// Draw order sets the layering: ring, second progress, progress, then the thumb on top.
		canvas.drawArc(mArcRectF, -90, 360, false, mBasePaint);
		
		canvas.drawArc(mArcRectF, -90, mSecondProgressAngle, false, mScdProPaint);
		canvas.drawArc(mArcRectF, -90, mProgressAngle, false, mProPaint);
		canvas.drawBitmap(mThumbBitmap, mMatrix, mScdProPaint);
	}

	@Override @SuppressLint("ClickableViewAccessibility") public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mFlagPressed = true;
				// The press moves the thumb first, so the start listener already sees the new
				// progress.
				updateProgress(event, x, y);
				if (mStartListener != null) {
					mStartListener.onLSeekBarStart(this);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			// Release and cancel are handled alike and leave the progress unchanged.
			case MotionEvent.ACTION_UP:
				mFlagPressed = false;
				if (mStopListener != null) {
					mStopListener.onLSeekBarStop(this);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// 从右半边越过顶部滑到左上方时归零，避免跳到满进度
				if (mTempX > mSize / 2 && event.getX() < mSize / 2) {
					if (y < mSize / 2) {
						setProgressAngle(0);
						break;
					}
				}
				updateProgress(event, x, y);
				break;
			default:
				break;
		}
		// Every event is consumed, so the whole square acts as the touch target, not only the
		// ring.
		return true;
	}
	
	/**
	 * computeCos gives the cosine against the downward axis, acos maps it to 0..180, and the side
	 * of the centre picks the half: straight up (cos -1, right branch) gives 0, right 90, down
	 * 180, left 270. x is kept in mTempX for the crossing check.
	 */
	private void updateProgress(MotionEvent event, float x, float y) {
		mTempX = event.getX();
		float cos = computeCos(mCircleX, mCircleY, x, y);
		float angle;
		if (x < mWidth / 2) {
			angle = (float) (180.f + Math.acos(cos) * RADIAN);
		} else {
			angle = (float) (180.f - Math.acos(cos) * RADIAN);
		}
		setProgressAngle(angle);
	}
	
	private void initAttrs(AttributeSet attrs) {
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.LSeekBar);
		mLineCap = typedArray.getInteger(R.styleable.LSeekBar_seekLineCap, LSEEKBAR_LINE_CAP_SQUARE);
		mThumbPosition = typedArray.getInteger(R.styleable.LSeekBar_seekThumbMode,
				LSEEKBAR_THUMB_POSITION_MIDDLE);
		
		mProgress = typedArray.getFloat(R.styleable.LSeekBar_seekProgress, 0);
		mSecondProgress = typedArray.getFloat(R.styleable.LSeekBar_seekSecondProgress, 0);
		
		mMaxProgress = typedArray.getFloat(R.styleable.LSeekBar_seekMaxProgress, 100);
		mMinProgress = typedArray.getFloat(R.styleable.LSeekBar_seekMinProgress, 0);

		mInnerRadius = typedArray.getFloat(R.styleable.LSeekBar_seekInnerRadius, 100);
		mOuterRadius = typedArray.getFloat(R.styleable.LSeekBar_seekOuterRadius, 150);
		
		mLineWidth = typedArray.getDimension(R.styleable.LSeekBar_seekLineSize, SizeX.px2dp(50));
		mPointSize = typedArray.getDimension(R.styleable.LSeekBar_seekPointSize,0);

		mThumb = (typedArray.getResourceId(R.styleable.LSeekBar_seekPointDrawable, R.drawable.icon_musicv2_progress_point));
		mBaseDrawable =
				(typedArray.getColor(R.styleable.LSeekBar_seekBaseProgressDrawable, ContextCompat.getColor(mContext, R.color.text_gray)));
		mProgressDrawable = (typedArray.getColor(R.styleable.LSeekBar_seekProgressDrawable, ContextCompat.getColor(mContext, R.color.colorPrimary)));
		mSecondProgressDrawable = (typedArray.getColor(R.styleable.LSeekBar_seekSecondProgressDrawable, ContextCompat.getColor(mContext, R.color.text_tag)));
		typedArray.recycle();
		mThumbBitmap = BitmapFactory.decodeResource(getResources(),mThumb);
		// A point size of 0, the default, makes the thumb as wide as the line.
		if (mPointSize == 0) {
			mPointSize = mLineWidth;
		}
		
		mThumbBitmap = redrawBitmap(mThumbBitmap, mPointSize, mPointSize);
		
		// Goes through setProgressAngle and so setProgress; progress 50 with max 100 gives 180
		// degrees. No change listener can be set yet during construction.
		setProgressAngle(mProgress * 360 / mMaxProgress);
		setSecondProgressAngle(mSecondProgress * 360 / mMaxProgress);
	}
	
	private void initPaint() {
		mBasePaint = createBasePaint();
		mProPaint = createProPaint();
		mScdProPaint = createScdProPaint();
		
		mArcRectF = new RectF(
				mPointSize,
				mPointSize,
				mWidth - mPointSize,
				mHeight - mPointSize
		);
		
		if (mLineCap == LSEEKBAR_LINE_CAP_ROUND) {
			mProPaint.setStrokeCap(Paint.Cap.ROUND);
			mScdProPaint.setStrokeCap(Paint.Cap.ROUND);
		}
	}
	
	/**
	 * An exact spec is used as given; otherwise 180 px, capped by the spec under AT_MOST, so
	 * wrap_content in a 120 px parent gives 120.
	 */
	private int measureSize(int measureSpec) {
		int result ;
		
		int mode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY){
			result = specSize;
		}else {
			result = 180;
			if (mode == MeasureSpec.AT_MOST){
				result = Math.min(result,specSize);
			}
		}
		return result;
	}
	
	/**
	 * Separate x and y factors: a 40 by 20 source asked for 20 by 20 is scaled by 0.5 and 1, with
	 * filtering.
	 */
	public Bitmap redrawBitmap(Bitmap bitmap, float newWidth, float newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(newWidth / width, newHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}
	
	/**
	 * Cosine of the angle between the vector to (x2, y2) and the downward y axis; a point straight
	 * above gives -1, and coincident points give 0/0, which is NaN in float arithmetic.
	 */
	public float computeCos(float x1, float y1 , float x2, float y2) {
		return (y2 - y1) / (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	
	/**
	 * The three factories differ only in colour; each makes an anti-aliased stroke of mLineWidth.
	 */
	public Paint createBasePaint() {
		Paint basePaint = new Paint();
		basePaint.setAntiAlias(true);
		basePaint.setColor(mBaseDrawable);
		basePaint.setStyle(Paint.Style.STROKE);
		basePaint.setStrokeWidth(mLineWidth);
		return basePaint;
	}
	
	public Paint createProPaint() {
		Paint proPaint = new Paint();
		proPaint.setAntiAlias(true);
		proPaint.setColor(mProgressDrawable);
		proPaint.setStyle(Paint.Style.STROKE);
		proPaint.setStrokeWidth(mLineWidth);
		return proPaint;
	}
	
	public Paint createScdProPaint() {
		Paint proPaint = new Paint();
		proPaint.setAntiAlias(true);
		proPaint.setColor(mSecondProgressDrawable);
		proPaint.setStyle(Paint.Style.STROKE);
		proPaint.setStrokeWidth(mLineWidth);
		return proPaint;
	}

	public onLSeekBarStartListener getStartListener() {
		return mStartListener;
	}

	public void setStartListener(onLSeekBarStartListener startListener) {
		this.mStartListener = startListener;
	}

	public onLSeekBarStopListener getStopListener() {
		return mStopListener;
	}

	public void setStopListener(onLSeekBarStopListener stopListener) {
		this.mStopListener = stopListener;
	}

	public interface onLSeekBarStartListener {
		void onLSeekBarStart(HCircleSeekBar seekBar);
	}
	
	public interface onLSeekBarStopListener {
		void onLSeekBarStop(HCircleSeekBar seekBar);
	}
	
	public interface onLSeekBarChangeListener {
		void onLSeekBarChange(HCircleSeekBar seekBar, float progress);
	}

	public onLSeekBarChangeListener getChangeListener() {
		return mChangeListener;
	}

	public void setChangeListener(onLSeekBarChangeListener changeListener) {
		this.mChangeListener = changeListener;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public Bitmap getThumbBitmap() {
		return mThumbBitmap;
	}

	public void setThumbBitmap(Bitmap thumbBitmap) {
		this.mThumbBitmap = thumbBitmap;
	}

	public int getSize() {
		return mSize;
	}

	public void setSize(int size) {
		this.mSize = size;
	}

	public int getmWidth() {
		return mWidth;
	}

	public void setWidth(int mWidth) {
		this.mWidth = mWidth;
	}

	public int getmHeight() {
		return mHeight;
	}

	public void setHeight(int mHeight) {
		this.mHeight = mHeight;
	}

	public float getPointOffsetX() {
		return mPointOffsetX;
	}

	public void setPointOffsetX(float pointOffsetX) {
		this.mPointOffsetX = pointOffsetX;
	}

	public float getPointOffsetY() {
		return mPointOffsetY;
	}

	public void setPointOffsetY(float pointOffsetY) {
		this.mPointOffsetY = pointOffsetY;
	}

	public int getShape() {
		return mShape;
	}

	public void setShape(int shape) {
		this.mShape = shape;
	}

	public int getLineCap() {
		return mLineCap;
	}

	public void setLineCap(int lineCap) {
		this.mLineCap = lineCap;
	}

	public int getDirection() {
		return mDirection;
	}

	public void setDirection(int direction) {
		this.mDirection = direction;
	}

	public int getThumbPosition() {
		return mThumbPosition;
	}

	public void setThumbPosition(int thumbPosition) {
		this.mThumbPosition = thumbPosition;
	}

	public float getMaxProgress() {
		return mMaxProgress;
	}

	public void setMaxProgress(float maxProgress) {
		this.mMaxProgress = maxProgress;
	}

	public float getMinProgress() {
		return mMinProgress;
	}

	public void setMinProgress(float minProgress) {
		this.mMinProgress = minProgress;
	}

	public float getInnerRadius() {
		return mInnerRadius;
	}

	public void setInnerRadius(float innerRadius) {
		this.mInnerRadius = innerRadius;
	}

	public float getOuterRadius() {
		return mOuterRadius;
	}

	public void setOuterRadius(float outerRadius) {
		this.mOuterRadius = outerRadius;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	/**
	 * Applies at the next draw, since initPaint runs then; no redraw is requested here.
	 */
	public void setLineWidth(float lineWidth) {
		this.mLineWidth = lineWidth;
	}

	public float getPointSize() {
		return mPointSize;
	}

	/**
	 * Changes the arc inset at the next draw, but the thumb bitmap keeps its size and the offsets
	 * wait for the next onMeasure.
	 */
	public void setPointSize(float pointSize) {
		this.mPointSize = pointSize;
	}

	public int getThumb() {
		return mThumb;
	}

	/**
	 * Only stores the id; the drawn bitmap was decoded in initAttrs, so setThumbBitmap is what
	 * changes the thumb.
	 */
	public void setThumb(int thumb) {
		this.mThumb = thumb;
	}

	public int getProgressDrawable() {
		return mProgressDrawable;
	}

	public void setProgressDrawable(int progressDrawable) {
		this.mProgressDrawable = progressDrawable;
	}

	public int getSecondProgressDrawable() {
		return mSecondProgressDrawable;
	}

	public void setSecondProgressDrawable(int secondProgressDrawable) {
		this.mSecondProgressDrawable = secondProgressDrawable;
	}

	public boolean isFlagPressed() {
		return mFlagPressed;
	}

	public void setFlagPressed(boolean flagPressed) {
		this.mFlagPressed = flagPressed;
	}

	public float getCircleX() {
		return mCircleX;
	}

	public void setCircleX(float circleX) {
		this.mCircleX = circleX;
	}

	public float getCircleY() {
		return mCircleY;
	}

	public void setCircleY(float circleY) {
		this.mCircleY = circleY;
	}

	public float getCircleRadius() {
		return mCircleRadius;
	}

	public void setCircleRadius(float circleRadius) {
		this.mCircleRadius = circleRadius;
	}

	public float getProgress() {
		return mProgress;
	}

	/**
	 * The listener is called only when a change listener is set. A redraw is always requested.
	 */
	public void setProgress(float progress) {
		// mProgressAngle is not touched here; onDraw derives it from this value.
		this.mProgress = progress;
		if (mChangeListener != null) {
			mChangeListener.onLSeekBarChange(this,mProgress);
		}
		invalidate();
	}

	public float getSecondProgress() {
		return mSecondProgress;
	}

	public void setSecondProgress(float secondProgress) {
		this.mSecondProgress = secondProgress;
		// Unlike setProgress, this converts to an angle at once against the current mMaxProgress.
		setSecondProgressAngle(mSecondProgress * 360 / mMaxProgress);
		invalidate();
	}

	public float getProgressAngle() {
		return mProgressAngle;
	}

	public void setProgressAngle(float progressAngle) {
		this.mProgressAngle = progressAngle;
		// 90 degrees with max 100 gives 25; going through setProgress means touches also fire the
		// change listener.
		setProgress(mProgressAngle * mMaxProgress / 360.f);
	}

	public float getSecondProgressAngle() {
		return mSecondProgressAngle;
	}

	public void setSecondProgressAngle(float secondProgressAngle) {
		this.mSecondProgressAngle = secondProgressAngle;
	}
}
