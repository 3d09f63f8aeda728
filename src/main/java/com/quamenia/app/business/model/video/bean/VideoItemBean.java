/*
 * Models one video episode for playback and download. It holds a quality code vDf and up to four
 * stream addresses, one per quality, plus pricing, episode counts and timestamps. String setters
 * trim their input and keep null as null. The current play and download qualities start unset and
 * are seeded lazily from vDf on first read, and the address lookups resolve VDF_AUTO through that
 * state. As a Downloadable it reports its id, its playId and a fixed type, and finds its task key
 * through SourceDataPool.
 */
package com.quamenia.app.business.model.video.bean;

import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.Downloadable;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.sdk.tt.TitanMgr;
import com.quamenia.app.business.util.SafeType;

import java.io.Serializable;
import java.util.Date;

public class VideoItemBean implements Downloadable, Serializable {

    public final static int UNDOWNLOAD = 0; // 未下载
    public final static int DOWNLOADING    = 1; // 下载中
    public final static int DOWNLOADED     = 2; // 已下载

    /**
     * Quality codes taken by the address and name lookups below. Codes 0 to 3 each select one
     * stream field or label, VDF_AUTO asks the method to substitute the item's own quality, and
     * any other value makes those lookups return null.
     */
    public final static int VDF_AUTO      = -1; // 未设置，自动
    public final static int VDF_NORMAL    = 0; // 普清
    public final static int VDF_HIGH      = 1; // 高清
    public final static int VDF_SUPER     = 2; // 超清
    public final static int VDF_UHD       = 3; // 蓝光

    private String            filePath;
    private VideoBean         mParentBean;
    private long              mDownloadTime;
    private int               id;
    private String            vid;
    /**
     * Quality code kept as text; getvDfInt and the name lookups parse it.
     */
    private String            vTitle;
    private String            vDf;
    private int               playId;
    private Integer           playDramas;
    private Integer           totalDramas;
    private long              playTime;
    private String            playAddr;
    private String playTitle;
    private String            playFilesize;
    private String            quantity;
    /**
     * -1 means no explicit value, so getQuantityNumber derives one from the quantity strings on
     * every call.
     */
    private int quantityNumber = -1;
    private Integer           isDownload;
    private Integer           isFree;
    private Double            price;
    private Integer           state;
    private Integer           playSource;
    private String            itemTitle;
    private String            intro;
    private Integer           itemAuditFlag;
    private String            fileId;
    private Long              createTime;
    private Integer           userId;
    private String            highPlayAddr;
    private String            highPlayFilesize;
    private String            cutPlayAddr;
    private String            cutPlayFilesize;
    private String            uhdPlayAddr;
    private String            uhdPlayFilesize;
    private String            defaultQuantity;
    private long              updateTime;
    private Integer downloadState;
    private Integer           isShow;
    /**
     * -1 marks these as unseeded; their getters replace -1 with the parsed vDf the first time they
     * are read.
     */
    private int               curPlayVdf = -1;
    private int               curDownloadVdf = -1;

    public long getDownloadTime() {
        return mDownloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        mDownloadTime = downloadTime;
    }

    public VideoBean getParentBean() {
        return mParentBean;
    }

    public void setParentBean(VideoBean mParentBean) {
        this.mParentBean = mParentBean;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPlayTitle() {
        return playTitle;
    }

    public void setPlayTitle(String playTitle) {
        this.playTitle = playTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        // Trimming here and in the other String setters means stored codes and addresses carry no
        // surrounding whitespace, while null passes through unchanged.
        this.vid = vid == null ? null : vid.trim();
    }

    public String getVTitle() {
        return vTitle;
    }

    public void setVTitle(String vTitle) {
        this.vTitle = vTitle == null ? null : vTitle.trim();
    }

    public String getvDf() {
        return vDf;
    }

    public void setvDf(String vDf) {
        this.vDf = vDf == null ? null : vDf.trim();
    }
    /**
     * A null vDf maps to 0, the VDF_NORMAL code; any other text is parsed by SafeType.integer.
     */
    public int getvDfInt(){
        if (vDf == null) return 0;
        return SafeType.integer(vDf);
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public Integer getPlayDramas() {
        return playDramas;
    }

    public void setPlayDramas(Integer playDramas) {
        this.playDramas = playDramas;
    }

    public Integer getTotalDramas() {
        return totalDramas;
    }

    public void setTotalDramas(Integer totalDramas) {
        this.totalDramas = totalDramas;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr == null ? null : playAddr.trim();
    }

    public String getPlayFilesize() {
        return playFilesize;
    }

    public void setPlayFilesize(String playFilesize) {
        this.playFilesize = playFilesize == null ? null : playFilesize.trim();
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity == null ? null : quantity.trim();
    }

    /**
     * Null becomes 0 so callers can unbox the result, whereas the other Integer getters such as
     * getIsFree return null as is.
     */
    public Integer getIsDownload() {
        if (isDownload == null) return 0;
        return isDownload;
    }

    public void setIsDownload(Integer isDownload) {
        this.isDownload = isDownload;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getPlaySource() {
        return playSource;
    }

    public void setPlaySource(Integer playSource) {
        this.playSource = playSource;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle == null ? null : itemTitle.trim();
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro == null ? null : intro.trim();
    }

    public Integer getItemAuditFlag() {
        return itemAuditFlag;
    }

    public void setItemAuditFlag(Integer itemAuditFlag) {
        this.itemAuditFlag = itemAuditFlag;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId == null ? null : fileId.trim();
    }

    /**
     * A missing createTime reads as 0L. The Long overload below can store null, while the long
     * overload always stores a value.
     */
    public long getCreateTime() {
        return createTime == null ? 0L : createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getHighPlayAddr() {
        return highPlayAddr;
    }

    public void setHighPlayAddr(String highPlayAddr) {
        this.highPlayAddr = highPlayAddr == null ? null : highPlayAddr.trim();
    }

    public String getHighPlayFilesize() {
        return highPlayFilesize;
    }

    public void setHighPlayFilesize(String highPlayFilesize) {
        this.highPlayFilesize = highPlayFilesize == null ? null : highPlayFilesize.trim();
    }

    public String getCutPlayAddr() {
        return cutPlayAddr;
    }

    public void setCutPlayAddr(String cutPlayAddr) {
        this.cutPlayAddr = cutPlayAddr == null ? null : cutPlayAddr.trim();
    }

    public String getCutPlayFilesize() {
        return cutPlayFilesize;
    }

    public void setCutPlayFilesize(String cutPlayFilesize) {
        this.cutPlayFilesize = cutPlayFilesize == null ? null : cutPlayFilesize.trim();
    }

    public String getUhdPlayAddr() {
        return uhdPlayAddr;
    }

    public void setUhdPlayAddr(String uhdPlayAddr) {
        this.uhdPlayAddr = uhdPlayAddr == null ? null : uhdPlayAddr.trim();
    }

    public String getUhdPlayFilesize() {
        return uhdPlayFilesize;
    }

    public void setUhdPlayFilesize(String uhdPlayFilesize) {
        this.uhdPlayFilesize = uhdPlayFilesize == null ? null : uhdPlayFilesize.trim();
    }

    public Integer getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(Integer downloadState) {
        this.downloadState = downloadState;
    }

    public String getDefaultQuantity() {
        return defaultQuantity;
    }

    public void setDefaultQuantity(String defaultQuantity) {
        this.defaultQuantity = defaultQuantity == null ? null : defaultQuantity.trim();
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public int getCurPlayVdf() {
        // The first read seeds curPlayVdf from vDf, and curDownloadVdf too while it is unset, so a
        // value set earlier through setCurDownloadVdf is kept. After seeding, later changes to vDf
        // no longer affect curPlayVdf unless it is set back to -1.
        if (curPlayVdf == -1){
            // Example: with vDf "2" and nothing set, both curPlayVdf and curDownloadVdf become 2;
            // if setCurDownloadVdf(1) ran first, curPlayVdf becomes 2 and curDownloadVdf stays 1.
            curPlayVdf = getvDfInt();
            if (curDownloadVdf == -1) {
                curDownloadVdf = curPlayVdf;
            }
        }
        return curPlayVdf;
    }

    public void setCurPlayVdf(int curPlayVdf) {
        this.curPlayVdf = curPlayVdf;
    }

    public int getCurDownloadVdf() {
        // Seeds only the download quality and leaves curPlayVdf at -1 for its own getter to seed
        // later.
        if (curDownloadVdf == -1) {
            curDownloadVdf = getvDfInt();
        }
        return curDownloadVdf;
    }

    public void setCurDownloadVdf(int curDownloadVdf) {
        this.curDownloadVdf = curDownloadVdf;
    }

    /**
     * A value set through setQuantityNumber wins. Otherwise quantity and defaultQuantity are
     * parsed and added, each in its own try, so a bad string adds 0 without losing the other.
     * Example: "3" and "abc" give 3 and print one stack trace; null counts as 0. The sum is not
     * stored, so each call parses again.
     */
    public int getQuantityNumber() {
        if (quantityNumber != -1){
            return quantityNumber;
        }
        int num = 0;
        try {
            String quantity = getQuantity();
            if (quantity != null){
                num += Integer.parseInt(quantity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String defaultQuantity = getDefaultQuantity();
            if (defaultQuantity != null){
                num += Integer.parseInt(defaultQuantity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return num;
    }

    public void setQuantityNumber(int quantityNumber) {
        this.quantityNumber = quantityNumber;
    }

    /**
     * Wrapping playTime in a Date and reading getTime returns playTime unchanged.
     */
    public long getDuration(){
        Date date = new Date(playTime);
        return date.getTime();
    }

    /**
     * Resolves a quality code to its stream field: 0 gives playAddr, 1 highPlayAddr, 2
     * cutPlayAddr, 3 uhdPlayAddr, and anything else null. VDF_AUTO goes through getCurPlayVdf,
     * which may seed both current-quality fields on first use. A found address is converted by
     * TitanMgr.getP2pUrl before it is returned.
     */
    public String getVdfVideoAddr(int vdf){
        String url = null;
        if (vdf == VDF_AUTO){
            vdf = getCurPlayVdf();
        }

        switch (vdf){
            case VDF_NORMAL:
                url = playAddr;
                break;
            case VDF_HIGH:
                url = highPlayAddr;
                break;
            case VDF_SUPER:
                url = cutPlayAddr;
                break;
            case VDF_UHD:
                url = uhdPlayAddr;
                break;
        }
        // When the chosen quality has no address, TitanMgr.getP2pUrl is not called and the caller
        // gets null.
        if (url != null) {
            return TitanMgr.getP2pUrl(url);
        }
        return url;
    }
    /**
     * Same selection as getVdfVideoAddr, but returns the stored address without the TitanMgr
     * conversion.
     */
    public String getOriginVdfVideoAddr(int vdf){
        if (vdf == VDF_AUTO){
            vdf = getCurPlayVdf();
        }
        String url = null;
        switch (vdf){
            case VDF_NORMAL:
                url = playAddr;
                break;
            case VDF_HIGH:
                url = highPlayAddr;
                break;
            case VDF_SUPER:
                url = cutPlayAddr;
                break;
            case VDF_UHD:
                url = uhdPlayAddr;
                break;
        }

        return url;
    }



    /**
     * Unlike the address lookups, VDF_AUTO here parses vDf directly instead of reading curPlayVdf,
     * so the label follows the item's stored quality even after setCurPlayVdf changed playback.
     * Codes 0 to 3 give the normal, high, super and UHD labels; other codes give null.
     */
    public String getVideoVdfName(int vdf){
        if (vdf == VDF_AUTO){
            vdf = SafeType.integer(vDf);
        }

        String name = null;
        switch (vdf){
            case VDF_NORMAL:
                name = "普清";
                break;
            case VDF_HIGH:
                name = "高清";
                break;
            case VDF_SUPER:
                name = "超清";
                break;
            case VDF_UHD:
                name = "蓝光";
                break;
        }

        return name;
    }
    /**
     * Returns the same label as getVideoVdfName for every input.
     */
    public String getVideoVdfNameP(int vdf){
        if (vdf == VDF_AUTO){
            vdf = SafeType.integer(vDf);
        }

        String name = null;
        switch (vdf){
            case VDF_NORMAL:
                name = "普清";
                break;
            case VDF_HIGH:
                name = "高清";
                break;
            case VDF_SUPER:
                name = "超清";
                break;
            case VDF_UHD:
                name = "蓝光";
                break;
        }

        return name;
    }

    /**
     * The task key is looked up in SourceDataPool by this item on each call rather than kept in a
     * field.
     */
    @Override
    public TaskKey getTaskKey() {
        return SourceDataPool.findTask(this);
    }

    /**
     * Plain flags set by callers; isCharging also decides getPayStrategyInClient.
     */
    private boolean isPlaying;
    private boolean isCharging;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public boolean isCharging() {
        return isCharging;
    }

    /**
     * The download identifiers are the numeric ids as decimal text, so an item whose id was never
     * set reports "0".
     */
    @Override
    public String getSubsetId() {
        return String.valueOf(id);
    }

    @Override
    public String getUnionId() {
        return String.valueOf(playId);
    }

    /**
     * Gives 1 when the item is flagged as charging and 2 otherwise.
     */
    public int getPayStrategyInClient() {
        return isCharging ? 1 : 2;
    }

    /**
     * Every item reports the same download type "1".
     */
    @Override
    public String getDownloadType() {
        return "1";
    }
}
