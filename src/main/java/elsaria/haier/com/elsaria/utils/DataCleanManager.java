package elsaria.haier.com.elsaria.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache size and its clearing: the internal and external cache and files folders.
 */
public class DataCleanManager {

    /**
     * Bytes of all files under file (a file alone counts its own length).
     */
    public static long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes in MB with two decimals, e.g. "1.50MB".
     */
    public static String getCacheSizeByMB(long size) {
        return String.format(Locale.US, "%.2fMB", size / (1024d * 1024d));
    }

    /**
     * Empties the four folders the size above is read from; the folders themselves stay.
     */
    public static void cleanAllCaches(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getFilesDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getExternalFilesDir(null));
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
