/*
 * Scales and raises views when they take focus, and clips views to rounded corners through an
 * outline provider.
 */
package com.quamenia.app.business.util;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewUtil {

    /**
     * Animates both axes to the scale over 200 ms, or sets them at once when animate is false.
     */
    public static void onFocusScale(View vFocus, float scale, boolean animate) {
        if(animate) {
            ViewCompat.animate(vFocus)
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(200)
                    .start();
        } else {
            vFocus.setScaleX(scale);
            vFocus.setScaleY(scale);
        }
    }

    /**
     * Focused views grow to 1.1 and rise to elevation 16, and unfocused views return to 1.0 and 0;
     * the elevation changes at once even when the scale animates.
     */
    public static void onFocusScale(View vFocus, boolean scale, boolean animate) {
        onFocusScale(vFocus, scale ? 1.1F : 1.0F, animate);
        float z = scale ? 16F : 0F;
        ViewCompat.setElevation(vFocus, z);
    }

    /**
     * @param radius 圆角大小
     * @param view   作用的view（部分手机不支持）
     */
    public static void setClipViewCornerRadius(final View view, final float radius) {
        // Does nothing for a non-positive radius, a null view, or API levels below 21, where view
        // outlines are unavailable.
        if(radius <= 0) {
            return;
        }
        if(view == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // The outline is recomputed from the view's current size each time the framework asks, so
        // the rounded shape follows resizes.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

            private float mRadius;

            TextureVideoViewOutlineProvider(float radius) {
                mRadius = radius;
            }

            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                // The size comes from the view's own width and height, anchored at 0,0.
                rect.set(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(new Rect(0,
                        0 ,
                        rect.right - rect.left - 0,
                        rect.bottom - rect.top - 0), mRadius);
            }
        }

        view.setOutlineProvider(new TextureVideoViewOutlineProvider(radius));
        // Clipping to the outline is what cuts the content to the rounded corners; the provider
        // alone only shapes the outline.
        view.setClipToOutline(true);
    }

}
