package com.quamenia.app.business.constant;

import android.net.Uri;

import com.allevia.common.x.SizeX;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.util.SafeType;

/**
 * Run-time flags shared between screens, and the image sizes the lists ask for.
 */
public class Values {

    /**
     * The main screen is alive: links are routed at once instead of through the splash screen.
     */
    public static boolean sMainAlive;

    /**
     * A link that arrived before the main screen was up; the main screen opens it and clears it.
     */
    public static Uri sLandingUri;

    /**
     * The splash ad the user tapped; the main screen dispatches it and clears it.
     */
    public static BannerBean sSplashBannerData;

    /**
     * Downloads may run on mobile data too, not only on WiFi.
     */
    public static boolean sEnableGprsDownload;

    /**
     * An experiment video is attached to its page; comment audio does not play over it then.
     */
    public static boolean sIsVideoAttach;

    /**
     * Height of the home banners: the banner images are 1000 × 428.
     */
    public static int BANNER_HEIGHT = (int) (SizeX.WIDTH * 0.4287037f);

    /**
     * Sizes (px) the image loader asks for: square story covers, 16:9-ish video covers, and
     * experiment covers.
     */
    public static int storyWidth  = SizeX.dp2px(70);
    public static int storyHeight = storyWidth;
    public static int animWidth   = SizeX.dp2px(129);
    public static int animHeight  = SizeX.dp2px(70);
    public static int gameWidth   = SizeX.dp2px(110);
    public static int gameHeight  = SizeX.dp2px(80);

    /**
     * A flag from the server ("1", 1, true, "true") is set.
     */
    public static boolean isTrue(Object flag) {
        return SafeType.bool(flag);
    }

    public static boolean isFalse(Object flag) {
        return !SafeType.bool(flag);
    }
}
