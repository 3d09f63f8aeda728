package elsaria.haier.com.elsaria.ui.popuwindow;

import android.app.Activity;

import com.quamenia.app.business.constant.Urls;
import com.telvarix.social.core.model.ShareObj;

/**
 * Share panel of a video episode, at the bottom of the screen: WeChat, Moments, QQ, QZone and
 * Weibo share the episode's web page (title and cover) through ShareManager. While it is shown the
 * screen behind is dimmed; when a share ends, FinishShareEvent is posted.
 */
public class VideoSharePopwindow extends CircleSharePopupWindow {

    public VideoSharePopwindow(Activity activity, String coverPath, String playId, int videoPage, String title) {
        super(activity, ShareObj.buildWebObj(title, title, coverPath, Urls.makeVideoWebUrl(playId, videoPage)));
    }
}
