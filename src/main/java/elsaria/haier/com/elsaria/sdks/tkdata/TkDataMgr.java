/*
 * Reports analytics through TCAgent: init starts the agent, onPageStart and onPageEnd track pages,
 * and onEvent sends each custom event. View events work in two steps. A setTkEvent method or
 * setTkEventOnAdClick first writes a pending event id, and sometimes an ad or module id, into the
 * public static slots for anim, story cover, story play or exper views. The matching view-event
 * method later sends those slots with the content ids and clears them. A view event with no
 * pending id sends nothing, so the setter has to run before the view is reported.
 */
package elsaria.haier.com.elsaria.sdks.tkdata;

import android.app.Application;

import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import com.quamenia.app.business.manager.AppMgr;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;

/**
 * Holds no instances; the pending slots are static and shared by every caller in the process.
 */
public class TkDataMgr {

    /**
     * Reads the app id from the tkdata_app_id string resource and the channel from AppMgr's app
     * info, then turns off TCAgent's reporting of uncaught exceptions.
     */
    public static void init(Application application) {
        TCAgent.init(application, application.getString(R.string.tkdata_app_id), AppMgr.getAppInfo().getChannel());
        TCAgent.setReportUncaughtExceptions(false);
    }

    /**
     * Uses the name from the activity's page options, so onPageEnd given the same activity closes
     * the same page.
     */
    public static void onPageStart(HaierActivity activity) {
        TCAgent.onPageStart(activity, activity.getPageOpts().name);
    }

    public static void onPageEnd(HaierActivity activity) {
        TCAgent.onPageEnd(activity, activity.getPageOpts().name);
    }

    /**
     * Every other event method here funnels into this one; events go out with the Common.app()
     * context, not a caller's context.
     */
    public static void onEvent(String eventId, String eventLabel, Map<String, String> params) {
        // A label that EmptyX judges empty is replaced by "", so the label passed on is never
        // null.
        if (EmptyX.isEmpty(eventLabel)) {
            eventLabel = "";
        }
        // A null map picks the overload without parameters; any non-null map, even an empty one,
        // goes with the parameter overload.
        if (params != null) {
            TCAgent.onEvent(Common.app(), eventId, eventLabel, params);
        } else {
            TCAgent.onEvent(Common.app(), eventId, eventLabel);
        }
    }

    /**
     * Only codes 200, 201 and 202 send an event, as home_view_story, home_view_exper and
     * home_view_anim; any other code is ignored.
     */
    public static void onHomeUv(int pageName) {
        switch (pageName) {
            case 200:
                onEvent("home_view_story", null, null);
                break;
            case 201:
                onEvent("home_view_exper", null, null);
                break;
            case 202:
                onEvent("home_view_anim", null, null);
                break;
        }
    }

    /**
     * Each id is added only when positive: onCommentClick(false, 12, 0) sends comment_click_voice
     * with just storyUnionId=12, and two non-positive ids send an empty map.
     */
    public static void onCommentClick(boolean isText, int storyUnionId, int storySubsetId) {
        Map<String, String> params = new HashMap<>();
        if (storyUnionId > 0) {
            params.put("storyUnionId", String.valueOf(storyUnionId));
        }
        if (storySubsetId > 0) {
            params.put("storySubsetId", String.valueOf(storySubsetId));
        }
        onEvent(isText ? "comment_click_text" : "comment_click_voice", null, params);
    }

    /**
     * Same positive-only rule as onCommentClick, but the caller supplies the event id.
     */
    public static void onPayStory(String eventId, int storyUnionId, int storySubsetId) {
        Map<String, String> options = new HashMap<>();
        if (storyUnionId > 0) {
            options.put("storyUnionId", String.valueOf(storyUnionId));
        }
        if (storySubsetId > 0) {
            options.put("storySubsetId", String.valueOf(storySubsetId));
        }
        onEvent(eventId, null, options);
    }

    /**
     * Mirror of onPayStory using the animUnionId and animSubsetId keys.
     */
    public static void onPayAnim(String eventId, int animUnionId, int animSubsetId) {
        Map<String, String> options = new HashMap<>();
        if (animUnionId > 0) {
            options.put("animUnionId", String.valueOf(animUnionId));
        }
        if (animSubsetId > 0) {
            options.put("animSubsetId", String.valueOf(animSubsetId));
        }
        onEvent(eventId, null, options);
    }

    /**
     * Pending anim-view slots. setTkEventOnUseCommFragmentOnAnim,
     * setTkEventOnUseRankFragmentOnVideoPlay or setTkEventOnAdClick write the event id,
     * setTkEventOnAdClick writes the ad id, and the comm-fragment setter's "自定义模板列表" case writes
     * the module id.
     */
    public static String ANIM_VIEW_EVENT_ID = "";
    public static String ANIM_VIEW_AD_ID = "";
    public static String ANIM_VIEW_UNFIX_MODULE_ID = "";

    /**
     * Unlike onPayAnim, both ids are sent whatever their value; the optional keys are added only
     * when EmptyX finds them non-empty.
     */
    public static void onAnimViewEvent(int animUnionId, int animSubsetId, int payStrategy) {
        // With no pending id the method returns before clearing, so an ad or module id stored
        // earlier stays for the next report.
        if (EmptyX.isEmpty(ANIM_VIEW_EVENT_ID)) {
            return;
        }
        Map<String, String> options = new HashMap<>();
        options.put("animUnionId", String.valueOf(animUnionId));
        options.put("animSubsetId", String.valueOf(animSubsetId));
        if (!EmptyX.isEmpty(payStrategy)) {
            options.put("payStrategy", String.valueOf(payStrategy));
        }
        if (!EmptyX.isEmpty(ANIM_VIEW_AD_ID)) {
            options.put("adId", ANIM_VIEW_AD_ID);
        }
        if (!EmptyX.isEmpty(ANIM_VIEW_UNFIX_MODULE_ID)) {
            options.put("unfixModuleId", ANIM_VIEW_UNFIX_MODULE_ID);
        }
        // Clearing after the send makes each stored source count for one report; a later view
        // needs a fresh setter call to be reported again.
        onEvent(ANIM_VIEW_EVENT_ID, null, options);
        ANIM_VIEW_EVENT_ID = "";
        ANIM_VIEW_AD_ID = "";
        ANIM_VIEW_UNFIX_MODULE_ID = "";
    }

    /**
     * Pending story-cover slots, filled by the comm and rank setters and by setTkEventOnAdClick;
     * the subject id is read and cleared in onStoryCoverViewEvent along with the rest.
     */
    public static String STORYCOVER_VIEW_EVENT_ID = "";
    public static String STORYCOVER_VIEW_AD_ID = "";
    public static String STORYCOVER_VIEW_UNFIX_MODULE_ID = "";
    public static String STORYCOVER_VIEW_SUBJ_ID = "";

    /**
     * Example: with STORYCOVER_VIEW_EVENT_ID set to storycover_view_from_free,
     * onStoryCoverViewEvent(7, "") sends that event with storyUnionId=7 only, then resets all four
     * slots to "".
     */
    public static void onStoryCoverViewEvent(int storyUnionId, String payStrategy) {
        if (EmptyX.isEmpty(STORYCOVER_VIEW_EVENT_ID)) {
            return;
        }
        Map<String, String> options = new HashMap<>();
        options.put("storyUnionId", String.valueOf(storyUnionId));
        if (!EmptyX.isEmpty(payStrategy)) {
            options.put("payStrategy", String.valueOf(payStrategy));
        }
        if (!EmptyX.isEmpty(STORYCOVER_VIEW_AD_ID)) {
            options.put("adId", STORYCOVER_VIEW_AD_ID);
        }
        if (!EmptyX.isEmpty(STORYCOVER_VIEW_UNFIX_MODULE_ID)) {
            options.put("unfixModuleId", STORYCOVER_VIEW_UNFIX_MODULE_ID);
        }
        if (!EmptyX.isEmpty(STORYCOVER_VIEW_SUBJ_ID)) {
            options.put("storySubjId", STORYCOVER_VIEW_SUBJ_ID);
        }
        onEvent(STORYCOVER_VIEW_EVENT_ID, null, options);
        STORYCOVER_VIEW_EVENT_ID = "";
        STORYCOVER_VIEW_AD_ID = "";
        STORYCOVER_VIEW_UNFIX_MODULE_ID = "";
        STORYCOVER_VIEW_SUBJ_ID = "";
    }

    /**
     * Pending story-play slots, filled by setTkEventOnUseCommFragmentOnStoryPlayer,
     * setTkEventOnUseRankFragmentOnStoryPlay and setTkEventOnAdClick.
     */
    public static String STORYPLAY_VIEW_EVENT_ID = "";
    public static String STORYPLAY_VIEW_AD_ID = "";
    public static String STORYPLAY_VIEW_UNFIX_MODULE_ID = "";
    public static String STORYPLAY_SUBJ_ID = "";

    /**
     * Works like onStoryCoverViewEvent, but also always sends storySubsetId.
     */
    public static void onStoryPlayViewEvent(int storyUnionId, int storySubsetId, String payStrategy) {
        if (EmptyX.isEmpty(STORYPLAY_VIEW_EVENT_ID)) {
            return;
        }
        Map<String, String> options = new HashMap<>();
        options.put("storyUnionId", String.valueOf(storyUnionId));
        options.put("storySubsetId", String.valueOf(storySubsetId));
        if (!EmptyX.isEmpty(payStrategy)) {
            options.put("payStrategy", String.valueOf(payStrategy));
        }
        if (!EmptyX.isEmpty(STORYPLAY_VIEW_AD_ID)) {
            options.put("adId", STORYPLAY_VIEW_AD_ID);
        }
        if (!EmptyX.isEmpty(STORYPLAY_VIEW_UNFIX_MODULE_ID)) {
            options.put("unfixModuleId", STORYPLAY_VIEW_UNFIX_MODULE_ID);
        }
        if (!EmptyX.isEmpty(STORYPLAY_SUBJ_ID)) {
            options.put("storySubjId", STORYPLAY_SUBJ_ID);
        }
        onEvent(STORYPLAY_VIEW_EVENT_ID, null, options);
        // Event, ad, module and subject ids are reset after reporting.
        STORYPLAY_VIEW_EVENT_ID = "";
        STORYPLAY_VIEW_AD_ID = "";
        STORYPLAY_VIEW_UNFIX_MODULE_ID = "";
        STORYPLAY_SUBJ_ID = "";
    }

    /**
     * Pending exper-view slots, filled by setTkEventOnUseCommFragmentOnExper and
     * setTkEventOnAdClick.
     */
    public static String EXPER_VIEW_EVENT_ID = "";
    public static String EXPER_VIEW_AD_ID = "";
    public static String EXPER_VIEW_UNFIX_MODULE_ID = "";

    /**
     * Sends experId with the optional ad and module ids; this event has no payStrategy key.
     */
    public static void onExperViewEvent(int experId) {
        if (EmptyX.isEmpty(EXPER_VIEW_EVENT_ID)) {
            return;
        }
        Map<String, String> options = new HashMap<>();
        options.put("experId", String.valueOf(experId));
        if (!EmptyX.isEmpty(EXPER_VIEW_AD_ID)) {
            options.put("adId", EXPER_VIEW_AD_ID);
        }
        if (!EmptyX.isEmpty(EXPER_VIEW_UNFIX_MODULE_ID)) {
            options.put("unfixModuleId", EXPER_VIEW_UNFIX_MODULE_ID);
        }
        onEvent(EXPER_VIEW_EVENT_ID, null, options);
        EXPER_VIEW_EVENT_ID = "";
        EXPER_VIEW_AD_ID = "";
        EXPER_VIEW_UNFIX_MODULE_ID = "";
    }

    /**
     * Maps a host page title to an anim_view event id, stores it as the pending anim event and
     * returns it; for example "免费内容" yields anim_view_from_free. An unmatched title returns "" and
     * leaves the pending slots as they were. A null title throws NullPointerException from the
     * string switch.
     */
    public static String setTkEventOnUseCommFragmentOnAnim(String hostPage, int unfixModuleId) {
        String eventId = "";
        switch (hostPage) {
            case "分类详情":
                eventId = "anim_view_from_category";
                ANIM_VIEW_EVENT_ID = "anim_view_from_category";
                break;
            case "免费内容":
                eventId = "anim_view_from_free";
                ANIM_VIEW_EVENT_ID = "anim_view_from_free";
                break;
            case "自定义模板列表":
                // Only this case records the module id alongside the event id.
                ANIM_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                eventId = "anim_view_from_unfixmodule";
                ANIM_VIEW_EVENT_ID = "anim_view_from_unfixmodule";
                break;
            case "精心推荐":
                eventId = "anim_view_from_specical_recommend";
                ANIM_VIEW_EVENT_ID = "anim_view_from_specical_recommend";
                break;
            case "今日新品":
                eventId = "anim_view_from_todaynew";
                ANIM_VIEW_EVENT_ID = "anim_view_from_todaynew";
                break;
            case "精品内容":
                eventId = "anim_view_from_quality";
                ANIM_VIEW_EVENT_ID = "anim_view_from_quality";
                break;
        }
        return eventId;
    }

    /**
     * Same title mapping as the anim version, writing storycover_view_from_ ids into the
     * story-cover event slot.
     */
    public static String setTkEventOnUseCommFragmentOnStoryCover(String hostPage, int unfixModuleId) {
        String eventId = "";
        switch (hostPage) {
            case "分类详情":
                eventId = "storycover_view_from_category";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_category";
                break;
            case "免费内容":
                eventId = "storycover_view_from_free";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_free";
                break;
            case "自定义模板列表":
                STORYCOVER_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                eventId = "storycover_view_from_unfixmodule";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_unfixmodule";
                break;
            case "精心推荐":
                eventId = "storycover_view_from_specical_recommend";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_specical_recommend";
                break;
            case "今日新品":
                eventId = "storycover_view_from_todaynew";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_todaynew";
                break;
            case "精品内容":
                eventId = "storycover_view_from_quality";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_quality";
                break;
        }
        return eventId;
    }

    /**
     * Rank tabs 0, 1 and 2 map to the hot, new and best rank story-cover events; any other index
     * returns "" and changes nothing.
     */
    public static String setTkEventOnUseRankFragmentOnStoryCover(int hostPage) {
        String eventId = "";
        switch (hostPage) {
            case 0:
                eventId = "storycover_view_from_hotrank";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_hotrank";
                break;
            case 1:
                eventId = "storycover_view_from_newrank";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_newrank";
                break;
            case 2:
                eventId = "storycover_view_from_bestrank";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_bestrank";
                break;
        }
        return eventId;
    }

    /**
     * Same tab mapping as the story-cover rank setter, but into the story-play slot.
     */
    public static String setTkEventOnUseRankFragmentOnStoryPlay(int hostPage) {
        String eventId = "";
        switch (hostPage) {
            case 0:
                eventId = "storyplay_view_from_hotrank";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_hotrank";
                break;
            case 1:
                eventId = "storyplay_view_from_newrank";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_newrank";
                break;
            case 2:
                eventId = "storyplay_view_from_bestrank";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_bestrank";
                break;
        }
        return eventId;
    }

    /**
     * Writes anim_view ids into the anim slot and handles only tabs 0 and 1; tab 2 returns "" and
     * sets nothing.
     */
    public static String setTkEventOnUseRankFragmentOnVideoPlay(int hostPage) {
        String eventId = "";
        switch (hostPage) {
            case 0:
                eventId = "anim_view_from_hotrank";
                ANIM_VIEW_EVENT_ID = "anim_view_from_hotrank";
                break;
            case 1:
                eventId = "anim_view_from_newrank";
                ANIM_VIEW_EVENT_ID = "anim_view_from_newrank";
                break;
        }
        return eventId;
    }

    /**
     * Same six titles as the anim version, writing storyplay_view_from_ ids.
     */
    public static String setTkEventOnUseCommFragmentOnStoryPlayer(String hostPage, int unfixModuleId) {
        String eventId = "";
        switch (hostPage) {
            case "分类详情":
                eventId = "storyplay_view_from_category";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_category";
                break;
            case "免费内容":
                eventId = "storyplay_view_from_free";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_free";
                break;
            case "自定义模板列表":
                STORYPLAY_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                eventId = "storyplay_view_from_unfixmodule";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_unfixmodule";
                break;
            case "精心推荐":
                eventId = "storyplay_view_from_specical_recommend";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_specical_recommend";
                break;
            case "今日新品":
                eventId = "storyplay_view_from_todaynew";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_todaynew";
                break;
            case "精品内容":
                eventId = "storyplay_view_from_quality";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_quality";
                break;
        }
        return eventId;
    }

    /**
     * Handles four titles; "免费内容" and "精品内容" are not matched here, so they return "" and leave
     * EXPER_VIEW_EVENT_ID unchanged.
     */
    public static String setTkEventOnUseCommFragmentOnExper(String hostPage, int unfixModuleId) {
        String eventId = "";
        switch (hostPage) {
            case "分类详情":
                eventId = "exper_view_from_category";
                EXPER_VIEW_EVENT_ID = "exper_view_from_category";
                break;
            case "自定义模板列表":
                EXPER_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                eventId = "exper_view_from_unfixmodule";
                EXPER_VIEW_EVENT_ID = "exper_view_from_unfixmodule";
                break;
            case "精心推荐":
                eventId = "exper_view_from_special_recommed";
                EXPER_VIEW_EVENT_ID = "exper_view_from_special_recommed";
                break;
            case "今日新品":
                eventId = "exper_view_from_todaynew";
                EXPER_VIEW_EVENT_ID = "exper_view_from_todaynew";
                break;
        }
        return eventId;
    }

    /**
     * Chooses the target by the first of four path fragments that linkT contains, checked in the
     * order story cover, story play, exper detail, video play. A link matching none changes
     * nothing, and a null linkT or bannerBean throws. The ad position id always replaces the
     * target's ad slot, but the event id is set only for fromWhere 2 (banner) or 1 (splash).
     */
    public static void setTkEventOnAdClick(String linkT, BannerBean bannerBean) {
        if (linkT.contains("/story/page/cover")) {
            //splash  banner
            STORYCOVER_VIEW_AD_ID = bannerBean.adPositionId;
            // Example: a story-cover link with fromWhere 2 sets storycover_view_from_banner. With
            // any other fromWhere value only the ad id is stored, and onStoryCoverViewEvent then
            // returns early unless another setter supplied an event id.
            if (bannerBean.fromWhere == 2) {
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_banner";
            } else if (bannerBean.fromWhere == 1) {
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_splash";
            }
        } else if (linkT.contains("/story/page/play")) {
            //splash  banner
            STORYPLAY_VIEW_AD_ID = bannerBean.adPositionId;
            if (bannerBean.fromWhere == 2) {
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_banner";
            } else if (bannerBean.fromWhere == 1) {
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_splash";
            }
        } else if (linkT.contains("/tech/page/exper/detail")) {
            //splash  banner
            EXPER_VIEW_AD_ID = bannerBean.adPositionId;
            if (bannerBean.fromWhere == 2) {
                EXPER_VIEW_EVENT_ID = "exper_view_from_banner";
            } else if (bannerBean.fromWhere == 1) {
                EXPER_VIEW_EVENT_ID = "exper_view_from_splash";
            }
        } else if (linkT.contains("/video/page/play")) {
            //splash  banner
            ANIM_VIEW_AD_ID = bannerBean.adPositionId;
            if (bannerBean.fromWhere == 2) {
                ANIM_VIEW_EVENT_ID = "anim_view_from_banner";
            } else if (bannerBean.fromWhere == 1) {
                ANIM_VIEW_EVENT_ID = "anim_view_from_splash";
            }
        }
    }
}
