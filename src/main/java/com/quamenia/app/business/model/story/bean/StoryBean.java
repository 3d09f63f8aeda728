/*
 * Represents a story album with its episode list, pricing, display fields and experiment subsets,
 * plus three factory methods that build fixed local albums with reserved negative ids. Several
 * getters normalize or derive values instead of returning the raw field. getPages prefers a
 * locally set item count, and priceStrategy falls back to "2" in both the getter and the setter.
 * getPagesFmt caches a formatted page count, and getLinkTitle falls back to the name. The nullable
 * Integer id is the identity for equals and getObjId, while list diffing is delegated to
 * Diffable$$CC.
 */
package com.quamenia.app.business.model.story.bean;

import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;
import com.telvarix.lxadapter.data.Idable;

import java.util.List;
import java.util.Set;

public class StoryBean implements Diffable, Idable {

    /**
     * Reserved negative ids used only by the three factory methods. equals matches these beans by
     * id like any other bean, so two separately built science beans compare equal.
     */
    public static final int SCIENCE_STORY_BEAN_ID  = -292;
    public static final int MORNING_STORY_BEAN_ID  = -293;
    public static final int SLEEP_STORY_BEAN_ID    = -356;

    /**
     * When non-zero, this count overrides pages in getPages and therefore also in getPagesFmt. A
     * value of 0 means it was not set.
     */
    private             int  localItemCount;
    private             int  index;
    public Runnable           action;
    /**
     * The boxed id may be null. In that case equals matches only the same instance and getObjId
     * returns null.
     */
    private Integer           id;
    private int               playCount;
    private String            name;
    private String            intro;
    private String            linkTitle;
    private String            cover;
    private String            bigCover;
    private Integer           pages;
    private String            age;
    private String            priceStrategy;
    /**
     * Price is a float here, while RelatedStoryBean keeps it as a double.
     */
    private float             price;
    private String            favo;
    private String            single;
    private String            descTag;
    private String            description;
    private String            descriptionEs;
    private List<String>      pics;
    private List<String>      tags;
    private List<StoryItemBean> details;
    private String            ownType;
    private String            buyNotice;
    private String showFlag;
    private String showPrice;
    private String showOff;
    private long   timeStamp;
    private List<ExperSubsetBean> experimentList;
    private int totalPage;
    private int showExperiment;
    private String tkEventId;
    private int      courseTag;
    private String   formatPrice;
    /**
     * getPagesFmt fills this on its first call. Neither setPages nor setLocalItemCount resets it,
     * so the text reflects the counts as they were at that first call.
     */
    private String   pagesFmt;
    private String   redirect;

    /**
     * Builds a local bean with a fixed name, intro, cover and SCIENCE_STORY_BEAN_ID. priceStrategy
     * is set to "2", the same default the accessors substitute for an empty value. All other
     * fields keep their defaults, for example details stays null and pages stays null.
     */
    public static StoryBean makeScienceStoryBean(){
        StoryBean bean = new StoryBean();
        bean.name = "海尔兄弟小科普";
        bean.intro = "海尔兄弟小科普";
        bean.cover = "http://cdn.app.example/130831.png";
        bean.id = SCIENCE_STORY_BEAN_ID;
        bean.playCount = 0;
        bean.priceStrategy = String.valueOf(2);
        return bean;
    }

    /**
     * Same shape as makeScienceStoryBean, with MORNING_STORY_BEAN_ID and its own name, intro and
     * cover.
     */
    public static StoryBean makeMorningStoryBean(){
        StoryBean bean = new StoryBean();
        bean.name = "叫早故事";
        bean.intro = "海尔兄弟星球-叫早";
        bean.cover = "http://cdn.app.example/130830.png";
        bean.id = MORNING_STORY_BEAN_ID;
        bean.playCount = 0;
        bean.priceStrategy = String.valueOf(2);
        return bean;
    }

    /**
     * Same shape again, with SLEEP_STORY_BEAN_ID and its own name, intro and cover.
     */
    public static StoryBean makeSleepStoryBean(){
        StoryBean bean = new StoryBean();
        bean.name = "哄睡故事";
        bean.intro = "海尔兄弟星球-哄睡";
        bean.cover = "http://cdn.app.example/130832.png";
        bean.id = SLEEP_STORY_BEAN_ID;
        bean.playCount = 0;
        bean.priceStrategy = String.valueOf(2);
        return bean;
    }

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
        // Any intro that EmptyX.isEmpty rejects is read as "", and the field itself is left
        // unchanged.
        if(EmptyX.isEmpty(intro)){
            return "";
        }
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

    public Integer getPages() {
        // A non-zero localItemCount wins. With localItemCount 12 and pages 30 this returns 12.
        // With localItemCount 0 it returns pages, which may be null.
        if (localItemCount != 0) {
            return localItemCount;
        }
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

    public String getPriceStrategy() {
        // Unlike getIntro, this writes the default back into the field, so an empty strategy
        // becomes "2" permanently after the first read.
        if(EmptyX.isEmpty(priceStrategy)){
            priceStrategy = "2";
        }
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        // The setter applies the same default, so after any setPriceStrategy call the field is
        // never empty.
        this.priceStrategy = EmptyX.isEmpty(priceStrategy) ? "2" : priceStrategy;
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

    public String getFavo() {
        // A null favo is replaced with "0" and stored, so later reads see "0" without the check.
        if (favo == null) {
            favo = "0";
        }
        return favo;
    }

    public void setFavo(String favo) {
        this.favo = favo;
    }

    public String getSingle() {
        return single;
    }

    public boolean isSingle() {
        // Only the exact string "1" counts as single. Null, "0" or any other value gives false.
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

    public String getDescription() {
        // Like getPriceStrategy, this writes "" back into the field instead of only returning it.
        if(EmptyX.isEmpty(description)){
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
    public boolean equals(Object o) {
        // instanceof is already false for null. Two beans are equal when they are the same object,
        // or when this id is non-null and equals the other bean's id. A bean with a null id never
        // equals another instance.
        if(o != null && o instanceof StoryBean){
            return o == this || (this.id != null && this.id.equals(((StoryBean) o).id));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps the contract with the id-based equals even though id is mutable
        // and nullable. The cost is that every StoryBean falls into the same bucket of a
        // hash-based collection.
        return 43;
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

    public List<ExperSubsetBean> getExperimentList() {
        return experimentList;
    }

    public void setExperimentList(List<ExperSubsetBean> experimentList) {
        this.experimentList = experimentList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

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
     * Chooses between the two event ids by isSingle at the time of the call. tkEventId is not
     * recomputed when single changes later, so call this after single has been set.
     */
    public void setTkEventId(String singleEventId, String otherEventId) {
        if (isSingle()) {
            tkEventId = singleEventId;
        } else {
            tkEventId = otherEventId;
        }
    }
    public int getCourseTag() {
        return courseTag;
    }
    public void setCourseTag(int courseTag) {
        this.courseTag = courseTag;
    }

    public CharSequence getPagesFmt() {
        if (pagesFmt == null) {
            // Formats getPages() with the %d pattern, so localItemCount takes precedence here too.
            // For example, 12 pages gives "12" followed by the pattern's suffix, and the result is
            // cached in pagesFmt.
            pagesFmt = StringX.format("%d集", getPages());
        }
        return pagesFmt;
    }

    public String getLinkTitle() {
        // An empty linkTitle falls back to name, which may itself be null.
        if(EmptyX.isEmpty(linkTitle)){
            return name;
        }
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    @Override
    public Object getObjId() {
        // Exposes for Idable the same boxed id that equals compares, so null is possible.
        return id;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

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
