/*
 * Holds one related-story record as a plain mutable bean. Each field has a getter and a setter
 * that read or write it with no conversion, default or check. Many fields are typed Object, so
 * whatever value a caller or deserializer supplies is kept as is, and readers must cast it
 * themselves. The bean takes part in list diffing through Diffable. Its three methods pass this
 * instance and the other object to the static helpers in Diffable$$CC, so the comparison rules
 * live there and not in this class.
 */
package com.quamenia.app.business.model.story.bean;

import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;

import java.util.Set;

/**
 * StoryBean holds the same story fields with different types: Object here where StoryBean has
 * lists and strings, an int showFlag against a String, and a double price against a float. Values
 * copied between the two beans therefore need explicit conversion.
 */
public class RelatedStoryBean implements Diffable {

    /**
     * Primitive id defaults to 0 until set, so a bean whose id was never set cannot be told apart
     * from one whose id is 0.
     */
    private int id;
    private String name;
    private String intro;
    private String cover;
    private Object bigCover;
    private int pages;
    private String age;
    private String priceStrategy;
    /**
     * Price is a double here while StoryBean stores a float, so copying a price into StoryBean
     * narrows it.
     */
    private double price;
    private Object favo;
    private String single;
    private Object description;
    private int playCount;
    private Object descriptionEs;
    private Object tag;
    private String descTag;
    private Object ownType;
    private Object pics;
    private Object tags;
    private Object details;
    private Object buyNotice;
    /**
     * showFlag is an int here but a String in StoryBean, so copying it across needs a conversion
     * in either direction.
     */
    private int showFlag;
    private String showPrice;
    private String showOff;
    /**
     * Primitive long defaults to 0 when no time stamp was ever supplied.
     */
    private long timeStamp;
    private Object experimentList;
    private int totalPage;
    private int showExperiment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public Object getBigCover() {
        return bigCover;
    }

    public void setBigCover(Object bigCover) {
        this.bigCover = bigCover;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Object getFavo() {
        return favo;
    }

    public void setFavo(Object favo) {
        this.favo = favo;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public Object getDescriptionEs() {
        return descriptionEs;
    }

    public void setDescriptionEs(Object descriptionEs) {
        this.descriptionEs = descriptionEs;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getDescTag() {
        return descTag;
    }

    public void setDescTag(String descTag) {
        this.descTag = descTag;
    }

    public Object getOwnType() {
        return ownType;
    }

    public void setOwnType(Object ownType) {
        this.ownType = ownType;
    }

    public Object getPics() {
        return pics;
    }

    public void setPics(Object pics) {
        this.pics = pics;
    }

    public Object getTags() {
        return tags;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public Object getDetails() {
        return details;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

    public Object getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(Object buyNotice) {
        this.buyNotice = buyNotice;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Object getExperimentList() {
        return experimentList;
    }

    public void setExperimentList(Object experimentList) {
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

    /**
     * Content comparison is left entirely to Diffable$$CC. No field of this bean is compared in
     * this class, so any change to what counts as equal content belongs in that helper.
     */
    @Override
    public boolean areContentsTheSame(Object o) {
        return Diffable$$CC.areContentsTheSame(this, o);
    }

    /**
     * Item identity is decided by the same helper. This class overrides neither equals nor
     * hashCode, so plain object identity applies in collections and anywhere else outside diffing.
     */
    @Override
    public boolean areItemsTheSame(Object o) {
        return Diffable$$CC.areItemsTheSame(this, o);
    }

    /**
     * Returns the helper's raw, untyped Set describing the changes between this bean and o,
     * unchanged.
     */
    @Override
    public Set getChangePayload(Object o) {
        return Diffable$$CC.getChangePayload(this, o);
    }
}
