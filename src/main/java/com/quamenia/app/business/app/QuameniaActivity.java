/*
 * Adds a stored audio navigation view to the base activity and sets up the shared activity views
 * after post-init when the page's view options allow it.
 */
package com.quamenia.app.business.app;

import android.view.View;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.manager.ActivityViewMgr;

public abstract class QuameniaActivity extends QuameniaBaseActivity implements RequestContract.V {


    protected View mAudioNavView;

    @Override
    public void onPostInit() {
        super.onPostInit();

        // view option 0 enables the shared activity views
        if (getViewOpts().has(0)) {

            // This runs after super.onPostInit, so the base post-init work is already done.
            ActivityViewMgr.init(this);
        }
    }

    public void setAudioNavView(View audioNavView) {
        mAudioNavView = audioNavView;
    }
}
