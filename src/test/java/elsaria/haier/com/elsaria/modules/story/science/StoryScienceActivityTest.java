/*
 * Robolectric tests of the science story list in StoryScienceActivity. They inspect the
 * presenter's item list rather than the views. The first test expects the list to hold more rows
 * than there are science stories, the extra rows being the day entries. The second pages through
 * all the stories and expects the last row to be of type LOADING.
 */
package elsaria.haier.com.elsaria.modules.story.science;

import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.story.bean.StoryItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoryScienceActivityTest {

    @Test
    public void scienceListShowsTheDailyStoriesUnderTheirDays() {
        HomeTestEnv.start();
        StoryScienceActivity page = Robolectric.buildActivity(StoryScienceActivity.class).setup().get();
        HomeTestEnv.waitFor("the science stories",
                () -> page.mPresenter.getList().query().find(StoryItemBean.class, ItemTypes.SCIENCE_STORY).size() > 0);
        // Any row beyond the stories is a non-story row, such as a day entry, mixed into the same
        // list.
        assertTrue(page.mPresenter.getList().size()
                > page.mPresenter.getList().query().find(StoryItemBean.class, ItemTypes.SCIENCE_STORY).size());
    }

    @Test
    public void pullingUpLoadsTheNextPageThenTheNoMoreRow() {
        HomeTestEnv.start();
        StoryScienceActivity page = Robolectric.buildActivity(StoryScienceActivity.class).setup().get();
        // Ten stories make up a full first page.
        HomeTestEnv.waitFor("the first page", () -> stories(page) == 10);
        page.mPresenter.loadMore();
        // the server holds 12 science stories, 10 a page
        HomeTestEnv.waitFor("the second page", () -> stories(page) == 12);
        // The last row comes after every story. Scrolling to it makes the RecyclerView bind it, so
        // its view holder can be found.
        int last = page.mPresenter.getList().size() - 1;
        page.mRecycleView.scrollToPosition(last);
        HomeTestEnv.waitFor("the no more row", () -> page.mRecycleView.findViewHolderForAdapterPosition(last) != null
                && page.mPresenter.getList().get(last).getItemType() == ItemTypes.LOADING);
    }

    /**
     * Counts only SCIENCE_STORY rows, leaving out day rows and the loading row.
     */
    private static int stories(StoryScienceActivity page) {
        return page.mPresenter.getList().query().find(StoryItemBean.class, ItemTypes.SCIENCE_STORY).size();
    }
}
