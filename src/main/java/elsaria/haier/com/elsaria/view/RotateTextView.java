/*
 * Draws its text tilted 10 degrees clockwise about the view's centre by rotating the canvas before
 * the normal drawing.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RotateTextView extends AppCompatTextView
{

	public RotateTextView(Context context)
	{
		super(context);
	}

	public RotateTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{

		// The rotation must come before super.onDraw so that the text is drawn on the
		// already-rotated canvas.
		canvas.rotate(10, getMeasuredWidth()/2, getMeasuredHeight()/2); //旋转
		super.onDraw(canvas);
	}
}
