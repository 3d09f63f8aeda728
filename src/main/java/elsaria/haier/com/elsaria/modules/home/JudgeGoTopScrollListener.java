/*
 * Decides from a RecyclerView's first visible position whether the go-top button should show, and
 * broadcasts the result through GoTopEvent.updateGoTopStatus. It reacts only to scroll-state
 * changes, not to each scroll offset. Its public publish method can also be called directly to
 * report the status for the current position on request.
 */
package elsaria.haier.com.elsaria.modules.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.telvarix.adapter.common.LightUtil;

import elsaria.haier.com.elsaria.modules.main.GoTopEvent;

/**
 * Publishes whether the "go top" button should show, based on the first visible position.
 */
public class JudgeGoTopScrollListener extends RecyclerView.OnScrollListener  {

    /**
     * Threshold used with a strict greater-than: with the default 6, a first visible position of 7
     * shows the button and 6 hides it.
     */
    private int pos4NeedGoTop = 6;

    public JudgeGoTopScrollListener() {
    }

    public JudgeGoTopScrollListener(int pos4NeedGoTop) {
        this.pos4NeedGoTop = pos4NeedGoTop;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        publishGoTopStatus(recyclerView);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }


    public void publishGoTopStatus(@NonNull RecyclerView recyclerView) {
        int needGoTop = LightUtil.getFirstVisiblePosition(recyclerView);
        if (needGoTop > pos4NeedGoTop) {
            GoTopEvent.updateGoTopStatus(true);
        } else {
            GoTopEvent.updateGoTopStatus(false);
        }
    }
}
