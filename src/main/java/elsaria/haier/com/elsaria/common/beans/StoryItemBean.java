package elsaria.haier.com.elsaria.common.beans;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;

import java.util.Set;

import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.DownloadMgr;
import com.quamenia.app.business.download.service.Downloadable;

/**
 * desc: 故事 itemBean -> Detail body 中的一项
 */
@Entity(tableName = "StoryItemBean")
public class StoryItemBean implements Downloadable, Diffable {

    /**
     * The type codes are not declared in numeric order; type defaults to TYPE_STORY (0).
     */
    public static final int TYPE_STORY = 0; // 听故事
    public static final int TYPE_SCIENCE = 2; // 小百科
    public static final int TYPE_RESET = 5; // 重新买
    public static final int TYPE_SERVER = 4; // 从服务器获取的数据
    public static final int TYPE_LOCAL = 3; // 自己添加的数据，仅用于单一故事
    public static final int TYPE_HOT = 1; // 近期热播，于故事列表一致
    public static final int TYPE_MORNING = 7; // 自己添加的数据，早安故事
    public static final int TYPE_SLEEP = 8; // 自己添加的数据，午睡故事
    public static final int TYPE_SINGLE = 6; // 自己添加的数据，仅用于单一故事

    /**
     * Values for source; a null source reads back as SOURCE_STORY.
     */
    public static final int SOURCE_STORY = 0; // 来自故事
    public static final int SOURCE_MORNING = 1; // 来自早安
    public static final int SOURCE_SLEEP = 2; // 来自晚安
    public static final int SOURCE_SCIENCE = 3; // 来自科普曲目

    /**
     * Room assigns this key on insert while it is 0, so a new bean's cursorIndex means nothing
     * until the bean is stored.
     */
    @PrimaryKey(autoGenerate = true)
    private long cursorIndex;
    private Integer playTime;
    private String freeTag;
    private String scienceTag; // 判断是音频库，还是科普专有曲目。科普时，该值为2
    private Integer duration;
    private String priceStrategy;

    private Integer id;
    private String name;
    private String cover;
    private Integer playCount;
    private String audioUrl;
    private String validTime;

    private String content;

    private Integer commentCount;
    /**
     * Starts as "0", and both the getter and the setter keep it non-null.
     */
    private String favo = "0"; // 0 未收藏，1 已收藏
    private String single;
    private int frameOrder; // 播放顺序 默认 0
    private Integer source = SOURCE_STORY;
    private Integer storyId;
    private String storyName;
    private String storyIntro;
    private int type = TYPE_STORY;

    /**
     * The parent link is held only in memory; a bean loaded from the table has none until
     * setParentBean runs.
     */
    @Ignore
    private StoryBean mParentBean;
    @Ignore
    private long mDownloadTime;
    private String audioSize;
    private String storyCover;
    private Long timeStamp;
    public Boolean searchNeedPay;
    @Ignore
    public Runnable action;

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
        this.mDownloadTime = downloadTime;
    }

    /**
     * Only a scienceTag of "2" marks a science track; null gives false.
     */
    public boolean isScience() {
        return "2".equals(getScienceTag());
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
        this.mParentBean = parentBean;
    }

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
        return playCount;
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

    /**
     * A null strategy is stored and returned as an empty string, unlike StoryBean, which defaults
     * to "2".
     */
    public String getPriceStrategy() {
        if (this.priceStrategy == null) {
            this.priceStrategy = "";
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
        if (this.favo == null) {
            this.favo = "0";
        }
        return favo;
    }

    /**
     * A null argument is turned into "0", so favo is never null after this setter runs.
     */
    public void setFavo(String favo) {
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

    /**
     * Looked up among the download manager's tasks on each call, not held by the bean.
     */
    @Override
    public TaskKey getTaskKey() {
        // Returns the first task whose link type is 2 and whose link id equals id; with a null id
        // no task matches and the result is null.
        for (TaskKey taskKey : DownloadMgr.tasks4Read()) {
            if (taskKey.getLinkType() == 2 && id != null && id == taskKey.getLinkId()) return taskKey;
        }
        return null;
    }

    @Override
    public String getDownloadType() {
        // Fixed type code reported to the download system for every item.
        return "5";
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStoryName() {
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

    /**
     * A null source is written back as SOURCE_STORY before it is returned.
     */
    public Integer getSource() {
        if (this.source == null) {
            this.source = SOURCE_STORY;
        }
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * String.valueOf on a null id yields the text "null", not null; getUnionId does the same with
     * storyId.
     */
    @Override
    public String getSubsetId() {
        return String.valueOf(id);
    }

    @Override
    public String getUnionId() {
        return String.valueOf(storyId);
    }

    /**
     * Delegates to the static helpers of Diffable$$CC, passing this item and the other object, as
     * StoryBean does.
     */
    @Override
    public boolean areContentsTheSame(Object o) {
        return Diffable$$CC.areContentsTheSame(this, o);
    }

    @Override
    public boolean areItemsTheSame(Object o) {
        return Diffable$$CC.areItemsTheSame(this, o);
    }

    @Override
    public Set getChangePayload(Object o) {
        return Diffable$$CC.getChangePayload(this, o);
    }

}
