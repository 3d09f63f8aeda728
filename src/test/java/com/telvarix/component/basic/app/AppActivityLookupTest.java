/*
 * Robolectric tests for how pages get their fields and presenters injected through Mantis
 * syringes, written here as nested classes in the processors' shape. PageActivity_LOOKUP fills the
 * page's extras and its presenter per group, and PagePresenter_LOOKUP gives that presenter its
 * view and repository from the object provider. The OldPage and OldPresenter pair goes through
 * MvpActivity, @MvpV/@MvpP and $$MantisAutoWired syringes instead. Page and presenter append their
 * lifecycle steps to the shared static sCalls, which the tests clear first and then compare
 * against the expected call order.
 */
package com.telvarix.component.basic.app;

import android.content.Intent;

import com.telvarix.component.basic.mvx.model.AppRepository;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.app.MvpActivity;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPluginPresenter;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPresenter;
import com.telvarix.mantis.annotation.LookUp;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A page built on AppActivity with a generated-style _LOOKUP syringe, as the app's screens are:
 * extras and the presenter are injected before init, the presenter gets its view and repository
 * and is initialised at STATE_PRE_INIT, and group 273 is re-read from a new intent. The older
 * screens (MvpActivity, @MvpV/@MvpP, $$MantisAutoWired) are built the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityLookupTest {

    /**
     * Static so that page and presenter instances created by Robolectric can record into it. It
     * outlives each test, hence the clear at the start of both.
     */
    static final List<String> sCalls = new ArrayList<>();

    @Test
    public void pageGetsExtrasAndPresenterWithViewAndRepository() {
        sCalls.clear();
        Intent intent = new Intent()
                .putExtra("id", 12)
                // route uri parameters arrive as strings
                .putExtra("subId", "34");
        // setup() runs create, start and resume, and injection and init are expected to finish
        // during that.
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class, intent).setup();
        PageActivity page = controller.get();

        assertEquals(12, page.mId);
        assertEquals(34, page.mSubId);
        // KEY_OPEN_LIST is absent from the first intent, so the group-273 field keeps its default
        // false.
        assertEquals(false, page.mOpenList);
        assertNotNull(page.mPresenter);
        PagePresenter presenter = (PagePresenter) page.mPresenter;
        assertSame(page, presenter.mView);
        assertNotNull(presenter.mRepo);
        assertEquals(page.uniqueKey(), presenter.uniqueKey());
        // The view's pre-init runs before the presenter is initialised, and the view's init runs
        // last.
        assertEquals("[view.onPreInit, presenter.init, view.init]", sCalls.toString());

        // a reused page re-reads only group 273 from the new intent
        controller.newIntent(new Intent().putExtra("KEY_OPEN_LIST", true).putExtra("id", 99));
        // Injecting group 273 alone runs only that branch of the syringe. The new intent's id 99
        // is not read, mId stays 12, and the presenter is not replaced.
        Mantis.inject(273, page);
        assertTrue(page.mOpenList);
        assertEquals(12, page.mId);
        assertSame(presenter, page.mPresenter);

        controller.destroy();
        // Destroying the page is expected to end with the presenter's onDestroy.
        assertEquals("presenter.onDestroy", sCalls.get(sCalls.size() - 1));
    }

    @Test
    public void olderMvpPageGetsPresenterFromMvpVAndExtrasFromAutoWired() {
        sCalls.clear();
        OldPage page = Robolectric.buildActivity(OldPage.class, new Intent().putExtra("title", "t1"))
                .setup().get();

        assertEquals("t1", page.mTitle);
        OldPresenter presenter = page.getPresenter();
        assertSame(page, presenter.view());
        assertNotNull(presenter.repo());
        assertEquals("t1", presenter.mTitle);
        // The older path keeps the same order: view pre-init, presenter init, view init.
        assertEquals("[view.preInit, presenter.init, view.init]", sCalls.toString());
    }

    @MvpV(p = OldPresenter.class)
    public static class OldPage extends MvpActivity<OldPresenter> implements PageContract.V {
        @LookUp("title")
        String mTitle;

        @Override
        public void preInit() {
            sCalls.add("view.preInit");
        }

        @Override
        public void init() {
            sCalls.add("view.init");
        }
    }

    @MvpP(repo = PageRepository.class)
    public static class OldPresenter extends MvpPluginPresenter<PageRepository, PageContract.V> implements PageContract.P {
        @LookUp("title")
        String mTitle;

        @Override
        public void init() {
            sCalls.add("presenter.init");
        }

        /**
         * These accessors expose the inherited view and repository so the test can check what was
         * injected.
         */
        PageContract.V view() {
            return mView;
        }

        PageRepository repo() {
            return mRepo;
        }
    }

    /**
     * Written as the older processor writes them (see the *$$MantisAutoWired classes of the app).
     */
    public static final class OldPage$$MantisAutoWired implements ISyringe {
        @Override
        public void inject(Object target) {
            // This is the older one-argument inject. A data provider and an object provider are
            // fetched for the target from the provider callback.
            ProviderCallback callback = Mantis.getInst().getProviderCallback();
            IDataProvider data = callback.getDataProvider(target);
            callback.getObjProvider(target, data);
            ((OldPage) target).mTitle = data.getString("title", ((OldPage) target).mTitle);
        }
    }

    /**
     * Unlike the page's syringe, which keeps the current field value, this one reads "title" with
     * a null default. The test still expects "t1" here, meaning the presenter's data provider sees
     * the page's extras.
     */
    public static final class OldPresenter$$MantisAutoWired implements ISyringe {
        @Override
        public void inject(Object target) {
            ProviderCallback callback = Mantis.getInst().getProviderCallback();
            IDataProvider data = callback.getDataProvider(target);
            callback.getObjProvider(target, data);
            ((OldPresenter) target).mTitle = data.getString("title", null);
        }
    }

    public interface PageContract {
        interface V extends IMvpView {
        }

        interface P extends IMvpPresenter {
        }
    }

    /**
     * The class body is empty; the test only checks that an instance is injected.
     */
    public static class PageRepository extends AppRepository {
    }

    public static class PagePresenter extends MvpPresenter<PageContract.V> implements PageContract.P {

        @Lookup("MVP_V")
        PageContract.V mView;
        @Lookup("REPO")
        PageRepository mRepo;

        @Override
        public void init() {
            sCalls.add("presenter.init");
        }

        @Override
        public void onDestroy() {
            // super.onDestroy() runs first, so the record marks the end of the presenter's
            // teardown.
            super.onDestroy();
            sCalls.add("presenter.onDestroy");
        }
    }

    public static class PageActivity extends AppActivity implements PageContract.V {

        /**
         * Fields without a group are filled in the syringe's -100 branch.
         */
        @Lookup("id")
        int     mId;
        @Lookup("subId")
        int     mSubId;
        /**
         * Group 273 is filled on its own, so it can be re-injected without touching the other
         * fields.
         */
        @Lookup(group = 273, value = "KEY_OPEN_LIST")
        boolean mOpenList;
        /**
         * clazz names the concrete presenter to build for a field declared as the PageContract.P
         * interface.
         */
        @Lookup(clazz = PagePresenter.class, value = "MVP_P")
        PageContract.P mPresenter;

        @Override
        public void onPreInit() {
            sCalls.add("view.onPreInit");
        }

        @Override
        public void init() {
            sCalls.add("view.init");
        }
    }

    /**
     * Written as the lookup processor writes them (see the *_LOOKUP classes of the app).
     */
    public static class PageActivity_LOOKUP implements ISyringe {
        /**
         * The syringe is called with one group at a time, and each branch writes only its own
         * fields.
         */
        @Override
        public void inject(int group, Object target) {
            // One opts object is reused, and setTarget, setAnnotation and setField describe one
            // field before each getObject call.
            LookupOpts opts = Mantis.obtainOpts();
            IDataProvider data = Mantis.getDataProviderFactory().create(target);
            IObjProvider objProvider = Mantis.getObjProvider();
            PageActivity page = (PageActivity) target;
            if (group == 273) {
                // The current field value is passed as the default, so a missing key leaves the
                // field unchanged.
                page.mOpenList = data.getBoolean("KEY_OPEN_LIST", page.mOpenList);
            }
            if (group == -100) {
                page.mId = data.getInt("id", page.mId);
                page.mSubId = data.getInt("subId", page.mSubId);
                opts.setTarget(target);
                // The annotation's key, the group -100 and PagePresenter.class are handed on,
                // because the declared field type is only the interface.
                opts.setAnnotation("MVP_P", -100, PagePresenter.class);
                opts.setField(PageContract.P.class, "mPresenter");
                page.mPresenter = (PageContract.P) objProvider.getObject(opts);
            }
        }
    }

    public static class PagePresenter_LOOKUP implements ISyringe {
        @Override
        public void inject(int group, Object target) {
            LookupOpts opts = Mantis.obtainOpts();
            Mantis.getDataProviderFactory().create(target);
            IObjProvider objProvider = Mantis.getObjProvider();
            PagePresenter presenter = (PagePresenter) target;
            if (group == -100) {
                opts.setTarget(target);
                // void.class stands for a @Lookup without clazz; setField supplies the declared
                // type the provider has to match.
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(PageContract.V.class, "mView");
                presenter.mView = (PageContract.V) objProvider.getObject(opts);
                // The target is set again because opts were last filled for mView.
                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(PageRepository.class, "mRepo");
                presenter.mRepo = (PageRepository) objProvider.getObject(opts);
            }
        }
    }
}
