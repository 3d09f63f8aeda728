/*
 * Keeps one shared instance that, after init, listens to every activity of the application and,
 * each time one resumes, adds or removes a floating "debug" label on its decor view. The label is
 * found again by its tag, so repeated resumes never add a second one. Tapping it starts
 * AssistActivity with the page's class name, which that activity turns into a fragment. Opts holds
 * the switch, read anew on each resume.
 */
package com.telvarix.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvarix.assistant.base.BaseAssistFragment;

/**
 * Developer assistant: while opts().isShowDebugBtn() is on, every screen shows a small "debug"
 * button that opens the page given to init.
 */
public class Assistant {

    /**
     * Created eagerly and returned by assist().
     */
    private static final Assistant sInst = new Assistant();
    private static final String TAG_BTN = "assistant_debug_btn";

    private final Opts mOpts = new Opts();
    private Class<? extends BaseAssistFragment> mPage;

    public static Assistant assist() {
        return sInst;
    }

    public Opts opts() {
        return mOpts;
    }

    public void init(Application app, Class<? extends BaseAssistFragment> page) {
        mPage = page;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume is handled, so a change of the switch shows on a screen the next
                // time it comes to the front.
                updateDebugBtn(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Adds or removes the button on a screen to match the switch. */
    void updateDebugBtn(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View btn = decor.findViewWithTag(TAG_BTN);
        // Hidden while the switch is off, before init has given a page, and on AssistActivity
        // itself, so the page cannot be opened from within itself.
        boolean show = mOpts.isShowDebugBtn() && mPage != null && !(activity instanceof AssistActivity);
        if (!show) {
            if (btn != null) {
                decor.removeView(btn);
            }
            return;
        }
        // The button is already there, so there is nothing to add.
        if (btn != null) {
            return;
        }
        TextView tv = new TextView(activity);
        tv.setTag(TAG_BTN);
        tv.setText("debug");
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0x99000000);
        // 6 dp in pixels; at density 2.0 the padding is 12 px.
        int pad = (int) (6 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // The click reads mPage when it happens, not when the button was made.
        tv.setOnClickListener(v -> {
            Intent intent = new Intent(activity, AssistActivity.class);
            intent.putExtra(AssistActivity.KEY_PAGE, mPage.getName());
            activity.startActivity(intent);
        });
        // Placed at the end edge and centred vertically, above the screen's content.
        decor.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public static class Opts {
        /**
         * On by default, so the button shows once init has run unless it is turned off.
         */
        private boolean showDebugBtn = true;

        public boolean isShowDebugBtn() {
            return showDebugBtn;
        }

        /** Takes effect on each screen as it comes to the front. */
        public void setShowDebugBtn(boolean show) {
            showDebugBtn = show;
        }
    }
}
