/*
 * Stand-in for com.blankj.utilcode.util.ImageUtils (AndroidUtilCode 1.x; the registry serves only
 * 1.30.7, built on AndroidX): reads an image file, shrinks a bitmap by a sample size, saves one.
 */
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** null when the file is missing or no image. */
    public static Bitmap getBitmap(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    /** The bitmap at 1/sampleSize of its width and height; the source is recycled if asked. */
    public static Bitmap compressBySampleSize(Bitmap src, int sampleSize, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** Writes the bitmap to the file (its folder made if needed); true when written. */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0 || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        boolean ret = false;
        try (OutputStream os = new FileOutputStream(file)) {
            ret = src.compress(format, 100, os);
        } catch (IOException e) {
            ret = false;
        }
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }
}
