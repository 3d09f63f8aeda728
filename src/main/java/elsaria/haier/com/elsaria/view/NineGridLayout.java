/*
 * Lays out one image view per URL. setUrlList copies the list, rebuilds the children and asks for
 * a layout. onMeasure sizes every cell to a third of the inner width less two spacings, and
 * onLayout places the cells row by row. Each image is loaded through the subclass's displayImage
 * only on that child's first layout, while its width is still zero. For a single picture, the
 * first layout hands the view to displayOneImage, whose layout params (set through
 * setOneImageLayoutParams) decide the size on the next measure pass. setIsShowAll only takes
 * effect at the next setUrlList call, since that is where the child count is fixed.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allevia.common.x.SizeX;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a grid of three columns (four pictures: two by two); with setIsShowAll
 * every picture is shown, in as many rows as needed. A single picture is sized by the subclass
 * (displayOneImage), which gets the view already laid out as one square cell.
 */
public abstract class NineGridLayout extends ViewGroup {

    /**
     * Cap on pictures when setIsShowAll is false; the URLs beyond it stay in mUrlList and still
     * reach onClickImage.
     */
    private static final int MAX_COUNT = 9;

    /**
     * The gap between cells, both across and down, fixed when the view is built.
     */
    private final int    mSpacing = SizeX.dp2px(3f);
    private boolean      mIsShowAll;
    private List<String> mUrlList = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        // Copied, so later changes to the caller's list don't change what is shown; null becomes
        // an empty list, which leaves no children and a content height of zero.
        mUrlList = urlList == null ? new ArrayList<>() : new ArrayList<>(urlList);
        // Old views go first; each new view starts with width zero, so its image is loaded in its
        // first onLayout.
        removeAllViews();
        int count = getShownCount();
        for (int i = 0; i < count; i++) {
            addView(createImageView(i, mUrlList.get(i)));
        }
        requestLayout();
    }

    private int getShownCount() {
        return mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
    }

    private int getColumns(int count) {
        // Four pictures go two by two; any other count fills three columns, e.g. 5 gives a row of
        // 3 and a row of 2.
        return count == 4 ? 2 : 3;
    }

    private RatioImageView createImageView(int position, String url) {
        RatioImageView imageView = new RatioImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> onClickImage(position, url, mUrlList));
        return imageView;
    }

    private int getCellWidth(int totalWidth) {
        // The cell is always a third of the space less two gaps, even with two columns, so a
        // two-by-two grid takes about two thirds of the width. E.g. 300 px inner width with a 9 px
        // gap: (300 − 18) / 3 = 94.
        return (totalWidth - mSpacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width is the spec size less horizontal padding; the width this view reports is the
        // spec size, whatever the spec's mode.
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height;
        if (count == 1) {
            // The single picture keeps the size displayOneImage gave it.
            View child = getChildAt(0);
            LayoutParams lp = child.getLayoutParams();
            // Before displayOneImage has set params, or when they hold wrap or match values (not
            // positive), the single picture is one square cell.
            int w = lp != null && lp.width > 0 ? lp.width : getCellWidth(totalWidth);
            int h = lp != null && lp.height > 0 ? lp.height : w;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            int cell = getCellWidth(totalWidth);
            // Rounded-up division: 7 pictures in 3 columns give (7 + 2) / 3 = 3 rows.
            int rows = (count + getColumns(count) - 1) / getColumns(count);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            // Gaps come only between rows: 3 rows of 94 px with 9 px gaps give 3·94 + 2·9 = 300.
            height = rows * cell + (rows - 1) * mSpacing;
        } else {
            height = 0;
        }
        // resolveSize keeps the content height within the parent's limit, or takes the parent's
        // height when the parent fixes it exactly.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalWidth = r - l - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 1) {
            RatioImageView imageView = (RatioImageView) getChildAt(0);
            // A width of zero means the view has not been laid out yet, so this branch runs once
            // per view.
            if (imageView.getWidth() == 0) {
                // First pass: a square cell, then the subclass picks the picture's own size.
                int cell = getCellWidth(totalWidth);
                imageView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + cell, getPaddingTop() + cell);
                // displayOneImage gets the full inner width rather than the cell to size the
                // picture from; its new params take effect on the next measure.
                if (displayOneImage(imageView, mUrlList.get(0), totalWidth)) {
                    displayImage(imageView, mUrlList.get(0));
                }
                // Returning here keeps the square cell until the layout that
                // setOneImageLayoutParams requests.
                return;
            }
            // Later passes place the picture at its measured size, at the top left inside the
            // padding.
            imageView.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + imageView.getMeasuredWidth(), getPaddingTop() + imageView.getMeasuredHeight());
            return;
        }
        int columns = getColumns(count);
        for (int i = 0; i < count; i++) {
            RatioImageView child = (RatioImageView) getChildAt(i);
            // Every child was measured square, so its measured width serves as both sides.
            int cell = child.getMeasuredWidth();
            // The column is the index modulo the column count and the row is the integer quotient:
            // index 4 with 3 columns sits in column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + mSpacing);
            int top = getPaddingTop() + (i / columns) * (cell + mSpacing);
            // Read before layout() sets the size, so this is true only on the child's first
            // layout, and each image is loaded once.
            boolean firstLayout = child.getWidth() == 0;
            child.layout(left, top, left + cell, top + cell);
            if (firstLayout) {
                displayImage(child, mUrlList.get(i));
            }
        }
    }

    /**
     * Gives the single picture its size, e.g. through setOneImageLayoutParams. Returning true
     * shows it through displayImage as well.
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(RatioImageView imageView, String url);

    protected abstract void onClickImage(int position, String url, List<String> urlList);

    /**
     * Replaces the params with plain ViewGroup ones, which onMeasure reads only as width and
     * height.
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        imageView.setLayoutParams(new LayoutParams(width, height));
        requestLayout();
    }
}
