/*
 * One play-history row, keyed by the timestamp in times and built from the current song item.
 * Items whose scienceTag is "2", "3" or "4" get storyIds 0 and a fixed series name in the
 * constructor, and getStoryName and getStoryCover apply the same tag mapping again on every read.
 * getPlayProgress recomputes the percentage from playTimes and duration on each call and stores
 * the result back into the field.
 */
package elsaria.haier.com.elsaria.modules.music.history;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.allevia.common.x.EmptyX;

import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

@Entity
public class StoryHistoryBean {

    /**
     * 时间戳，作为主键
     */
    @PrimaryKey()
    private Long times;

    /**
     * 用于展示的时间
     */
    private String date;

    /**
     * 音频实际播放时间
     */
    private String playTimes;

    /**
     * 播放进度展示 10对应10%
     */
    private Integer playProgress;

    /**
     * 播放集id
     */
    private Integer detailIds;

    /**
     * 播放集名字
     */
    private String detailName;

    /**
     * 播放集封面图
     */
    private String cover;

    /**
     * 播放集音频时长
     */
    private Integer duration;


    /**
     * 播放量
     */
    private Integer playCount;

    /**
     * 播放季id
     */
    private Integer storyIds;

    /**
     * 播放季名字
     */
    private String storyName;

    /**
     * 播放季封面图
     */
    private String storyCover;

    /**
     * 科普内容，哪个tag的科普，名字和封面在方法体中按tag取
     */
    private String scienceTag;


    @Ignore
    public Runnable action;

    @Ignore
    public StoryHistoryBean(Long bindTime,String bindPlayTimes,CommSongItemBean currentStory){
        times = bindTime;
        playTimes = bindPlayTimes;
        date = StoryHistoryDbUtils.convertStampToTime(bindTime);
        detailIds = currentStory.getId();
        detailName = currentStory.getName();
        cover = currentStory.getCover();
        duration = currentStory.getDuration();
        playCount = currentStory.getPlayCount();
        storyCover = currentStory.getStoryCover();
        scienceTag = currentStory.getScienceTag();
        // A null tag is switched on as "" so the switch does not throw; it then falls to default
        // and takes story id and name from the item.
        switch (scienceTag == null ? "" : scienceTag){
            case "3":
                storyIds = 0;
                storyName = "叫早故事";
                break;
            case "4":
                storyIds = 0;
                storyName = "哄睡故事";
                break;
            case "2":
                storyIds = 0;
                storyName = "海尔兄弟小科普";
                break;
            default:
                storyIds = currentStory.getStoryId();
                storyName = currentStory.getStoryName();
                break;
        }
        // Integer.valueOf throws NumberFormatException when bindPlayTimes is null or not a whole
        // number, such as "12.5"; a null duration throws on unboxing below.
        Integer playTimesInt = Integer.valueOf(playTimes);
        Integer durationInt = duration;
        if (duration <= 0) {
            playProgress = 0 ;
        }else {
            // Integer division truncates: playTimes "30" with duration 120 gives 3000 / 120 = 25,
            // and "50" with 120 gives 41. playTimes above 21474836 overflows int when multiplied
            // by 100.
            playProgress = playTimesInt * 100 / durationInt;
        }
    }

    public StoryHistoryBean() {

    }

    public Long getTimes() {
        return times;
    }

    public void setTimes(Long times) {
        this.times = times;
    }

    /**
     * A null storyIds yields the text "null", not an empty string.
     */
    public String getStringStoryIds() {
        return String.valueOf(storyIds);
    }

    public Integer getStoryIds() {
        return storyIds;
    }

    public void setStoryIds(Integer storyIds) {
        this.storyIds = storyIds;
    }

    public String getStoryName() {
        if (!EmptyX.isEmpty(scienceTag)){
            // The mapping overwrites the storyName field itself, so a name set through
            // setStoryName is replaced on read whenever the tag is "2", "3" or "4".
            switch (scienceTag){
                case "3":
                    storyName = "叫早故事";
                    break;
                case "4":
                    storyName = "哄睡故事";
                    break;
                case "2":
                    storyName = "海尔兄弟小科普";
                    break;
                    default:
                        break;
            }
        }
        // Rows with no tag mapping and no stored name fall back to "故事合集".
        if (storyName == null){
            return "故事合集";
        }


        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getStringDetailIds() {
        return String.valueOf(detailIds);
    }

    public Integer getDetailIds() {
        return detailIds;
    }

    public void setDetailIds(Integer detailIds) {
        this.detailIds = detailIds;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStoryCover() {
        // Tags "2", "3" and "4" always return a fixed cover; any other tag, or none, returns the
        // stored storyCover.
        if (!EmptyX.isEmpty(scienceTag)){
            switch (scienceTag){
                case "3":
                    return "http://static.example/130830.png";
                case "4":
                    return "http://static.example/130832.png";
                case "2":
                    return "http://static.example/130831.png";
                    default:
                        break;
            }
        }
        return storyCover;
    }

    public void setStoryCover(String storyCover) {
        this.storyCover = storyCover;
    }

    public String getScienceTag() {
        return scienceTag;
    }

    public void setScienceTag(String scienceTag) {
        this.scienceTag = scienceTag;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * 百分数，直接返回给外界进度条进百分比
     */
    public Integer getPlayProgress() {
        // Same computation as the constructor, with the same exceptions for non-numeric playTimes
        // or a null duration, and the result overwrites any value given to setPlayProgress.
        Integer playTimesInt = Integer.valueOf(playTimes);
        Integer durationInt = duration;
        if (duration <= 0) {
            playProgress = 0 ;
        }else {
            playProgress = playTimesInt * 100 / durationInt;
        }
        return playProgress;
    }

    public void setPlayProgress(Integer playProgress) {
        this.playProgress = playProgress;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    /**
     * Unlike the name and cover mapping, tag "1" counts here too: such a row reports a tag while
     * keeping its own story id, name and cover.
     */
    public boolean hasTag(){
        if (EmptyX.isEmpty(scienceTag)){
            return false;
        }else {
            switch (scienceTag){
                case "1":
                case "2":
                case "3":
                case "4":
                    return true;
                default:
                    return false;
            }

        }
    }

}
