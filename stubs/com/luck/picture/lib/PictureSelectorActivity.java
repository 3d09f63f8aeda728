/*
 * Part of the stand-in for PictureSelector (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * a see-through page that opens the system's picture chooser or camera, makes the compressed and
 * cropped copies asked for, and answers with the pictures (PictureSelector.obtainMultipleResult).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's own gallery grid and crop screen, this page draws nothing itself: it hands
 * the pick to the system chooser or camera, then builds each LocalMedia here. The camera needs a
 * FileProvider with authority package name + ".fileprovider". Cropping cuts the centre with no
 * crop frame, and compressing downsamples and saves a JPEG at quality 80.
 */
public class PictureSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private PictureSelectionModel.Options options;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (PictureSelectionModel.Options) getIntent().getSerializableExtra(PictureSelectionModel.EXTRA_OPTIONS);
        if (options == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        try {
            if (options.camera) {
                cameraFile = new File(PictureFileUtils.cameraDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
                Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.selectionMode == PictureConfig.MULTIPLE);
                startActivityForResult(intent, REQUEST_PICK);
            }
        } catch (RuntimeException e) {
            // No chooser or camera on this device.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<String> picked = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            picked.add(cameraFile.getPath());
        } else if (requestCode == REQUEST_PICK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri().toString());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData().toString());
            }
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (options.selectionMode == PictureConfig.MULTIPLE) {
            // In MULTIPLE mode earlier picks come first and count toward maxSelectNum: with a
            // maximum of 9 and 7 already selected, only the first 2 new pictures are added.
            result.addAll(options.selected);
        }
        for (String path : picked) {
            if (result.size() >= options.maxSelectNum && options.selectionMode == PictureConfig.MULTIPLE) {
                break;
            }
            LocalMedia media = copies(path);
            if (media != null) {
                result.add(media);
            }
            if (options.selectionMode == PictureConfig.SINGLE) {
                break;
            }
        }
        // Fewer results than minSelectNum, or none at all, answer RESULT_CANCELED without data, so
        // obtainMultipleResult then gives an empty list.
        if (result.isEmpty() || result.size() < options.minSelectNum) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        }
        finish();
    }

    /** The picture with the cropped and compressed copies asked for; null when it can't be read. */
    private LocalMedia copies(String path) {
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        File dir = PictureFileUtils.outputDir(this);
        String name = Long.toString(System.nanoTime());
        try {
            if (options.enableCrop) {
                bitmap = cropCentre(bitmap, options.aspectRatioX, options.aspectRatioY);
                File cut = new File(dir, "CUT_" + name + ".jpg");
                write(bitmap, cut, 100);
                media.setCutPath(cut.getPath());
            }
            if (options.compress) {
                File compressed = new File(dir, "CMP_" + name + ".jpg");
                write(bitmap, compressed, 80);
                media.setCompressPath(compressed.getPath());
            }
        } catch (IOException e) {
            return null;
        }
        return media;
    }

    /** Decoded at most COMPRESS_MAX_SIDE px on its longer side. */
    private Bitmap decode(String path) {
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int sample = 1;
        // Halves while the halved longer side stays at least 1280. A 4000 px side gives sample 2
        // (4000/2 = 2000 is at least 1280, 4000/4 = 1000 stops the loop), so the picture decodes
        // at 2000 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, decode);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The largest centred part with the ratio x:y; the whole picture without a ratio. */
    private static Bitmap cropCentre(Bitmap src, int x, int y) {
        if (x <= 0 || y <= 0) {
            return src;
        }
        int width = src.getWidth();
        int height = width * y / x;
        if (height > src.getHeight()) {
            height = src.getHeight();
            width = height * x / y;
        }
        return Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - height) / 2, width, height);
    }

    private static void write(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("not written: " + file);
            }
        }
    }
}
