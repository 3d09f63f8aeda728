/*
 * Adds or removes a collected item for an MVP view. Only one request runs at a time, guarded by
 * mLoading, and each result goes back through the view's add or delete callback. The repository
 * and view come from CollectPresenter_LOOKUP, and subscriptions are bound to the view rather than
 * the presenter.
 */
package com.quamenia.app.business.split.collect;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class CollectPresenter extends QuameniaPresenter implements CollectContract.IPresenter{
    @Lookup("REPO")     CollectRepository mRepo;
    @Lookup("MVP_V")    CollectContract.IView mView;

    /**
     * True while an add or delete is in flight. Both methods share it, so a pending add blocks a
     * delete and the reverse.
     */
    private boolean mLoading;

    @Override
    public void init() {

    }

    @Override
    public void postAddCollect(String collectedId,String type) {
        // A call made while loading shows a toast and is dropped, not queued.
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        mLoading = true;
        mRepo.postAddCollect(collectedId,type)
                .subscribe(Observers.make(
                        mView,
                        data -> { // success
                            mView.addCollectResult(true);
                            mLoading = false;
                        },
                        e -> { // error
                            mView.addCollectResult(false);

                            mLoading = false;
                        },
                        () -> { // complete
                            // The flag is cleared on success, error and completion alike, so
                            // whichever terminal callback arrives releases it.
                            mLoading = false;
                        }
                ));
    }

    @Override
    public void postDelCollect(String collected,String type) {
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        mLoading = true;
        // The delete endpoint takes an int, so the String id goes through SafeType.integer.
        mRepo.delCollectCount(SafeType.integer(collected),type)
                .subscribe(Observers.make(
                        mView,
                        integer -> { // success
                            mView.delCollectResult(true);
                            mLoading = false;
                        },
                        e -> { // error
                            mView.delCollectResult(false);
                            mLoading = false;
                        },
                        () -> { // complete
                            mLoading = false;
                        }
                ));
    }

}
