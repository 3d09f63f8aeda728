package com.telvarix.social.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Platforms share images as files: draws the resource into a PNG under the cache folder (once
     * per resource) and returns its path, or null when it can't be drawn or written.
     */
    public static String mapResId2LocalPath(Context context, int resId) {
        File dir = new File(context.getCacheDir(), "social");
        File file = new File(dir, "res_" + resId + ".png");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        try {
            Drawable drawable = context.getResources().getDrawable(resId);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 120;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 120;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
