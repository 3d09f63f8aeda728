package elsaria.haier.com.elsaria.utils;

import android.content.Context;

import com.allevia.common.Common;

/**
 * The first-login flag, in a file of its own so that clearing the user's settings keeps it.
 * Values are stored and read as in SpUtils.
 */
public class SpIsFirstLoginUtils extends SpUtils {

    private static final String FILE_NAME = "sp_first_login";

    private static volatile SpIsFirstLoginUtils sInstance;

    private SpIsFirstLoginUtils(Context context) {
        super(context, FILE_NAME);
    }

    public static SpIsFirstLoginUtils getInstance() {
        if (sInstance == null) {
            synchronized (SpIsFirstLoginUtils.class) {
                if (sInstance == null) {
                    sInstance = new SpIsFirstLoginUtils(Common.app());
                }
            }
        }
        return sInstance;
    }
}
