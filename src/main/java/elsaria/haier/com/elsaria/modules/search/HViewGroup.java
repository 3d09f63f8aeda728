package elsaria.haier.com.elsaria.modules.search;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of views found by id under one root, shown or hidden together (a section's title, list,
 * more link and divider). Ids not found under the root are skipped.
 */
public class HViewGroup {

    private final List<View> mViews = new ArrayList<>();

    public HViewGroup(View root, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                mViews.add(view);
            }
        }
    }

    public void setVisibility(int visibility) {
        for (View view : mViews) {
            view.setVisibility(visibility);
        }
    }
}
