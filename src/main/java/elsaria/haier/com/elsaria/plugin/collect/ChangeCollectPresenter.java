/*
 * Sends single add or delete requests for a collected item through the repository and reports a
 * boolean outcome to the view. One shared mLoading flag allows only one request at a time across
 * both operations: a second call while one is pending shows a wait toast and sends nothing.
 */
package elsaria.haier.com.elsaria.plugin.collect;

import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;

@MvpP(repo = ChangeCollectRepository.class)
public class ChangeCollectPresenter extends HaierPresenter<ChangeCollectRepository, ChangeCollectContract.IChangeCollectView>
        implements ChangeCollectContract.IChangeCollectPresenter {

    /**
     * Set before subscribing and cleared in the success, error and completion handlers, so the
     * next call is accepted once the stream ends either way.
     */
    private boolean mLoading;

    @Override
    public void postAddCollect(String collected, String type) {
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        mLoading = true;
        mRepo.postAddCollect(collected, type).subscribe(
                Observers.make(mView, dto -> {
                    mView.addCollectResult(true);
                    mLoading = false;
                }, e -> {
                    mView.addCollectResult(false);
                    mLoading = false;
                }, () -> {
                    mLoading = false;
                })
        );
    }

    @Override
    public void postDelCollect(String collected, String type) {
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        mLoading = true;
        // The id arrives as a String but delCollectCount takes an int, so it is converted with
        // SafeType.integer first.
        mRepo.delCollectCount(SafeType.integer(collected), type).subscribe(
                Observers.make(mView, integer -> {
                    mView.delCollectResult(true);
                    mLoading = false;
                }, e -> {
                    mView.delCollectResult(false);
                    mLoading = false;
                }, () -> {
                    mLoading = false;
                })
        );
    }

    @Override
    public void init() {

    }
}
