/*
 * Room entity for one song row in table CommSongItemBean. cursorIndex is its primary key, while id
 * is an ordinary column that most CommSongItemDao updates match on. Several accessors swap null
 * for a default, and they differ in where they do it. Some do it in the setter (playTime,
 * commentCount, content, freeTag), some in both (path, favo), and some only in the getter
 * (priceStrategy, source). A field read directly can therefore still be null even when its getter
 * never returns null.
 */
package elsaria.haier.com.elsaria.modules.music.data.dto;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "CommSongItemBean")
public class CommSongItemBean {

    @PrimaryKey
    private Integer cursorIndex;

    /**
     * True only for the exact string "2", so a null or any other scienceTag counts as not science.
     */
    public boolean isScience() {
        return "2".equals(scienceTag);
    }
    public void setCursorIndex(Integer cursorIndex) {
        this.cursorIndex = cursorIndex;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    private String path;

    public String getPath() {
        // The getter writes "" back into the field, so later reads and saves of this object see ""
        // instead of null.
        if(path == null){
            path = "";
        }
        return path;
    }

    public void setPath(String path) {
        if(path == null){
            this.path = "";
        }else{
            this.path = path;
        }
    }

    private String picUrl;

    public Integer getPicbookId() {
        return picbookId;
    }

    public void setPicbookId(Integer picbookId) {
        this.picbookId = picbookId;
    }

    private Integer picbookId;

    /**
     * Exposes the isPlaying column; the DAO's isPlaying queries read and write it.
     */
    public boolean getIsPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    private boolean isPlaying;

    public String getScienceTag() {
        return scienceTag;
    }

    public void setScienceTag(String scienceTag) {
        this.scienceTag = scienceTag;
    }

    private String scienceTag;

    public Integer getCursorIndex() {
        return cursorIndex;
    }

    private Integer id;
    private Integer playTime;

    private String audioSize;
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

    private String name;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    private Integer duration;

    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    private Integer playCount;

    public Integer getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Integer playTime) {
        // A null progress is stored as 0, so getPlayTime returns null only if the setter was never
        // called.
        if(playTime == null){
            this.playTime = 0;
        }else{
            this.playTime = playTime;
        }
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    private String audioUrl;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private String cover;

    public Integer getStoryId() {
        return storyId;
    }

    public void setStoryId(Integer storyId) {
        this.storyId = storyId;
    }

    private Integer storyId;

    public String getFavo() {
        // favo starts as "0" and is kept non-null by both accessors, but updateCollectFlag in the
        // DAO writes whatever string it is given.
        if(favo == null){
            favo = "0";
        }
        return favo;
    }

    public void setFavo(String favo) {
        if(favo == null){
            this.favo = "0";
        }else{
            this.favo = favo;
        }
    }

    private String favo = "0";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // null becomes "0" here, not "" as for path and freeTag.
        if(content == null){
            this.content = "0";
        }else{
            this.content = content;
        }
    }

    private String content;

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        // A missing count is stored as 0.
        if(commentCount == null){
            this.commentCount = 0;
        }else{
            this.commentCount = commentCount;
        }

    }

    private Integer commentCount;

    public String getFreeTag() {
        return freeTag;
    }

    public void setFreeTag(String freeTag) {
        if(freeTag == null){
            this.freeTag = "";
        }else{
            this.freeTag = freeTag;

        }
    }

    private String freeTag;

    public String getPriceStrategy() {
        // Only the getter substitutes ""; setPriceStrategy keeps null as given.
        if(priceStrategy == null){
            priceStrategy = "";
        }
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    private String priceStrategy;

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    private String storyName;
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

    private String storyCover;

    private String storyIntro;

    /**
     * No default, so it stays null until set.
     */
    private Long timeStamp;

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }


    /**
     * Starts at 0; setSource accepts null, and getSource then turns it back into 0 and stores
     * that.
     */
    private Integer source = 0;

    public Integer getSource() {
        if(source == null){
            source = 0;
        }
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }


}
