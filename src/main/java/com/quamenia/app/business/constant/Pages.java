/*
 * Maps constant names to Chinese page labels, grouped by comments into search, main tabs, user,
 * category, filter, small-experiment, list, course, topic and activity pages. Every value is a
 * compile-time string constant and each label differs from every other, so code matching on a
 * label finds at most one page; new labels need to stay distinct to keep that true.
 */
package com.quamenia.app.business.constant;

public class Pages {
    /**
     * The label has a space between WEB and the Chinese text, and an exact string comparison needs
     * that space.
     */
    public final static String WEB_PAGE                      = "WEB 页面";
    public final static String SETTINGS                      = "设置页面";
    public final static String FEEDBACK                      = "反馈界面";
    public final static String ABOUT_US                      = "关于我们";
    public final static String COMMENT_DETAIL                = "评论详情";
    public final static String DOWNLOADING_PAGE              = "下载中";
    public final static String DOWNLOAD_COMPLETE             = "下载完成";
    public final static String DOWNLOAD_VIDEO                = "下载的动画";
    public final static String DOWNLOAD_INDEX                = "我的下载";
    public final static String RECENT_PLAY                   = "最近播放";
    public final static String FREE_RES_LIST                 = "免费内容";
    public final static String MUSIC_PLAY                    = "音频播放";
    /**
     * MUSIC_PLAY and MUSIC_PLAY_V2 carry different labels, so the two stay distinguishable
     * wherever a label is compared.
     */
    public final static String MUSIC_PLAY_V2                 = "故事播放";
    public final static String VIDEO_PLAY                    = "动画播放页面";
    public final static String VIDEO_PLAY_LOCAL              = "本地视频播放";
    public final static String AI_UI                         = "智慧小尔";
    public final static String CATEGORY_DETAIL               = "分类详情";

    // ---------- 搜索 ------------ >
    public final static String SEARCH                        = "搜索页面";
    public final static String SEARCH_RESULT                 = "搜索结果页面";
    public final static String SEARCH_ANIM_LIST              = "搜索视频详情";
    public final static String SEARCH_STORY_LIST             = "搜索故事详情";

    // --------- 主页 ---------- >
    public final static String MAIN_PAGE                     = "主页";
    public final static String HOME_AUDIO                    = "故事首页";
    public final static String HOME_VIDEO                    = "动画首页";
    /**
     * Uses ASCII parentheses, unlike the full-width ones in the category and list labels below,
     * and differs from PERSONAL_DATA only by the parenthesised suffix, so the two compare unequal.
     */
    public final static String HOME_PERSONAL                 = "个人中心(首页)";
    public final static String HOME_TECH                     = "小实验首页";

    public final static String SPLASH                        = "闪屏";

    // -------- 用户相关 --------- >
    public final static String PERSONAL_DATA                 = "个人中心";
    public final static String FOLLOW_PAGE                   = "关注/粉丝";
    public final static String CHARGE_PAGE                   = "充值星币";
    public final static String CHARGE_RECORD                 = "星币明细";
    public final static String PURCHASED                     = "我的购买";
    public final static String BABY_INFO                     = "宝宝信息页面";
    public final static String BIND_MOBILE                   = "绑定手机";
    public final static String RATIO_PAGE                    = "叫早哄睡小科普";
    public final static String ASR_PAGE                      = "语音搜索";
    public final static String IMAGE_SHOW                    = "作品大图显示页面";
    public final static String FILTER_TAG_PAGE               = "筛选页面";
    /**
     * The TV labels share the same leading characters, and the part after the hyphen is what tells
     * the home screens and previews apart.
     */
    public final static String TV_LOGIN                      = "电视登录";
    public final static String TV_MAIN_ANIM                  = "电视首页-动画";
    public final static String TV_MAIN_EXPER                 = "电视首页-小实验";
    public final static String TV_MAIN_HISTORY               = "电视首页-历史记录";
    public final static String TV_PREVIEW_EXPER              = "电视预览界面-小实验";
    public final static String TV_PREVIEW_ANIM               = "电视预览界面-视频";
    public final static String COLLECT_PAGE                  = "我的收藏";
    public final static String STORY_COVER                   = "故事封面";
    public final static String QUALITY_PAGE                  = "精品内容";
    public final static String QUALITY_PAGE_AUDIO            = "精品故事";
    public final static String QUALITY_PAGE_VIDEO            = "精品动画";
    public final static String TV_FULL_SCREEN                = "电视全屏界面";
    public final static String GOODS_EXCHANGE                 = "商品兑换";
    public final static String LEBO_SEARCH                   = "投屏设备搜索页面";
    /**
     * 分类列表
     * */
    public final static String CATEGORY_PAGE_AUDIO = "选择分类（故事）";
    public final static String CATEGORY_PAGE_VIDEO = "选择分类（动画）";
    public final static String CATEGORY_DETAIL_AUDIO = "分类列表（故事）";
    public final static String CATEGORY_DETAIL_VIDEO = "分类列表（动画）";

    /**
     * 筛选列表
     * */
    public final static String FILTER_LIST = "筛选结果页面";

    /**
     * 小实验模块
     * */
    public final static String TECH_MAIN                        = "科学岛首页";
    public final static String TECH_PRACTICE                    = "小实验专题详情";
    public final static String TECH_GUIDE                       = "科学岛播放页面";
    public final static String TECH_MY_WORK                     = "我的实验";
    public final static String TECH_UPLOAD                      = "作品上传页面";
    public final static String RANKING_TECH_ACTIVITY            = "小实验本周最好玩页面";

    /**
     * 列表页面
     * */
    public final static String POPULAR_SCIENCE = "小科普列表";
    /**
     * Each story and animation variant in this group has its own label, with the AUDIO suffix
     * marking the story labels and VIDEO marking the animation ones.
     */
    public final static String UNDEFINE_LIST_PAGE = "自定义模板列表";
    public final static String UNDEFINE_LIST_PAGE_AUDIO = "自定义-更多（故事）";
    public final static String UNDEFINE_LIST_PAGE_VIDEO = "自定义-更多（动画）";
    public final static String RECOMMEND = "推荐";
    public final static String RECOMMEND_LIST = "精心推荐";
    public final static String RECOMMEND_LIST_AUDIO = "精心推荐-更多（故事）";
    public final static String RECOMMEND_LIST_VIDEO = "精心推荐-更多（动画）";
    public final static String TODAY_NEW_LIST = "今日新品";
    public final static String TODAY_NEW_LIST_AUDIO = "今日新品故事";
    public final static String TODAY_NEW_LIST_VIDEO = "今日新品动画";
    public final static String HOT_LISTEN = "热听榜";
    /**
     * 故事详情课程列表
     * */
    public final static String SUBJ_DETAIL = "专题详情";
    public final static String SUBJ_COURSE = "故事专题（合集）";
    public final static String VIDEO_COURSE = "视频课程详情";
    public final static String STORY_COURSE = "课程封面";
    public final static String FREE_AUDIO = "免费故事";
    public final static String FREE_VIDEO = "免费动画";
    /**
     * 专题
     * */
    public final static String SUBJ_LIST = "专题列表";
    public final static String COMMENT_STORY_DETAIL = "留言详情（故事）";
    /**
     * 活动
     * */
    public final static String ACT_ALL_LIST = "全部广告";
    /**
     * The story and animation rankings are declared here, while the small-experiment ranking sits
     * with the experiment pages above; all three labels differ.
     */
    public final static String RANKING_ACTIVITY = "故事排行榜";
    public final static String RANKING_ANIM_ACTIVITY = "动画排行榜";
    public final static String NOTICE = "消息评论页面";
    public final static String TAG_PAGE = "标签选择";
    public final static String LOGIN = "登录";
    /**
     * LOGIN_FIRST has its own label, separate from LOGIN, so a first-install login and a later one
     * compare as different pages.
     */
    public final static String LOGIN_FIRST = "初次安装登录";
    public final static String USER_PAGE = "我的页面";
    public final static String CHANGE_MOBILE = "修改手机";
    public final static String EDITNAME = "修改名字";
    public final static String ACCOUNT_SECURITY = "账号安全";
}
