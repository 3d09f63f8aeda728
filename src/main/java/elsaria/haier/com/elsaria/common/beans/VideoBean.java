/*
 * Holds one video or album entry as list data and implements Diffable. Most fields are plain
 * values with getters and setters, and the boxed ones stay null until set.
 * VideoDetailBean.convert2VideoBean fills one of these from detail data, and VideoItemBean keeps
 * one as its parent bean. The only derived value is the episode count from getTotleDramas, where a
 * non-zero localItemCount takes the place of the stored totleDramas text.
 */
package elsaria.haier.com.elsaria.common.beans;

import com.telvarix.adapter.data.Diffable;

public class VideoBean implements Diffable {

    private Byte auditFlag;
    private String describeInfo;
    /**
     * convert2VideoBean in VideoDetailBean stores the same imgUrl here and in filePathTwo, so in
     * converted beans the two fields hold one value.
     */
    private String fileId;
    private String filePath;
    private String filePathTwo;
    private int id;
    private String intro;
    /**
     * This is a String here but an int in VideoDetailBean, so convert2VideoBean does not copy it
     * and a converted bean leaves it null.
     */
    private String isCollect;
    private String payStatus;
    private long publiclong;
    /**
     * convert2VideoBean fills this from VideoDetailBean.quantitySum, not from defaultQuantitySum.
     */
    private int quantity;
    /**
     * This is a boxed Double here, while VideoDetailBean keeps a float price. convert2VideoBean
     * does not copy it, so a converted bean has null.
     */
    private Double compilationsPrice;
    private String showPrice;
    private Integer sizes;
    private Byte state;
    private Integer tagId;
    private String title;
    private String totleDramas;
    private Byte type;
    private Integer author;
    private int      index; //收藏和历史观看中是否是最新一期
    /**
     * When non-zero, this count replaces totleDramas in getTotleDramas; zero means the stored
     * string is used.
     */
    private int      localItemCount;
    private String formatPrice;

    public String getShowPrice() { return showPrice;}

    public void setShowPrice(String showPrice) { this.showPrice = showPrice;}


    public String getFormatPrice() { return formatPrice;}

    public void setFormatPrice(String formatPrice) { this.formatPrice = formatPrice;}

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getFilePathTwo() {
        return filePathTwo;
    }

    public void setFilePathTwo(String filePathTwo) {
        this.filePathTwo = filePathTwo;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSizes() {
        return sizes;
    }

    public void setSizes(Integer sizes) {
        this.sizes = sizes;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getPubliclong() {
        return publiclong;
    }

    public void setPubliclong(long publiclong) {
        this.publiclong = publiclong;
    }

    public Byte getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(Byte auditFlag) {
        this.auditFlag = auditFlag;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Integer getAuthor() {
        return author;
    }

    public void setAuthor(Integer author) {
        this.author = author;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public String getTotleDramas() {
        // Only zero counts as unset, so a negative count is returned too, and -1 gives "-1". With
        // localItemCount 5 and totleDramas "12" the result is "5". With 0 and null, the getter
        // writes "0" into the field and returns it, so a read changes state until setTotleDramas
        // replaces the value.
        if (localItemCount != 0) {
            return "" + localItemCount;
        }
        if (totleDramas == null) {
            totleDramas = "0";
        }
        return totleDramas;
    }

    public void setTotleDramas(String totleDramas) {
        this.totleDramas = totleDramas;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public Double getCompilationsPrice() {
        return compilationsPrice;
    }

    public void setCompilationsPrice(Double compilationsPrice) {
        this.compilationsPrice = compilationsPrice;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getDescribeInfo() {
        return describeInfo;
    }

    public void setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
    }
}
