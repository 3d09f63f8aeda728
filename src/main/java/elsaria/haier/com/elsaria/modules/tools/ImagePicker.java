/*
 * Launches the system gallery or the camera, as chosen by Opts.pickType, and optionally the system
 * crop screen. It then hands the resulting image file to the consumer given to pick. The host must
 * route its activity results into onActivityResult, and that routing chains each step to the next:
 * album or camera result, then crop if Opts.isCrop, then publishResult. pick must run first
 * because it stores the activity and consumer that later results use, while mCaptureImageFile and
 * mCropImageFile carry output paths from launch to result. Cancelled, failed or unreadable results
 * return without calling the consumer.
 */
package elsaria.haier.com.elsaria.modules.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.UriX;
import com.telvarix.component.basic.app.view.IOnResultView;

import java.io.File;
import java.util.UUID;

public class ImagePicker implements IOnResultView {

    public static final int                 PICK_ALBUM                = 0;
    public static final int                 PICK_CAPTURE              = 1;
    /**
     * These private request codes differ from each other, so onActivityResult can tell which
     * launched screen is returning.
     */
    private static final int                CHOOSE_PHOTO_FROM_CAMERA  = 17;
    private static final int                CHOOSE_PHOTO_FROM_ALBUM   = 18;
    private static final int                CHOOSE_PHOTO_FROM_SYSTEM_CROP   = 19;

    private Opts           mOpts;
    private Activity       mActivity;
    private File           mCropImageFile;
    private File           mCaptureImageFile;
    private Consumer<File> mFinishConsumer;

    public ImagePicker(Opts options) {
        mOpts = options;
    }

    /**
     * Keeps the activity and consumer for onActivityResult; a pickType other than the two public
     * constants launches nothing.
     */
    public void pick(Activity activity, Consumer<File> finishConsumer) {
        mFinishConsumer = finishConsumer;
        mActivity = activity;
        if (mOpts.pickType == PICK_ALBUM) {
            chooseImgUseSystemGallery(activity);
        } else if (mOpts.pickType == PICK_CAPTURE){
            captureImgUseSystemCamera(activity);
        }
    }

    private void chooseImgUseSystemGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, CHOOSE_PHOTO_FROM_ALBUM);
    }


    private File captureImgUseSystemCamera(Activity activity) {
        Intent captureImg = new Intent(MediaStore.ACTION_IMAGE_CAPTURE) ;
        // The camera writes into this cache file through EXTRA_OUTPUT, so the camera result branch
        // reads the file rather than the returned intent.
        mCaptureImageFile = generateImageFile(activity.getCacheDir(), "capture", "png");
        captureImg.putExtra(MediaStore.EXTRA_OUTPUT, UriX.fromFile(activity, mCaptureImageFile));
        activity.startActivityForResult(captureImg, CHOOSE_PHOTO_FROM_CAMERA);
        return mCaptureImageFile;
    }

    private static File generateImageFile(File rootDir, String prefix, String suffix) {
        // Only builds a path and creates nothing on disk; the random UUID keeps repeated picks
        // apart, e.g. prefix capture and suffix png give "<uuid>_capture_image.png".
        String fileName = UUID.randomUUID().toString() + "_" + prefix + "_image." + suffix;
        return new File(rootDir, fileName);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = mActivity;
        if (requestCode == CHOOSE_PHOTO_FROM_ALBUM && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getData() == null) {
                return;
            }
            String imagePath = null;
            Uri selectedImage = data.getData();
            // A file uri already carries the path, and a content uri needs the MediaStore DATA
            // column queried; any other scheme leaves imagePath null and stops below.
            if ("file".equals(selectedImage.getScheme())) {
                imagePath = selectedImage.getPath();
            } else if ("content".equals(selectedImage.getScheme())) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = activity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            imagePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        // Closing in finally releases the cursor even when reading the column
                        // throws.
                        cursor.close();
                    }
                }
            }
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            File file = new File(imagePath);
            // A path that no longer points at an existing file is dropped without notifying the
            // consumer.
            if (!file.exists()) {
                return;
            }
            if (!mOpts.isCrop) {
                publishResult(file);
            } else {
                startSystemCrop(activity, UriX.fromFile(activity, file));
            }
        } else if (requestCode == CHOOSE_PHOTO_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            // The returned intent is not consulted; success means the camera wrote to the path set
            // before launch.
            if (mCaptureImageFile != null && mCaptureImageFile.exists()) {
                if (!mOpts.isCrop) {
                    publishResult(mCaptureImageFile);
                } else {
                    startSystemCrop(activity, UriX.fromFile(activity, mCaptureImageFile));
                }
            }
        } else if (requestCode == CHOOSE_PHOTO_FROM_SYSTEM_CROP && resultCode == Activity.RESULT_OK){
            // The crop screen was told to write to the path chosen in startSystemCrop; without
            // that file nothing is published.
            if (!mCropImageFile.exists()) {
                return;
            }
            publishResult(mCropImageFile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    private void publishResult(File file) {
        // With a null consumer the result is silently dropped.
        if (mFinishConsumer != null) {
            mFinishConsumer.accept(file);
        }
    }

    private void startSystemCrop(Activity activity, Uri srcUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        // The float ratios are truncated to int, so the default 1.0f pair asks for 1:1 and any
        // value below 1 becomes 0.
        intent.putExtra("aspectX", (int) mOpts.xRatio);
        intent.putExtra("aspectY", (int) mOpts.yRatio);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        // The cropped image is expected at EXTRA_OUTPUT, and the crop result branch never reads
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mCropImageFile = generateImageFile(activity.getCacheDir(), "crop", "png");
        Uri dstUri = UriX.fromFile(activity, mCropImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dstUri);
        // Putting the output uri in ClipData makes the read and write grant flags apply to it, so
        // the crop screen may write the output file.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, dstUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CHOOSE_PHOTO_FROM_SYSTEM_CROP);
    }


    /**
     * Settings read by ImagePicker; the defaults are album picking, no crop and a 1:1 ratio.
     */
    public static class Opts {
        private int pickType = PICK_ALBUM;
        private float xRatio;
        private float yRatio;
        private int width  = 300;
        private int height = 300;
        private boolean isCrop = false;

        public Opts() {
            //  默认 1:1
            xRatio = 1.0f;
            yRatio = 1.0f;
        }
    }
}
