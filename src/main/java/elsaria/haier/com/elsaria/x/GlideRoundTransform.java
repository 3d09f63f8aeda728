/*
 * Turns a loaded bitmap into a center-cropped copy of the target size with rounded corners, as one
 * step in Glide's pipeline. transform does the drawing. equals, hashCode and updateDiskCacheKey
 * depend on the radius alone, so Glide treats any two instances with the same radius as the same
 * transformation for caching.
 */
package elsaria.haier.com.elsaria.x;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to the target size (center crop) and rounds its
 * corners with the given radius in px.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID       = "elsaria.haier.com.elsaria.x.GlideRoundTransform";
    /**
     * The class name as bytes, fed into the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int mRadius;

    public GlideRoundTransform(int radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 has an alpha channel, so the corners outside the rounded shape stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cropped image is used as the paint's shader, so drawing the rounded rectangle paints
        // the picture only inside that shape.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        return result;
    }

    // Glide caches transformed images by these three: two transforms with the same radius are equal.
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Mixes the class id with the radius, matching equals: equal radii give equal hashes.
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as four big-endian bytes, so transforms with different radii get
        // different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
