package elsaria.haier.com.elsaria.view.VerticalRecyclerView;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps the item nearest the middle of the list to the middle when a scroll or fling ends.
 */
public class CenterSnapHelper extends LinearSnapHelper {
}
