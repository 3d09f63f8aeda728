/*
 * Stand-in for com.luck.picture.lib.tools.PictureFileUtils (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * the picker's folders; deleteCacheDirFile removes its camera shots, not the compressed or cropped
 * copies a caller still uploads.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Camera shots before compression. */
    public static File cameraDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_camera");
        dir.mkdirs();
        return dir;
    }

    /** Compressed and cropped copies. */
    public static File outputDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = cameraDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
