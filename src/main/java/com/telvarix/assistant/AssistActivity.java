/*
 * Shows the fragment whose class name arrives in the KEY_PAGE extra, inside a container built in
 * code, and finishes at once when the extra is missing.
 */
package com.telvarix.assistant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts the assistant's page (the BaseAssistFragment given to Assistant.init).
 */
public class AssistActivity extends FragmentActivity {

    static final String KEY_PAGE = "ASSIST_KEY_PAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction places the fragment by this id, so the container needs one.
        container.setId(View.generateViewId());
        setContentView(container);
        String page = getIntent().getStringExtra(KEY_PAGE);
        if (page == null) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, page);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
