/*
 * Route path strings and interceptor flag numbers shared by the router helpers and interceptors.
 * Each path is a private group prefix joined to a "/page/..." or "/fragment/..." suffix. The
 * leading segment is the group the routing library files the page under. Below the paths, bit
 * positions and their masks describe per-route flags. AppJumpInterceptor reads these positions
 * from a postcard's extra through Router.check. Paths must stay exactly equal to the ones the
 * target pages register, or navigation falls to the degrade service.
 */
package com.quamenia.app.business.route;

public class Routes {

    /**
     * Group prefixes are private. Only the composed paths below are visible to other classes.
     */
    private static final String USER_GROUP = "/user";
    private static final String HOME_GROUP = "/home";
    private static final String VIDEO_GROUP = "/video";
    private static final String ASSISTANT_GROUP = "/assistant";
    private static final String SUBJ_GROUP = "/subj";
    private static final String SPLASH_GROUP = "/splash";
    private static final String STORY_GROUP = "/story";
    /**
     * DOWNLOAD_AIUI and DOWNLOAD_STORY_PAGE both live under this "/download" group.
     */
    private static final String DOWNLOAD_GROUP = "/download";
    private static final String CATEGORY_GROUP = "/category";
    private static final String TRADE_GROUP = "/trade";
    private static final String ACT_GROUP = "/act";
    private static final String QUALITY_GROUP = "/quality";
    private static final String TECH_GROUP = "/tech";
    private static final String COMMON_GROUP = "/common";
    private static final String RATIO_GROUP = "/ratio";
    private static final String TV_VIDEO_GROUP = "/tvvideo";

    // 登录页面
    public static final String USER_LOGIN_PAGE = USER_GROUP + "/page/login";

    // 主页
    public static final String HOME_MAIN_PAGE = HOME_GROUP + "/page/main";

    // 播放
    public static final String VIDEO_PLAY_PAGE = VIDEO_GROUP + "/page/play";
    public static final String VIDEO_COURSE_PAGE = VIDEO_GROUP + "/page/course";

    // 专题
    public static final String SUBJ_DETAIL_PAGE = SUBJ_GROUP + "/page/detail";

    // 列表
    public static final String SUBJ_LIST_PAGE = SUBJ_GROUP + "/page/list";
    /**
     * Unlike the other list routes, this path has an extra "/all" segment under the act group.
     */
    public static final String ACT_LIST_PAGE = ACT_GROUP + "/page/all/list";

    public static final String TECH_LIST_PAGE = TECH_GROUP + "/page/list";


    //AIUI
    public static final String ASSISTANT_AIUI = ASSISTANT_GROUP + "/page/aiui";

    //AIUI 下载
    public static final String DOWNLOAD_AIUI = DOWNLOAD_GROUP + "/page/index";

    // 绑定
    public static final String ACCOUNT_BIND = "/user/page/account/bind";
    public static final String MOBILE_BIND = "/user/page/mobile/bind";


    // 提示消息
    public static final String NOTICE = "/user/page/notice";

    // 充值
    public static final String TRADE_CHARGE_PAGE = TRADE_GROUP + "/page/charge";

    // 购买
    public static final String USER_BUY_PAGE = USER_GROUP + "/page/buy";

    // 品质
    public static final String QUALITY_CHARGE_PAGE = QUALITY_GROUP + "/page/index";

    // 收藏
    public static final String COLLECTION_INDEX_PAGE = USER_GROUP + "/page/collect";

    // 开屏广告
    public static final String SPLASH_AD_PAGE = SPLASH_GROUP + "/page/ad";

    // 听书
    public static final String STORY_COVER_PAGE = STORY_GROUP + "/page/cover";
    public static final String STORY_PLAY_PAGE  = STORY_GROUP + "/page/play";

    // 听书下载
    public static final String DOWNLOAD_STORY_PAGE  = DOWNLOAD_GROUP + "/page/story";
    /**
     * The history page is under USER_GROUP, not under a media or story group.
     */
    public static final String HISTORY_INDEX_PAGE  = USER_GROUP + "/page/media/record";

    // 分类
    public static final String CATEGORY_INDEX_PAGE  = CATEGORY_GROUP + "/page/index";

    // 分类-二级页
    public static final String CATEGORY_DETAIL_PAGE = CATEGORY_GROUP + "/page/detail";

    // 首页
    public static final String HOME_FILTER_LIST         = HOME_GROUP + "/page/filter/list";
    public static final String HOME_RECOMMEND_DETAIL_PAGE     = HOME_GROUP + "/page/recommend/detail";
    public static final String HOME_FREERES_DETAIL_PAGE       = HOME_GROUP + "/page/freeres/detail";
    public static final String HOME_NOFIX_DETAIL_PAGE         = HOME_GROUP + "/page/nofix/detail";
    public static final String HOME_TODAY_NEW_PAGE            = HOME_GROUP + "/page/todaynew/detail";
    public static final String HOME_RANKING_PAGE              = HOME_GROUP + "/page/ranking";
    /**
     * This path nests under the plain ranking path: "/home/page/ranking" plus "/tech".
     */
    public static final String HOME_RANKING_TECH_PAGE         = HOME_GROUP + "/page/ranking/tech";
    public static final String HOME_RANKING_ANIM_PAGE         = HOME_GROUP + "/page/ranking/anim";

    // 科技-详情
    public static final String TECH_DETAIL = TECH_GROUP + "/page/union/detail";
    public static final String TECH_EXPER_MINE_WORK = TECH_GROUP + "/page/exper/mine/list";

    public static final String COMMON_WEB_PAGE = COMMON_GROUP + "/page/web";

    // 引导页
    public static final String TECH_GUIDE_PAGE = TECH_GROUP + "/page/guide";

    /**
     * The ratio index page is a page route. The three entries after it use "/fragment/" paths in
     * the same group.
     */
    public static final String RATIO_INDEX_PAGE = RATIO_GROUP + "/page/index";
    /**
     * 0x3 is binary 11, so bit 0 (INDEX_LOGIN) and bit 1 (INDEX_TOAST) are both set.
     */
    public static final int    RATIO_INDEX_PAGE_EXTRA = 0x3;
    public static final String RATIO_MORNING_FRAGMENT = RATIO_GROUP + "/fragment/index/morning";
    public static final String RATIO_SCIENCE_FRAGMENT = RATIO_GROUP + "/fragment/index/science";
    public static final String RATIO_SLEEP_FRAGMENT   = RATIO_GROUP + "/fragment/index/sleep";

    public static final String TV_VIDEO_PREVIEW = TV_VIDEO_GROUP + "/page/preview";

    /***** 拦截器 ****/
    // 拦截器 - 标志位下标
    public static final int INDEX_LOGIN = 0;
    private static final int NEED_LOGIN  = 1 << INDEX_LOGIN;
    public static final int INDEX_TOAST = 1;
    private static final int NEED_TOAST  = 1 << INDEX_TOAST;

    // 拦截器 - 外置标志位
    public static final int EXTRA_LOGIN = 1;
}
