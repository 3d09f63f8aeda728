package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allevia.common.x.SizeX;

import java.util.List;

import elsaria.haier.com.elsaria.R;

/**
 * Tags laid out left to right, wrapping to a new row when the next tag does not fit the width.
 */
public class FlowTagLayoutView extends ViewGroup {

    private int mHorizontalSpacing = SizeX.dp2px(8f);
    private int mVerticalSpacing   = SizeX.dp2px(8f);
    private int mTextSizeSp        = 12;
    /** 0: the tag colour of the resources. */
    private int mTextColor         = 0;
    private int mTextPaddingH      = SizeX.dp2px(10f);
    /** Row width of the last measure; layout wraps at the same place. */
    private int mMaxLineWidth = Integer.MAX_VALUE;

    public FlowTagLayoutView(Context context) {
        super(context);
    }

    public FlowTagLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the shown tags, one text view each; a tap hands the tag's text to the listener.
     */
    public void setFlowLayout(List<String> tags, OnItemClickListener listener) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            textView.setTextColor(mTextColor != 0 ? mTextColor : ContextCompat.getColor(getContext(), R.color.flow_tag_text));
            textView.setBackgroundResource(R.drawable.shape_flow_tag);
            textView.setPadding(mTextPaddingH, SizeX.dp2px(3f), mTextPaddingH, SizeX.dp2px(3f));
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(tag);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Text size of the tags set after this, in sp. */
    public void setTextSize(int sp) {
        mTextSizeSp = sp;
    }

    /** Text colour (a colour, not a resource) of the tags set after this. */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Space between tags of a row, in dp. */
    public void setHorizontalSpacing(int dp) {
        mHorizontalSpacing = SizeX.dp2px(dp);
        requestLayout();
    }

    /** Space between rows, in dp. */
    public void setVerticalSpacing(int dp) {
        mVerticalSpacing = SizeX.dp2px(dp);
        requestLayout();
    }

    /** Left and right padding inside the tags set after this, in dp. */
    public void setTextPaddingH(int dp) {
        mTextPaddingH = SizeX.dp2px(dp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit every tag goes on the first row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        mMaxLineWidth = maxLineWidth;

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int lineWidth = left - getPaddingLeft();
            if (lineWidth > 0 && lineWidth + childWidth > mMaxLineWidth) {
                left = getPaddingLeft();
                top += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String text);
    }
}
