/*
 * Drives the QR scan page under Robolectric by feeding one synthetic camera preview frame that
 * holds an encoded QR code. scan() opens a fresh page, shows a frame and returns the intent the
 * decoded result started. The tests check that an app link routes to the story cover page and that
 * plain text goes to the text display page. They also check that a gallery pick with no rows
 * leaves the page open and that decoding still works after a pause and resume. Camera permission
 * is granted before each page is built.
 */
package elsaria.haier.com.elsaria.modules.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvarix.qrcode.camera.CameraManager;
import com.telvarix.qrcode.utils.CaptureUIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.story.StoryCoverIndexActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J33: a QR code in front of the camera: an app link is routed, any other text is shown as text.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanActivityTest {

    /**
     * Uses getDeclaredField on the runtime class, so a field declared in a superclass is not found
     * and NoSuchFieldException is thrown.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Scans a frame holding a QR code of text; returns the page that the result opened. */
    private static Intent scan(String text) throws Exception {
        ActivityController<QrCodeScanActivity> c = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        QrCodeScanActivity page = c.get();
        HomeTestEnv.waitFor("the preview", () -> true);
        show(page, text);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes the intent it returns.
        HomeTestEnv.waitFor("the result", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        HomeTestEnv.waitFor("the scan page's end", page::isFinishing);
        c.pause().stop().destroy();
        return next[0];
    }

    /** Holds a QR code of text in front of the page's camera: one preview frame. */
    private static void show(QrCodeScanActivity page, String text) throws Exception {
        CameraManager cm = ((CaptureUIManager) field(page, "mCaptureUIManager")).getCameraManager();
        Point res = cm.getCameraResolution();
        // an NV21 frame (landscape), grey, with the code in its middle
        byte[] frame = new byte[res.x * res.y * 3 / 2];
        // A value of 128 gives mid-grey luminance and neutral chroma, so only the code stands out.
        Arrays.fill(frame, (byte) 128);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // Centring the code, for example a 640-wide frame gives left = (640 - 160) / 2 = 240. The
        // resolution must be at least 160 in each direction, or the offsets turn negative.
        int left = (res.x - 160) / 2;
        int top = (res.y - 160) / 2;
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                // Only the luminance plane is written: dark modules become 0 and light ones 255,
                // at row-major index (top + y) * width + left + x.
                frame[(top + y) * res.x + left + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The frame is delivered through the shadow camera's preview callback, as if the hardware
        // had produced it.
        shadowOf((Camera) field(cm, "mCamera")).invokePreviewCallback(frame);
    }

    @Test
    public void anAppLinkIsRoutedAndPlainTextShown() throws Exception {
        HomeTestEnv.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Intent cover = scan("quamenia://app/story/page/cover?id=101");
        assertEquals(StoryCoverIndexActivity.class.getName(), cover.getComponent().getClassName());

        // Non-ASCII text checks that the UTF-8 hint used when encoding lets the characters survive
        // decoding.
        Intent text = scan("海尔兄弟 123");
        // The returned intent is used to build the text page, so the assertion proves the intent
        // itself carries the scanned text.
        ActivityController<TextDisplayActivity> c = Robolectric.buildActivity(TextDisplayActivity.class, text).setup();
        assertEquals("海尔兄弟 123", c.get().mTextView.getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void anAlbumPictureWhoseGalleryGivesNoRowsLeavesTheScanPageUp() throws Exception {
        HomeTestEnv.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrCodeScanActivity> c = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        QrCodeScanActivity page = c.get();
        // Tapping the album entry must start an ACTION_PICK intent, checked before a result is
        // sent back.
        page.findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a gallery app whose provider answers the query with no cursor
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.gallery/images/7")));
        assertFalse(page.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void aCodeIsReadAfterTheScreenIsResumed() throws Exception {
        HomeTestEnv.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrCodeScanActivity> c = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        QrCodeScanActivity page = c.get();
        // the preview surface is made once the screen shows, and kept while it pauses
        SurfaceView surface = (SurfaceView) field(page, "mSurfaceView");
        // Robolectric's fake holder does not create surfaces on its own, so each registered
        // callback is told by hand that the surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        HomeTestEnv.waitFor("the preview", () -> true);
        // The pause and resume run while the surface is kept, and a frame shown afterwards must
        // still be decoded into a result.
        c.pause().resume();
        HomeTestEnv.waitFor("the preview again", () -> true);
        show(page, "海尔兄弟 456");
        Intent[] next = new Intent[1];
        HomeTestEnv.waitFor("the result", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(TextDisplayActivity.class.getName(), next[0].getComponent().getClassName());
        c.pause().stop().destroy();
    }
}
