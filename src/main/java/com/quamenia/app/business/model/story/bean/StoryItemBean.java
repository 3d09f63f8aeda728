package com.quamenia.app.business.model.story.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.Downloadable;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;

import java.util.Set;

@Entity(tableName = "StoryItemBean")
public class StoryItemBean implements Downloadable, Diffable {

    /**
     * Values for the source field, which starts as SOURCE_STORY and is restored to it by getSource
     * when null.
     */
    public static final int SOURCE_STORY = 0;
    public static final int SOURCE_MORNING = 1;
    public static final int SOURCE_SLEEP = 2;
    public static final int SOURCE_SCIENCE  = 3;

    /**
     * Named values for the plain int type field. setType accepts any int.
     */
    public static final int TYPE_STORY = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_SCIENCE = 2;
    public static final int TYPE_LOCAL = 3;
    public static final int TYPE_SERVER = 4;
    public static final int TYPE_RESET = 5;
    public static final int TYPE_SINGLE = 6;
    public static final int TYPE_MORNING = 7;
    public static final int TYPE_SLEEP = 8;

    private String content;
    private String cover;
    private String name;
    private int frameOrder;
    /**
     * favo starts as "0", and both its getter and its setter keep it non-null.
     */
    private String favo = "0";
    private String validTime;
    @PrimaryKey(autoGenerate = true)
    private long cursorIndex;
    private String audioUrl;
    private String freeTag;
    private Integer playTime;
    private Integer duration;
    private String audioSize;
    private String priceStrategy;
    private String scienceTag;
    private int type;


    private Long timeStamp;

    private String single;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    private boolean choose;

    private boolean canPlay;

    public int getSourceModeInPlayer() {
        return mSourceModeInPlayer;
    }

    public void setSourceModeInPlayer(int sourceModeInPlayer) {
        mSourceModeInPlayer = sourceModeInPlayer;
    }

    /**
     * Starts at -1 until setSourceModeInPlayer is called.
     */
    private int mSourceModeInPlayer = -1;
    public Boolean searchNeedPay;

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public long getDownloadTime() {
        return mDownloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        mDownloadTime = downloadTime;
    }

    @Ignore
    private long mDownloadTime;

    public boolean isScience() {
        // Only a scienceTag of "2" marks an item as science. Null or any other tag gives false.
        return "2".equals(scienceTag);
    }

    public String getScienceTag() {
        return scienceTag;
    }

    public void setScienceTag(String scienceTag) {
        this.scienceTag = scienceTag;
    }

    public StoryBean getParentBean() {
        return mParentBean;
    }

    public void setParentBean(StoryBean parentBean) {
        mParentBean = parentBean;
    }

    /**
     * The parent is not persisted and is null after a Room load. In that case getStoryName and
     * getStoryCover return only the stored values.
     */
    @Ignore
    private StoryBean mParentBean;
    private Integer id;
    private Integer playCount;
    private Integer storyId;
    private String  storyName;
    private String  storyCover;
    private String storyIntro;
    private Integer commentCount;
    @Ignore
    public Runnable action;
    private String localAudioUrl;

    public long getCursorIndex() {
        return cursorIndex;
    }

    public void setCursorIndex(long cursorIndex) {
        this.cursorIndex = cursorIndex;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getPlayCount() {
        // The raw field may be null. The value goes through SafeType.integer before being
        // returned, unlike duration and playTime, which are returned as stored.
        return SafeType.integer(playCount);
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getFreeTag() {
        return freeTag;
    }

    public String getPriceStrategy() {
        // A null strategy becomes "" and is stored. StoryBean instead defaults an empty strategy
        // to "2".
        if(priceStrategy == null){
            priceStrategy = "";
        }
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public void setFreeTag(String freeTag) {
        this.freeTag = freeTag;
    }

    public Integer getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public int getFrameOrder() {
        return frameOrder;
    }

    public void setFrameOrder(int frameOrder) {
        this.frameOrder = frameOrder;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getFavo() {
        if (favo == null) {
            favo = "0";
        }
        return favo;
    }

    public void setFavo(String favo) {
        // Null is mapped to "0" so that favo stays non-null after any setter call.
        if (favo == null) {
            this.favo = "0";
        } else {
            this.favo = favo;
        }
    }

    public Integer getStoryId() {
        return storyId;
    }

    public void setStoryId(Integer storyId) {
        this.storyId = storyId;
    }

    @Override
    public TaskKey getTaskKey() {
        // Looks up the task in SourceDataPool on every call with this item. Nothing is cached on
        // the item.
        return SourceDataPool.findTask(this);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStoryName() {
        // Copies the parent's name into storyName once, while it is null. A later rename of the
        // parent is not picked up, and without a parent the result stays null.
        if (storyName == null && mParentBean!=null) {
            storyName = mParentBean.getName();
        }
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    public String getStoryCover() {
        // Same lazy copy as getStoryName, here taking the parent's cover, so it keeps the first
        // value it fills.
        if (storyCover == null && mParentBean!=null) {
            storyCover = mParentBean.getCover();
        }
        return storyCover;
    }

    public void setStoryCover(String storyCover) {
        this.storyCover = storyCover;
    }

    public String getStoryIntro() {
        return storyIntro;
    }

    public void setStoryIntro(String storyIntro) {
        this.storyIntro = storyIntro;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public boolean areItemsTheSame(Object another) {
        return Diffable$$CC.areItemsTheSame(this, another);
    }

    @Override
    public boolean areContentsTheSame(Object other) {
        return Diffable$$CC.areContentsTheSame(this, other);
    }

    @Override
    public Set getChangePayload(Object o) {
        return Diffable$$CC.getChangePayload(this, o);
    }


    private Integer source = SOURCE_STORY;

    public String getLocalAudioUrl() {
        return localAudioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    public Integer getSource() {
        // A null source, for example after setSource(null), is reset to SOURCE_STORY and stored.
        if(source == null){
            source = SOURCE_STORY;
        }
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    @Override
    public String getSubsetId() {
        // String.valueOf on a null Integer yields the text "null", so an item without an id
        // reports "null" as its subset id.
        return String.valueOf(id);
    }

    @Override
    public String getUnionId() {
        // Same conversion for storyId: an item with id 7 in story 3 reports subset "7" and union
        // "3".
        return String.valueOf(storyId);
    }

    @Override
    public String getDownloadType() {
        // Every story item reports the same fixed download type string.
        return "5";
    }
}
