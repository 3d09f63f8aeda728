package com.quamenia.app.business.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose animated image (a gif) can be paused and resumed from outside through its
 * GifCtrl, so lists stop their gifs while scrolling or while the page is paused.
 */
public class AwesomeImageView extends AppCompatImageView {

    private final GifCtrl mGifCtrl = new GifCtrl();

    public AwesomeImageView(Context context) {
        super(context);
    }

    public AwesomeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AwesomeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GifCtrl getGifCtrl() {
        return mGifCtrl;
    }

    public boolean isAttachedToWindowCompat() {
        return ViewCompat.isAttachedToWindow(this);
    }

    /**
     * Plays or stops the view's current drawable when it is animated; start does nothing while
     * gifs are disabled.
     */
    public class GifCtrl {

        private boolean mGifEnable = true;

        public void setGifEnable(boolean gifEnable) {
            mGifEnable = gifEnable;
        }

        public boolean isGifEnable() {
            return mGifEnable;
        }

        public void start() {
            Drawable drawable = getDrawable();
            if (mGifEnable && drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).start();
            }
        }

        public void stop() {
            Drawable drawable = getDrawable();
            if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).stop();
            }
        }
    }
}
