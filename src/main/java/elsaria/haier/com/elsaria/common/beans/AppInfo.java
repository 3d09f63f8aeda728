/*
 * Keeps app-wide settings and search hints: search history, hot search word lists per content
 * kind, default search-box words, choices about playing and downloading without wifi, a user id
 * and a channel. The setters for the default words skip empty input, so each field keeps its last
 * non-empty value and starts from a fixed default. The page-based lookups choose among the story,
 * video and tech fields of the instance that AppMgr.getAppInfo() returns, and fall back to story
 * for any unknown code. flush hands off to AppMgr.flush().
 */
package elsaria.haier.com.elsaria.common.beans;

import com.allevia.common.x.EmptyX;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.common.mgrs.AppMgr;
import elsaria.haier.com.elsaria.modules.search.beans.SearchWd;

public class AppInfo {

    /** 历史记录的搜索词 */
    private List<String> historySearchWds = new ArrayList<>();

    private List<SearchWd> hotWds = new ArrayList<>();
    /** 热门搜索词 */
    private List<SearchWd> hotStoryWds = new ArrayList<>();
    /** 热门搜索词 */
    private List<SearchWd> hotVideoWds = new ArrayList<>();
    /** 热门搜索词 */
    private List<SearchWd> hotTechWds = new ArrayList<>();

    /** 推荐的搜索词 */
    private String bestSearchWd = "海尔兄弟";
    /** 首页搜索框默认文字 - 故事 */
    private String defaultStorySearchWd = "海尔兄弟";
    /** 首页搜索框默认文字 - 视频 */
    private String defaultVideoSearchWd = "海尔兄弟";
    /** 首页搜索框默认文字 - 科普 */
    private String defaultTechSearchWd = "海尔兄弟";

    /** 用户选择是否在没有 wifi 的环境播放音频 */
    private boolean allowPlayNoWifi = false;
    /** 用户选择是否在没有 wifi 的环境下载音频 */
    private boolean enableGprsDownload = false;
    /** 用户唯一ID */
    private String uuid;
    /** 渠道 */
    private String channel;

    public boolean isAllowPlayNoWifi() {
        return allowPlayNoWifi;
    }

    /**
     * Returns this so calls can be chained; setAllowPlayNoWifi, setChannel and setUuid do the
     * same, while the other setters return void.
     */
    public AppInfo setEnableGprsDownload(boolean enableGprsDownload) {
        this.enableGprsDownload = enableGprsDownload;
        return this;
    }

    public AppInfo setAllowPlayNoWifi(boolean allowPlayNoWifi) {
        this.allowPlayNoWifi = allowPlayNoWifi;
        return this;
    }

    public boolean isEnableGprsDownload() {
        return enableGprsDownload;
    }

    public String getChannel() {
        return channel;
    }

    public AppInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Returns the field's own list, not a copy, so a caller that adds to it changes this bean's
     * state.
     */
    public List<String> getHistorySearchWds() {
        return historySearchWds;
    }

    /**
     * Stores the given reference with no null check, so passing null makes getHistorySearchWds
     * return null.
     */
    public void setHistorySearchWds(List<String> historySearchWds) {
        this.historySearchWds = historySearchWds;
    }

    public List<SearchWd> getHotWds() {
        return hotWds;
    }

    public void setHotWds(List<SearchWd> hotWds) {
        this.hotWds = hotWds;
    }

    public List<SearchWd> getHotStoryWds() {
        return hotStoryWds;
    }

    public void setHotStoryWds(List<SearchWd> hotStoryWds) {
        this.hotStoryWds = hotStoryWds;
    }

    public List<SearchWd> getHotVideoWds() {
        return hotVideoWds;
    }

    public void setHotVideoWds(List<SearchWd> hotVideoWds) {
        this.hotVideoWds = hotVideoWds;
    }

    public List<SearchWd> getHotTechWds() {
        return hotTechWds;
    }

    public void setHotTechWds(List<SearchWd> hotTechWds) {
        this.hotTechWds = hotTechWds;
    }

    public String getBestSearchWd() {
        return bestSearchWd;
    }

    /**
     * An argument that EmptyX.isEmpty reports as empty is dropped, so the field keeps its previous
     * value; the three default-word setters below follow the same rule.
     */
    public void setBestSearchWd(String bestSearchWd) {
        if (EmptyX.isEmpty(bestSearchWd)) {
            return;
        }
        this.bestSearchWd = bestSearchWd;
    }

    public String getDefaultStorySearchWd() {
        return defaultStorySearchWd;
    }

    public void setDefaultStorySearchWd(String defaultStorySearchWd) {
        if (EmptyX.isEmpty(defaultStorySearchWd)) {
            return;
        }
        this.defaultStorySearchWd = defaultStorySearchWd;
    }

    public String getDefaultVideoSearchWd() {
        return defaultVideoSearchWd;
    }

    public void setDefaultVideoSearchWd(String defaultVideoSearchWd) {
        if (EmptyX.isEmpty(defaultVideoSearchWd)) {
            return;
        }
        this.defaultVideoSearchWd = defaultVideoSearchWd;
    }

    public String getDefaultTechSearchWd() {
        return defaultTechSearchWd;
    }

    public void setDefaultTechSearchWd(String defaultTechSearchWd) {
        if (EmptyX.isEmpty(defaultTechSearchWd)) {
            return;
        }
        this.defaultTechSearchWd = defaultTechSearchWd;
    }

    public String getUuid() {
        return uuid;
    }

    public AppInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Delegates entirely to the static AppMgr.flush(); no fields of this instance are passed to
     * it.
     */
    public void flush() {
        AppMgr.flush();
    }

    /**
     * Reads from AppMgr.getAppInfo() rather than from this object, so on any other instance its
     * own fields are not used. For example, page 202 gives the video default, 201 gives the tech
     * default, and 200 or any other code, such as 0, gives the story default.
     */
    public String getDefaultSearchWd(int page) {
        // The story default set here is what comes back when no case matches.
        String defaultSearchWd = AppMgr.getAppInfo().getDefaultStorySearchWd();
        switch (page) {
            case 200:
                defaultSearchWd = AppMgr.getAppInfo().getDefaultStorySearchWd();
                break;
            case 202:
                defaultSearchWd = AppMgr.getAppInfo().getDefaultVideoSearchWd();
                break;
            case 201:
                defaultSearchWd = AppMgr.getAppInfo().getDefaultTechSearchWd();
                break;
        }
        return defaultSearchWd;
    }

    /**
     * Uses the same mapping as getDefaultSearchWd, but for the hot word lists: 200 gives story,
     * 202 video, 201 tech, and any other code gives story. The list returned is the live field.
     */
    public List<SearchWd> getSearchHotWds(int page) {
        List<SearchWd> searchWds = AppMgr.getAppInfo().getHotStoryWds();
        switch (page) {
            case 200:
                searchWds = AppMgr.getAppInfo().getHotStoryWds();
                break;
            case 202:
                searchWds = AppMgr.getAppInfo().getHotVideoWds();
                break;
            case 201:
                searchWds = AppMgr.getAppInfo().getHotTechWds();
                break;
        }
        return searchWds;
    }
}
