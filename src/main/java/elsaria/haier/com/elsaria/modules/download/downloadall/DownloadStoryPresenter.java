/*
 * Presenter that StoryDownloadActivity receives under the "MVP_P" key. Its own view and repository
 * arrive through the "MVP_V" and "REPO" lookup fields, which DownloadStoryPresenter_LOOKUP fills.
 */
package elsaria.haier.com.elsaria.modules.download.downloadall;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.telvarix.mantis.annotation.Lookup;

public class DownloadStoryPresenter extends QuameniaPresenter implements DownloadStoryContract.P {

    @Lookup("MVP_V")
    DownloadStoryContract.V mView;

    @Lookup("REPO")
    DownloadStoryRepository mRepo;

    @Override
    public void loadDatas() {

    }

    @Override
    public void init() {

    }

    @Override
    public void isEmpty() {

    }
}
