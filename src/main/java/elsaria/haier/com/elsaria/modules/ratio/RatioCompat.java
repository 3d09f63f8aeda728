/*
 * Maps three ratio types (0, 1, 2) onto two other code sets, a source value and a list type, and
 * uses them to resume or start background playback. getPlayStory reads the stored service song,
 * converts it to a StoryItemBean and keeps it only when its source matches the source derived from
 * the ratio type. playRatioMusic installs the song list of the mapped type as the service list
 * before asking the router to play a story by id. updateSource stamps one source, and the science
 * tag tied to it, onto every item of a list.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import android.content.Context;

import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.route.HRouter;

public class RatioCompat {

    public static StoryItemBean getPlayStory(int type) {
        CommSongItemBean serviceSongInfo = SongsListDbUtils.getServiceSongInfo();
        if (serviceSongInfo == null) {
            return null;
        }
        StoryItemBean storyItemBean = ConverBeanMgr.converCBeanToStoryItemBean(serviceSongInfo);
        // 类型变更
        if (storyItemBean.getSource().intValue() != ratioTypeToSource(type)) {
            return null;
        }
        return storyItemBean;
    }

    public static void playRatioMusic(Context context, int ratioType, StoryItemBean storyItemBean) {
        if (storyItemBean == null) {
            return;
        }
        // -1 means the ratio type is outside 0..2, and nothing is installed or played.
        int type = ratioTypeToType(ratioType);
        if (type == -1) {
            return;
        }
        // The stored service song list is replaced with the list for the mapped type before the
        // router is asked to play the story by its id.
        SongsListDbUtils.setServiceSongsListInfo(SongsListDbUtils.getSongsList(type));
        HRouter.playBackgroundMusic(context, storyItemBean.getId());
    }

    public static List<StoryItemBean> updateSource(List<StoryItemBean> list, int source) {
        for (StoryItemBean storyItemBean : list) {
            storyItemBean.setSource(source);
            // The list is changed in place and the same instance is returned; source 1 gets tag
            // "3", 2 gets "4" and 3 gets "2", while any other source keeps its current tag.
            switch (source) {
                case 1:
                    storyItemBean.setScienceTag(3 + "");
                    break;
                case 2:
                    storyItemBean.setScienceTag(4 + "");
                    break;
                case 3:
                    storyItemBean.setScienceTag(2 + "");
                    break;
            }
        }
        return list;
    }

    /**
     * Mapping is 0 to 1, 1 to 3 and 2 to 2; any other input returns -1.
     */
    public static int ratioTypeToSource(int ratioType) {
        int source = -1;
        switch (ratioType) {
            case 0:
                source = 1;
                break;
            case 1:
                source = 3;
                break;
            case 2:
                source = 2;
                break;
        }
        return source;
    }

    /**
     * Mapping is 0 to 7, 1 to 2 and 2 to 8; typeToRatioType undoes it, and both return -1 for
     * inputs outside their three cases.
     */
    public static int ratioTypeToType(int ratioType) {
        int type = -1;
        switch (ratioType) {
            case 0:
                type = 7;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 8;
                break;
        }
        return type;
    }

    public static int typeToRatioType(int type) {
        int ratioType = -1;
        switch (type) {
            case 7:
                ratioType = 0;
                break;
            case 2:
                ratioType = 1;
                break;
            case 8:
                ratioType = 2;
                break;
        }
        return ratioType;
    }
}
