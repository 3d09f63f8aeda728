/*
 * Keeps whether an item is collected in liveCollect and changes it through add or delete requests,
 * one at a time under the loading flag. toggleCollect picks the request from the current
 * liveCollect value. Only a successful response changes that value, so a failed request leaves the
 * state as it was.
 */
package com.quamenia.app.business.split.collect;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quamenia.app.business.app.mvvm.QuameniaViewModel;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;
import com.telvarix.mantis.annotation.Lookup;

public class CollectViewModel extends QuameniaViewModel {

    @Lookup("REPO") CollectRepository mRepo;

    /**
     * Set in init to false, so it is null until init has run and starts as not collected.
     */
    public LiveDataX<Boolean> liveCollect;

    private boolean loading;

    public CollectViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void init() {
        liveCollect = new LiveDataX<>(false);
    }

    public void toggleCollect(String collectedId,String type){
        // value() is unboxed here, so liveCollect must hold a non-null Boolean. true leads to a
        // delete, false to an add.
        if(liveCollect.value()){
            postDelCollect(collectedId,type);
        }else{
            postAddCollect(collectedId,type);
        }
    }

    public void postAddCollect(String collectedId,String type) {
        // A second call while a request is pending shows a toast and is dropped.
        if (loading) {
            HToast.show("请稍候～");
            return;
        }
        loading = true;
        mRepo.postAddCollect(collectedId,type)
                .subscribe(Observers.make(
                        this,
                        data -> { // success
                            liveCollect.setValue(true);

                            loading = false;
                        },
                        e -> { // error

                            // Errors only release the flag: liveCollect keeps its old value and
                            // nothing else is reported here.
                            loading = false;
                        },
                        () -> { // complete
                            loading = false;
                        }
                ));
    }

    public void postDelCollect(String collected,String type) {
        if (loading) {
            HToast.show("请稍候～");
            return;
        }
        loading = true;
        // Delete needs an int id, so the String id goes through SafeType.integer.
        mRepo.delCollectCount(SafeType.integer(collected),type)
                .subscribe(Observers.make(
                        this,
                        integer -> { // success
                            liveCollect.setValue(false);

                            loading = false;
                        },
                        e -> { // error

                            loading = false;
                        },
                        () -> { // complete
                            loading = false;
                        }
                ));
    }
}
