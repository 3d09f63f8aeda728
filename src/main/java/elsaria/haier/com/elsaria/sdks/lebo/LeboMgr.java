package elsaria.haier.com.elsaria.sdks.lebo;

import com.allevia.common.Common;

/**
 * Holds the one LeLinkHelper of the app, so the main page, the video page and the casting search
 * share the connected TV, its playlist and its state.
 */
public class LeboMgr {

    private static LeLinkHelper sLelinkHelper;

    public static synchronized LeLinkHelper getLelinkHelper() {
        if (sLelinkHelper == null) {
            sLelinkHelper = new LeLinkHelper(Common.app());
        }
        return sLelinkHelper;
    }
}
