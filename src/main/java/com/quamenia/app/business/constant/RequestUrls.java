/*
 * Lists relative request paths, with no host and no leading slash, each under a comment naming its
 * purpose. Several paths contain brace placeholders such as {id}, {storyId} or {detailId} that
 * have to be replaced with a value before the path is usable. The placeholder name differs between
 * paths, so whatever fills it must use the name that path contains.
 */
package com.quamenia.app.business.constant;

public class RequestUrls {
    /**
     * 微信扫码授权
     * */
    public static final String POST_HALO_WX_TICKET = "oauth/wxTicket";
    /**
     * 刷新
     * */
    public static final String POST_INDEX_FRESHTOKEN = "index/freshToken";
    /**
     * 首页数据
     * */
    public static final String GET_INDEX_TABS = "index/tabs";
    /**
     * 预处理
     * */
    public static final String GET_INDEX_PREHANDLE = "index/preHandle";
    /**
     * 故事详情
     * */
    public static final String GET_STORY_DETAIL = "story/detail/{id}";
    /**
     * Shares the {id} placeholder and the story prefix with GET_STORY_DETAIL but uses the
     * detailRaw segment, so the two reach different paths.
     */
    public static final String GET_STORY_DETAIL_RAW = "story/detailRaw/{id}";
    /**
     * 增加播放记录
     * */
    public static final String POST_STORY_SOURCE = "story/detailSource";
    /**
     * 故事推荐
     * */
    public static final String GET_STORY_USERRECOM = "story/userRecom ";
    /**
     * 分类筛选资源数量
     * */
    public static final String POST_FILTER_TAG_COUNT = "calssify/getResourceCount";
    /**
     * 故事分类列表查询
     * */
    public static final String POST_FILTER_STORY = "story/getListByCategory";
    /**
     * 动画分类列表查询
     * */
    public static final String POST_FILTER_VIDEO = "playVersionTwo/getListByCategory";
    /**
     * 分类筛选新版
     * */
    public static final String GET_FILTER_TAG_LIST = "calssify/getClassifyList";
    /**
     * 科学岛
     * */
    public static final String GET_SCIENCE_TOTAL = "story/science/total";
    /**
     * 小实验首页
     * */
    public static final String GET_HOME_TECH_INDEX = "classpack/experimentCategory";
    /**
     * 实验包推荐
     * */
    public static final String GET_HOME_TECH_RECOM = "classpack/experimentRecom";
    /**
     * 实验推荐包列表
     * */
    public static final String GET_HOME_TECH_PACK = "experimentPack/list";
    /**
     * 实验子类详情列表
     * */
    public static final String GET_HOME_TECH_CATEGORY = "classpack/experimentByParentCategory";
    /**
     * 实验包筛选
     * */
    public static final String GET_HOME_TECH_PACK_FILTER = "calssify/getExperimentPackClassify";
    /**
     * 实验包筛选列表
     * */
    public static final String GET_HOME_TECH_PACK_FILTER_LIST = "experimentPack/listByCategory";
    /**
     * 实验包筛选列表
     * */
    public static final String POST_FILTER_EXPER = "classpack/experimentByCategory";
    /**
     * 实验包详情
     * */
    public static final String GET_EXPER_PACKAGE_DETAIL = "experimentPack/detail/{id}";
    /**
     * 用户实验成果
     * */
    public static final String GET_MY_EXPER_WORK = "classpack/myExperimentWork/{id}";
    /**
     * 搜索相关
     * */
    public static final String GET_SEARCH_KEY = "search/keys";
    /**
     * Holds exactly the same path as GET_STORY_DETAIL, so both constants reach the same endpoint,
     * and changing one leaves the other as it was.
     */
    public static final String GET_UNION_STORY = "story/detail/{id}";
    /**
     * The search, share and download paths in this run carry no placeholders, so they can be used
     * as they stand.
     */
    public static final String POST_SEARCH_RECORD = "search/record";
    public static final String POST_SHARE_RECORD_URL = "sharerecord/add";
    public static final String POST_DOWNLOAD_ADD = "download/add";
    /**
     * The sleep and wakeup paths differ only in their second segment, and both end in all.
     */
    public static final String GET_STORY_SLEEP_ALL = "audiopack/sleep/all";
    public static final String GET_STORY_WAKEUP_ALL = "audiopack/wakeup/all";
    public static final String GET_CHILDREN_GETCHILDRENINFO = "children/getChildrenInfo ";
    public static final String GET_STAR_TINFO = "star/info";
    public static final String POST_CHILDREN_ADDCHILDRENINFO = "children/addChildrenInfo ";
    public static final String POST_WX_SCAN_PAY = "pay/weiXinNativePay";
    /**
     * 课程详情
     * */
    public static final String GET_UNION_STORY_DETAIL = "story/course/{storyId} ";
    /**
     * 子专题故事
     * */
    public static final String GET_SUBSET_STORY = "story/picbookDetail/{detailId}";
    /**
     * 详情跟新版合一
     * */
    public static final String GET_SUBSET_STORY_DETAIL = "story/storyDetailInfo/{detailId}";
}
