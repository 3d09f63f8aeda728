/*
 * Holds app-wide settings for search words, the playback and download network flags, and a few
 * image-related values. Most members are plain getters and setters over fields. The setters for
 * the four default search words ignore empty input, so each word keeps its fixed initial value
 * until a non-empty one arrives. The two lookups by search type read from the instance returned by
 * AppMgr.getAppInfo(), not from this object, and flush hands off to AppMgr.
 */
package com.quamenia.app.business.common.beans;

import com.quamenia.app.business.manager.AppMgr;
import com.allevia.common.x.EmptyX;

import java.util.ArrayList;
import java.util.List;

public class AppInfo {

  private String        channel;
  private String        uuid;
  /**
   * The lists start empty rather than null, so callers can iterate before any setter runs. The
   * setters replace the list reference and store null as given.
   */
  private List<String>  historySearchWds = new ArrayList<>();
  private List<SearchWd>hotWds           = new ArrayList<>();
  private List<SearchWd> hotStoryWds = new ArrayList<>();
  private List<SearchWd> hotVideoWds = new ArrayList<>();
  /**
   * hotWds is never consulted by getSearchHotWds, which only selects among the story, tech and
   * video lists.
   */
  private List<SearchWd> hotTechWds  = new ArrayList<>();

  /**
   * All four word fields start as the same fixed word, and getDefaultSearchWd returns it until a
   * non-empty setter call replaces it.
   */
  private String bestSearchWd         = "海尔兄弟";
  private String defaultStorySearchWd = "海尔兄弟";
  private String defaultVideoSearchWd = "海尔兄弟";
  private String defaultTechSearchWd  = "海尔兄弟";

  /**
   * Both network flags start false. Their setters return this, so calls chain, as in
   * setAllowPlayNoWifi(true).setEnableGprsDownload(true).
   */
  private boolean allowPlayNoWifi  = false;
  private boolean enableGprsDownload = false;


  /**
   * aliMaxFileId starts at -1, aliImgEnable at false and aliPath at an empty string; their setters
   * store any value without checks.
   */
  private int     aliMaxFileId = -1;
  private boolean aliImgEnable = false;
  private String  aliPath      = "";

  public boolean isAllowPlayNoWifi() {
    return allowPlayNoWifi;
  }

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

  public List<String> getHistorySearchWds() {
    return historySearchWds;
  }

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

  public void setBestSearchWd(String bestSearchWd) {
    // An empty argument returns early and the previous word stays. For example,
    // setBestSearchWd("") right after construction leaves the initial word in place. The three
    // default-word setters below follow the same rule.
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
   * Delegates to the static AppMgr.flush() and touches none of this object's fields itself.
   */
  public void flush() {
    AppMgr.flush();
  }

  // 200: story, 201: tech, 202: video
  public String getDefaultSearchWd(int searchType) {
    String defaultSearchWd;
    // The story word is assigned before the switch, so any type other than 200, 201 or 202 falls
    // back to it. For example, 201 returns the tech word and 5 returns the story word. Values come
    // from AppMgr.getAppInfo(), so calling this on a different AppInfo ignores that object's own
    // fields.
    defaultSearchWd = AppMgr.getAppInfo().getDefaultStorySearchWd();

    switch (searchType) {
      case 200:
        defaultSearchWd = AppMgr.getAppInfo().getDefaultStorySearchWd();
        break;
      case 201:
        defaultSearchWd = AppMgr.getAppInfo().getDefaultTechSearchWd();
        break;
      case 202:
        defaultSearchWd = AppMgr.getAppInfo().getDefaultVideoSearchWd();
        break;
    }
    return defaultSearchWd;
  }

  // 200: story, 201: tech, 202: video
  public List<SearchWd> getSearchHotWds(int searchType) {
    List<SearchWd> searchHotList;
    // Unknown types fall back to the hot story list, as in getDefaultSearchWd. The stored list
    // reference is returned, so changes made by the caller alter the stored list.
    searchHotList = AppMgr.getAppInfo().getHotStoryWds();

    switch (searchType) {
      case 200:
        searchHotList = AppMgr.getAppInfo().getHotStoryWds();
        break;
      case 201:
        searchHotList = AppMgr.getAppInfo().getHotTechWds();
        break;
      case 202:
        searchHotList = AppMgr.getAppInfo().getHotVideoWds();
        break;
    }
    return searchHotList;
  }

  public int getAliMaxFileId() {
    return aliMaxFileId;
  }

  public void setAliMaxFileId(int aliMaxFileId) {
    this.aliMaxFileId = aliMaxFileId;
  }

  public boolean isAliImgEnable() {
    return aliImgEnable;
  }

  public void setAliImgEnable(boolean aliImgEnable) {
    this.aliImgEnable = aliImgEnable;
  }

  public String getAliPath() {
    return aliPath;
  }

  public void setAliPath(String aliPath) {
    this.aliPath = aliPath;
  }
}
