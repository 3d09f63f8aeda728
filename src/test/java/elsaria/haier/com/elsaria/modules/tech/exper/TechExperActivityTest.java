/*
 * Robolectric tests of the experiment pack page TechExperActivity with pack 301, using MineTestEnv
 * for the server, waiting and clicks. The presenter holds the current experiment. The catalogue
 * items come from the sticky TechEvent on the default EventBus. TechEvent.postExperPlayId switches
 * the current experiment, which the tests observe through the presenter, mExperId and the
 * teaching-aid link view. One test creates the activity without resuming it, so the pack data
 * arrives before any tab fragment exists.
 */
package elsaria.haier.com.elsaria.modules.tech.exper;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.util.SafeType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;
import elsaria.haier.com.elsaria.modules.tech.exper.fragment.ExperIntroFragment;
import elsaria.haier.com.elsaria.modules.tech.exper.fragment.ExperListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TechExperActivityTest {

    /**
     * Puts the pack id, experiment id and a source into the intent. An experiment id of 0 names no
     * experiment.
     */
    private TechExperActivity open(int packId, int experId) {
        Intent intent = new Intent().putExtra("id", packId).putExtra("subId", experId).putExtra("source", "test");
        return Robolectric.buildActivity(TechExperActivity.class, intent).setup().get();
    }

    @Test
    public void packOpensOnTheAskedExperimentAndTheCatalogueSwitchesIt() {
        MineTestEnv.start();
        TechExperActivity page = open(301, 0);
        MineTestEnv.waitFor("the pack", () -> page.mPresenter.getCurrentExperBean() != null);
        // the catalogue gets the pack's experiments as a sticky event
        List<ExperSubsetBean> items = EventBus.getDefault().getStickyEvent(TechEvent.class).mDetailPlayItems;
        assertTrue(items.size() > 1);
        // no experiment named and none watched: the first one plays
        assertEquals(items.get(0), page.mPresenter.getCurrentExperBean());
        assertTrue(items.get(0).isPlaying());

        // The bean's id goes through SafeType.integer to become the int that postExperPlayId and
        // the intent extra take.
        int second = SafeType.integer(items.get(1).getId());
        TechEvent.postExperPlayId(second);
        // Identity comparison: the presenter must switch to the very bean from the sticky event's
        // list.
        MineTestEnv.waitFor("the second experiment", () -> page.mPresenter.getCurrentExperBean() == items.get(1));
        assertEquals(second, page.mExperId);

        // A new page opened with that experiment id must start on it, not on the first experiment.
        TechExperActivity named = open(301, second);
        MineTestEnv.waitFor("the named experiment", () -> named.mPresenter.getCurrentExperBean() != null);
        assertEquals(second, SafeType.integer(named.mPresenter.getCurrentExperBean().getId()));
    }

    @Test
    public void shareOpensTheShareDialog() {
        MineTestEnv.start();
        TechExperActivity page = open(301, 0);
        MineTestEnv.waitFor("the pack", () -> page.mPresenter.getCurrentExperBean() != null);
        MineTestEnv.click(page.findViewById(R.id.tool_share_iv));
        // getLatestDialog gives null when no dialog was shown, so it is checked for null before
        // isShowing is called.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void catalogueAndIntroFillWhenThePackArrivesBeforeTheTabs() {
        MineTestEnv.start();
        // Only create runs here, so the pager has not laid out its tab pages when the detail
        // arrives.
        ActivityController<TechExperActivity> c = Robolectric.buildActivity(TechExperActivity.class,
                new Intent().putExtra("id", 301).putExtra("source", "test")).create();
        TechExperActivity page = c.get();
        // the pack's detail arrives before the pager first lays out its tab pages
        MineTestEnv.waitFor("the pack", () -> page.mPresenter.getCurrentExperBean() != null);
        // Starting, resuming and making the page visible lets the pager create its tab fragments,
        // which must then fill from the data that arrived earlier.
        c.start().resume().visible();
        MineTestEnv.waitFor("the tabs", () -> MineTestEnv.fragment(page, ExperIntroFragment.class) != null);
        // The catalogue must list more than one experiment, which shows it took the pack's list
        // even though the event came before the fragment.
        RecyclerView catalogue = MineTestEnv.fragment(page, ExperListFragment.class).getView().findViewById(R.id.content_rv);
        assertTrue(catalogue.getAdapter().getItemCount() > 1);
        ViewGroup web = MineTestEnv.fragment(page, ExperIntroFragment.class).getView().findViewById(R.id.web_box);
        // The intro WebView is the first child of web_box; the data of its last
        // loadDataWithBaseURL call must contain the experiment's intro.
        String intro = shadowOf((android.webkit.WebView) web.getChildAt(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(intro.contains(page.mPresenter.getCurrentExperBean().getIntro()));
    }

    @Test
    public void anExperimentWithoutATeachingAidHidesTheLinkOfTheOneBefore() {
        MineTestEnv.start();
        TechExperActivity page = open(301, 0);
        MineTestEnv.waitFor("the pack", () -> page.mPresenter.getCurrentExperBean() != null);
        List<ExperSubsetBean> items = EventBus.getDefault().getStickyEvent(TechEvent.class).mDetailPlayItems;
        // the second experiment sells a teaching aid, the first none
        items.get(1).setPropLink("https://shop.example.com/aid");
        items.get(1).setPropTitle("实验教具");
        TechEvent.postExperPlayId(SafeType.integer(items.get(1).getId()));
        MineTestEnv.waitFor("the second experiment", () -> page.mPresenter.getCurrentExperBean() == items.get(1));
        assertEquals(View.VISIBLE, page.mPropLinkTv.getVisibility());

        // Switching back to an experiment without a link must hide the view, not leave the
        // previous experiment's link showing.
        TechEvent.postExperPlayId(SafeType.integer(items.get(0).getId()));
        MineTestEnv.waitFor("the first experiment", () -> page.mPresenter.getCurrentExperBean() == items.get(0));
        assertEquals(View.GONE, page.mPropLinkTv.getVisibility());
    }
}
