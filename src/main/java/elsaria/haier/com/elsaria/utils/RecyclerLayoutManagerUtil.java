package elsaria.haier.com.elsaria.utils;

import android.content.Context;

/**
 * Sizes for the layout managers of the older lists.
 */
public class RecyclerLayoutManagerUtil {

    public static int Dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
