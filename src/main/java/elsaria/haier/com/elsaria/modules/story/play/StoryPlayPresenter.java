/*
 * Serves the story play screen: it asks repositories for a story's experiment, its related stories
 * and a subset story's user details, and hands each result to the view. The repositories and the
 * view come from Mantis lookups. init() must run before getRelatedStory or getRelatedDatas, since
 * it creates the list they use. The experiment bean and the related list are kept here so the view
 * can read them back.
 */
package elsaria.haier.com.elsaria.modules.story.play;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.exper.ExperRepo;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.StoryRepo;
import com.quamenia.app.business.model.story.bean.RelatedStoryBean;
import com.quamenia.app.business.model.story.dto.RelatedStoryBeanDTO;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryPlayPresenter extends QuameniaPresenter implements StoryContract.IPlayPresenter {
    @Lookup("REPO")
    StoryRepo mRepo;
    @Lookup("REPO")
    ExperRepo mExperRepo;
    @Lookup("MVP_V")
    StoryContract.IPlayView mView;

    private ExperSubsetBean mExperBean;
    private LightList<RelatedStoryBean> mRelatedStoryList;

    @Override
    public void init() {
        // The view gets this one list instance from getRelatedDatas, and later requests change its
        // contents through update().
        mRelatedStoryList = new LightDiffList<>();
    }

    @Override
    public void getStoryExperiment(int storyId) {
        // A null result stores an empty bean, so getTechExperBean() is non-null afterwards. An
        // error leaves the previous value, which may still be null.
        mExperRepo.getStoryExper(storyId).subscribe(Observers.make(mView, experBean -> {
            if (experBean != null) {
                this.mExperBean = experBean;
                mView.showExperiment(true);
            } else {
                this.mExperBean = new ExperSubsetBean();
                mView.showExperiment(false);
            }
        }, e -> {
            mView.showExperiment(false);
        }));
    }

    @Override
    public void getRelatedStory(int storyId) {
        StoryRepo.relatedStory(storyId).subscribe(Observers.make(mView, dto -> {
            // When relatedStory is null the list keeps its earlier items but the view is still
            // told about the DTO; errors are ignored and leave both untouched.
            if (dto != null) {
                if (dto.relatedStory != null) {
                    mRelatedStoryList.update(dto.relatedStory);
                }
                mView.onRelatedStoryUpdate(dto);
            } else {
                // A null response becomes an empty DTO and an empty list, so onRelatedStoryUpdate
                // never receives null; here the view is notified before the list is emptied.
                RelatedStoryBeanDTO temp = new RelatedStoryBeanDTO();
                mView.onRelatedStoryUpdate(temp);
                mRelatedStoryList.update(new ArrayList<>());
            }
        }, e -> {
        }));
    }

    @Override
    public ExperSubsetBean getTechExperBean() {
        return mExperBean;
    }

    @Override
    public LightList<RelatedStoryBean> getRelatedDatas() {
        return mRelatedStoryList;
    }

    @Override
    public void requestSubsetStory(int id) {
        // Only success is handled, and the bean is passed on as received.
        StoryRepo.getSubsetDetailAboutUser(id)
                .subscribe(Observers.make(this, bean -> {
                    mView.onSubsetStoryUpdate(bean);
                }));
    }
}
