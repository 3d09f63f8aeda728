/*
 * Builds a minimal QuameniaActivity under Robolectric. It checks how handleRequestState numbers
 * drive the EmptyLayout and the LoadingDialog, and how MsgDialog shows only the buttons it was
 * configured with. BizComponent is initialised with a TestInjector before the activity is built.
 * The state numbers and layout type are used as given, and only their visible effects are
 * asserted.
 */
package com.quamenia.app.business.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.R;
import com.quamenia.app.business.TestInjector;
import com.quamenia.app.business.dialog.LoadingDialog;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.view.EmptyLayout;
import com.telvarix.component.basic.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class QuameniaActivityTest {

    /**
     * A screen on the business base whose content is the request-state layout.
     */
    public static class Page extends QuameniaActivity {
        @Override
        public void onPreInit() {
            // The layout gets the id empty_layout and becomes the content before super.onPreInit
            // runs. The test later finds it by that id.
            EmptyLayout emptyLayout = new EmptyLayout(this);
            emptyLayout.setId(R.id.empty_layout);
            setContentView(emptyLayout);
            super.onPreInit();
        }

        /**
         * init stays empty, so only the base class and the test's calls change the layout's state.
         */
        @Override
        public void init() {
        }
    }

    /**
     * Reads the text of the TextView with this id under root. A missing view or a view of another
     * type throws instead of returning.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aScreenShowsItsRequestStatesAndDialogs() {
        BizComponent.init(RuntimeEnvironment.getApplication(), new TestInjector());
        // setup() takes the activity through create, start and resume, so onPreInit and init have
        // already run.
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        EmptyLayout empty = page.findViewById(R.id.empty_layout);

        // a new screen starts in the loading state
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.loading_iv).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.state_ll).getVisibility());

        // Type 10 selects the message and the extra button text asserted after state 261.
        empty.setType(10);
        // 261 returns false, while the dialog states 257 and 258 below return true. Either way it
        // switches the layout from loading to its message view.
        assertFalse(page.handleRequestState(261));
        assertEquals("还没看过视频哦", text(empty, R.id.msg_tv));
        assertEquals("逛逛首页", text(empty, R.id.go_another_tv));
        assertEquals(View.GONE, empty.findViewById(R.id.loading_iv).getVisibility());

        // 262 shows the error message and the refresh button, and hides the button that type 10
        // showed for 261.
        page.handleRequestState(262);
        assertEquals(EmptyLayout.MSG_ERROR, text(empty, R.id.msg_tv));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.refresh_tv).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.go_another_tv).getVisibility());

        // 259 hides the whole layout, not only its inner views.
        page.handleRequestState(259);
        assertEquals(View.GONE, empty.getVisibility());

        // a request shows the loading dialog with its title until it ends
        assertTrue(page.handleRequestState(257));
        // getLatestDialog returns the most recently shown dialog, which is expected to be the
        // loading one opened by 257.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        assertEquals("请稍候...", text(loading.getWindow().getDecorView(), R.id.dialog_upload_tv));
        // 258 dismisses that same dialog instance.
        assertTrue(page.handleRequestState(258));
        assertFalse(loading.isShowing());

        List<MsgDialog> confirmed = new ArrayList<>();
        // Only a confirm button is configured, so the cancel button and the close icon stay
        // hidden.
        MsgDialog msg = MsgDialog.create(page)
                .setContent("删除这条记录？")
                .setConfirm(MsgDialog.CONFIRM, confirmed::add);
        msg.show();
        View root = msg.getWindow().getDecorView();
        assertEquals("删除这条记录？", text(root, R.id.content_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.confirm_tv).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cancel_tv).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.close_iv).getVisibility());
        // One click closes the dialog and passes it to the listener exactly once.
        root.findViewById(R.id.confirm_tv).performClick();
        assertFalse(msg.isShowing());
        assertEquals(1, confirmed.size());

        // Takes the activity through the rest of its lifecycle so it is torn down after the test.
        controller.pause().stop().destroy();
    }
}
