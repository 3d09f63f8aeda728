/*
 * Dialog fragment base that splits request states between the host and itself. States 257 and 258
 * are passed to the host activity's handleRequestState. Every other state goes to the fragment's
 * own optional empty layout.
 */
package com.quamenia.app.business.app;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;

import com.quamenia.app.business.R;
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.view.EmptyLayout;
import com.telvarix.component.basic.app.AppDialogFragment;

public abstract class QuameniaDialogFragment extends AppDialogFragment implements RequestContract.V {

    @Nullable @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Unlike QuameniaFragment, this calls super first and neither whitens the layout nor sends
        // an initial state.
        mEmptyLayout = findViewById(R.id.empty_layout);
    }

    @Override
    public boolean handleRequestState(int state) {
        FragmentActivity activity = getActivity();
        // When the fragment is detached, nothing is forwarded or shown, and the call reports
        // false.
        if (activity == null) {
            return false;
        }
        // loading begin/end is delegated to the host activity
        if (state == 258 ||
                state == 257) {
            if (activity instanceof RequestContract.V) {
                ((RequestContract.V) activity).handleRequestState(state);
            }
            // This returns true even when the host does not implement RequestContract.V, in which
            // case the state is dropped.
            return true;
        } else {
            if (mEmptyLayout != null) {
                mEmptyLayout.handleRequestState(state);
            }
            return false;
        }
    }
}
