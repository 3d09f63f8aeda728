/*
 * Static helpers that open app pages through the component Router. Each method starts a request
 * with Router.openNav for one Routes path, attaches extras under RouteKeys names or literal keys,
 * and calls navigation with the caller's Context. Two methods instead call Router.open with only a
 * context and a path. The class keeps no state of its own. The one exception is the video overload
 * that takes an event id, which writes that id into a static field of TkDataMgr.
 */
package com.quamenia.app.business.route;

import android.content.Context;

import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.telvarix.component.basic.route.Router;

public class HRouter {

    // 未定义对象跳转
    public static void startUndefineAct(Context context, int id, String title, int objType) {
        // objType goes out under the generic KEY_TYPE key, so the target page reads it as "type".
        Router.openNav(Routes.HOME_NOFIX_DETAIL_PAGE)
              .withInt(RouteKeys.KEY_ID, id)
              .withInt(RouteKeys.KEY_TYPE, objType)
              .withString(RouteKeys.KEY_TITLE, title)
              .navigation(context);
    }

    // 首页-排行榜
    public static void startRankingAct(Context context) {
        // KEY_TYPE is fixed at 0 here. The tech ranking method below sends the same extra and
        // differs only in its route.
        Router.openNav(Routes.HOME_RANKING_PAGE)
              .withInt(RouteKeys.KEY_TYPE, 0)
              .navigation(context);
    }

    public static void startTechRankingAct(Context context) {
        Router.openNav(Routes.HOME_RANKING_TECH_PAGE)
              .withInt(RouteKeys.KEY_TYPE, 0)
              .navigation(context);
    }

    // web
    public static void startWebAct(Context context, String url) {
        // The URL is passed through as given; this overload sends no title.
        Router.openNav(Routes.COMMON_WEB_PAGE)
              .withString(RouteKeys.KEY_URL, url)
              .navigation(context);
    }

    public static void startWebAct(Context context, String url, String title) {
        Router.openNav(Routes.COMMON_WEB_PAGE)
              .withString(RouteKeys.KEY_URL, url)
              .withString(RouteKeys.KEY_TITLE, title)
              .navigation(context);
    }

    // 视频播放
    public static void startVideoPlayAct(Context context, final int videoId) {
        // Only the id is sent. The page gets no drama or local-video extra from this overload.
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
              .withInt(RouteKeys.KEY_ID, videoId)
              .navigation(context);
    }

    public static void startVideoCourseAct(Context context, final int courseId) {
        Router.openNav(Routes.VIDEO_COURSE_PAGE)
              .withInt(RouteKeys.KEY_ID, courseId)
              .navigation(context);
    }

    public static void startVideoPlayAct(Context context, final int videoId, String eventId) {
        // The event id does not travel with the request. It is kept in the shared static
        // TkDataMgr.ANIM_VIEW_EVENT_ID, so each call overwrites the value left by the previous
        // one.
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
              .withInt(RouteKeys.KEY_ID, videoId)
              .navigation(context);
        TkDataMgr.ANIM_VIEW_EVENT_ID = eventId;
    }

    public static void startVideoPlayAct(final Context context, final int videoId, final int drama) {
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
              .withInt(RouteKeys.KEY_ID, videoId)
              .withInt(RouteKeys.KEY_DRAMA, drama)
              .navigation(context);
    }

    public static void startVideoPlayAct(final Context context, final int videoId, final int drama, boolean isLocal) {
        // The local flag uses the literal key "KEY_LOCAL_VIDEO" rather than a RouteKeys constant,
        // so the target must read that exact string.
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
              .withInt(RouteKeys.KEY_ID, videoId)
              .withInt(RouteKeys.KEY_DRAMA, drama)
              .withBoolean("KEY_LOCAL_VIDEO", isLocal)
              .navigation(context);
    }

    // 专题
    public static void startSubjDetailAct(Context context, int subjId, String subjType) {
        // Maps the string subject type to an int. For example "s" gives 1, while "5" and any other
        // string give 0. A switch on a null String throws NullPointerException, so subjType must
        // not be null.
        switch (subjType) {
            case "s":
                startSubjDetailAct(context, subjId, 1);
                break;
            case "5":
                startSubjDetailAct(context, subjId, 0);
                break;
            default:
                startSubjDetailAct(context, subjId, 0);
        }
    }

    public static void startSubjDetailAct(Context context, int subjId, int type) {
        // The literal key "type" has the same text as RouteKeys.KEY_TYPE.
        Router.openNav(Routes.SUBJ_DETAIL_PAGE)
              .withInt(RouteKeys.KEY_ID, subjId)
              .withInt("type", type)
              .navigation(context);
    }

    // 听书详情
    public static void startStoryCoverAct(Context context, int storyId, String module) {
        Router.openNav(Routes.STORY_COVER_PAGE)
              .withInt(RouteKeys.KEY_ID, storyId)
              .navigation(context);
    }

    // 登录页面
    public static void startLoginAct(Context context, boolean requireMainJump) {
        // requireMainJump is sent under KEY_JUMP_MAIN ("jumpMain") for the login page to read.
        Router.openNav(Routes.USER_LOGIN_PAGE)
              .withBoolean(RouteKeys.KEY_JUMP_MAIN, requireMainJump)
              .navigation(context);
    }

    // 主页
    public static void startMainAct(Context context) {
        // Router.open takes the context and path directly and attaches no extras.
        Router.open(context, Routes.HOME_MAIN_PAGE);
    }

    public static void startMainAct(Context context, int tab) {
        // The tab index goes under the literal key "KEY_HOME_TAB", not under a RouteKeys constant.
        Router.openNav(Routes.HOME_MAIN_PAGE)
              .withInt("KEY_HOME_TAB", tab)
              .navigation(context);
    }

    // 开屏
    public static void startSplashAdAct(Context context) {
        Router.openNav(Routes.SPLASH_AD_PAGE)
              .navigation(context);
    }

    // 分类-二级页
    public static void startCategoryDetailsAct(Context context, int id, int groupId, String name, int oneType, int type) {
        // The name is sent as KEY_TITLE, next to four int extras: id, group id, one-type and type.
        Router.openNav(Routes.CATEGORY_DETAIL_PAGE)
              .withString(RouteKeys.KEY_TITLE, name)
              .withInt(RouteKeys.KEY_ID, id)
              .withInt(RouteKeys.KEY_GROUP_ID, groupId)
              .withInt(RouteKeys.KEY_ONE_TYPE, oneType)
              .withInt(RouteKeys.KEY_TYPE, type)
              .navigation(context);
    }

    // 品质好课
    public static void startQualityAct(Context cxt, int oneType, int type) {
        // The quality and category index pages take the same pair of extras, oneType and type,
        // under identical keys.
        Router.openNav(Routes.QUALITY_CHARGE_PAGE)
              .withInt(RouteKeys.KEY_ONE_TYPE, oneType)
              .withInt(RouteKeys.KEY_TYPE, type)
              .navigation(cxt);
    }

    // 视频分类， 听书分类
    public static void startCategoryAct(Context cxt, int oneType, int type) {
        Router.openNav(Routes.CATEGORY_INDEX_PAGE)
              .withInt(RouteKeys.KEY_ONE_TYPE, oneType)
              .withInt(RouteKeys.KEY_TYPE, type)
              .navigation(cxt);
    }

    // 充值页面
    public static void startChargeAct(Context cxt) {
        // Like startMainAct(Context), this uses Router.open with no extras.
        Router.open(cxt, Routes.TRADE_CHARGE_PAGE);
    }

    // 听书下载
    public static void startDownloadStoryActivity(Context cxt) {
        // This goes through openNav with no extras. It has the same effect as the Router.open form
        // used elsewhere, but takes the builder path.
        Router.openNav(Routes.DOWNLOAD_STORY_PAGE).navigation(cxt);
    }

    // 播放记录
    public static void startRecentActivity(Context cxt) {
        Router.openNav(Routes.HISTORY_INDEX_PAGE).navigation(cxt);
    }
}
