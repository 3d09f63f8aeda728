/*
 * Models one experiment entry as it comes from the server, with its steps, pack, related stories
 * and a group of bookshelf display fields. An entry can also be rebuilt from a stored history
 * record. It is Parcelable, but only the server fields from id through packName cross a Parcel, in
 * one order shared by writeToParcel and the Parcel constructor. packId, parentBean, playItem,
 * recommendTechList, storyDetails and every bookshelf field arrive at their defaults. Some getters
 * supply values on demand: getStoryDetails creates its list, getPackName substitutes a placeholder
 * and getNeedTimeFmtCache formats and caches the duration text.
 */
package com.quamenia.app.business.model.exper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.data.Diffable;

import java.util.ArrayList;
import java.util.List;

public class ExperSubsetBean implements Parcelable, Diffable {

    /**
     * id : 204
     * title : 大飞机空洞修复术
     * intro : 模拟大飞机飞机
     * needTime : 6
     * difficulty : 1
     * tip :
     * sort : 1
     * createTime : null
     * validTime : null
     * state : normal
     * creator : 19
     * stepList : []
     * favo : 0
     * packName: ""
     */
    private Integer            id;
    private String             title;
    private String             intro;
    private String             iconUrl;
    /**
     * The boxed Integer fields can stay null; the Parcel code uses writeValue and readValue so
     * that null survives a round trip.
     */
    private Integer            needTime;
    private Integer            difficulty;
    private String             tip;
    private Integer            sort;
    /**
     * Primitive, so it cannot hold null and defaults to 0.
     */
    private long               createTime;
    private long               validTime;
    private String             state;
    private Integer            creator;
    /**
     * Written with writeList and read back into a fresh ArrayList, so it is never null after a
     * Parcel round trip; each element goes through Parcel.writeValue, so TechStepBean must be a
     * type that Parcel can write.
     */
    private List<TechStepBean> stepList;
    private Integer            favo;                // 收藏话题
    private String             packName;
    /**
     * Primitive and not parcelled; it is set from the history record or through setPackId.
     */
    private int                packId;
    private List<ExperSubsetBean> recommendTechList;   // 相关推荐 默认传入把
    private VideoItemBean         playItem;
    private List<StoryItemBean>   storyDetails;
    /**
     * Reference to the owning pack; it is not parcelled, so it is null after a Parcel round trip.
     */
    private ExperUnionBean parentBean;      // 父 pack

    private   String      imageUrl;                          // my bookshelf
    private   String      propLink;                          // my bookshelf
    private   BannerBean  bannerBean;                        // my bookshelf #轮播详情
    private   String      propTitle;                         // my bookshelf #删除和编辑
    private   int         pages;                             // my bookshelf #期数
    private   int         workCount;                         // my bookshelf #作品数
    private   boolean     isPlaying;                         // my bookshelf #是否在播放
    /**
     * Filled lazily by getNeedTimeFmtCache and never cleared.
     */
    private   String      needTimeFmtCache;                  // my bookshelf #耗时
    /**
     * A value of 1 marks the entry as removed (see hasRemoved); any other value counts as not
     * removed.
     */
    private   int         removed;                           // my bookshelf # 已删除
    private   int         played;                            // my bookshelf # 已播放
    private   int         index;                             // my bookshelf # 位置
    private   int         hits;                              // my bookshelf # 点击数
    private   String      videoTag;                          // my bookshelf #

    public ExperUnionBean getParentBean() {
        return parentBean;
    }

    public void setParentBean(ExperUnionBean parentBean) {
        this.parentBean = parentBean;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    /**
     * On the first call with no list set, creates and stores an empty list, so it never returns
     * null and anything a caller adds to the returned list stays on this entry.
     */
    public List<StoryItemBean> getStoryDetails() {
        if (storyDetails == null) storyDetails = new ArrayList<>();
        return storyDetails;
    }

    public void setStoryDetails(List<StoryItemBean> storyDetails) {
        this.storyDetails = storyDetails;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    /**
     * Returns "--" when no pack name is set, without storing it, so the field itself stays null.
     */
    public String getPackName() {
        if (packName == null) {
            return "--";
        }
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public Integer getFavo() {
        return favo;
    }

    public void setFavo(Integer favo) {
        this.favo = favo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getNeedTime() {
        return needTime;
    }

    public void setNeedTime(Integer needTime) {
        this.needTime = needTime;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public List<TechStepBean> getStepList() {
        return stepList;
    }

    public void setStepList(List<TechStepBean> stepList) {
        this.stepList = stepList;
    }

    public List<ExperSubsetBean> getRecommendTechList() {
        return recommendTechList;
    }

    public void setRecommendTechList(List<ExperSubsetBean> recommendTechList) {
        this.recommendTechList = recommendTechList;
    }

    public VideoItemBean getPlayItem() {
        return playItem;
    }

    public void setPlayItem(VideoItemBean playItem) {
        this.playItem = playItem;
    }

    public ExperSubsetBean() {
    }

    /**
     * Copies only id, packId, the image and icon URLs, the name (into title) and packName from the
     * history record; everything else keeps its default, for example stepList stays null.
     */
    public ExperSubsetBean(ExperHistoryDBO experHistoryDBO) {
        id = experHistoryDBO.getId();
        packId = experHistoryDBO.getPackId();
        imageUrl = experHistoryDBO.getImageUrl();
        iconUrl = experHistoryDBO.getIconUrl();
        title = experHistoryDBO.getName();
        packName = experHistoryDBO.getPackName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 15 fields in the order the Parcel constructor reads them; the boxed Integers go
     * through writeValue so that null is preserved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.iconUrl);
        dest.writeValue(this.needTime);
        dest.writeValue(this.difficulty);
        dest.writeString(this.tip);
        dest.writeValue(this.sort);
        dest.writeLong(this.createTime);
        dest.writeLong(this.validTime);
        dest.writeString(this.state);
        dest.writeValue(this.creator);
        dest.writeList(this.stepList);
        dest.writeValue(this.favo);
        dest.writeString(this.packName);
    }

    /**
     * Reads the same 15 fields in the order writeToParcel wrote them; each readValue result is
     * cast to Integer and may be null.
     */
    protected ExperSubsetBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.intro = in.readString();
        this.iconUrl = in.readString();
        this.needTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.difficulty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tip = in.readString();
        this.sort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readLong();
        this.validTime = in.readLong();
        this.state = in.readString();
        this.creator = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stepList = new ArrayList<TechStepBean>();
        in.readList(this.stepList, TechStepBean.class.getClassLoader());
        this.favo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.packName = in.readString();
    }

    /**
     * Lets the Android framework rebuild entries and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ExperSubsetBean> CREATOR = new Creator<ExperSubsetBean>() {
        @Override
        public ExperSubsetBean createFromParcel(Parcel source) {
            return new ExperSubsetBean(source);
        }

        @Override
        public ExperSubsetBean[] newArray(int size) {
            return new ExperSubsetBean[size];
        }
    };

    public String getPropLink() {
        return propLink;
    }

    public void setPropLink(String propLink) {
        this.propLink = propLink;
    }

    public BannerBean getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(BannerBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getPropTitle() {
        return propTitle;
    }

    public void setPropTitle(String propTitle) {
        this.propTitle = propTitle;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getRemoved() {
        return removed;
    }

    public void setRemoved(int removed) {
        this.removed = removed;
    }

    /**
     * True only when removed is 1; 0 gives false, and so does 2.
     */
    public boolean hasRemoved() {
        return removed == 1;
    }

    /**
     * Formats the duration once from getNeedTime and keeps the text, so needTime 6 fills the %d
     * with 6. A later setNeedTime does not refresh the text, because the cached value is checked
     * first.
     */
    public String getNeedTimeFmtCache() {
        if (needTimeFmtCache == null) {
            needTimeFmtCache = StringX.format("耗时%d分钟", getNeedTime());
        }
        return needTimeFmtCache;
    }
}
