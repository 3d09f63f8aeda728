/*
 * Defines the numeric and string codes the app uses to mark pay channels, content kinds, tabs,
 * rankings, downloads, search scopes and partner platforms, grouped by name prefix. Values repeat
 * across groups: "1" is TYPE_H5, TYPE_PURCHASED, TYPE_VIDEO, TYPE_EXCHANGE_SUCCESS and
 * TYPE_SUBSET_STORY, and 101 is both MAIN_TAB_TECH and STORY_COVER_INTRO. A code therefore has
 * meaning only inside its own group and must be compared against constants from that group. All
 * fields except COMMENT_AUDIO and COMMENT_TEXT are static final compile-time constants inlined
 * into callers; those two are ordinary static fields read at run time.
 */
package elsaria.haier.com.elsaria.constant;

public class Types {

    /**
     * PAY_WX to PAY_XB take 1 to 3, and PAY_HUAWEI, PAY_OPPO and PAY_VIVO further down take 4 to
     * 6, so the six pay codes are distinct; a new channel needs a value outside 1 to 6.
     */
    public static final int PAY_WX = 1;
    public static final int PAY_ALI = 2;
    public static final int PAY_XB = 3;

    /**
     * TYPE_TECH and TYPE_TECH_PACK share "p", and TYPE_STORY_ITEM, TYPE_UNION_STORY,
     * TYPE_COMMENT_STORY_UNION and TYPE_EXCHANGE_STORY all share "s", so an equals check cannot
     * tell these apart.
     */
    public static final String TYPE_TECH = "p";
    public static final String TYPE_STORY = "5";

    public static final String TYPE_H5 = "1";
    public static final String TYPE_INNER = "0";
    public static final String TYPE_LINK = "h";
    public static final String TYPE_POST = "3";
    public static final String TYPE_COMMENT = "4";
    public static final String TYPE_STORY_ITEM = "s";
    public static final String TYPE_VIDEO_ITEM = "v";
    public static final String TYPE_LATEST = "latest";
    public static final String TYPE_HOT = "hot";
    public static final String TYPE_BEST = "best";
    /**
     * 精品内容 combined type=1
     */
    public static final String TYPE_PURCHASED = "1";
    /**
     * 讲故事powerBy 动画
     */
    public static final String TYPE_VIDEO = "1";
    /**
     * 讲故事powerBy单音频
     */
    public static final String TYPE_UNION_STORY = "s";
    public static final String TYPE_COMMENT_STORY_UNION = "s";
    /**
     * 讲故事powerBy 图书
     */
    public static final String TYPE_PICBOOK = "2";
    public static final String TYPE_NONE = "";
    public static final String TYPE_EXCHANGE = "2";
    public static final String TYPE_EXCHANGE_SUCCESS = "1";
    public static final String TYPE_EXCHANGE_STORY = "s";
    public static final String TYPE_EXCHANGE_VIDEO = "v";

    /**
     * 历史记录来自 单个音频item
     */
    public static final String TYPE_STORY_SUBJECT = "9";

    /**
     * item 来源 不同的缩略图要反馈不同的东西给服务器 评论，历程，评论这3个类型的item
     */
    public static final String TYPE_TECH_WORKS = "w";
    public static final String TYPE_TECH_EXPER = "e";
    public static final String TYPE_TECH_PACK = "p";
    public static final String TYPE_SUBSET_STORY = "1";
    public static final String TYPE_SUBSET_SCIENCE = "2";

    public static final String TYPE_JOURNEY = "7";
    public static final String TYPE_PASS = "6";
    /**
     * 分享的位置来源信息
     *
     */
    public static final String SHARE_POS_WEIXIN = "weixin";
    public static final String SHARE_POS_WEIBO = "weibo";
    public static final String SHARE_POS_QQ = "qq";
    public static final String SHARE_POS_QQ_ZONE = "qq_zone";
    public static final String SHARE_POS_WEIXIN_CIRCLE = "weixin_circle";
    public static final String SHARE_POS_LINK = "link";
    /**
     * 第三方APP类型
     */
    public static final int THIRD_WX = 1;
    public static final int THIRD_WB = 2;
    public static final int THIRD_QQ = 3;
    public static final int THIRD_HW = 4;
    //MAIN_TAB_ROUTER
    public static final int MAIN_TAB_HOME_ROUTER = 0;
    public static final int MAIN_TAB_MINE_ROUTER = 1;

    //HOME_TAB_ROUTER
    public static final int HOME_TAB_STORY_ROUTER = 0;
    public static final int HOME_TAB_ANIM_ROUTER = 1;
    public static final int HOME_TAB_TECH_ROUTER = 2;
    public static final int HOME_TAB_MINE_ROUTER = 3;

    /**
     * home index
     */
    public static final int MAIN_TAB_HOME = 100;
    public static final int MAIN_TAB_TECH = 101;
    public static final int MAIN_TAB_MINE = 102;
    /**
     * home tab index
     */
    public static final int HOME_TAB_STORY = 200;
    public static final int HOME_TAB_ANIM = 202;
    public static final int HOME_TAB_TECH = 201;
    public static final int HOME_TAB_MINE = 203;
    /**
     * 历史记录类型
     */
    public static final int HISTORY_STORY = 0;
    public static final int HISTORY_VIDEO = 1;

    /**
     * 分类类型
     */
    public static final int CATEGORY_AUDIO = 0;
    public static final int CATEGORY_VIDEO = 1;
    public static final int CATEGORY_EXPER = 2;


    public static int COMMENT_AUDIO = 1;
    /**
     * With no initializer, COMMENT_TEXT starts at the int default 0, against COMMENT_AUDIO's 1;
     * neither is final, so any class can reassign them and readers see whatever value is current.
     */
    public static int COMMENT_TEXT;
    public static final int COMMENT_PAGE_EXPER_WORK = 1;
    public static final int COMMENT_PAGE_STORY = 2;
    public static final int COMMENT_PAGE_ANIM = 3;
    public static final int COMMENT_PAGE_OTHER = 4;
    /**
     * 叫早哄睡
     */
    public static final int RATIO_MORNING = 0;
    public static final int RATIO_SCIENCE = 1;
    public static final int RATIO_SLEEP = 2;
    public static final int ORDER_CARTOON = 0;
    public static final int ORDER_TRAVEL = 1;
    public static final int ORDER_STORY = 2;
    public static final int ORDER_CHARGE = 3;
    public static final int PAY_HUAWEI = 4;
    public static final int PAY_OPPO = 5;
    public static final int PAY_VIVO = 6;
    /**
     * 精品内容商品类型
     */
    public static final int ITEM_PLAY_FREE = 1;
    /**
     * In this pair 0 means payment is needed, yet in the ITEM_PAY_ group that follows 0 means
     * already bought and 1 means payment is needed, so a raw 0 or 1 must be read with the group it
     * came from.
     */
    public static final int ITEM_PLAY_NEED_PAY = 0;
    public static final int ITEM_PAY_BUY_ALLREADY = 0;
    public static final int ITEM_PAY_PAY_NEED = 1;
    public static final int ITEM_PAY_PAY_FREE = 2;
    public static final int HOME_MODULE_DETAIL_NEW = 0;
    public static final int HOME_MODULE_DETAIL_UNDEFINED = 1;
    /**
     * 排行榜
     */
    public static final int RANKING_HOT = 0;
    public static final int RANKING_LATEST = 1;
    public static final int RANKING_BEST = 2;

    /**
     * 故事封面
     */
    public static final int STORY_COVER_INTRO = 101;
    public static final int STORY_COVER_STORY = 102;
    public static final int STORY_COVER_EXPER = 103;
    /**
     * 排行榜TAB
     */
    public static final int TAB_COUNT_2 = 2;
    public static final int TAB_COUNT_3 = 3;
    public static final int TAB_TYPE_AUDIO = 0;
    public static final int TAB_TYPE_VIDEO = 1;
    public static final int TAB_TYPE_EXPERI = 2;
    public static final int TAB_TYPE_AUDIO_COLLECTION = 3;
    /**
     * The TAB_ONE_TYPE_ values repeat TAB_TYPE_ for audio 0, video 1 and experiment 2, while 100
     * stands for all in place of the audio-collection code 3.
     */
    public static final int TAB_ONE_TYPE_ALL = 100;
    public static final int TAB_ONE_TYPE_AUDIO = 0;
    public static final int TAB_ONE_TYPE_VIDEO = 1;
    public static final int TAB_ONE_TYPE_EXPERI = 2;


    public static final int DOWNLOAD_VIDEO = 1;
    public static final int DOWNLOAD_STORY = 2;
    /**
     * 从视频页面进入下载页面
     */
    public static final int DOWNLOAD_ING = 3;
    public static final int TYPE_DOWNLOADED = 0;
    public static final int TYPE_DOWNLOADED_ALL = 1;
    public static final int TYPE_DOWNLOADING = 2;

    /**
     * 异业合作需要的值
     */
    public static final int COMBINED_APP = 100;
    public static final int COMBINED_HUAWEI = 1;
    public static final int PLATFORM_HUAWEI = 107;
    public static final int LOGIN_HUAWEI = 203;
    public static final int COMBINED_VIVO = 2;
    public static final int COMBINED_OPPO = 3;
    /**
     * The five search scopes use 1 to 5 with no gaps; SEARCH_TECH is 5 and SEARCH_POST is 4, so
     * declaration order does not follow value order.
     */
    public static final int SEARCH_ALL = 1;
    public static final int SEARCH_VIDEO = 2;
    public static final int SEARCH_STORY = 3;
    public static final int SEARCH_TECH = 5;
    public static final int SEARCH_POST = 4;

    /**
     * 精心推荐/今日新品
     */
    public static final int TYPE_HOMEPAGE_TODAY_NEW = 0;
    public static final int TYPE_HOMEPAGE_RECOMMEND = 1;

    //作品详情中，使用1表示可以显示整个页面；2表示只能显示简介页面；
    //目前只有科学岛模块要用到这个类型控制代码
    public static final int COMMENT_SHOW_LEVEL1 = 1;
    public static final int COMMENT_SHOW_LEVEL2 = 2;

    /**
     * Int flags standing in for a boolean: 1 for true, 0 for false.
     */
    public static final int SINGLE_TRUE = 1;
    public static final int SINGLE_FALSE = 0;

    //筛选列表数据
    public static final String FILTER_ORIGIN_CLASSIFY = "CLASSIFY";            //一级入口
    public static final String FILTER_ORIGIN_FREE = "FREE";                    //免费内容
    public static final String FILTER_ORIGIN_QUALITYGOODS = "QUALITYGOODS";    //精品商品

    //广告位code
    public static final int AD_FROM_SPLASH = 1;
    public static final int AD_FROM_BANNER = 2;
}
