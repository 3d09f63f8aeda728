/*
 * Defines string constants that name tracked user actions, with no methods and no state. Most
 * EVENT_ values record a screen being opened and where it was opened from, under the
 * anim_view_from_, storycover_view_from_, storyplay_view_from_ and exper_view_from_ families.
 * Others record a purchase prompt (pay_click_), a comment type or home-page choice, or a tab or
 * button tap in the skill pages. The nested Key class holds a separate set of parameter names,
 * mostly ids, and nothing in this file links a key to a particular event.
 */
package com.quamenia.app.business.sdk.tkdata;

/**
 * Every field is a public static final String initialised from a literal, so it is a compile-time
 * constant that Java copies into each class that reads it. After a value is changed, every class
 * that uses it must be recompiled, or it keeps the old text. The constants are compared only as
 * text, so a new one needs text of its own within its family, following the existing
 * prefix_view_from_source pattern.
 */
public class TkEvent {

    // 首页进入动画
    public static final String EVENT_ANIM_VIEW_FROM_HOME            = "anim_view_from_home";
    // 热门排行进入动画
    public static final String EVENT_ANIM_VIEW_FROM_HOTRANK         = "anim_view_from_hotrank";
    // 最新排行进入动画
    public static final String EVENT_ANIM_VIEW_FROM_NEWRANK         = "anim_view_from_newrank";
    // 动画分类进入动画
    public static final String EVENT_ANIM_VIEW_FROM_CATEGORY        = "anim_view_from_category";
    // 动画免费列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_FREE            = "anim_view_from_free";
    // 动画精品库列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_QUALITY         = "anim_view_from_quality";
    // 今日更新列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_TODAYNEW        = "anim_view_from_todaynew";
    // 收藏列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_COLLECT         = "anim_view_from_collect";
    // 下载列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_DOWNLOAD        = "anim_view_from_download";
    // 历史列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_HISTORY         = "anim_view_from_history";
    // 购买列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_BUY             = "anim_view_from_buy";
    // banner列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_BANNER          = "anim_view_from_banner";
    // 闪屏进入动画
    public static final String EVENT_ANIM_VIEW_FROM_SPLASH          = "anim_view_from_splash";
    // 特色推荐进入动画
    public static final String EVENT_ANIM_VIEW_FROM_SPECICAL_RECOMMEND       = "anim_view_from_specical_recommend";
    // 搜索进入动画
    public static final String EVENT_ANIM_VIEW_FROM_SEARCH         = "anim_view_from_search";
    // 非固定模块进入动画
    public static final String EVENT_ANIM_VIEW_FROM_UNFIXMODULE         = "anim_view_from_unfixmodule";
    // 视频课程列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_VIDEO_COURSE         = "anim_view_from_video_course";
    // 视频课程列表进入动画-全部课程
    public static final String EVENT_ANIM_VIEW_FROM_VIDEO_COURSE_PLAY_ALL= "paly_all_video_course";
    // 我的评论列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_MY_COMMENT           = "anim_view_from_my_comment";
    // 我的消息列表进入动画
    public static final String EVENT_ANIM_VIEW_FROM_MY_MSG               = "anim_view_from_my_msg";

    // 评论-语音评价
    public static final String EVENT_COMMENT_CLICK_VOICE        = "comment_click_voice";
    // 评论-文字评价
    public static final String EVENT_COMMENT_CLICK_TEXT         = "comment_click_text";

    // 首页-听故事
    public static final String EVENT_HOME_VIEW_STORY = "home_view_story";
    // 首页-看绘本
    public static final String EVENT_HOME_VIEW_ANIM  = "home_view_anim";
    // 首页-替娃体验
    public static final String EVENT_HOME_VIEW_EXPER  = "home_view_exper";

    // 封面进入听故事播放页
    public static final String EVENT_STORYPLAY_VIEW_FROM_COVER     = "storyplay_view_from_cover";
    // 推荐-排行进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_BESTRANK       = "storycover_view_from_bestrank";
    // 听故事首页-热门排行进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_HOTRANK        = "storycover_view_from_hotrank";
    // 听故事首页-最新排行进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_NEWRANK      = "storycover_view_from_newrank";
    // 听故事首页-听故事分类进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_CATEGORY     = "storycover_view_from_category";
    // 听故事首页-听故事精品库进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_QUALITY      = "storycover_view_from_quality";
    // 听故事首页-听故事今日更新进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_TODAYNEW     = "storycover_view_from_todaynew";
    // banner列表进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_BANNER     = "storycover_view_from_banner";
    // 弹框答题页面进入听故事页面
    public static final String EVENT_STORYCOVER_VIEW_FROM_PLAYING     = "storycover_view_from_playing";
    // 替娃体验
    public static final String EVENT_STORYCOVER_VIEW_FROM_EXPER     = "storycover_view_from_exper";
    // 闪屏进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_SPLASH     = "storycover_view_from_splash";
    // 兴趣进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_SUBJ     = "storycover_view_from_subj";
    // 故事专题进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_STORYSUBJECT     = "storycover_view_from_storySubject";
    // 已购列表进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_BUY     = "storycover_view_from_buy";
    // 收藏列表进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_COLLECT     = "storycover_view_from_collect";
    // 免费列表进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_FREE     = "storycover_view_from_free";
    // 首页进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_HOME     = "storycover_view_from_home";
    // 搜索进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_SEARCH     = "storycover_view_from_search";
    // 特色推荐进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_SPECICAL_RECOMMEND     = "storycover_view_from_specical_recommend";
    // 非固定模块进入听故事封面界面
    public static final String EVENT_STORYCOVER_VIEW_FROM_UNFIXMODULE     = "storycover_view_from_unfixmodule";


    // banner列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_BANNER     = "storyplay_view_from_banner";
    // 听故事推荐兴趣模块进入听故事播放页
    public static final String EVENT_STORYPLAY_VIEW_FROM_SUBJ     = "storyplay_view_from_subj";
    // 听故事分类列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_CATEGORY   = "storyplay_view_from_category";
    // 听故事免费列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_FREE       = "storyplay_view_from_free";
    // 听故事精品列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_QUALITY    = "storyplay_view_from_quality";
    // 听故事收藏列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_COLLECT    = "storyplay_view_from_collect";
    // 听故事最新列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_NEWRANK    = "storyplay_view_from_newrank";
    // 听故事课程列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_COURSE     = "storyplay_view_from_course";
    // 听故事今日更新列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_TODAYNEW   = "storyplay_view_from_todaynew";
    // 听故事最热列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_HOTRANK    = "storyplay_view_from_hotrank";
    // 听故事历史列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_HISTORY    = "storyplay_view_from_history";
    // 听故事下载列表进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_DOWNLOAD   = "storyplay_view_from_download";
    // 推荐-排行进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_BESTRANK   = "storyplay_view_from_bestrank";
    // 替娃体验进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_EXPER   = "storyplay_view_from_exper";
    // 全局播放控制进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_GLOBAL_CTRL   = "storyplay_view_from_global_ctrl";
    // 首页进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_HOME   = "storyplay_view_from_home";
    // 首页底部进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_HOME_BOTTOM   = "storyplay_view_from_home_bottom";
    // 我的评论进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_MY_COMMENT   = "storyplay_view_from_my_comment";
    // 我的消息进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_MY_MSG   = "storyplay_view_from_my_msg";
    // 搜索进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_SEARCH   = "storyplay_view_from_search";
    // 特色推荐进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_SPECICAL_RECOMMEND   = "storyplay_view_from_specical_recommend";
    // 闪屏进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_SPLASH   = "storyplay_view_from_splash";
    // 故事专题进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_STORYSUBJECT   = "storyplay_view_from_storySubject";
    // 非固定模块进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_UNFIXMODULE   = "storyplay_view_from_unfixmodule";
    // 视频课程购买
    public static final String EVENT_PAY_CLICK_VIDEO_COURSE   = "pay_click_video_course";
    // 视频课程进入播放-全部课程进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_COURSE_PLAY_ALL   = "storyplay_view_from_course_play_all";
    // 科学性格养成进入播放
    public static final String EVENT_STORYPLAY_VIEW_FROM_SCIENCE   = "storyplay_view_from_science";

    // 故事购买
    public static final String EVENT_PAY_CLICK_STORYCOUESE   = "pay_click_storycourse";
    // 答题框判定错误弹出购买框
    public static final String EVENT_PAY_CLICK_STORYPLAY_END = "pay_click_storyplay_end";
    // 动画购买
    public static final String EVENT_PAY_CLICK_ANIMPLAY_END  = "pay_click_animplay_end";
    // 听故事封面购买
    public static final String EVENT_PAY_CLICK_STORYCOVER  = "pay_click_storycover";
    // 故事下载，如果没有购买，点击下载弹购买框
    public static final String EVENT_PAY_CLICK_STORY_DOWNLOAD = "pay_click_story_download";
    // 动画下载
    public static final String EVENT_PAY_CLICK_ANIM_DOWNLOAD = "pay_click_anim_download";


    // 我的写真上传作品
    public static final String EVENT_EXPER_CLICK_UPLOAD_WORK  = "exper_click_upload_work";

    // 替娃体验视频封面-banner进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_BANNER  = "exper_view_from_banner";
    // 替娃体验视频封面-全部分类进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_CATEGORY             = "exper_view_from_category";
    // 替娃体验视频封面-我的收藏进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_COLLECT             = "exper_view_from_collect";
    // 替娃体验视频封面-作品详情进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_EXPERWORK_DETAIL             = "exper_view_from_experwork_detail";
    // 替娃体验视频封面-首页进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_HOME             = "exper_view_from_home";
    // 替娃体验视频封面-我的评论进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_MY_COMMENT             = "exper_view_from_my_comment";
    // 替娃体验视频封面-我的作品进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_MY_EXPERWORK             = "exper_view_from_my_experwork";
    // 替娃体验视频封面-我的消息进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_MY_MSG             = "exper_view_from_my_msg";
    // 替娃体验视频封面-排行列表进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_RANK             = "exper_view_from_rank";
    // 替娃体验视频封面-相关推荐进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_RELATED             = "exper_view_from_related";
    // 替娃体验视频封面-搜索进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_SEARCH             = "exper_view_from_search";
    // 替娃体验视频封面-特色推荐进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_SPECIAL_RECOMMED             = "exper_view_from_special_recommed";
    // 替娃体验视频封面-闪屏进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_SPLASH             = "exper_view_from_splash";
    // 替娃体验视频封面-今日更新进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_TODAYNEW             = "exper_view_from_todaynew";
    // 替娃体验视频封面-非固定模块进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_UNFIXMODULE             = "exper_view_from_unfixmodule";
    // 替娃体验封面-故事进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_STORYPLAY             = "exper_view_from_storyplay";
    // 替娃体验封面-故事封面进入写真首页
    public static final String EVENT_EXPER_VIEW_FROM_STORYCOVER             = "exper_view_from_storycover";

    /**
     * Records a tap on the buy button of a story subject. Its value starts with the camel-case
     * segment storySubject, as storycover_view_from_storySubject and
     * storyplay_view_from_storySubject do, so not every event name here is all lowercase, and any
     * comparison against these names must match case exactly.
     */
    public static final String EVENT_STORYSUBJECT_CLICK_BUY_BTN  = "storySubject_click_buy_btn";


    // 专业技能首页筛选按钮
    public static final String EVENT_TECH_HOME_FILTER_BTN  = "tech_home_filter_btn";
    // 专业技能word页点击简介TAB
    public static final String EVENT_TECH_UNION_DETAIL_TAB_INTRO = "tech_union_detail_tab_intro";
    // 专业技能word页点击目录TAB
    public static final String EVENT_TECH_UNION_DETAIL_TAB_CATELOG = "tech_union_detail_tab_catelog";
    // 专业技能word页点击作品tab
    public static final String EVENT_TECH_UNION_DETAIL_TAB_WORK = "tech_union_detail_tab_work";






    /**
     * Parameter names in camelCase, kept apart from the snake_case event names: story subject,
     * subset, union and recommended-union ids, animation union and subset ids, the experience id,
     * an ad id, the pay strategy and an unfixed module id. Key is an inner, non-static class, but
     * its fields are static compile-time constants, so they are read as TkEvent.Key.AD_ID without
     * any instance; only creating a Key object would need an enclosing TkEvent.
     */
    public class Key {
        // 故事专题id
        public static final String STORY_SUBJ_ID = "storySubjId";
        // 故事节数id
        public static final String STORY_SUBSET_ID = "storySubsetId";
        // 故事组合id
        public static final String STORY_UNION_ID = "storyUnionId";
        // 故事推荐组合id
        public static final String STORY_RECOMMEND_UNION_ID = "storyRecommendUnionId";
        // 动画组合id
        public static final String ANIM_UNION_ID = "animUnionId";
        // 动画节数id
        public static final String ANIM_SUBSET_ID = "animSubsetId";
        // 替娃体验id
        public static final String EXPER_ID = "experId";
        // 广告id
        public static final String AD_ID = "adId";
        // 故事购买策略
        public static final String PAY_STRATEGY = "payStrategy";
        // 非固定模块id
        public static final String UNFIX_MODULE_ID = "unfixModuleId";

    }

}
