/*
 * Connects view-model LiveData to widgets, observing with the given lifecycle owner.
 * bindStatusView drives the StatusView with id status_view from the view model's liveViewStatus,
 * and bindLoadMoreRefresh maps integer states onto a refresh and load-more view.
 */
package com.quamenia.app.business.util;

import android.arch.lifecycle.LifecycleOwner;

import com.quamenia.app.business.R;
import com.quamenia.app.business.app.mvvm.QuameniaViewModel;
import com.quamenia.app.business.common.paged.RefreshLoadMoreView;
import com.quamenia.app.business.view.StatusView;
import com.telvarix.component.basic.app.view.IBaseView;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

public class BizMvvmBind {

    public static StatusView bindStatusView(LifecycleOwner owner, IBaseView iBaseView, QuameniaViewModel viewModel) {
        // Returns null and observes nothing when there is no base view or it has no status_view
        // child.
        if (iBaseView == null) {
            return null;
        }
        StatusView statusView = iBaseView.findViewById(R.id.status_view);
        if (statusView == null) {
            return null;
        }
        // initial loading state
        statusView.handleRequestState(260);

        LiveDataX<Integer> statusLiveData = viewModel.liveViewStatus;
        // Observers this owner added before are removed first, so binding again does not apply
        // each status change twice.
        statusLiveData.removeObservers(owner);
        statusLiveData.observeNonNull(owner, statusView::handleRequestState);
        return statusView;
    }

    public static void bindLoadMoreRefresh(LifecycleOwner owner, LiveDataX<Integer> stateLiveData, RefreshLoadMoreView iBaseView) {
        stateLiveData.observeNonNull(owner, state -> {
            // Only the four listed states act; any other value is ignored.
            switch (state) {
                case 13: {
                    iBaseView.finishLoadMore(true);
                }
                break;
                case 12: {
                    iBaseView.setLoadMoreEnable(false);
                }
                break;
                case 11: {
                    iBaseView.setLoadMoreEnable(true);
                }
                break;
                case 26: {
                    iBaseView.finishRefresh();
                }
                break;
            }
        });
    }

}
