/*
 * Robolectric tests of the subject list and subject detail pages, checked against server data. The
 * second test walks the whole flow: tap the first subject, build SubjDetailActivity from the
 * intent the list started, then tap a story and expect the cover page. The tap and started helpers
 * wait for the row to be bound and for an intent to be recorded, since both happen only after
 * loading.
 */
package elsaria.haier.com.elsaria.modules.subj.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.story.StoryCoverIndexActivity;
import elsaria.haier.com.elsaria.modules.subj.detail.SubjDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjListActivityTest {

    @Test
    public void subjectsListFromTheServer() {
        HomeTestEnv.start();
        SubjListActivity page = Robolectric.buildActivity(SubjListActivity.class).setup().get();
        HomeTestEnv.waitFor("the subjects", () -> page.mPresenter.getListDatas().size() > 0);
        // A non-null title on the first entry shows that the server fields were mapped into the
        // presenter's data.
        assertTrue(page.mPresenter.getListDatas().get(0).getTitle() != null);
    }

    @Test
    public void aSubjectShowsItsHeadAndStoriesAndAStoryOpensItsCover() {
        HomeTestEnv.start();
        SubjListActivity list = Robolectric.buildActivity(SubjListActivity.class).setup().get();
        tap(list.mRecyclerView, 0);
        SubjDetailActivity page = Robolectric.buildActivity(SubjDetailActivity.class, started(list)).setup().get();
        RecyclerView stories = page.findViewById(R.id.content_rv);
        // Position 1 is the first story, because position 0 is the subject's head row, which holds
        // the story count checked next.
        tap(stories, 1);
        // The count is read from the head row once the story tap is done; both rows belong to the
        // same loaded list.
        TextView count = stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.album_count_tv);
        assertEquals("共3个故事", count.getText().toString());
        assertEquals(StoryCoverIndexActivity.class.getName(), started(page).getComponent().getClassName());
    }

    private static void tap(RecyclerView list, int position) {
        HomeTestEnv.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * peek leaves the intent queued, so the following getNextStartedActivity can take it.
     */
    private static Intent started(Activity from) {
        HomeTestEnv.waitFor("the next page", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
