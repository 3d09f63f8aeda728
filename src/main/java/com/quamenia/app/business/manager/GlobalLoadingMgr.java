/*
 * Shows or hides a loading indicator on whichever activity is on top. showLoading delegates to
 * QuameniaActivity's own show and hide methods, while LoadingHandler builds its own LoadingDialog
 * on the top AppActivity and dismisses it when the lifecycle it observes pauses.
 */
package com.quamenia.app.business.manager;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.dialog.LoadingDialog;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.mgrs.ActivityMgr;
import com.telvarix.component.basic.app.AppActivity;

public class GlobalLoadingMgr {


    /**
     * Only a QuameniaActivity on top reacts. Any other top activity is left untouched.
     */
    public static void showLoading(boolean show, long delay) {
        Activity activity = ActivityMgr.getInst().getTopActivity();
        if (!(activity instanceof QuameniaActivity)) {
            return;
        }
        if (show) {
            ((QuameniaActivity) activity).showLoading();
        } else {
            ((QuameniaActivity) activity).hideLoading();
        }
    }

    public static class LoadingHandler implements LifecycleObserver {
        private LoadingDialog dialog;

        /**
         * Runs when the lifecycle this observer was added to pauses; the field still refers to the
         * dismissed dialog afterwards.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            HToast.show(" pause ");
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Any dialog from an earlier call is dismissed before the type check, so calling show
         * while a non-AppActivity is on top only clears the previous dialog and opens none.
         */
        public void show() {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", "请稍候～");
            Activity activity = ActivityMgr.getInst().getTopActivity();
            if (dialog != null) {
                dialog.dismiss();
            }
            if (!(activity instanceof AppActivity)) {
                return;
            }
            dialog = new LoadingDialog(activity, bundle);
            dialog.show();
        }
    }
}
