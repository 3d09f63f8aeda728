/*
 * Reports module and search-record hits through the repository without acting on the result, since
 * both success and error handlers are empty.
 */
package elsaria.haier.com.elsaria.plugin.hits;

import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPluginPresenter;

@MvpP(repo = HitsRepository.class)
public class HitsPresenter extends MvpPluginPresenter<HitsRepository, HitsContract.IHitsView> implements HitsContract.IHitsPresenter {

    @Override
    public void init() {
    }

    @Override
    public void postModuleHit(int id) {
        // Id 0 is dropped only in dev configuration; outside dev a 0 is still sent.
        if (id == 0 && Common.appConfig().isDev()) {  // 开发模式下 不算 0
            return;
        }
        mRepo.postModuleHits(id).subscribe(Observers.make(mView, dto -> {
        }, e -> {
        }));
    }

    @Override
    public void postSearchRecordHit(String value) {
        // Values that EmptyX treats as empty are not reported at all.
        if (EmptyX.isEmpty(value)) {
            return;
        }
        // 不关心结果
        mRepo.getSearchRecordHits(value).subscribe(Observers.make(mView, dto -> {
        }, e -> {
        }));
    }
}
