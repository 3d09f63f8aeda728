/*
 * Carries one story album's data: identity, texts, covers, price fields, play count, its item list
 * and experiments, plus a public Runnable field. Several getters write a default into the field
 * when they read it: price strategy, favourite flag and description. getPages prefers the locally
 * counted item total over the stored page count. Equality depends only on the id, hashCode is a
 * constant that stays consistent with that, and the Diffable methods pass list diffing to
 * Diffable$$CC. makeScienceStoryBean builds a fixed bean with a reserved id.
 */
package elsaria.haier.com.elsaria.common.beans;

import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;

import java.util.List;
import java.util.Set;

import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

public class StoryBean implements Diffable {

    /**
     * Reserved id for beans built by makeScienceStoryBean; because equals compares ids, all such
     * beans are equal to one another.
     */
    public static final int SCIENCE_STORY_BEAN_ID = -292;

    /**
     * Builds a new bean on each call with a fixed name, intro and cover and a play count of 0.
     * Price strategy is left unset, so getPriceStrategy later returns "2".
     */
    public static StoryBean makeScienceStoryBean() {
        StoryBean scienceStoryBean = new StoryBean();
        scienceStoryBean.name = "小科普";
        scienceStoryBean.intro = "海尔兄弟小科普";
        scienceStoryBean.cover = "http://s3.cdn.example/12713.jpg";
        scienceStoryBean.id = SCIENCE_STORY_BEAN_ID;
        scienceStoryBean.playCount = 0;
        return scienceStoryBean;
    }

    private String formatPrice;
    private int localItemCount; // 本地总数
    private int index;

    private List<TechExperBean> experimentList;
    private String bigCover;
    private int totalPage;

    private Integer id;
    private String name;
    private String intro;
    private String cover;
    private Integer pages; // 该值并不总是最新，如果存在已经播放的内容，则需要动态计算
    private String age;
    private float price;
    private String priceStrategy;
    private String showPrice;
    private String showOff;
    private String favo;
    private int playCount;
    private String descTag;
    private String description;
    private String single;
    private List<String> tags;
    private List<String> pics;
    private String showFlag;
    private String buyNotice;//购买须知
    private String tkEventId;
    private String ownType;// 1：拥有该故事，2：未拥有该故事
    private long timeStamp;
    /**
     * Public field that no method here reads; it plays no part in equality.
     */
    public Runnable action;

    public String getFormatPrice() {
        return formatPrice;
    }

    public void setFormatPrice(String formatPrice) {
        this.formatPrice = formatPrice;
    }

    public int getLocalItemCount() {
        return localItemCount;
    }

    public void setLocalItemCount(int localItemCount) {
        this.localItemCount = localItemCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDescriptionEs() {
        return descriptionEs;
    }

    public void setDescriptionEs(String descriptionEs) {
        this.descriptionEs = descriptionEs;
    }

    private String descriptionEs;

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBigCover() {
        return bigCover;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    /**
     * A non-zero localItemCount takes the place of pages. For example, localItemCount 5 and pages
     * 12 give 5, while localItemCount 0 returns pages as stored, which may be null.
     */
    public Integer getPages() {
        if (localItemCount != 0)
            return localItemCount;
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Writes "2" into the field when EmptyX reports it empty, so this getter changes state and an
     * empty strategy is read as "2".
     */
    public String getPriceStrategy() {
        if (EmptyX.isEmpty(priceStrategy)) {
            priceStrategy = "2";
        }
        return priceStrategy;
    }

    /**
     * Applies the same "2" default on write; a new bean still holds null until this setter or the
     * getter runs.
     */
    public void setPriceStrategy(String priceStrategy) {
        if (EmptyX.isEmpty(priceStrategy)) {
            priceStrategy = "2";
        }
        this.priceStrategy = priceStrategy;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getShowOff() {
        return showOff;
    }

    public void setShowOff(String showOff) {
        this.showOff = showOff;
    }

    /**
     * A null flag is replaced by "0" in the field on the first read.
     */
    public String getFavo() {
        if (this.favo == null) {
            this.favo = "0";
        }
        return favo;
    }

    public void setFavo(String favo) {
        this.favo = favo;
    }

    public String getSingle() {
        return single;
    }

    /**
     * Only the exact string "1" counts as single; null and any other value give false.
     */
    public boolean isSingle() {
        return "1".equals(single);
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getDescTag() {
        return descTag;
    }

    public void setDescTag(String descTag) {
        this.descTag = descTag;
    }

    /**
     * An empty description is stored as "" on read, so callers get an empty string rather than
     * null.
     */
    public String getDescription() {
        if (EmptyX.isEmpty(description)) {
            description = "";
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    private List<StoryItemBean> details;

    public List<StoryItemBean> getDetails() {
        return details;
    }

    public void setDetails(List<StoryItemBean> details) {
        this.details = details;
    }

    public String getOwnType() {
        return ownType;
    }

    public void setOwnType(String ownType) {
        this.ownType = ownType;
    }

    @Override
    public boolean equals(Object obj) {
        // A bean without an id equals only itself.
        return obj == this || (obj instanceof StoryBean && id != null && id.equals(((StoryBean) obj).id));
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<TechExperBean> getExperimentList() {
        return experimentList;
    }

    public void setExperimentList(List<TechExperBean> experimentList) {
        this.experimentList = experimentList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** 如果是 1，则显示链接，否则为音频 */
    private int showExperiment;

    public int getShowExperiment() {
        return showExperiment;
    }

    public void setShowExperiment(int showExperiment) {
        this.showExperiment = showExperiment;
    }

    public String getTkEventId() {
        return tkEventId;
    }

    /**
     * Chooses between the two ids by isSingle(), so setSingle must run first; until single is "1",
     * otherEventId is the one stored.
     */
    public void setTkEventId(String singleEventId, String otherEventId) {
        if (isSingle()) {
            this.tkEventId = singleEventId;
        } else {
            this.tkEventId = otherEventId;
        }
    }

    /**
     * Each Diffable method passes this bean and the other object to the matching static helper in
     * Diffable$$CC; the comparison rules live there, not here.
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

    // 固定的哈希值，相等性完全由 equals() 判断
    @Override
    public int hashCode() {
        // All StoryBeans share this hash, so hash sets and maps still decide by equals but place
        // every bean in the same bucket.
        return 43;
    }
}
