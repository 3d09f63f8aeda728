/*
 * Decides whether story episodes and albums count as free, tags episodes with a player source mode
 * and a downloaded file path, and turns them into AudioSrc entries for the audio player.
 * mapStory2AudioSrc copies the album through copyUnionStory, or falls back to a built-in album or
 * to one built from the first episode. It then links every episode to that one shared copy as its
 * parent and builds an AudioSrc per episode that keeps the episode as linkBizModel. The getCurrent
 * methods read the player's current AudioSrc back from HiAudioMgr, so they see what
 * mapStory2AudioSrc attached.
 */
package com.quamenia.app.business.util;

import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.data.AudioSrc;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.JsonX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.LogX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoryUtil {

    // 儿童故事默认专辑
    private static final StoryBean SCIENCE_ALBUM = StoryBean.makeScienceStoryBean();
    /**
     * These built-in albums are shared across calls; when mapStory2AudioSrc passes one to
     * copyUnionStory, its action, experiment list and tags are cleared on the shared object.
     */
    private static final StoryBean MORNING_ALBUM = StoryBean.makeMorningStoryBean();
    private static final StoryBean SLEEP_ALBUM   = StoryBean.makeSleepStoryBean();


    /**
     * Sets price strategy "2" and free tag "1"; either one alone makes testFree return true, since
     * only strategy 1 counts as paid.
     */
    public static void setFree(StoryItemBean model) {
        model.setPriceStrategy(String.valueOf(2));
        model.setFreeTag("1");
    }

    /**
     * Returns false only when every check fails: no seed tag, science tag not 3, 4 or 2, free tag
     * and single flag false, and price strategy exactly 1.
     */
    public static boolean testFree(StoryItemBean innerBean) {
        // 超级会员
        if (SafeType.bool(UserMgr.getUser().getSeedTag())) {
            return true;
        }
        // 晨听
        if ("3".equals(innerBean.getScienceTag())) {
            return true;
        }
        // 睡前
        if ("4".equals(innerBean.getScienceTag())) {
            return true;
        }
        // 科学
        if ("2".equals(innerBean.getScienceTag())) {
            return true;
        }
        if (SafeType.bool(innerBean.getFreeTag())) {
            return true;
        }
        if (SafeType.bool(innerBean.getSingle())) {
            return true;
        }
        // A missing or unparsable strategy reads as -1 and so counts as free; for example "1"
        // gives paid, while "2" or null gives free.
        int rulePrice = SafeType.integer(innerBean.getPriceStrategy(), -1);
        if (rulePrice != 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the episode is not free, an album is given and the album is not free
     * either; a null album yields false.
     */
    public static boolean testNotFree(StoryItemBean itemBean, StoryBean albumBean) {
        boolean free = testFree(itemBean);
        if (free) {
            return false;
        }
        if (albumBean != null) {
            boolean free1 = StoryUtil.testFree(albumBean);
            if (free1) {
                return false;
            } else {
                return !SafeType.bool(itemBean.getFreeTag());
            }
        }
        return false;
    }

    /**
     * The seed tag short-circuits to true; otherwise only strategy 1 means paid. A null album is
     * dereferenced unless the user has the seed tag.
     */
    public static boolean testFree(StoryBean albumBean) {
        // 超级会员
        if (SafeType.bool(UserMgr.getUser().getSeedTag())) {
            return true;
        }
        int rulePrice = SafeType.integer(albumBean.getPriceStrategy(), -1);
        return rulePrice != 1;
    }

    /**
     * 首先寻找本地路径
     */
    public static void settingLocalPath(StoryItemBean story) {
        // Only when a download task exists and its file is on disk does the episode get the local
        // path and setFree, so a locally stored episode passes testFree.
        TaskKey task = SourceDataPool.findTask(story);
        if (task != null) {
            File file = task.generateRealFile();
            if (!FileX.isNotExist(file)) {
                story.setLocalAudioUrl(file.getAbsolutePath());
                StoryUtil.setFree(story);
            }
        }
    }

    /**
     * 设置资源类型
     */
    public static void settingSourceMode(StoryItemBean storyItemBean) {
        // A positive story id wins over any tag and gives 257. Otherwise tags 3, 4 and 2 (morning,
        // sleep and science in testFree) give 259, 260 and 258; any other or null tag leaves the
        // mode unchanged.
        if (storyItemBean.getStoryId() != null && storyItemBean.getStoryId() > 0) {
            storyItemBean.setSourceModeInPlayer(257);
        } else if (storyItemBean.getScienceTag() != null) {
            switch (storyItemBean.getScienceTag()) {
                case "3":
                    storyItemBean.setSourceModeInPlayer(259);
                    break;
                case "4":
                    storyItemBean.setSourceModeInPlayer(260);
                    break;
                case "2":
                    storyItemBean.setSourceModeInPlayer(258);
                    break;
            }
        }
    }


    /**
     * 复制部分字段为一个新的 StoryBean
     */
    public static StoryBean copyUnionStory(StoryBean storyBean) {
        // Details are removed before the JSON round trip so the clone leaves them out; afterwards
        // the same list object is attached to both clone and original.
        if (storyBean == null) {
            return null;
        }
        List<StoryItemBean> details = storyBean.getDetails();
        storyBean.setDetails(null);
        // Unlike details, these three fields stay null on the original after the call, and the
        // clone lacks them too.
        storyBean.action = null;
        storyBean.setExperimentList(null);
        storyBean.setTags(null);
        String json = JsonX.toJson(storyBean);
        StoryBean clone = JsonX.toObj(json, StoryBean.class);
        clone.setDetails(details);
        storyBean.setDetails(details);
        return clone;
    }

    /**
     * 根据子集生成一个大的专辑
     */
    private static StoryBean createUnionFromSubsetStory(StoryItemBean item) {
        // Reuses an existing parent; otherwise builds a minimal album from the episode's story id,
        // cover, name and intro.
        if (item.getParentBean() != null) {
            return item.getParentBean();
        }
        StoryBean unionBean = new StoryBean();
        unionBean.setId(item.getStoryId());
        unionBean.setCover(item.getStoryCover());
        unionBean.setName(item.getStoryName());
        unionBean.setIntro(item.getStoryIntro());
        return unionBean;
    }

    /**
     * 将节目转换为播放的AudioSrc 类型
     * Story 转化为通用的 AudioSrc
     *
     * @param child      单个子集
     * @param sourceMode 资源类型
     * @return AudioSrc
     */
    public static AudioSrc mapStory2AudioSrc(StoryBean albumBean, StoryItemBean child, int sourceMode) {
        // A null child is skipped by the list version, so the list is empty and get(0) throws.
        List<AudioSrc> audioSrcs = mapStory2AudioSrc(albumBean, ListX.listOf(child), sourceMode);
        return audioSrcs.get(0);
    }

    /**
     * 将节目转换为播放的AudioSrc 集合, 比如从封面或者列表里面点击的时候
     *
     * @param subList    子集列表
     * @param sourceMode 资源类型
     * @return AudioSrc
     */
    public static List<AudioSrc> mapStory2AudioSrc(StoryBean albumBean, List<StoryItemBean> subList, int sourceMode) {
        // albumId stays 0 when no album is given and sourceMode matches none of the three built-in
        // modes; the loop then fills it from the first episode.
        int albumId = 0;
        if (albumBean == null) {
            switch (sourceMode) {
                case AC.SOURCE_MODE_SCIENCE:
                    albumBean = SCIENCE_ALBUM;
                    albumId = SCIENCE_ALBUM.getId();
                    break;
                case AC.SOURCE_MODE_MORNING:
                    albumBean = MORNING_ALBUM;
                    albumId = MORNING_ALBUM.getId();
                    break;
                case AC.SOURCE_MODE_SLEEP:
                    albumBean = SLEEP_ALBUM;
                    albumId = SLEEP_ALBUM.getId();
                    break;
            }
        } else {
            albumId = albumBean.getId();
        }
        // 复制专辑，不带子集等字段
        StoryBean unionBean = copyUnionStory(albumBean);
        List<AudioSrc> audioSrcs = new ArrayList<>();
        // Every episode gets the same unionBean as parent, so changes made to it while handling a
        // later episode are also seen through earlier ones.
        for (StoryItemBean innerStory : subList) {
            if (innerStory == null) {
                continue;
            }
            if (EmptyX.isEmpty(innerStory.getAudioUrl())) {
                LogX.e("发现一个没有播放链接的资源");
            }
            if (unionBean == null) {
                unionBean = createUnionFromSubsetStory(innerStory);
            }
            innerStory.setParentBean(unionBean);
            // Episodes without a positive story id inherit the album's id; for example, album 12
            // and a null story id give the episode story id 12.
            if (unionBean.getId() > 0 && (innerStory.getStoryId() == null || innerStory.getStoryId() <= 0)) {
                innerStory.setStoryId(unionBean.getId());
            }
            AudioSrc audioSrc = new AudioSrc();
            audioSrc.audioId = innerStory.getId();
            audioSrc.cover = innerStory.getCover();
            audioSrc.title = innerStory.getName();
            audioSrc.audioUrl = innerStory.getAudioUrl();
            audioSrc.localAudioUrl = innerStory.getLocalAudioUrl();
            audioSrc.intro = innerStory.getStoryIntro();
            // -1 means settingSourceMode set no mode, so the caller's mode is used.
            audioSrc.sourceMode =
                    (innerStory.getSourceModeInPlayer() == -1)
                            ? sourceMode
                            : innerStory.getSourceModeInPlayer();
            audioSrc.albumId = innerStory.getStoryId();
            if (albumId == 0) {
                albumId = innerStory.getStoryId();
            }
            audioSrc.categoryId = albumId;
            // Any mode other than 257 sets strategy "2", which testFree reads as free.
            if (audioSrc.sourceMode != 257) {
                innerStory.setPriceStrategy(String.valueOf(2));
            }
            // 将 Story 专辑的某些字段删除
            unionBean.action = null;
            unionBean.setExperimentList(null);
            unionBean.setTags(null);
            unionBean.setDetails(null);
            innerStory.setStoryName(unionBean.getName());
            innerStory.setStoryCover(unionBean.getCover());
            // This overwrites the shared parent's id each pass, so after the loop it holds the
            // last episode's story id.
            unionBean.setId(innerStory.getStoryId());
            audioSrc.linkBizModel = innerStory;
            audioSrcs.add(audioSrc);
        }
        return audioSrcs;
    }

    /**
     * 重新构建一个 AudioSrc
     */
    public static AudioSrc resetStory2AudioSrc(StoryItemBean storyItemBean, AudioSrc audioSrc) {
        if (storyItemBean != null) {
            audioSrc.audioId = storyItemBean.getId();
            audioSrc.albumId = storyItemBean.getStoryId();
            audioSrc.cover = storyItemBean.getCover();
            audioSrc.title = storyItemBean.getName();
            audioSrc.audioUrl = storyItemBean.getAudioUrl();
            audioSrc.intro = storyItemBean.getStoryIntro();
            audioSrc.linkBizModel = storyItemBean;
        }
        return audioSrc;
    }

    /**
     * These getters dereference the player's current AudioSrc directly.
     */
    public static int getCurrentAlbumId() {
        return HiAudioMgr.getAudioState().audioSrc.value().albumId;
    }

    public static int getCurrentAudioId() {
        return HiAudioMgr.getAudioState().audioSrc.value().audioId;
    }

    /**
     * Returns the parent attached by mapStory2AudioSrc, or null when there is no linked episode or
     * it has no parent.
     */
    public static StoryBean getCurrentUnionStory() {
        AudioSrc audioSrc = HiAudioMgr.getAudioState().audioSrc.value();
        if (audioSrc.linkBizModel != null) {
            if(audioSrc.linkBizModel.getParentBean() != null) {
                return audioSrc.linkBizModel.getParentBean();
            }
        }
        return null;
    }

    /**
     * Returns the episode only when it has a parent, so this and getCurrentUnionStory are null
     * together.
     */
    public static StoryItemBean getCurrentSubsetStory() {
        AudioSrc audioSrc = HiAudioMgr.getAudioState().audioSrc.value();
        if (audioSrc.linkBizModel != null) {
            if(audioSrc.linkBizModel.getParentBean() != null) {
                return audioSrc.linkBizModel;
            }
        }
        return null;
    }

    public static int getCurrentSourceMode() {
        return HiAudioMgr.getAudioState().audioSrc.value().sourceMode;
    }

}
