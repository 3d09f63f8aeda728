/*
 * Opens the category list page on one category of the home test server. It checks that the story
 * list holds a story filed under that category and not one filed elsewhere. The StoryListFragment
 * is found among the activity's fragments and its presenter is read by reflection. The ids helper
 * then flattens the presenter's LxList into the story ids it holds.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quamenia.app.business.model.story.bean.StoryBean;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.data.LxModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import elsaria.haier.com.elsaria.modules.module.story.StoryListContract;
import elsaria.haier.com.elsaria.modules.module.story.StoryListFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    @Test
    public void aCategoryListsOnlyTheStoriesUnderIt() throws Exception {
        HomeTestEnv.start();
        // category 12 of the server's story classify: story 101 is under it, story 102 is not
        Intent intent = new Intent().putExtra("oneType", 0).putExtra("type", 0).putExtra("id", 12).putExtra("groupId", 1);
        CategoryListActivity page = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();

        // The last StoryListFragment among the attached fragments is kept.
        StoryListFragment list = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoryListFragment) {
                list = (StoryListFragment) f;
            }
        }
        StoryListContract.P presenter = (StoryListContract.P) SocialTestEnv.field(list, "mPresenter");
        LxList rows = presenter.getList();
        // The wait ends as soon as any story id appears, so the membership checks run on the first
        // result that arrives.
        HomeTestEnv.waitFor("the category's stories", () -> ids(rows).size() > 0);

        assertTrue(ids(rows).toString(), ids(rows).contains(101));
        assertFalse(ids(rows).toString(), ids(rows).contains(102));
    }

    /**
     * Unpacks each LxModel and keeps only the StoryBean entries, skipping any other row types in
     * the list. An empty list gives an empty result.
     */
    static List<Integer> ids(LxList rows) {
        List<Integer> l = new ArrayList<>();
        for (LxModel m : rows) {
            Object o = m.unpack();
            if (o instanceof StoryBean) {
                l.add(((StoryBean) o).getId());
            }
        }
        return l;
    }
}
