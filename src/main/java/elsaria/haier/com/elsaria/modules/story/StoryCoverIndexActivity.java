/*
 * Shows a story's cover screen. On start it asks the presenter to load the story for the injected
 * id. It then either sends a single story straight to the audio player and closes, or adds one of
 * two cover fragments to the container. updateOnResult must store the bean before showFragment
 * runs, because the fragment choice reads the bean's experiment flag.
 */
package elsaria.haier.com.elsaria.modules.story;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.player.AudioWorker;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.modules.story.cover.content.StoryCoverFragment;
import elsaria.haier.com.elsaria.modules.story.cover.content.StoryCoverSingleFragment;
import com.quamenia.app.business.util.SafeType;

@MvpV(layout = R.layout.story_cover_index_activity, p = StoryCoverIndexPresenter.class)
@PageInject(name = "故事封面")
@Route(path = "/story/page/cover")
public class StoryCoverIndexActivity extends HaierActivity<StoryContract.IndexP> implements StoryContract.IndexV {

    /**
     * Story id injected under key "id"; it is also passed to the player and to each fragment.
     */
    @LookUp("id")
    int mUnionStoryId;

    private StoryBean mStoryBean;
    private boolean   mShowDesc;

    @Override
    public void init() {
        getPresenter().loadDatas();
    }

    @Override
    public void updateOnResult(StoryBean storyBean) {
        this.mStoryBean = storyBean;
        if (storyBean == null) {
            return;
        }
        // A single story skips the cover: it plays through the album path with -1 for both
        // remaining arguments, and the activity finishes.
        if (storyBean.isSingle()) {
            AudioWorker.playUseAlbum(mUnionStoryId, -1, -1);
            finish();
        } else {
            // The description is shown only when the show flag parses to 0.
            mShowDesc = SafeType.integer(storyBean.getShowFlag()) == 0;
            showFragment(storyBean.getDescTag());
        }
    }

    private void showFragment(String destTag) {
        // A missing or non-numeric tag parses to 0. For example, tag "1" with experiment 0 picks
        // the cover fragment, while tag "abc" with experiment 0 picks the single fragment.
        int tagInt = SafeType.integer(destTag, 0);
        int experiment = mStoryBean.getShowExperiment();
        if (1 == tagInt || 1 == experiment) {
            StoryCoverFragment storyCoverFragment = StoryCoverFragment.newInstance(mUnionStoryId, mShowDesc, tagInt, experiment);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_cl, storyCoverFragment, "cover")
                    .show(storyCoverFragment)
                    .commit();
        } else {
            StoryCoverSingleFragment storySingleFragment = StoryCoverSingleFragment.newInstance(mUnionStoryId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_cl, storySingleFragment, "single")
                    .show(storySingleFragment)
                    .commit();

        }
        // After the fragment transaction is committed, updates the request state with code 7 after
        // a delay of 100.
        X.post(this, () -> handleRequestState(7), 100);
    }
}
