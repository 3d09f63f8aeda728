/*
 * Static entry points that turn a history record, a story list, a story bean or raw ids into an
 * AudioParam and pass it to the shared player's play(param). Each builder chooses a source mode:
 * album for long audio, or morning, sleep or science for short audio. Where a queue is given, it
 * also sets a sheet mode and a mapped AudioSrc list, or it attaches a single AudioSrc as
 * extraAudio. ExoPlayerImpl.play then opens the UI when jump2UI is set, and it sends any param
 * without ready to the repository's playByParam.
 */
package com.quamenia.app.business.player;

import android.support.annotation.Nullable;

import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.StoryUtil;

import java.util.List;

import static com.quamenia.app.business.player.AC.SHEET_MODE_APPEND;
import static com.quamenia.app.business.player.AC.SHEET_MODE_APPEND_IF_ONE;
import static com.quamenia.app.business.player.AC.SOURCE_MODE_ALBUM;
import static com.quamenia.app.business.player.AC.SOURCE_MODE_MORNING;
import static com.quamenia.app.business.player.AC.SOURCE_MODE_SCIENCE;
import static com.quamenia.app.business.player.AC.SOURCE_MODE_SLEEP;
import static com.quamenia.app.business.player.AC.UNSET;

public class AudioWorker {


    /**
     * A null record returns quietly, and source modes other than album, science, morning and sleep
     * (anim, exper) fall through the switch, so nothing is played.
     */
    public static void playUseHistoryAudio(@Nullable AudioHistoryDBO dbo) {
        if (dbo == null) {
            return;
        }
        int source = dbo.getSourceMode();
        switch (source) {
            case SOURCE_MODE_ALBUM:
                // 长音频,使用 album
                playUseAlbum(dbo.getAlbumId(), dbo.getAudioId(), -1);
                break;
            case SOURCE_MODE_SCIENCE:
            case SOURCE_MODE_MORNING:
            case SOURCE_MODE_SLEEP:
                // 短音频,使用 audioSrc
                AudioParam param = new AudioParam();
                param.sourceMode = source;
                param.audioId = dbo.getAudioId();
                param.jump2UI = true;

                // The record's stored url, cover and text are rebuilt into an AudioSrc, so they
                // travel with the param as extraAudio.
                AudioSrc audioSrc = new AudioSrc();
                audioSrc.audioId = dbo.getAudioId();
                audioSrc.albumId = dbo.getAlbumId();
                audioSrc.categoryId = dbo.getCategoryId();
                audioSrc.audioUrl = dbo.getAudioUrl();
                audioSrc.cover = dbo.getCover();
                audioSrc.title = dbo.getTitle();
                audioSrc.intro = dbo.getIntro();
                audioSrc.sourceMode = dbo.getSourceMode();
                param.extraAudio = audioSrc;
                HiAudioMgr.getPlayer().play(param);
                break;
        }
    }


    /**
     * 使用指定的 playSheet 进行播放
     *
     * @param playId  播放的 id
     * @param stories StoryItemBean 列表
     */
    public static void playUseSpecSheet(int playId, List<StoryItemBean> stories) {
        // The source mode is set on every story first, because the mapping below is given UNSET
        // instead of one mode for the whole list.
        for (StoryItemBean story : stories) {
            StoryUtil.settingSourceMode(story);
        }
        AudioParam param = new AudioParam();
        param.audioId = playId;
        param.jump2UI = true;
        param.sheetMode = SHEET_MODE_APPEND_IF_ONE;
        param.extraAudioSheet = StoryUtil.mapStory2AudioSrc(null, stories, UNSET);
        HiAudioMgr.getPlayer().play(param);
    }


    /**
     * 使用指定的 playSheet 进行播放,并且设置本地路径
     *
     * @param playId  播放的 id
     * @param stories StoryItemBean 列表
     */
    public static void playUseSpecSheetByDownload(int playId, List<StoryItemBean> stories) {
        // This differs from playUseSpecSheet only in that it also sets a local path on each story
        // before mapping.
        for (StoryItemBean story : stories) {
            StoryUtil.settingSourceMode(story); // 设置 sourceMode
            StoryUtil.settingLocalPath(story); // 设置 localPath
        }
        AudioParam param = new AudioParam();
        param.audioId = playId;
        param.jump2UI = true;
        param.sheetMode = SHEET_MODE_APPEND_IF_ONE;
        param.extraAudioSheet = StoryUtil.mapStory2AudioSrc(null, stories, UNSET);
        HiAudioMgr.getPlayer().play(param);
    }


    /**
     * 使用 audioId 播放指定的长音频
     *
     * @param audioId 播放的 audioId
     */
    public static void playUseOneSubsetStory(int audioId) {
        // This is the only builder here that sets autoPlay and leaves jump2UI unset.
        AudioParam param = new AudioParam();
        param.sourceMode = SOURCE_MODE_ALBUM;
        param.audioId = audioId;
        param.autoPlay = true;
        HiAudioMgr.getPlayer().play(param);
    }

    /**
     * 使用 storyBean 播放声音
     *
     * @param storyBean StoryItemBean
     */

    public static void playUseOneSubsetStory(StoryItemBean storyBean) {

        // A positive storyId selects the album (long audio) branch, while a null or non-positive
        // storyId falls through to the scienceTag branch.
        if (storyBean.getStoryId() != null && storyBean.getStoryId() > 0) {
            // 长音频
            AudioParam param = new AudioParam();
            param.albumId = storyBean.getStoryId();
            param.audioId = storyBean.getId();
            param.jump2UI = true;
            param.sourceMode = SOURCE_MODE_ALBUM;
            HiAudioMgr.getPlayer().play(param);
        } else {
            String tag = storyBean.getScienceTag();
            int position;
            // A null tag is switched on as an empty string, because switching on a null String
            // throws a NullPointerException, and it then lands in default. The tags map as "2" to
            // science (2), "3" to morning (0) and "4" to sleep (1).
            switch (tag == null ? "" : tag) {
                case "2":
                    position = 2; // science
                    break;
                case "3":
                    position = 0; // morning
                    break;
                case "4":
                    position = 1; // sleeping
                    break;
                default:
                    position = -1;
                    break;
            }
            switch (position) {
                case 0:
                    // 早安故事
                    playUseSourceMode(SOURCE_MODE_MORNING, storyBean);
                    break;
                case 1:
                    // 夜间故事
                    playUseSourceMode(SOURCE_MODE_SLEEP, storyBean);
                    break;
                case 2:
                    // 知古晓今
                    playUseSourceMode(SOURCE_MODE_SCIENCE, storyBean);
                    break;
                default:
                    // An unknown tag only shows a toast, and no param reaches the player.
                    HToast.show("播放失败[无法是别的 scienceTag]");
                    break;
            }
        }
    }


    /**
     * 使用 sourceMode 播放指定的短音频.
     *
     * @param sourceMode int
     */

    public static void playUseSourceMode(int sourceMode) {
        // Only index 0 and the mode are set, with no audioId and no extra audio.
        AudioParam param = new AudioParam();
        param.index = 0;
        param.sourceMode = sourceMode;
        param.jump2UI = true;
        HiAudioMgr.getPlayer().play(param);
    }


    /**
     * 使用 sourceMode + extraAudio 播放指定的短音频
     *
     * @param sourceMode int
     * @param storyBean  StoryItemBean
     */
    public static void playUseSourceMode(int sourceMode, StoryItemBean storyBean) {
        AudioParam param = new AudioParam();
        param.index = 0;
        param.sourceMode = sourceMode;
        param.jump2UI = true;
        // The bean is mapped with the same mode and sent as extraAudio, as in playUseHistoryAudio.
        AudioSrc audioSrc = StoryUtil.mapStory2AudioSrc(null, storyBean, sourceMode);
        param.extraAudio = audioSrc;
        HiAudioMgr.getPlayer().play(param);
    }


    /**
     * @param sourceMode int
     * @param audioId    int
     */
    public static void playUseSourceMode(int sourceMode, int audioId) {
        // This identifies the audio by id alone and leaves index unset, unlike the two overloads
        // above.
        AudioParam param = new AudioParam();
        param.sourceMode = sourceMode;
        param.audioId = audioId;
        param.jump2UI = true;
        HiAudioMgr.getPlayer().play(param);
    }


    /**
     * 列表不少于 100 条时追加播放队列, 否则按 audioId 播放
     */
    public static void playUseRatio(List<StoryItemBean> stories, StoryItemBean itemBean, int sourceMode, boolean jump2UI) {
        // A null list or one with fewer than 100 stories plays by id only, using -1 when itemBean
        // is null. For example, 99 stories take this branch and 100 take the append branch.
        if (stories == null || stories.size() < 100) {
            AudioParam param = new AudioParam();
            param.sourceMode = sourceMode;
            param.audioId = itemBean == null ? -1 : itemBean.getId();
            param.jump2UI = jump2UI;
            HiAudioMgr.getPlayer().play(param);
        } else {
            AudioParam param = new AudioParam();
            param.sourceMode = sourceMode;
            param.sheetMode = SHEET_MODE_APPEND;
            param.jump2UI = jump2UI;
            // The queue is attached only when itemBean is non-null, but itemBean itself is mapped
            // into extraAudio in both cases.
            if (itemBean != null) {
                param.extraAudioSheet = StoryUtil.mapStory2AudioSrc(null, stories, sourceMode);
            }
            AudioSrc audioSrc = StoryUtil.mapStory2AudioSrc(null, itemBean, sourceMode);
            param.extraAudio = audioSrc;
            HiAudioMgr.getPlayer().play(param);
        }
    }

    /**
     * playUseHistoryAudio calls this with index -1.
     */
    public static void playUseAlbum(int albumId, int audioId, int index) {
        AudioParam param = new AudioParam();
        param.sourceMode = SOURCE_MODE_ALBUM;
        param.albumId = albumId;
        param.index = index;
        param.audioId = audioId;
        param.jump2UI = true;
        HiAudioMgr.getPlayer().play(param);
    }

}
