/*
 * Checks that the image viewer opens on the picked image and follows page changes. A list of two
 * images served by the local test server is built and routed through `HRouter` the way a works
 * list would open it. The intent that the route starts is captured and then used to launch the
 * viewer. The title counter, caption and loaded bitmap are checked, and then both activities are
 * torn down.
 */
package elsaria.haier.com.elsaria.modules.imageshow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.quamenia.app.business.constant.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.route.HRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewer opens on the picked image of a work's images, from the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageShowActivityTest {

    @Test
    public void theViewerOpensOnThePickedImage() {
        HomeTestEnv.start();
        List<ImageShowBean> images = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            ImageShowBean bean = new ImageShowBean();
            // Building the URLs on `Urls.apiBase()` makes the local server answer the image
            // requests.
            bean.setUrls(Urls.apiBase() + "img/works/" + name + ".png");
            bean.setContents("作品 " + name);
            images.add(bean);
        }
        ImageShowDTO dto = new ImageShowDTO();
        dto.setShowBeanList(images);
        // Positions are zero-based, so 1 picks the second image, "b".
        dto.setCurPos(1);
        // as a works list opens it
        ActivityController<Activity> from = Robolectric.buildActivity(Activity.class).setup();
        HRouter.startImageShowAct(from.get(), dto);
        // Robolectric records the started intent instead of launching it, so the viewer is built
        // from exactly what the route put in it.
        Intent next = shadowOf(from.get()).getNextStartedActivity();

        ActivityController<ImageShowActivity> c = Robolectric.buildActivity(ImageShowActivity.class, next).setup();
        ImageShowActivity page = c.get();
        assertEquals(2, page.mViewPager.getAdapter().getCount());
        // The counter shows position plus one over the count: 1 becomes "2/2".
        assertEquals("2/2", page.mTittleTv.getText().toString());
        assertEquals("作品 b", page.mContentTv.getText().toString());
        // The pager's second child is taken as the view of the picked image.
        ImageView shown = (ImageView) page.mViewPager.getChildAt(1);
        HomeTestEnv.waitFor("the image", () -> shown.getDrawable() instanceof BitmapDrawable);

        // The title and caption are asserted right after the change, so they must update
        // synchronously on the page change.
        page.mViewPager.setCurrentItem(0);
        assertEquals("1/2", page.mTittleTv.getText().toString());
        assertEquals("作品 a", page.mContentTv.getText().toString());
        // Both activities are driven through pause, stop and destroy so that the viewer's teardown
        // runs within the test.
        c.pause().stop().destroy();
        from.pause().stop().destroy();
    }
}
