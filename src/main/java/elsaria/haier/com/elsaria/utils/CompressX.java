/*
 * Shrinks an image file into a JPEG whose length fits a byte budget, in two stages:
 * getMaxSizeBitmap decodes with a power-of-two sample size once the pixel count reaches four times
 * the budget, then getStaticSizeBitmapByQualityOnFileLength re-encodes, lowering quality by one
 * per pass, until the file is no longer than the budget. compress chains the two and returns the
 * file together with the sampled bitmap's size. Two in-memory loops, one scaling pixels and one
 * lowering quality on a byte array, sit beside them, and Size and CompressResult only carry
 * numbers between the steps.
 */
package elsaria.haier.com.elsaria.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;

import com.allevia.common.x.LogX;
import com.allevia.common.x.RecycleX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CompressX {

    private static final String TAG = "CompressX";

    /**
     * Plain width and height pair; its constructors are package-private, so only code in this
     * package creates one.
     */
    public static class Size {
        public int width;
        public int height;
        Size() {}
        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    // 返回图片宽，高
    public static Size getBitmapSize(String path) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; decodeFile returns null here
        // and the size comes from the options.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        int w = option.outWidth;
        int h = option.outHeight;
        return new Size(w, h);
    }

    // 计算出其明长宽比例不会发生改变的前提下的最大图片尺寸
    // 优化内存使用，压缩图片所需尺寸，避免OOM
    private static Size calculateSize(Size bitmapSize, int fixedSize) {
        int w = bitmapSize.width;
        int h = bitmapSize.height;
        Size result = new Size();
        // Already within budget, so the size is kept unchanged.
        if (w * h <= fixedSize) {
            result.width = w;
            result.height = h;
            return result;
        }
        // 高不小于宽
        boolean vertical = true;
        // 长边与短边之比
        float ratio = h * 1.0f / w;
        // ratio is kept as long side over short side, so it is never below 1.
        if (ratio < 1) {
            vertical = false;
            ratio = w * 1.0f / h;
        }
        // base is the short side chosen so that base times base times ratio is about fixedSize.
        // Example: 3000x3000 with fixedSize 4000000 gives ratio 1, base 2000 and left 2000, so
        // 2000x2000.
        int base = (int) Math.sqrt(fixedSize / ratio);
        int left = (int) (base * ratio);
        if (vertical) {
            result.height = left;
            result.width = base;
        } else {
            result.width = left;
            result.height = base;
        }
        return result;
    }

    // 优化内存使用，压缩图片所需尺寸，避免OOM
    private static Bitmap getMaxSizeBitmap(String path, int maxBitmapSize) {
        // 1.获取原始图片尺寸
        Size bitmapSize = getBitmapSize(path);
        LogX.e(TAG, "原始图片大小 = " + bitmapSize.width + " * " + bitmapSize.height);
        // 2.计算所需尺寸
        int sample = 1;
        final int oldMaxByteCount = maxBitmapSize * 4;
        // Below the threshold sample stays 1 and the file is decoded at full size.
        if (bitmapSize.height * bitmapSize.width >= oldMaxByteCount) {
            Size nextBitmapSize = calculateSize(bitmapSize, oldMaxByteCount);
            LogX.e(TAG, "目标图片大小 = " + nextBitmapSize.width + " * " + nextBitmapSize.height);
            sample = 0;
            // Starting at 0 forces at least one step, so sample is always a power of two: 2, 4, 8 and so on.
            // Example: 4000x3000 with target 2309x1732 stops at 2 (2000x1500).
            while (sample == 0 ||
                    bitmapSize.height / sample > nextBitmapSize.height ||
                    bitmapSize.width / sample > nextBitmapSize.width) {
                sample = sample == 0 ? 2 : sample * 2;
            }
        }
        // 3.设置获取到的最小bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // The decoder divides each side by inSampleSize, so sample 2 keeps a quarter of the
        // pixels.
        options.inSampleSize = sample;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that can't be decoded yields null, which compress passes on.
        if (bitmap == null) {
            return null;
        }
        LogX.e(TAG, "sample size = " + sample + " 采样后 bitmap大小 = " + bitmap.getByteCount());
        return bitmap;
    }

    // 通过循环规定比例压缩
    private static Bitmap getStaticSizeBitmapByScale(Bitmap bitmap, int staticSize, Bitmap.CompressFormat format) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Matrix matrix = new Matrix();
        // Each pass scales the latest bitmap to 90% per side while quality stays 100, so after n
        // passes a side is 0.9^n of the start. The input bitmap goes to RecycleX in the first
        // pass, so a caller must not reuse it once the loop has run.
        float scale = 0.9f;
        bitmap.compress(format, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        Log.e(TAG, "开始循环压缩之前 bytes = " + bytes.length);
        while (bytes.length > staticSize) {
            matrix.setScale(scale, scale);
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            RecycleX.recycle(bitmap);
            bitmap = scaledBitmap;
            outputStream.reset();
            scaledBitmap.compress(format, 100, outputStream);
            bytes = outputStream.toByteArray();
            LogX.e(TAG, "压缩一次 bytes = " + bytes.length);
        }
        LogX.e(TAG, "压缩后的图片输出大小 bytes = " + bytes.length);
        return bitmap;
    }

    // 通过循环规定质量压缩，以 byte 数组长度为准
    private static Bitmap getStaticSizeBitmapByQualityOnByteLength(Bitmap bitmap, int staticSize, Bitmap.CompressFormat format) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality falls by one per pass from 100; the result is a new bitmap decoded from the last
        // bytes, and the input bitmap is left to the caller.
        int quality = 100;
        bitmap.compress(format, quality, outputStream);
        byte[] bytes = outputStream.toByteArray();
        Log.e(TAG, "开始循环压缩之前 bytes = " + bytes.length);
        while (bytes.length > staticSize) {
            outputStream.reset();
            quality--;
            bitmap.compress(format, quality, outputStream);
            bytes = outputStream.toByteArray();
            LogX.e(TAG, "压缩一次 bytes = " + bytes.length + " quality = " + quality);
        }
        LogX.e(TAG, "压缩后的图片输出大小 bytes = " + bytes.length);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // 通过循环规定质量压缩，以文件长度为准
    private static CompressResult getStaticSizeBitmapByQualityOnFileLength(Bitmap bitmap, int staticSize, File saveFile, Bitmap.CompressFormat format) throws FileNotFoundException {
        // The first write goes to saveFile; each later pass writes temp.jpg in external storage
        // instead, so the returned file may not be saveFile. deleteOnExit only schedules removal
        // for when the process exits.
        FileOutputStream outputStream = new FileOutputStream(saveFile);
        int quality = 100;
        bitmap.compress(format, quality, outputStream);
        RecycleX.recycle(outputStream);
        LogX.e(TAG, "开始循环压缩之前 bytes = " + saveFile.length());
        while (saveFile.length() > staticSize) {
            saveFile.deleteOnExit();
            saveFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            outputStream = new FileOutputStream(saveFile);
            quality--;
            bitmap.compress(format, quality, outputStream);
            RecycleX.recycle(outputStream);
            LogX.e(TAG, "压缩一次 bytes = " + saveFile.length() + " quality = " + quality);
        }
        LogX.e(TAG, "压缩后的图片输出大小 bytes = " + saveFile.length());

        CompressResult compressResult = new CompressResult();
        compressResult.file = saveFile;
        // The reported size is the sampled bitmap's, not the source file's, and is read before the
        // bitmap goes to RecycleX.
        compressResult.width = bitmap.getWidth();
        compressResult.height = bitmap.getHeight();
        RecycleX.recycle(bitmap);
        return compressResult;
    }

    public static class CompressResult {
        public File file;
        public int  width;
        public int  height;
    }

    /**
     * maxByteSize serves twice: times 4 it is the pixel threshold for sampling, and as is it is
     * the target file length in bytes. Returns null when the source can't be decoded or the
     * output file can't be opened.
     */
    public static CompressResult compress(String srcPath, File saveFile, int maxByteSize) {
        // Stage one; the sampled bitmap is then owned by the next call, which hands it to RecycleX
        // once the file is written.
        Bitmap bitmap = CompressX.getMaxSizeBitmap(srcPath, maxByteSize);
        if (bitmap == null) {
            return null;
        }
        // 以文件长度为准
        try {
            return CompressX.getStaticSizeBitmapByQualityOnFileLength(bitmap, maxByteSize, saveFile, Bitmap.CompressFormat.JPEG);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
