/*
 * Robolectric tests of TechUploadActivity against the server behind MineTestEnv. Each test signs
 * in with its own phone number, so the other test's work cannot change the count of exactly one
 * work. Both read the first experiment id from pack 301's detail and pass it in KEY_ITEM_ID.
 * KEY_ITEM_DATA is 0 in the upload test and 1 in the publish test.
 */
package elsaria.haier.com.elsaria.modules.tech.upload;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J9: a work with a picture is uploaded, then shows in the user's works with the picture's
 * address on the server; publishing while no saved work has loaded asks for a work.
 */
@RunWith(RobolectricTestRunner.class)
public class TechUploadActivityTest {

    @Test
    public void workWithAPictureIsUploadedAndListedAsMine() throws Exception {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101009");
        // The experiment id is taken from the server, not a constant, so the work is attached to
        // an experiment that pack 301 actually lists.
        int experimentId = MineTestEnv.http("GET", "experimentPack/detail/301", null).getAsJsonObject("data")
                .getAsJsonArray("experimentList").get(0).getAsJsonObject().get("id").getAsInt();
        TechUploadActivity page = Robolectric.buildActivity(TechUploadActivity.class, new Intent()
                .putExtra("KEY_ITEM_ID", experimentId).putExtra("KEY_ITEM_DATA", 0)
                .putExtra("KEY_TITLE", "实验")).setup().get();

        // A small temporary file is written with the bytes below. Its path is used as both the
        // path and the compressed path of the LocalMedia.
        File png = File.createTempFile("work", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia picture = new LocalMedia();
        picture.setPath(png.getPath());
        picture.setCompressPath(png.getPath());
        ((EditText) page.findViewById(R.id.content_et)).setText("做好了");
        page.mPresenter.uploadWorkImageFile("做好了", Collections.singletonList(picture));

        // Waits until the server lists exactly one work for this user, then repeats the same
        // request to read that work.
        MineTestEnv.waitFor("the work on the server", () -> MineTestEnv.http("GET",
                "classpack/work/mylist?pageNo=1&pageSize=10", null).getAsJsonObject("data")
                .getAsJsonArray("list").size() == 1);
        JsonObject work = MineTestEnv.http("GET", "classpack/work/mylist?pageNo=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(experimentId, work.get("experimentId").getAsInt());
        JsonArray images = work.getAsJsonArray("imageList");
        assertEquals(1, images.size());
        // The stored image address must contain /files/, which shows the server holds the picture
        // rather than the local path.
        assertTrue(images.get(0).getAsString().contains("/files/"));
    }

    @Test
    public void publishBeforeTheSavedWorkLoadsAsksForAWork() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101010");
        int experimentId = MineTestEnv.http("GET", "experimentPack/detail/301", null).getAsJsonObject("data")
                .getAsJsonArray("experimentList").get(0).getAsJsonObject().get("id").getAsInt();
        // KEY_ITEM_DATA is 1 here, and the tap below comes straight after setup, before any saved
        // work could have filled the page.
        TechUploadActivity page = Robolectric.buildActivity(TechUploadActivity.class, new Intent()
                .putExtra("KEY_ITEM_ID", experimentId).putExtra("KEY_ITEM_DATA", 1)
                .putExtra("KEY_TITLE", "实验")).setup().get();

        // The publish control is the title bar's right text view. With no text and no picture,
        // tapping it must show the asking toast.
        MineTestEnv.click(page.mUploadTitle.getRightTextView());

        assertEquals("要上传实验作品或者实验感受哦~", ShadowToast.getTextOfLatestToast());
    }
}
