/*
 * Follows the same add and delete flow as AddCollectPresenter against CollectRepository, and one
 * mLoading flag blocks a second request of either kind until the first one finishes. Each
 * subscription also passes a third callback that clears mLoading when the stream completes. The
 * flag is therefore released on success, on error or on completion, and the view receives true or
 * false only from the first two.
 */
package elsaria.haier.com.elsaria.modules.collect.add;

import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;

@MvpP(repo = CollectRepository.class)
public class CollectPluginPresenter extends HaierPresenter<CollectRepository, AddCollectContract.V> implements AddCollectContract.P {

    /**
     * This flag is shared by add and delete, so an in-flight add also blocks a delete, and a
     * delete also blocks an add.
     */
    private boolean mLoading;

    @Override
    public void init() {

    }

    @Override
    public void postAddCollect(String resourcesId ,String resourcesType) {
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        mLoading = true;
        // The third lambda clears the flag on completion without calling the view, so a stream
        // that completes without a value still unblocks later calls.
        mRepo.postAddCollect(resourcesId,resourcesType)
                .subscribe(Observers.make(mView,
                                          dtoBase -> {
                                              mView.addCollectResult(true);
                                              mLoading = false;
                                          },
                                          e -> {
                                              mView.addCollectResult(false);
                                              mLoading = false;
                                          },
                                          ()->mLoading = false));
    }

    @Override
    public void postDelCollect(String id, String type) {
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        mLoading = true;
        // The id is converted with SafeType.integer for the delete call; the same completion
        // lambda releases the flag.
        mRepo.delCollectCount(SafeType.integer(id), type)
                .subscribe(Observers.make(mView,
                        integer -> {
                            mView.delCollectResult(true);
                            mLoading = false;
                        },
                        e -> {
                            mView.delCollectResult(false);
                            mLoading = false;
                        },
                        ()->mLoading = false
                        ));
    }
}
