/*
 * Holds the detail view of one video or album: title, intro, cover image, counts, pricing, pay,
 * collect and download flags, and the user's play history as a list of VideoItemBean. Fields are
 * declared between the accessors, but all belong to this class, and the primitive ones read 0
 * until set. convert2VideoBean turns the detail into a VideoBean for code that works with list
 * entries.
 */
package elsaria.haier.com.elsaria.common.beans;

import java.util.List;

public class VideoDetailBean {
    private String  imgUrl;
    private int commentCount;
    private String  intro;
    /**
     * The setter keeps the list reference it is given and the getter returns that same reference,
     * so the caller and this bean share one list.
     */
    private List<VideoItemBean> listPlayItemHistory;
    private String  vDf;
    private String  title;

    /**
     * Builds a new VideoBean from a subset of fields. totle becomes the totleDramas string,
     * quantitySum becomes quantity, and imgUrl goes to both filePathTwo and fileId. The new bean's
     * localItemCount is 0, so its getTotleDramas returns this text: totle 24 gives "24", and an
     * unset totle gives "0". Pricing, pay status, collect flag, comment count and play history are
     * not carried over.
     */
    public VideoBean convert2VideoBean(){
        VideoBean bean = new VideoBean();
        bean.setTitle(title);
        bean.setQuantity(quantitySum);
        bean.setTotleDramas(String.valueOf(totle));
        bean.setIntro(intro);
        bean.setDescribeInfo(describeInfo);
        bean.setFilePathTwo(imgUrl);
        bean.setId(id);
        bean.setFileId(imgUrl);
        return  bean;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<VideoItemBean> getListPlayItemHistory() {
        return listPlayItemHistory;
    }

    public void setListPlayItemHistory(List<VideoItemBean> listPlayItemHistory) {
        this.listPlayItemHistory = listPlayItemHistory;
    }

    public String getvDf() {
        return vDf;
    }

    public void setvDf(String vDf) {
        this.vDf = vDf;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private String tagName;
    private int    quantitySum;
    private int    isCollect;

    public int getQuantitySum() {
        return quantitySum;
    }

    public void setQuantitySum(int quantitySum) {
        this.quantitySum = quantitySum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getDefaultQuantitySum() {
        return defaultQuantitySum;
    }

    public void setDefaultQuantitySum(int defaultQuantitySum) {
        this.defaultQuantitySum = defaultQuantitySum;
    }

    public int getTotle() {
        return totle;
    }

    public void setTotle(int totle) {
        this.totle = totle;
    }

    /** 总集数 */
    private int             totle;
    /**
     * convert2VideoBean does not read this; only quantitySum is passed on as the VideoBean
     * quantity.
     */
    private int             defaultQuantitySum;
    private String          describeInfo;
    /** 1 普通视频 2.专辑视频 */
    private int             playSource;
    /** 0 免费 1 收费 */
    private int             payStatus;
    /** 专辑价格 */
    private float           compilationsPrice;
    /** 券商价 */
    private String          showPrice;
    /** 是否已经下载 */
    private int             isDownload;
    private int id;

    public String getDescribeInfo() {
        return describeInfo;
    }

    public void setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
    }

    public int getPlaySource() {
        return playSource;
    }

    public void setPlaySource(int playSource) {
        this.playSource = playSource;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public float getCompilationsPrice() {
        return compilationsPrice;
    }

    public void setCompilationsPrice(float compilationsPrice) {
        this.compilationsPrice = compilationsPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
