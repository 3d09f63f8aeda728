/*
 * Defines the path strings that Router navigates by, each built from a private group prefix plus a
 * page suffix, along with a few int constants. Callers see only the full paths; for example,
 * HOME_MAIN_PAGE is "/home" + "/page/main", giving "/home/page/main". All fields are static final
 * and the String ones are compile-time constants, so their values are copied into code that uses
 * them when that code compiles.
 */
package elsaria.haier.com.elsaria.route;

public class Routes {

    public static final int EXTRA_LOGIN = 1;


    public static final int INDEX_LOGIN = 0;
    public static final int INDEX_TOAST = 1;

    /**
     * Private, so only this class can use them; their values 1 and 2 equal 1 << INDEX_LOGIN and 1
     * << INDEX_TOAST.
     */
    private static final int NEED_LOGIN = 1;
    private static final int NEED_TOAST = 2;

    // 首页
    private static final String HOME_GROUP = "/home";
    public static final String HOME_MAIN_PAGE = HOME_GROUP + "/page/main";
    public static final String HOME_TODAY_NEW_PAGE = HOME_GROUP + "/page/todaynew/detail";
    public static final String HOME_FREERES_DETAIL_PAGE = HOME_GROUP + "/page/freeres/detail";
    public static final String HOME_NOFIX_DETAIL_PAGE = HOME_GROUP + "/page/nofix/detail";
    public static final String HOME_RANKING_PAGE = HOME_GROUP + "/page/ranking";
    public static final String HOME_RANKING_ANIM_PAGE = HOME_GROUP + "/page/ranking/anim";
    public static final String HOME_RECOMMEND_DETAIL_PAGE = HOME_GROUP + "/page/recommend/detail";
    public static final String HOME_FILTER_LIST = HOME_GROUP + "/page/filter/list";
    public static final String HOME_RANKING_TECH_PAGE = HOME_GROUP + "/page/ranking/tech";

    // 科技模块
    private static final String TECH_GROUP = "/tech";
    /**
     * TECH_LIST_PAGE and TECH_EXPER_MINE_WORK are the routes opened by HRouter.startTechListAct
     * and startTechMyWorkAct.
     */
    public static final String TECH_LIST_PAGE = TECH_GROUP + "/page/list";
    public static final String TECH_DETAIL = TECH_GROUP + "/page/exper/detail";
    public static final String TECH_GUIDE_PAGE = TECH_GROUP + "/page/guide";
    public static final String TECH_EXPER_MINE_WORK = TECH_GROUP + "/page/exper/mine/list";

    // 故事
    private static final String STORY_GROUP = "/story";
    public static final String STORY_COVER_PAGE = STORY_GROUP + "/page/cover";
    /**
     * STORY_PLAY_PAGE is the player route used by both playSingleRouter and playSingleRouterMusic;
     * VIDEO_PLAY_PAGE below serves every startVideoPlayAct overload.
     */
    public static final String STORY_PLAY_PAGE = STORY_GROUP + "/page/play";

    // 视频
    private static final String VIDEO_GROUP = "/video";
    public static final String VIDEO_PLAY_PAGE = VIDEO_GROUP + "/page/play";

    // 专辑
    private static final String SUBJ_GROUP = "/subj";
    public static final String SUBJ_DETAIL_PAGE = SUBJ_GROUP + "/page/detail";
    public static final String SUBJ_LIST_PAGE = SUBJ_GROUP + "/page/list";

    // 活动
    private static final String ACT_GROUP = "/act";
    public static final String ACT_LIST_PAGE = ACT_GROUP + "/page/all/list";

    // 成长档案
    public static final String RATIO_INDEX_PAGE = "/ratio/page/index";
    private static final String RATIO_GROUP = "/ratio";
    /**
     * The fragment paths use a "/fragment/" segment instead of "/page/", for example
     * "/ratio/fragment/index/morning".
     */
    public static final String RATIO_MORNING_FRAGMENT = RATIO_GROUP + "/fragment/index/morning";
    public static final String RATIO_SLEEP_FRAGMENT = RATIO_GROUP + "/fragment/index/sleep";
    public static final String RATIO_SCIENCE_FRAGMENT = RATIO_GROUP + "/fragment/index/science";
    public static final int RATIO_INDEX_PAGE_EXTRA = 3;

    // 品质
    private static final String QUALITY_GROUP = "/quality";
    public static final String QUALITY_CHARGE_PAGE = QUALITY_GROUP + "/page/index";

    // 评论
    private static final String COMMENT_GROUP = "/comment";
    public static final String COMMENT_MINE = COMMENT_GROUP + "/page/mine/list";

    // 消息
    private static final String MSG_GROUP = "/msg";
    public static final String MSG_MINE_PAGE = MSG_GROUP + "/page/mine/list";

    // 分类
    private static final String CATEGORY_GROUP = "/category";
    public static final String CATEGORY_DETAIL_PAGE = CATEGORY_GROUP + "/page/detail";
    public static final String CATEGORY_INDEX_PAGE = CATEGORY_GROUP + "/page/index";

    private static final String COMMON_GROUP = "/common";
    public static final String COMMON_WEB_PAGE = COMMON_GROUP + "/page/web";

    private static final String DOWNLOAD_GROUP = "/download";
    /**
     * Resolves to "/download/page/index", a page path in the download group.
     */
    public static final String DOWNLOAD_AIUI = DOWNLOAD_GROUP + "/page/index";

    private static final String ASSISTANT_GROUP = "/assistant";
    public static final String ASSISTANT_AIUI = ASSISTANT_GROUP + "/page/aiui";


    private static final String USER_GROUP = "/user";

    /**
     * The user-group constants share the "/user/page/" stem; for example, USER_LOGIN_PAGE is
     * "/user/page/login", the path HRouter.startLoginAct opens.
     */
    public static final String HISTORY_INDEX_PAGE = USER_GROUP + "/page/media/record";
    public static final String COLLECTION_INDEX_PAGE = USER_GROUP + "/page/collect";

    public static final String ACCOUNT_BIND = USER_GROUP + "/page/account/bind";
    public static final String MOBILE_BIND = USER_GROUP + "/page/mobile/bind";

    public static final String USER_BUY_PAGE = USER_GROUP + "/page/buy";
    public static final String USER_LOGIN_PAGE = USER_GROUP + "/page/login";

    private static final String TRADE_GROUP = "/trade";
    /**
     * Resolves to "/trade/page/charge", the route HRouter.startChargeAct opens.
     */
    public static final String TRADE_CHARGE_PAGE = TRADE_GROUP + "/page/charge";

}
