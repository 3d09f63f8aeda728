/*
 * Holds default and hot search keyword lists for stories, videos and experiments; each list starts
 * empty, so a fresh instance has no null lists.
 */
package elsaria.haier.com.elsaria.modules.search.dtos;

import com.quamenia.app.business.common.beans.SearchWd;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键词dto
 */
public class SearchKeysDTO {
    public List<SearchWd> storyDefault = new ArrayList<>(); //故事默认关键字
    public List<SearchWd> storyHot = new ArrayList<>(); //故事热度关键字
    public List<SearchWd> videoDefault = new ArrayList<>(); //视频默认关键字
    public List<SearchWd> videoHot = new ArrayList<>();  //视频推荐关键字
    public List<SearchWd> experimentDefault = new ArrayList<>(); //实验默认关键字
    public List<SearchWd> experimentHot = new ArrayList<>(); //实验推荐关键字
}
