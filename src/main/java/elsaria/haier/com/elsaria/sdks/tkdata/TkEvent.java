/*
 * Holds the string names of tracked analytics events, and in the nested Key class the names of the
 * parameters sent with them. Most values follow target_view_from_source: the screen opened (story
 * play, story cover, anim or exper), then where the user came from. The home group names only the
 * section viewed, and the comment and pay groups follow target_click_action. The groups share many
 * sources but not all, so check that a source exists in a group before assuming a matching
 * constant. Every field is a public static final String literal, which Java inlines into each
 * class that reads it, so a changed value reaches only recompiled callers.
 */
package elsaria.haier.com.elsaria.sdks.tkdata;

public class TkEvent {

    /**
     * < Home Events>--------------------------------------------------------------------------
     */
    public final static String EVENT_HOME_VIEW_ANIM  = "home_view_anim";
    /**
     * Unlike the later groups, these values carry no from_ part; each names just the home section
     * viewed, one each for anim, story and exper.
     */
    public final static String EVENT_HOME_VIEW_STORY = "home_view_story";
    public final static String EVENT_HOME_VIEW_EXPER = "home_view_exper";


    /**
     * < Story Events>--------------------------------------------------------------------------
     */
    public final static String EVENT_STORYPLAY_VIEW_FROM_HOME        = "storyplay_view_from_home";
    /**
     * Differs from the plain home value only by the _bottom suffix, so a prefix match on
     * storyplay_view_from_home picks up both.
     */
    public final static String EVENT_STORYPLAY_VIEW_FROM_HOME_BOTTOM = "storyplay_view_from_home_bottom";
    public final static String EVENT_STORYPLAY_VIEW_FROM_BANNER      = "storyplay_view_from_banner";
    public final static String EVENT_STORYPLAY_VIEW_FROM_QUALITY     = "storyplay_view_from_quality";
    /**
     * Splash is a source in the story play, story cover, anim and exper groups alike.
     */
    public final static String EVENT_STORYPLAY_VIEW_FROM_SPLASH      = "storyplay_view_from_splash";
    public final static String EVENT_STORYPLAY_VIEW_FROM_SEARCH      = "storyplay_view_from_search";
    public final static String EVENT_STORYPLAY_VIEW_FROM_NEWRANK     = "storyplay_view_from_newrank";
    public final static String EVENT_STORYPLAY_VIEW_FROM_BESTRANK    = "storyplay_view_from_bestrank";
    public final static String EVENT_STORYPLAY_VIEW_FROM_SUBJ        = "storyplay_view_from_subj";
    public final static String EVENT_STORYPLAY_VIEW_FROM_HOTRANK     = "storyplay_view_from_hotrank";
    public final static String EVENT_STORYPLAY_VIEW_FROM_SCIENCE     = "storyplay_view_from_science";
    /**
     * History, download, my_msg and my_comment are sources for story play and anim but have no
     * story cover counterpart.
     */
    public final static String EVENT_STORYPLAY_VIEW_FROM_HISTORY     = "storyplay_view_from_history";
    public final static String EVENT_STORYPLAY_VIEW_FROM_DOWNLOAD    = "storyplay_view_from_download";
    public final static String EVENT_STORYPLAY_VIEW_FROM_COLLECT     = "storyplay_view_from_collect";
    public final static String EVENT_STORYPLAY_VIEW_FROM_MY_MSG      = "storyplay_view_from_my_msg";
    public final static String EVENT_STORYPLAY_VIEW_FROM_MY_COMMENT  = "storyplay_view_from_my_comment";
    public final static String EVENT_STORYPLAY_VIEW_FROM_FREE        = "storyplay_view_from_free";
    /**
     * The story cover and anim values for this source share the specical spelling, while the exper
     * group writes special_recommed, so the suffix text differs between groups and string
     * comparisons must use the exact value.
     */
    public final static String EVENT_STORYPLAY_VIEW_FROM_SPECICAL_RECOMMEND = "storyplay_view_from_specical_recommend";
    public final static String EVENT_STORYPLAY_VIEW_FROM_UNFIXMODULE        = "storyplay_view_from_unfixmodule";
    public final static String EVENT_STORYPLAY_VIEW_FROM_TODAYNEW           = "storyplay_view_from_todaynew";
    /**
     * global_ctrl is a source in this group only; none of the other view_from groups has it.
     */
    public final static String EVENT_STORYPLAY_VIEW_FROM_GLOBAL_CTRL        = "storyplay_view_from_global_ctrl";
    public final static String EVENT_STORYPLAY_VIEW_FROM_CATEGORY           = "storyplay_view_from_category";
    /**
     * Story play and story cover both count arrivals from exper, and the exper group in turn
     * counts arrivals from storyplay and storycover.
     */
    public final static String EVENT_STORYPLAY_VIEW_FROM_EXPER              = "storyplay_view_from_exper";


    /**
     * < Story Cover Events>--------------------------------------------------------------------------
     */
    public final static String EVENT_STORYCOVER_VIEW_FROM_HOME          = "storycover_view_from_home";
    /**
     * Story cover has no home_bottom, science or global_ctrl value but adds playing and buy, which
     * story play lacks.
     */
    public final static String EVENT_STORYCOVER_VIEW_FROM_BANNER        = "storycover_view_from_banner";
    public final static String EVENT_STORYCOVER_VIEW_FROM_QUALITY       = "storycover_view_from_quality";
    public final static String EVENT_STORYCOVER_VIEW_FROM_SPLASH        = "storycover_view_from_splash";
    public final static String EVENT_STORYCOVER_VIEW_FROM_SEARCH        = "storycover_view_from_search";
    public final static String EVENT_STORYCOVER_VIEW_FROM_NEWRANK       = "storycover_view_from_newrank";
    public final static String EVENT_STORYCOVER_VIEW_FROM_BESTRANK      = "storycover_view_from_bestrank";
    public final static String EVENT_STORYCOVER_VIEW_FROM_SUBJ          = "storycover_view_from_subj";
    public final static String EVENT_STORYCOVER_VIEW_FROM_HOTRANK       = "storycover_view_from_hotrank";
    public final static String EVENT_STORYCOVER_VIEW_FROM_COLLECT       = "storycover_view_from_collect";
    public final static String EVENT_STORYCOVER_VIEW_FROM_FREE          = "storycover_view_from_free";
    /**
     * playing appears as a source only here.
     */
    public final static String EVENT_STORYCOVER_VIEW_FROM_PLAYING       = "storycover_view_from_playing";
    public final static String EVENT_STORYCOVER_VIEW_FROM_SPECICAL_RECOMMEND = "storycover_view_from_specical_recommend";
    public final static String EVENT_STORYCOVER_VIEW_FROM_BUY                = "storycover_view_from_buy";
    public final static String EVENT_STORYCOVER_VIEW_FROM_UNFIXMODULE        = "storycover_view_from_unfixmodule";
    public final static String EVENT_STORYCOVER_VIEW_FROM_TODAYNEW           = "storycover_view_from_todaynew";
    public final static String EVENT_STORYCOVER_VIEW_FROM_CATEGORY           = "storycover_view_from_category";
    public final static String EVENT_STORYCOVER_VIEW_FROM_EXPER              = "storycover_view_from_exper";


    /**
     * < Anim Events>--------------------------------------------------------------------------
     */
    public final static String EVENT_ANIM_VIEW_FROM_HOME          = "anim_view_from_home";
    /**
     * Anim has the story play sources except home_bottom, bestrank, subj, science, global_ctrl and
     * exper, and it adds buy, as story cover does.
     */
    public final static String EVENT_ANIM_VIEW_FROM_BANNER        = "anim_view_from_banner";
    public final static String EVENT_ANIM_VIEW_FROM_QUALITY       = "anim_view_from_quality";
    public final static String EVENT_ANIM_VIEW_FROM_SPLASH        = "anim_view_from_splash";
    public final static String EVENT_ANIM_VIEW_FROM_SEARCH        = "anim_view_from_search";
    public final static String EVENT_ANIM_VIEW_FROM_NEWRANK       = "anim_view_from_newrank";
    public final static String EVENT_ANIM_VIEW_FROM_HOTRANK       = "anim_view_from_hotrank";
    public final static String EVENT_ANIM_VIEW_FROM_HISTORY       = "anim_view_from_history";
    public final static String EVENT_ANIM_VIEW_FROM_DOWNLOAD      = "anim_view_from_download";
    public final static String EVENT_ANIM_VIEW_FROM_COLLECT       = "anim_view_from_collect";
    public final static String EVENT_ANIM_VIEW_FROM_MY_MSG        = "anim_view_from_my_msg";
    public final static String EVENT_ANIM_VIEW_FROM_MY_COMMENT    = "anim_view_from_my_comment";
    public final static String EVENT_ANIM_VIEW_FROM_FREE          = "anim_view_from_free";
    public final static String EVENT_ANIM_VIEW_FROM_SPECICAL_RECOMMEND = "anim_view_from_specical_recommend";
    public final static String EVENT_ANIM_VIEW_FROM_BUY                = "anim_view_from_buy";
    public final static String EVENT_ANIM_VIEW_FROM_UNFIXMODULE        = "anim_view_from_unfixmodule";
    public final static String EVENT_ANIM_VIEW_FROM_TODAYNEW           = "anim_view_from_todaynew";
    public final static String EVENT_ANIM_VIEW_FROM_CATEGORY           = "anim_view_from_category";


    /**
     * < Exper Events>--------------------------------------------------------------------------
     */
    public final static String EVENT_EXPER_VIEW_FROM_HOME       = "exper_view_from_home";
    /**
     * Exper counts rankings with one rank value where the other groups split newrank, bestrank and
     * hotrank, and it adds sources from its own work pages and from the story screens.
     */
    public final static String EVENT_EXPER_VIEW_FROM_BANNER     = "exper_view_from_banner";
    public final static String EVENT_EXPER_VIEW_FROM_SPLASH     = "exper_view_from_splash";
    public final static String EVENT_EXPER_VIEW_FROM_SEARCH     = "exper_view_from_search";
    public final static String EVENT_EXPER_VIEW_FROM_RANK       = "exper_view_from_rank";
    public final static String EVENT_EXPER_VIEW_FROM_COLLECT    = "exper_view_from_collect";
    public final static String EVENT_EXPER_VIEW_FROM_MY_MSG     = "exper_view_from_my_msg";
    public final static String EVENT_EXPER_VIEW_FROM_MY_COMMENT = "exper_view_from_my_comment";
    public final static String EVENT_EXPER_VIEW_FROM_MY_EXPERWORK = "exper_view_from_my_experwork";
    public final static String EVENT_EXPER_VIEW_FROM_EXPERWORK_DETAIL = "exper_view_from_experwork_detail";
    /**
     * This is a click event placed among the exper view values, so a prefix match on
     * exper_view_from_ leaves it out.
     */
    public final static String EVENT_EXPER_CLICK_UPLOAD_WORK    = "exper_click_upload_work";
    public final static String EVENT_EXPER_VIEW_FROM_STORYPLAY = "exper_view_from_storyplay";
    public final static String EVENT_EXPER_VIEW_FROM_STORYCOVER          = "exper_view_from_storycover";
    public final static String EVENT_EXPER_VIEW_FROM_SPECIAL_RECOMMED    = "exper_view_from_special_recommed";
    public final static String EVENT_EXPER_VIEW_FROM_UNFIXMODULE         = "exper_view_from_unfixmodule";
    public final static String EVENT_EXPER_VIEW_FROM_TODAYNEW            = "exper_view_from_todaynew";
    public final static String EVENT_EXPER_VIEW_FROM_CATEGORY            = "exper_view_from_category";


    /**
     * < Comment Events>--------------------------------------------------------------------------
     */
    public final static String EVENT_COMMENT_CLICK_TEXT  = "comment_click_text";
    /**
     * The two comment values record which input kind was chosen, text or voice.
     */
    public final static String EVENT_COMMENT_CLICK_VOICE = "comment_click_voice";


    /**
     * < Pay Events>--------------------------------------------------------------------------
     */
    public final static String EVENT_PAY_CLICK_ANIMPLAY_END   = "pay_click_animplay_end";
    /**
     * Pay values name where the pay action was clicked: at the end of anim or story playback, at a
     * download for either, or on the story cover.
     */
    public final static String EVENT_PAY_CLICK_ANIM_DOWNLOAD  = "pay_click_anim_download";
    public final static String EVENT_PAY_CLICK_STORYCOVER     = "pay_click_storycover";
    public final static String EVENT_PAY_CLICK_STORYPLAY_END  = "pay_click_storyplay_end";
    public final static String EVENT_PAY_CLICK_STORY_DOWNLOAD = "pay_click_story_download";


    /**
     * < Events Key>--------------------------------------------------------------------------
     */
    public class Key {
        /**
         * Key is a non-static inner class, but its fields are compile-time constants, so they are
         * read as TkEvent.Key.NAME with no TkEvent instance; the values are camelCase, unlike the
         * snake_case event names.
         */
        public final static String STORY_SUBJ_ID          = "storySubjId";
        public final static String UNFIX_MODULE_ID        = "unfixModuleId";
        /**
         * Anim and story ids come as pairs of union and subset keys, with one further union key
         * for story recommendations.
         */
        public final static String ANIM_UNION_ID         = "animUnionId";
        public final static String ANIM_SUBSET_ID         = "animSubsetId";
        public final static String STORY_UNION_ID         = "storyUnionId";
        public final static String STORY_SUBSET_ID        = "storySubsetId";
        public final static String STORY_RECOMMEND_UNION_ID = "storyRecommendUnionId";
        public final static String AD_ID = "adId";
        public final static String EXPER_ID = "experId";
        /**
         * payStrategy is the only key here whose name does not end in Id.
         */
        public final static String PAY_STRATEGY = "payStrategy";
    }


}
