package com.telvarix.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zallarix.qrdecode.BarcodeFormat;
import com.zallarix.qrdecode.QrDecoder;

public class QrCode {

    /** Longest side an album image is scaled down to before decoding. */
    private static final int MAX_SIDE = 1080;

    /**
     * Reads a QR or bar code from an image file; null when the file can't be read or holds no
     * code.
     */
    public static String scanAlbumQrCode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        bitmap.recycle();
        BarcodeFormat format = new BarcodeFormat(BarcodeFormat.QR_CODE);
        format.add(BarcodeFormat.BARCODE);
        return new QrDecoder(format).decodeArgb(pixels, w, h);
    }
}
