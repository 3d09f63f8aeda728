/*
 * Links ratio story lists to the shared audio player. It reads which story the player's current
 * source holds for a given mode, starts playback for a mode and story, and stamps source and tag
 * values onto story items.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.player.source.AudioParam;

import java.util.List;

public class RatioUtil {

    /**
     * Returns the current audio source's linked story only when its sourceMode equals the one
     * asked for, and null otherwise.
     */
    public static StoryItemBean getPlayStory(int sourceMode) {
        AudioSrc srcBean = HiAudioMgr.getAudioState().audioSrc.value();
        if (srcBean.sourceMode == sourceMode) {
            return srcBean.linkBizModel;
        }
        return null;
    }

    /**
     * Makes the same check as getPlayStory, keyed by the type value.
     */
    public static StoryItemBean getPlayingRatio(int type) {
        AudioSrc srcBean = HiAudioMgr.getAudioState().audioSrc.value();
        if (srcBean.sourceMode == type) {
            return srcBean.linkBizModel;
        }
        return null;
    }

    public static void playRatioMusic(int type, StoryItemBean bean) {
        AudioParam api = new AudioParam();
        api.sourceMode = type;
        // A null bean still plays for the source mode, just with no audioId set.
        if (bean != null) {
            api.audioId = bean.getId();
        }
        api.jump2UI = false;
        HiAudioMgr.getPlayer().play(api);
    }

    /**
     * Mutates each item in place and returns the same list. Morning items and any unlisted type
     * get only their source, and an empty list comes back unchanged.
     */
    public static List<StoryItemBean> updateSource(List<StoryItemBean> stories, int mType) {
        for (StoryItemBean storyItemBean : stories) {
            storyItemBean.setSource(mType);
            switch (mType) {
                case RatioActivity.TYPE_MORNING:
                    break;
                case RatioActivity.TYPE_SLEEP:
                    storyItemBean.setScienceTag("4");
                    break;
                case RatioActivity.TYPE_SCIENCE:
                    storyItemBean.setScienceTag("3");
                    break;
                case 3:
                    storyItemBean.setScienceTag("2");
                    break;
            }
        }
        return stories;
    }
}
