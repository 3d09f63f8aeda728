/*
 * Loads partition tags from the community repository and passes them to the view; init and
 * loadDatas do nothing.
 */
package elsaria.haier.com.elsaria.modules.community.partition;

import android.util.Log;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.community.CommunityRepository;

public class PartitionPresenter extends QuameniaPresenter implements PartitionContract.P {

    @Lookup("MVP_V")
    PartitionContract.V mView;
    @Lookup("REPO")
    CommunityRepository mRepo;

    @Override
    public void init() {

    }


    @Override
    public void loadDatas() {

    }

    @Override
    public void initPartitionTags() {
        // The result is forwarded to setPartitionTags even when it is null or empty, and only the
        // first tag name is logged. Errors reach an empty handler, so the view gets no call on
        // failure.
        mRepo.getPartitionTag().subscribe(Observers.make(mView, strings -> {
            if (strings != null && !strings.isEmpty()) {
                Log.e("initPartitionTags: ", String.valueOf(strings.get(0).getTagName()));
            }
            mView.setPartitionTags(strings);

        }, e -> {

        }));
    }
}
