/*
 * Sends add-to-collection and remove-from-collection requests through CollectRepository and
 * reports each outcome to the view as true or false. One mLoading flag covers both operations.
 * While any request is in flight, a new add or delete call only shows a wait toast and returns.
 * The flag is cleared in both the success callback and the error callback.
 */
package elsaria.haier.com.elsaria.modules.collect.add;

import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;

@MvpP(repo = CollectRepository.class)
public class AddCollectPresenter extends HaierPresenter<CollectRepository, AddCollectContract.V> implements AddCollectContract.P {

    /**
     * Example: two quick add taps send one request, and the second tap only shows the toast until
     * that request reports back.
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
        // The flag is set before subscribing, so a second call that arrives before the result is
        // refused.
        mLoading = true;
        // Observers.make gets mView along with the success and error callbacks; each callback
        // reports a result and then clears the flag.
        mRepo.postAddCollect(resourcesId,resourcesType)
                .subscribe(Observers.make(mView,
                                          dtoBase -> {
                                              mView.addCollectResult(true);
                                              mLoading = false;
                                          },
                                          e -> {
                                              mView.addCollectResult(false);
                                              mLoading = false;
                                          }));
    }

    @Override
    public void postDelCollect(String id, String type) {
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        mLoading = true;
        // SafeType.integer converts the string id for the delete request, while add passes the id
        // through as a string.
        mRepo.delCollectCount(SafeType.integer(id), type)
                .subscribe(Observers.make(mView,
                                          integer -> {
                                              mView.delCollectResult(true);
                                              mLoading = false;
                                          },
                                          e -> {
                                              mView.delCollectResult(false);
                                              mLoading = false;
                                          }));
    }
}
