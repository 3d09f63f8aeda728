/*
 * Loads the combined story for the injected id and passes it to the view, then records a
 * cover-view tracking event with the story's price strategy; failures go to report.
 */
package elsaria.haier.com.elsaria.modules.story;

import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;

@MvpP(repo = StoryRepository.class)
public class StoryCoverIndexPresenter extends HaierPresenter<StoryRepository, StoryContract.IndexV> implements StoryContract.IndexP {

    @LookUp("id") int mUnionStoryId;

    @Override
    public void init() {
    }

    @Override
    public void loadDatas() {
        // The int id widens to the repository's long parameter.
        mRepo.getStoryUnion(mUnionStoryId)
                .subscribe(Observers.make(mView, data -> {
                            mView.updateOnResult(data);
                            TkDataMgr.onStoryCoverViewEvent(mUnionStoryId, data.getPriceStrategy());
                        }
                        , this::report));
    }
}
