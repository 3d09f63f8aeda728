package com.zallarix.qrdecode;

import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes the codes a BarcodeFormat asks for (QR codes, 1D bar codes or both) from a camera
 * frame or from pixels, with ZXing. Each decode returns the text, or null when none is found.
 */
public class QrDecoder {

    private final MultiFormatReader mReader = new MultiFormatReader();

    public QrDecoder(BarcodeFormat format) {
        List<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
        if ((format.get() & BarcodeFormat.QR_CODE) != 0) {
            formats.add(com.google.zxing.BarcodeFormat.QR_CODE);
        }
        if ((format.get() & BarcodeFormat.BARCODE) != 0) {
            formats.add(com.google.zxing.BarcodeFormat.EAN_13);
            formats.add(com.google.zxing.BarcodeFormat.EAN_8);
            formats.add(com.google.zxing.BarcodeFormat.UPC_A);
            formats.add(com.google.zxing.BarcodeFormat.UPC_E);
            formats.add(com.google.zxing.BarcodeFormat.CODE_39);
            formats.add(com.google.zxing.BarcodeFormat.CODE_128);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    /**
     * A camera frame in NV21 (the luminance plane first), cut to crop (in frame pixels; null for
     * the whole frame).
     */
    public String decodeYuv(byte[] data, int width, int height, Rect crop) {
        Rect r = crop == null ? new Rect(0, 0, width, height) : new Rect(crop);
        if (!r.intersect(0, 0, width, height)) {
            return null;
        }
        return decode(new PlanarYUVLuminanceSource(data, width, height, r.left, r.top, r.width(), r.height(), false));
    }

    /** Pixels as ARGB ints, row by row. */
    public String decodeArgb(int[] pixels, int width, int height) {
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private String decode(LuminanceSource source) {
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
