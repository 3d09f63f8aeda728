package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and sp to px conversions, rounded to the nearest pixel.
 */
public class DisplayUtil {

    /**
     * With the screen density of the system resources.
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * With the context's font scale, so the size follows the user's text size setting.
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
