/*
 * Renders pictures inside a NineGridLayout. The single-picture case picks its size from the shape
 * of the image view's current size and the parent width, or from mNewWidth once this layout has a
 * width. Grid cells load at mNewWidth. Taps are passed on as an index to the OnClickListener set
 * by the caller.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quamenia.app.business.util.ImageX;

import java.util.List;

import elsaria.haier.com.elsaria.R;

public class NineGridTestLayout extends NineGridLayout {

    /**
     * Height-to-width factor above which a single picture is treated as tall.
     */
    protected static final int MAX_W_H_RATIO = 3;
    /**
     * Target width in pixels set through setNewWidth, 0 until then; grid cells load at it, and it
     * replaces the single picture's width once this layout has a width.
     */
    public int mNewWidth = 0;
    public OnClickListener mOnClickListener;
    private Context mContext;

    public NineGridTestLayout(Context context) {
        super(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {
        int imageW;
        int imageH;
        // The shape is read from the view's current size, which is 0 before layout; with w and h
        // both 0 neither branch matches and the picture becomes a square half the parent width.
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        // With parentWidth 900, a view with h > 3w gets 450 by 750, a wide one 600 by 400, and any
        // other 450 wide with its own h:w kept.
        if (h > w * MAX_W_H_RATIO) {// 长图
            imageW = parentWidth / 2;
            imageH = imageW * 5 / 3;
        } else if (h < w) {// 宽图
            imageW = parentWidth * 2 / 3;
            imageH = imageW * 2 / 3;
        } else {
            imageW = parentWidth / 2;
            imageH = w == 0 ? imageW : h * imageW / w;
        }
        // Here the width comes from mNewWidth and the height keeps h:w; with mNewWidth still 0
        // both come out 0.
        if (getWidth()!=0){
            imageW = getNewWidth();
            imageH = w == 0 ? imageW : h * imageW / w;
        }
        setOneImageLayoutParams(imageView, imageW, imageH);
        ImageX.load(ImageX.Img.of(url) // 数据源
                .view(imageView)
                .size(imageW, imageH)
                .holder(R.drawable.place_holder_main_page_story));
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        ImageX.load(ImageX.Img.of(url) // 数据源
                .view(imageView)
                .size(mNewWidth)
                .holder(R.drawable.place_holder_main_page_story));
    }

    @Override
    protected void onClickImage(int i, String url, List<String> mUrlList) {
        // Only the tapped index is passed on; url and mUrlList are not used.
        mOnClickListener.onImageClick(i);
    }

    public int getNewWidth() {
        return mNewWidth;
    }

    public void setNewWidth(int mNewWidth) {
        this.mNewWidth = mNewWidth;
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {
        void onImageClick(int i);
    }

}
