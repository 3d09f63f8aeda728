/*
 * Gathers the app's screen and playback entry points into static methods, so callers open a page
 * or start playback with one call instead of building the launch themselves. Most methods either
 * pass a path from Routes, with extras named by RouteKeys, to the Router builder, or hand off to
 * the target activity's own static start method. A few build an Intent directly. Several entries
 * first call HUtils.checkUserState(context, false) and do nothing when it returns false. The
 * playback methods store the song list type and the current song through KvUtil and
 * SongsListDbUtils before opening the player page and starting MusicService, and some launchers
 * also write shared statics such as TkDataMgr event ids or Values.sSplashBannerData.
 */
package elsaria.haier.com.elsaria.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allevia.common.Common;
import com.telvarix.component.basic.route.Router;

import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import com.quamenia.app.business.constant.Values;
import elsaria.haier.com.elsaria.modules.aiui.AiUiActivity;
import elsaria.haier.com.elsaria.modules.asr.AsrActivity;
import elsaria.haier.com.elsaria.modules.collect.CollectIndexActivity;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListBoxActivity;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubBoxActivity;
import elsaria.haier.com.elsaria.modules.download.DownloadIndexActivity;
import elsaria.haier.com.elsaria.modules.download.DownloadVideoActivity;
import com.quamenia.app.business.download.service.DownloadService;
import elsaria.haier.com.elsaria.modules.follow.FollowActivity;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;
import elsaria.haier.com.elsaria.modules.imageshow.ImageShowActivity;
import elsaria.haier.com.elsaria.modules.imageshow.ImageShowDTO;
import elsaria.haier.com.elsaria.modules.login.bind.BindMobileActivity;
import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;
import elsaria.haier.com.elsaria.modules.main.user.UserActivity;
import elsaria.haier.com.elsaria.modules.mine.about.AboutUsActivity;
import elsaria.haier.com.elsaria.modules.mine.account.AccountSecurityActivity;
import elsaria.haier.com.elsaria.modules.mine.babyinfo.BabyInfoActivity;
import elsaria.haier.com.elsaria.modules.mine.editname.EditNicknameActivity;
import elsaria.haier.com.elsaria.modules.mine.feedback.FeedbackActivity;
import elsaria.haier.com.elsaria.modules.mine.mobile.ChangeMobileActivity;
import elsaria.haier.com.elsaria.modules.mine.personal.PersonalDataActivity;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedActivity;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentActivity;
import elsaria.haier.com.elsaria.modules.mine.settings.SettingsActivity;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.download.downloadall.StoryDownloadActivity;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.modules.story.science.StoryScienceActivity;
import elsaria.haier.com.elsaria.modules.search.SearchActivity;
import elsaria.haier.com.elsaria.modules.search.detail.anim.SearchAnimListActivity;
import elsaria.haier.com.elsaria.modules.search.detail.story.SearchStoryListActivity;
import elsaria.haier.com.elsaria.modules.splash.SplashAdActivity;
import elsaria.haier.com.elsaria.modules.tag.TagActivity;
import elsaria.haier.com.elsaria.modules.tech.exper.TechExperActivity;
import elsaria.haier.com.elsaria.modules.tech.model.ExperWorkBean;
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;
import elsaria.haier.com.elsaria.modules.tech.upload.TechUploadActivity;
import elsaria.haier.com.elsaria.modules.tech.works.TechExperWorksActivity;
import elsaria.haier.com.elsaria.modules.trade.record.ChargeRecordActivity;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.KvUtil;

/**
 * Holds no fields and no instance state; every member is a static launcher, so it can be called
 * from any Context without creating an HRouter.
 */
@SuppressWarnings("unused")
public class HRouter {

    /**
     * Sends id, type and title as extras under KEY_ID, KEY_TYPE and KEY_TITLE on the
     * HOME_NOFIX_DETAIL_PAGE route, so the receiving page must read those same names.
     */
    public static void startUndefineAct(Context context, int id, String title, int type) {
        Router.openNav(Routes.HOME_NOFIX_DETAIL_PAGE)
                .withInt(RouteKeys.KEY_ID, id)
                .withInt(RouteKeys.KEY_TYPE, type)
                .withString(RouteKeys.KEY_TITLE, title)
                .navigation(context);
    }

    /**
     * Always sends KEY_TYPE 0, so the ranking page always gets type 0 from this entry;
     * startTechRankingAct does the same on its own route.
     */
    public static void startRankingAct(Context context) {
        Router.openNav(Routes.HOME_RANKING_PAGE)
                .withInt(RouteKeys.KEY_TYPE, 0)
                .navigation(context);
    }

    public static void startTechRankingAct(Context context) {
        Router.openNav(Routes.HOME_RANKING_TECH_PAGE)
                .withInt(RouteKeys.KEY_TYPE, 0)
                .navigation(context);
    }

    /**
     * The extra names are the literals "url" and "title", which equal RouteKeys.KEY_URL and
     * KEY_TITLE; the two-argument form leaves title unset.
     */
    public static void startWebAct(Context context, String url) {
        Router.openNav(Routes.COMMON_WEB_PAGE)
                .withString("url", url)
                .navigation(context);
    }

    public static void startWebAct(Context context, String url, String title) {
        Router.openNav(Routes.COMMON_WEB_PAGE)
                .withString("url", url)
                .withString("title", title)
                .navigation(context);
    }

    /**
     * commentParams must be non-null because enableInput is read first. When input is enabled, the
     * list opens only if HUtils.checkUserState returns true. Otherwise it opens unconditionally,
     * exactly as startCommentListBoxAct does.
     */
    public static void startCommentDetail(Context context, CommentParams commentParams) {
        if (commentParams.enableInput) { // 需要登陆的入口
            if (HUtils.checkUserState(context, false)) {
                CommentListBoxActivity.startActivity(context, commentParams);
            }
        } else {
            CommentListBoxActivity.startActivity(context, commentParams);
        }
    }

    public static void startVideoPlayAct(Context context, int id) {
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
                .withInt(RouteKeys.KEY_ID, id)
                .navigation(context);
    }

    /**
     * Same navigation as the two-argument form. The page origin is then written into the shared
     * static TkDataMgr.ANIM_VIEW_EVENT_ID after navigation is requested, so any later read of that
     * field sees the most recent caller's origin.
     */
    public static void startVideoPlayAct(Context context, int id, String pageOrigin) {
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
                .withInt(RouteKeys.KEY_ID, id)
                .navigation(context);
        TkDataMgr.ANIM_VIEW_EVENT_ID = pageOrigin; // 来这里需要更新事件id
    }

    /**
     * Adds the episode index under KEY_DRAMA to the same VIDEO_PLAY_PAGE route.
     */
    public static void startVideoPlayAct(Context context, int id, int drama) {
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
                .withInt(RouteKeys.KEY_ID, id)
                .withInt(RouteKeys.KEY_DRAMA, drama)
                .navigation(context);
    }

    /**
     * The local-video flag uses the literal key "KEY_LOCAL_VIDEO", which has no RouteKeys
     * constant, so the player must read exactly this string.
     */
    public static void startVideoPlayAct(Context context, int id, int drama, boolean isLocalVideo) {
        Router.openNav(Routes.VIDEO_PLAY_PAGE)
                .withInt(RouteKeys.KEY_ID, id)
                .withInt(RouteKeys.KEY_DRAMA, drama)
                .withBoolean("KEY_LOCAL_VIDEO", isLocalVideo)
                .navigation(context);
    }


    public static void startAlbumDetailAct(Context context, int id) {
        Router.openNav(Routes.SUBJ_DETAIL_PAGE)
                .withInt(RouteKeys.KEY_ID, id)
                .navigation(context);
    }

    public static void startStoryCoverAct(Context context, int id, String thumb) {
        Router.openNav(Routes.STORY_COVER_PAGE)
                .withInt(RouteKeys.KEY_ID, id)
                .navigation(context);
    }

    /**
     * The boolean is sent under KEY_JUMP_MAIN ("jumpMain"), not KEY_ROUTE.
     */
    public static void startLoginAct(Context context, boolean route) {
        Router.openNav(Routes.USER_LOGIN_PAGE)
                .withBoolean(RouteKeys.KEY_JUMP_MAIN, route)
                .navigation(context);
    }

    /**
     * Four overloads reach the main screen by different means. This one and the int form go
     * through Router on HOME_MAIN_PAGE, while the BannerBean and String forms start
     * HaierMainActivity with an explicit Intent.
     */
    public static void startMainAct(Context context) {
        Router.open(context, Routes.HOME_MAIN_PAGE);
    }


    /**
     * The banner is not put in the Intent. It is stored in the shared static
     * Values.sSplashBannerData before startActivity, so the main screen has to pick it up from
     * there.
     */
    public static void startMainAct(Context context, BannerBean sSplashBannerData) {
        Intent intentHome = new Intent(context, HaierMainActivity.class);
        Values.sSplashBannerData = sSplashBannerData;
        context.startActivity(intentHome);

    }

    /**
     * ItemUrl travels as the Intent extra "KEY_ITEM_URL"; a null value is put as it is.
     */
    public static void startMainAct(Context context, String ItemUrl) {
        Intent intentHome = new Intent(context, HaierMainActivity.class);
        intentHome.putExtra("KEY_ITEM_URL", ItemUrl);
        context.startActivity(intentHome);
    }

    /**
     * The tab index uses the literal key "KEY_HOME_TAB", not RouteKeys.KEY_HOME_TAB, whose value
     * is "homeTab"; the receiver has to read the literal.
     */
    public static void startMainAct(Context context, int homeTab) {
        Router.openNav(Routes.HOME_MAIN_PAGE)
                .withInt("KEY_HOME_TAB", homeTab)
                .navigation(context);
    }

    public static void startSplashAdAct(Context context) {
        SplashAdActivity.startActivity(context);
    }

    public static void startBindMobileAct(Context context, boolean route) {
        BindMobileActivity.startActivity(context, route);
    }


    public static void startSearchAct(Context context, boolean needVi, int type) {
        SearchActivity.startActivity(context, needVi, type);
    }

    public static void startAsrAct4Result(Activity activity, int requestCode) {
        AsrActivity.startActivity4Result(activity, requestCode);
    }

    public static void startPopularScienceAct(Context context) {
        StoryScienceActivity.startActivity(context);
    }

    /**
     * The tag argument is sent under KEY_ID. type goes under KEY_TYPE next to oneType under
     * KEY_ONE_TYPE, the same pair of keys startCategoryAct sends on the category index route.
     */
    public static void startCategoryDetailsAct(Context context, int tag, int groupId, String title, int oneType, int type) {
        Router.openNav(Routes.CATEGORY_DETAIL_PAGE)
                .withString(RouteKeys.KEY_TITLE, title)
                .withInt(RouteKeys.KEY_ID, tag)
                .withInt(RouteKeys.KEY_GROUP_ID, groupId)
                .withInt(RouteKeys.KEY_ONE_TYPE, oneType)
                .withInt(RouteKeys.KEY_TYPE, type)
                .navigation(context);
    }

    /**
     * secondType is sent under the generic KEY_TYPE and paired with KEY_ONE_TYPE, as in the
     * category routes.
     */
    public static void startQualityAct(Context context, int oneType, int secondType) {
        Router.openNav(Routes.QUALITY_CHARGE_PAGE)
                .withInt(RouteKeys.KEY_ONE_TYPE, oneType)
                .withInt(RouteKeys.KEY_TYPE, secondType)
                .navigation(context);
    }

    public static void startAboutUsActivity(Context context) {
        AboutUsActivity.startActivity(context);
    }

    public static void startBabyInfoActivity(Context context) {
        BabyInfoActivity.startActivity(context);
    }

    /**
     * This gate recurs in several entries below: the target opens only when
     * HUtils.checkUserState(context, false) returns true, and otherwise the call has no effect
     * here.
     */
    public static void startAccountSecurityActivity(Context context) {
        if (HUtils.checkUserState(context, false)) {
            AccountSecurityActivity.startActivity(context);
        }
    }

    public static void startAiUiActivity(Context context) {
        if (HUtils.checkUserState(context, false)) {
            AiUiActivity.startActivity(context);
        }
    }

    public static void startSettingsActivity(Context context) {
        SettingsActivity.startActivity(context);
    }

    public static void startChangeMobileActivity(Context context) {
        if (HUtils.checkUserState(context, false)) {
            ChangeMobileActivity.startActivity(context);
        }
    }

    public static void startEditNicknameActivity(Context context, String nickName) {
        if (HUtils.checkUserState(context, false)) {
            EditNicknameActivity.start(context, nickName);
        }
    }

    public static void startFeedbackActivity(Context context) {
        FeedbackActivity.startActivity(context);
    }

    public static void startPurchasedActivity(Context context) {
        if (HUtils.checkUserState(context, false)) {
            PurchasedActivity.startActivity(context);
        }
    }

    public static void startPersonalDataActivity(Context context) {
        if (HUtils.checkUserState(context, false)) {
            PersonalDataActivity.startPersonalDataActivity(context);
        }
    }

    /**
     * The collection page is gated, but startFollowActivity just below opens without the check.
     */
    public static void startCollectAct(Context context, int type) {
        if (HUtils.checkUserState(context, false)) {
            CollectIndexActivity.startActivity(context, type);
        }
    }

    public static void startFollowActivity(Context context, int type) {
        FollowActivity.startActivity(context, type);
    }

    /**
     * The no-flag overload passes the int 0 to TagActivity, while the boolean overload passes
     * jumpMain, so the two reach different TagActivity.startActivity overloads.
     */
    public static void startTagAct(Context context) {
        TagActivity.startActivity(context, 0);
    }

    public static void startTagAct(Context context, boolean jumpMain) {
        TagActivity.startActivity(context, jumpMain);
    }

    public static void startCategoryAct(Context context, int oneType, int type) {
        Router.openNav(Routes.CATEGORY_INDEX_PAGE)
                .withInt(RouteKeys.KEY_ONE_TYPE, oneType)
                .withInt(RouteKeys.KEY_TYPE, type)
                .navigation(context);
    }

    public static void startDownloadAct(Context context) {
        DownloadIndexActivity.startActivity(context);
    }

    public static void startDownloadVideoAct(Context context) {
        DownloadVideoActivity.startActivity(context);
    }

    public static void startDownloadAct(Context context, int index) {
        DownloadIndexActivity.startActivity(context, index);
    }


    public static void startSearchAnimDetail(Context context) {
        SearchAnimListActivity.startActivity(context);
    }

    public static void startSearchStoryDetail(Context context) {
        SearchStoryListActivity.startActivity(context);
    }


    public static void startUserActivity(Context context) {
        UserActivity.startActivity(context);
    }

    public static void startChargeRecordAct(Context context) {
        if (HUtils.checkUserState(context, false)) {
            ChargeRecordActivity.startActivity(context);
        }
    }

    /**
     * Charging goes through Router on TRADE_CHARGE_PAGE, whereas the charge record page above is
     * started directly and only after the state check.
     */
    public static void startChargeAct(Context context) {
        Router.open(context, Routes.TRADE_CHARGE_PAGE);
    }



    public static void startDownloadService(Context context) {
        DownloadService.startService(context);
    }





    /**
     * Opens only the player page, through playSingleRouter. Starting the service is left to the
     * caller, as playMusic(activity, songId) does.
     */
    public static void startMusicActivity(Activity activity, int songId) {
        playSingleRouter(activity, songId);
    }


    /**
     * Starts the service with song id 0 and the foreground flag false; startMusicForegroundService
     * passes the real id and true.
     */
    public static void startMusicService(Context context) {
        MusicService.startService(context, 0, false);
    }

    public static void startMusicForegroundService(Context context, int songId) {
        MusicService.startService(context, songId, true);
    }


    /**
     * 播放 单一的 小音频（故事和儿歌）
     */
    public static void playSingleRouterMusic(Activity activity, int songId) {
        // Builds the same STORY_PLAY_PAGE navigation as playSingleRouter: KEY_ROUTE true and the
        // song id under KEY_ID.
        Router.openNav(Routes.STORY_PLAY_PAGE)
                .withBoolean(RouteKeys.KEY_ROUTE, true)
                .withInt(RouteKeys.KEY_ID, songId)
                .navigation(activity);
    }

    public static void playSingleRouter(Activity activity, int songId) {
        Router.openNav(Routes.STORY_PLAY_PAGE)
                .withBoolean(RouteKeys.KEY_ROUTE, true)
                .withInt(RouteKeys.KEY_ID, songId)
                .navigation(activity);
    }


    /**
     * Writes the shared playback state first and launches afterwards. The list type goes to KvUtil
     * under "KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", the list and the current song go to
     * SongsListDbUtils, and only then are the player page and the foreground service started.
     */
    public static void playMusicComm(Activity activity, int songId, List<CommSongItemBean> list, int serviceListType) {
        KvUtil.putInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", serviceListType);
        // A null or empty list skips setServiceSongsListInfo, so the list stored before is not
        // replaced. For example, an empty list with songId 5 runs only setServiceSongInfo(5)
        // before launching.
        if (list != null && list.size() > 0) {
            SongsListDbUtils.setServiceSongsListInfo(list);
        }
        SongsListDbUtils.setServiceSongInfo(songId);
        HRouter.startMusicActivity(activity, songId);
        HRouter.startMusicForegroundService(activity, songId);
    }


    public static void playMusicStory(Activity activity, int songId, List<StoryItemBean> list, int serviceListType) {
        // Converts story beans to CommSongItemBean through ConverBeanMgr, then follows the
        // playMusicComm path with the converted list.
        List<CommSongItemBean> list1 = ConverBeanMgr.converSBeanToCommSongItemBean(list);
        playMusicComm(activity, songId, list1, serviceListType);
    }

    /**
     * Unlike playMusicComm, stores no list. It derives the list type from type and songId, records
     * the current song, opens the player page and starts the service through the four-argument
     * overload, which also receives type.
     */
    public static void playMusic(Activity activity, int songId, int type) {
        // 计算播放的列表类型
        if (type == 0) { // 故事
            // For stories, the list type comes from the stored song's science tag via
            // HUtils.getType. If no song is found for the id, 2 is stored. Example: type 0 with an
            // unknown songId stores 2, while type 1, or any other non-zero type, stores 0.
            StoryItemBean songInfo = SongsListDbUtils.getSongInfoById(songId);
            if (songInfo != null) {
                KvUtil.putInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", HUtils.getType(songInfo.getScienceTag()));
            } else {
                KvUtil.putInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", 2);
            }
        } else { // 儿歌
            KvUtil.putInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", 0);
        }
        SongsListDbUtils.setServiceSongInfo(songId);

        playSingleRouter(activity, songId);
        MusicService.startService(activity, songId, type, true);
    }

    /**
     * 播放 minxin ，play 入口
     */
    public static void playMusic(Activity activity, int songId) {
        // Opens the player page and then starts the foreground service without first writing the
        // list type or current song, unlike playMusicComm and the three-argument playMusic.
        startMusicActivity(activity, songId);
        startMusicForegroundService(activity, songId);
    }

    /**
     * Records the song and starts the foreground service but opens no page, which is why a plain
     * Context is enough here.
     */
    public static void playBackgroundMusic(Context context, int songId) {
        SongsListDbUtils.setServiceSongInfo(songId);
        startMusicForegroundService(context, songId);
    }


    public static void startRecentActivity(Context context) {
        RecentActivity.startActivity(context);
    }

    public static void startDownloadStoryActivity(Activity context) {
        StoryDownloadActivity.startActivity(context);
    }


    public static void startTechExperWorksAct(Context context, int experId) {
        TechExperWorksActivity.startActivity(context, experId);
    }


    public static void startImageShowAct(Context context, ImageShowDTO model) {
        ImageShowActivity.startActivity(context, model);
    }

    /**
     * The older audio guide (tech/guide, played through the older music/plus player) is out of the
     * build: the pack opens on its current page, at the guide's experiment.
     */
    public static void startTechGuidePage(Context context, TechPackBean bean) {
        // bean.getId() and bean.getExperimentId() are read only after the state check passes, and
        // the last argument to TechExperActivity is null.
        if (HUtils.checkUserState(context, false)) {
            TechExperActivity.startActivity(context, bean.getId(), bean.getExperimentId(), null);
        }

    }

    public static void startUploadAct(Context context, int mode, ExperWorkBean bean) {
        // bean and bean.getExperiment() must both be non-null, since the experiment id, played
        // value and title are read from them.
        TechUploadActivity.startActivity(context, bean.getExperimentId(), bean.getExperiment().getPlayed(), bean.getExperiment().getTitle());
    }

    public static void startTechExperAct(Context context, int id, String origin) {
        // The origin goes into the shared static TkDataMgr.EXPER_VIEW_EVENT_ID before the page
        // starts, unlike startVideoPlayAct, which writes its static after navigation. The second
        // id passed here is 0.
        TkDataMgr.EXPER_VIEW_EVENT_ID = origin;
        TechExperActivity.startActivity(context, id, 0, null);
    }

    public static void startTechListAct(Context context) {
        Router.open(context, Routes.TECH_LIST_PAGE);
    }

    public static void startTechMyWorkAct(Context context) {
        Router.open(context, Routes.TECH_EXPER_MINE_WORK);
    }

    public static void startMyCommentAct(Context context) {
        Router.open(context, Routes.COMMENT_MINE);
    }

    public static void startCommentListBoxAct(Context context, CommentParams commentParams) {
        // Opens the comment list without the state check that startCommentDetail applies when
        // input is enabled.
        CommentListBoxActivity.startActivity(context, commentParams);
    }

    public static void startSubCommentListBoxAct(Context context, CommentParams commentParams) {
        // The sub-comment box takes the same CommentParams type as the list box and is also opened
        // without a state check.
        CommentSubBoxActivity.startActivity(context, commentParams);
    }
}
