/*
 * Holds the data of one story as plain mutable fields, with a getter and a setter for each field
 * and no other logic. Each setter stores its argument as given, with no check for null, range or
 * format, and each getter returns the stored value. Fields typed Object accept any value, so a
 * reader must test the runtime type before casting. Primitive fields read as 0 until they are set.
 */
package elsaria.haier.com.elsaria.modules.music.beans;

import com.telvarix.adapter.data.Diffable;

/**
 * There is no equals or hashCode override, so two instances with identical fields are still
 * unequal under Object.equals.
 */
public class RelatedStoryBean implements Diffable{

    /**
     * id is an int, so a bean that was never set reports 0, which callers cannot tell apart from a
     * real id of 0.
     */
    private int id;
    private String name;
    private String intro;
    private String cover;
    /**
     * bigCover is typed Object while cover is a String; they are set separately and nothing here
     * keeps them consistent.
     */
    private Object bigCover;
    private int pages;
    private String age;
    private String priceStrategy;
    /**
     * price is a double and showPrice is a String; setting one never updates the other, so the
     * displayed value can differ from the numeric one.
     */
    private double price;
    /**
     * favo, description, descriptionEs, tag, ownType, pics, tags, details, buyNotice and
     * experimentList are all typed Object; each returns whatever was stored, or null if it was
     * never set.
     */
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
    private int showFlag;
    private String showPrice;
    private String showOff;
    /**
     * timeStamp is a long and this class fixes no unit for it; it stays 0 until setTimeStamp is
     * called.
     */
    private long timeStamp;
    private Object experimentList;
    /**
     * totalPage and pages are separate ints, and no relation between them is enforced.
     */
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

    /**
     * Accepts any double, including negative values and NaN.
     */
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
}
