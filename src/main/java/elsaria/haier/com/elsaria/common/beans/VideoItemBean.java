/*
 * Represents one playable episode of a video. It carries play and download addresses for four
 * definitions, download state and times, and a link to its parent VideoBean, and it joins the
 * download system through Downloadable. Definitions are ints 0 to 3, with -1 meaning auto or
 * unset. The vDf string is parsed to give the default definition, curPlayVdf and curDownloadVdf
 * resolve from it lazily, and getVdfVideoAddr maps a definition to its address field. getTaskKey
 * finds the item's task in DownloadMgr by id, while getSubsetId and getUnionId expose id and
 * playId as strings.
 */
package elsaria.haier.com.elsaria.common.beans;

import java.io.Serializable;
import java.util.Date;

import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.DownloadMgr;
import com.quamenia.app.business.download.service.Downloadable;
import com.quamenia.app.business.util.SafeType;

public class VideoItemBean implements Downloadable, Serializable {

    //--------------
    // Download State
    //--------------
    public static final int UNDOWNLOAD  = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED  = 2;

    //--------------
    // Video Definition
    //--------------
    public static final int VDF_AUTO   = -1;
    /**
     * VDF_AUTO, -1, also marks curPlayVdf and curDownloadVdf as unset, and as an argument it asks
     * for the item's own definition. NORMAL, HIGH, SUPER and UHD select playAddr, highPlayAddr,
     * cutPlayAddr and uhdPlayAddr in getVdfVideoAddr.
     */
    public static final int VDF_NORMAL = 0;
    public static final int VDF_HIGH   = 1;
    public static final int VDF_SUPER  = 2;
    public static final int VDF_UHD    = 3;

    //--------------
    // Special Property
    //--------------
    private boolean isPlaying;
    /**
     * Defaults to false, so getPayStrategyInClient returns 2 until setCharging(true) is called.
     */
    private boolean isCharging;


    //--------------
    //  Video Property
    //--------------
    private int     id;
    private int     playId;
    private String  vid;
    private String  itemTitle;
    private String  playTitle;
    private String  vTitle;
    private String  intro;
    private String  filePath;
    private Integer playDramas;    // 播放的集数
    private String  quantity;    //普清的集数
    private Integer totalDramas; // 总集数
    private Integer playSource;
    private Integer itemAuditFlag;
    private String  fileId;
    private Integer userId;
    private Double  price;        //单集价格
    private Integer state;        //单品数据
    private Long    createTime;
    /**
     * Unlike the boxed createTime this is primitive, so it reads 0 when never set and no null
     * handling is needed in its getter.
     */
    private long    updateTime;
    private Integer isDownload;   //是否下载
    private Integer isFree;       //是否收费
    private Integer downloadState;
    private String  defaultQuantity;
    private String  vDf;
    private String  playAddr;
    private String  playFilesize;
    private String  highPlayAddr;
    private String  highPlayFilesize;
    private String  cutPlayAddr;
    private String  cutPlayFilesize;
    private String  uhdPlayAddr;
    private String  uhdPlayFilesize;
    private long    playTime;
    private Integer isShow;
    private int     curPlayVdf         = -1;   // 播放的清晰度
    private int     curDownloadVdf     = -1;   // 下载的清晰度
    /**
     * -1 means no stored value. getQuantityNumber then computes the count from quantity and
     * defaultQuantity on each call.
     */
    private int     quantityNumber     = -1;
    private VideoBean mParentBean;      //父类数据库相关操作
    private long mDownloadTime;  //当前集状态更新的时间，下载完成后表示下载完成的时间


    public long getDownloadTime() {
        return mDownloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.mDownloadTime = downloadTime;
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
        // Like most String setters in this class (setFilePath and setPlayTitle are the
        // exceptions), this trims surrounding whitespace and stores null unchanged.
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
        // Trimming matters here because getvDfInt parses this text: " 2 " is stored as "2" before
        // it becomes a definition.
        this.vDf = vDf == null ? null : vDf.trim();
    }

    public int getvDfInt() {
        // A null vDf falls back to normal definition without calling SafeType.integer; any other
        // text is converted by SafeType.integer.
        if (vDf == null) {
            return VDF_NORMAL;
        }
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

    public Integer getIsDownload() {
        // A null flag is mapped to 0, so unboxing the result cannot throw. getIsFree and
        // getDownloadState, by contrast, return the raw Integer.
        return isDownload == null ? 0 : isDownload;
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

    public long getCreateTime() {
        // Returns 0 when no time is stored. A literal null cannot match the long overload of
        // setCreateTime, so only the Long overload can store null here.
        return createTime == null ? 0 : createTime;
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

    /**
     * Resolves lazily from vDf while still -1, and at that point also fills curDownloadVdf if it
     * is still unset. For example, setCurDownloadVdf(2) followed by this call with vDf "1" leaves
     * curPlayVdf at 1 and curDownloadVdf at 2. Setting -1 again makes the next read resolve again.
     */
    public int getCurPlayVdf() {
        if (curPlayVdf == VDF_AUTO) {
            curPlayVdf = getvDfInt();
            if (curDownloadVdf == VDF_AUTO) {
                curDownloadVdf = curPlayVdf;
            }
        }
        return curPlayVdf;
    }

    public void setCurPlayVdf(int curPlayVdf) {
        this.curPlayVdf = curPlayVdf;
    }

    public int getCurDownloadVdf() {
        // Resolves from vDf alone and leaves curPlayVdf untouched, so reading the download
        // definition first does not fix the play definition. Reading the play definition first, as
        // getCurPlayVdf shows, does fill this field.
        if (curDownloadVdf == VDF_AUTO) {
            curDownloadVdf = getvDfInt();
        }
        return curDownloadVdf;
    }

    public void setCurDownloadVdf(int curDownloadVdf) {
        this.curDownloadVdf = curDownloadVdf;
    }

    public int getQuantityNumber() {
        // A stored value other than -1 wins. Otherwise the two counts are parsed separately:
        // quantity "3" and defaultQuantity "2" give 5. Text that fails to parse prints a stack
        // trace and adds nothing, so "x" and "2" give 2, and two nulls give 0. The computed sum is
        // not stored, so each call parses again.
        if (quantityNumber != -1) {
            return quantityNumber;
        }
        // 未设置时由普清与默认集数相加得出
        int number = 0;
        try {
            String q = getQuantity();
            if (q != null) {
                number = Integer.parseInt(q) + 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String dq = getDefaultQuantity();
            if (dq != null) {
                number += Integer.parseInt(dq);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    //小于0的时候单独查询

    public void setQuantityNumber(int quantityNumber) {
        // Passing -1 makes getQuantityNumber go back to computing the sum.
        this.quantityNumber = quantityNumber;
    }

    public long getDuration() {
        // Date(playTime).getTime() returns the same milliseconds it was built from, so the
        // duration equals playTime.
        return new Date(playTime).getTime();
    }

    /**
     * With -1 this uses the current play definition, and that first read also fixes the download
     * definition if it is unset. Unknown values, or a missing address for that definition, give
     * null.
     */
    public String getVdfVideoAddr(int vdf) {
        String vdfVideo = null;
        int vdfVideoHere = vdf == -1 ? getCurPlayVdf() : vdf;
        switch (vdfVideoHere) {
            case VDF_NORMAL:
                vdfVideo = getPlayAddr();
                break;
            case VDF_HIGH:
                vdfVideo = getHighPlayAddr();
                break;
            case VDF_SUPER:
                vdfVideo = getCutPlayAddr();
                break;
            case VDF_UHD:
                vdfVideo = getUhdPlayAddr();
                break;
        }
        return vdfVideo;
    }

    public String getVideoVdfName(int vdf) {
        String vdfVideo = null;
        // With -1 this parses vDf directly instead of using curPlayVdf. On an item with vDf "1"
        // after setCurPlayVdf(3), getVdfVideoAddr(-1) returns uhdPlayAddr while this returns the
        // high-definition label. Values outside 0 to 3 give null.
        int vdfVideoHere = vdf == -1 ? SafeType.integer(vDf) : vdf;
        switch (vdfVideoHere) {
            case VDF_NORMAL:
                vdfVideo = "普清";
                break;
            case VDF_HIGH:
                vdfVideo = "高清";
                break;
            case VDF_SUPER:
                vdfVideo = "超清";
                break;
            case VDF_UHD:
                vdfVideo = "蓝光";
                break;
        }
        return vdfVideo;
    }
    //播放器中用的
    public String getVideoVdfNameP(int vdf) {
        String vdfVideo = null;
        // Gives the same label as getVideoVdfName for every input, so a label change has to be
        // made in both methods.
        int vdfVideoHere = vdf == -1 ? SafeType.integer(vDf) : vdf;
        switch (vdfVideoHere) {
            case VDF_NORMAL:
                vdfVideo = "普清";
                break;
            case VDF_HIGH:
                vdfVideo = "高清";
                break;
            case VDF_SUPER:
                vdfVideo = "超清";
                break;
            case VDF_UHD:
                vdfVideo = "蓝光";
                break;
        }
        return vdfVideo;
    }
    // --------------------------------
    // Implement Downloadable
    // --------------------------------
    @Override
    public TaskKey getTaskKey() {
        // Looked up among the download manager's tasks on every call and not stored on the item.
        for (TaskKey taskKey : DownloadMgr.tasks4Read()) {
            // The first task with link type 1 and a link id equal to this item's id is returned.
            // With no match the result is null, so callers must handle an item that has no task.
            if (taskKey.getLinkType() == 1 && id == taskKey.getLinkId()) return taskKey;
        }
        return null;
    }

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

    @Override
    public String getSubsetId() {
        // getTaskKey compares this same id against each task's link id, while getUnionId below
        // exposes playId instead.
        return String.valueOf(id);
    }

    @Override
    public String getUnionId() {
        return String.valueOf(playId);
    }

    public int getPayStrategyInClient(){
        // Returns 1 while isCharging is set and 2 otherwise; the flag changes only through
        // setCharging.
        return isCharging ? 1 : 2;
    }

    @Override
    public String getDownloadType() {
        // Returns the same constant for every item, whatever its fields hold.
        return "1";
    }
}
