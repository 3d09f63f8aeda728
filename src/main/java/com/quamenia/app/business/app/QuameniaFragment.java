/*
 * Fragment base whose request-state handling matches the dialog fragment's. Pre-init looks up the
 * empty layout, whitens it and sends it state 260. Loading begin and end go to the host activity,
 * and other states go to the fragment's own empty layout.
 */
package com.quamenia.app.business.app;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;

import com.quamenia.app.business.R;
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.view.EmptyLayout;
import com.telvarix.component.basic.app.AppFragment;

/**
 * Fragment base: whitens the empty layout on pre-init and routes request states like
 * QuameniaDialogFragment.
 */
public abstract class QuameniaFragment extends AppFragment implements RequestContract.V {

    @Nullable @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    @Override
    public void onPreInit() {
        // Unlike the activity and dialog bases, this override does not call super.onPreInit.
        mEmptyLayout = findViewById(R.id.empty_layout);
        if (mEmptyLayout != null) {
            mEmptyLayout.setBackgroundColor(Color.WHITE);
        }
        // Since 260 is neither 257 nor 258, this goes to the empty layout. If the fragment is not
        // yet attached, getActivity is null and nothing happens.
        handleRequestState(260);
    }

    @Override
    public boolean handleRequestState(int state) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // loading begin/end is delegated to the host activity
        if (state == 258 ||
                state == 257) {
            // If the host does not implement RequestContract.V, the state is dropped, yet true is
            // still returned.
            if (activity instanceof RequestContract.V) {
                ((RequestContract.V) activity).handleRequestState(state);
            }
            return true;
        } else {
            if (mEmptyLayout != null) {
                mEmptyLayout.handleRequestState(state);
            }
            return false;
        }
    }
}
