/*
 * Opens the app's screens through static helpers, so callers name a destination instead of
 * building intents. Most routes use Router: openNav(path) returns a builder that gathers extras
 * through withInt, withString or withBoolean and jumps on navigation(ctx), while Router.open(ctx,
 * path) jumps with no extras. The rest call the target activity's own static start method or build
 * an explicit Intent for the main activity. Several routes first call HUtils.checkUserState(ctx,
 * false) and open nothing when it returns false, and a few write static fields in TkDataMgr or
 * Values that keep their value until overwritten.
 */
package elsaria.haier.com.elsaria.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.download.service.DownloadService;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.telvarix.component.basic.route.Router;

import elsaria.haier.com.elsaria.modules.aiui.AiUiActivity;
import elsaria.haier.com.elsaria.modules.asr.AsrActivity;
import elsaria.haier.com.elsaria.modules.collect.CollectIndexActivity;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListBoxActivity;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubBoxActivity;
import elsaria.haier.com.elsaria.modules.download.DownloadIndexActivity;
import elsaria.haier.com.elsaria.modules.download.DownloadVideoActivity;
import elsaria.haier.com.elsaria.modules.download.downloadall.StoryDownloadActivity;
import elsaria.haier.com.elsaria.modules.login.bind.BindMobileActivity;
import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;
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
import elsaria.haier.com.elsaria.modules.search.SearchActivity;
import elsaria.haier.com.elsaria.modules.search.detail.anim.SearchAnimListActivity;
import elsaria.haier.com.elsaria.modules.search.detail.story.SearchStoryListActivity;
import elsaria.haier.com.elsaria.modules.splash.SplashAdActivity;
import elsaria.haier.com.elsaria.modules.story.science.StoryScienceActivity;
import elsaria.haier.com.elsaria.modules.tag.TagActivity;
import elsaria.haier.com.elsaria.modules.tech.exper.TechExperActivity;
import elsaria.haier.com.elsaria.modules.tech.upload.TechUploadActivity;
import elsaria.haier.com.elsaria.modules.tech.works.TechExperWorksActivity;
import elsaria.haier.com.elsaria.modules.trade.record.ChargeRecordActivity;
import elsaria.haier.com.elsaria.utils.HUtils;

public class AppPhoneRouter {

    /**
     * 特色栏目 —— ad 点击进入的专题
     *
     * @param ctx  Context
     * @param id   整个集合 id
     * @param type 专题类型
     */
    public static void startUndefineAct(Context ctx, int id, String title, int type) {
        // The extra keys "id", "type" and "title" are the contract with the page registered at
        // this path; renaming a key here without changing the reader leaves that value unset on
        // the other side. Each extra is added to the builder before navigation(ctx) performs the
        // jump.
        Router.openNav("/home/page/nofix/detail")
                .withInt("id", id)
                .withInt("type", type)
                .withString("title", title)
                .navigation(ctx);
    }

    /**
     * 一级排行榜
     *
     * @param ctx Context
     */
    public static void startRankingAct(Context ctx) {
        // The type extra is always 0 here, so a caller cannot pick a ranking type; this method and
        // startTechRankingAct differ only in the path they open.
        Router.openNav("/home/page/ranking")
                .withInt("type", 0)
                .navigation(ctx);
    }

    /**
     * 一级排行榜
     *
     * @param ctx Context
     */
    public static void startTechRankingAct(Context ctx) {
        Router.openNav("/home/page/ranking/tech")
                .withInt("type", 0)
                .navigation(ctx);
    }

    /**
     * WebView
     *
     * @param ctx Context
     * @param url web url
     */
    public static void startWebAct(Context ctx, String url) {
        // This overload sends only "url"; the three-argument overload below adds "title", so a
        // page opened from here gets no title extra at all.
        Router.openNav("/common/page/web")
                .withString("url", url)
                .navigation(ctx);
    }

    /**
     * WebView
     *
     * @param ctx   Context
     * @param url   web url
     * @param title web title
     */
    public static void startWebAct(Context ctx, String url, String title) {
        Router.openNav("/common/page/web")
                .withString("url", url)
                .withString("title", title)
                .navigation(ctx);
    }

    /**
     * 评论列表根界面
     *
     * @param ctx    Context
     * @param params {@link CommentParams}
     */
    public static void startCommentDetail(Context ctx, CommentParams params) {
        // With input enabled, the comment list opens only if HUtils.checkUserState(ctx, false)
        // returns true; read-only lists open with no check. startCommentListBoxAct further down
        // opens the same activity without any check, whatever enableInput holds.
        if (params.enableInput) {
            if (HUtils.checkUserState(ctx, false)) {
                CommentListBoxActivity.startActivity(ctx, params);
            }
        } else {
            CommentListBoxActivity.startActivity(ctx, params);
        }
    }

    /**
     * 视频播放
     *
     * @param ctx Context
     * @param id  视频 id
     */
    public static void startVideoPlayAct(Context ctx, int id) {
        // The four startVideoPlayAct overloads open the same path and differ only in extras: this
        // one sends "id" alone, the others add "drama" and then "KEY_LOCAL_VIDEO", or record an
        // event id.
        Router.openNav("/video/page/play")
                .withInt("id", id)
                .navigation(ctx);
    }

    /**
     * 视频播放
     *
     * @param ctx     Context
     * @param id      视频 id
     * @param eventId eventId
     */
    public static void startVideoPlayAct(Context ctx, int id, String eventId) {
        Router.openNav("/video/page/play")
                .withInt("id", id)
                .navigation(ctx);
        // The event id is written to the static TkDataMgr.ANIM_VIEW_EVENT_ID only after
        // navigation(ctx) has been requested, and the other overloads never touch it, so it keeps
        // the last value set here until something replaces it.
        TkDataMgr.ANIM_VIEW_EVENT_ID = eventId;
    }

    /**
     * 视频播放
     *
     * @param ctx Context
     * @param id  视频 id
     */
    public static void startVideoPlayAct(Context ctx, int id, int drama) {
        Router.openNav("/video/page/play")
                .withInt("id", id)
                .withInt("drama", drama)

                .navigation(ctx);
    }

    /**
     * 视频播放
     *
     * @param ctx Context
     * @param id  视频 id
     */
    public static void startVideoPlayAct(Context ctx, int id, int drama, boolean isLocal) {
        // isLocal travels under the key "KEY_LOCAL_VIDEO", not "isLocal", so the reading side must
        // look it up by that name.
        Router.openNav("/video/page/play")
                .withInt("id", id)
                .withInt("drama", drama)
                .withBoolean("KEY_LOCAL_VIDEO", isLocal)
                .navigation(ctx);
    }

    /**
     * 专辑详情
     *
     * @param ctx Context
     * @param id  专辑 id
     */
    public static void startAlbumDetailAct(Context ctx, int id) {
        Router.openNav("/subj/page/detail")
                .withInt("id", id)
                .navigation(ctx);
    }

    /**
     * 故事封面 —— 见故事
     *
     * @param ctx   Context
     * @param id    故事 id
     * @param title 故事名称
     */
    public static void startStoryCoverAct(Context ctx, int id, String title) {
        Router.openNav("/story/page/cover")
                .withInt("id", id)
                .navigation(ctx);
    }

    /**
     * 登录界面
     *
     * @param ctx     Context
     * @param jumpMain 是否直接进入首页
     */
    public static void startLoginAct(Context ctx, boolean jumpMain) {
        // jumpMain is forwarded unchanged under the same key name; what the login page does with
        // it is decided on that page.
        Router.openNav("/user/page/login")
                .withBoolean("jumpMain", jumpMain)
                .navigation(ctx);
    }

    /**
     * 首页
     *
     * @param ctx Context
     */
    public static void startMainAct(Context ctx) {
        // Opens the main page with no extras; the overloads below add a banner, a url or a tab.
        Router.open(ctx, "/home/page/main");
    }

    /**
     * 启动主页，并携带 带广告 bean 数据，展示不同广告类型
     *
     * @param ctx            Context
     * @param splashBanner 广告详情数据
     */
    public static void startMainAct(Context ctx, BannerBean splashBanner) {
         // Unlike the path-based overload, this builds an explicit Intent for the main activity
         // class and hands the banner over through the static Values.sSplashBannerData, not as an
         // extra. The field is set before startActivity so it is already filled when the activity
         // starts, and it keeps pointing at this banner after the call until something replaces
         // it; passing null clears it.
         Intent intent = new Intent(ctx, HaierMainActivity.class);
        Values.sSplashBannerData = splashBanner;
        ctx.startActivity(intent);
    }

    /**
     * 启动主页，并携带  url 数据，展示不同广告类型
     *
     * @param ctx            Context
     * @param url 广告中url
     */
    public static void startMainAct(Context ctx, String url) {
        Intent intent = new Intent(ctx, HaierMainActivity.class);
        // Here the url does travel inside the Intent, under "KEY_ITEM_URL", so nothing shared is
        // left behind after the call.
        intent.putExtra("KEY_ITEM_URL",url);
        ctx.startActivity(intent);
    }

    /**
     * 首页对应标签内容
     *
     * @param ctx Context
     * @param tab 标签页面
     */
    public static void startMainAct(Context ctx, int tab) {
        // Same path as startMainAct(ctx), plus the tab index under "KEY_HOME_TAB".
        Router.openNav("/home/page/main")
                .withInt("KEY_HOME_TAB", tab)
                .navigation(ctx);
    }

    /**
     * 广告轮播
     *
     * @param ctx Context
     */
    public static void startSplashAdAct(Context ctx) {
        // From here on many routes simply forward to the target activity's static start method,
        // passing their arguments through unchanged.
        SplashAdActivity.startActivity(ctx);
    }

    /**
     * 绑定手机
     *
     * @param ctx        Context
     */
    public static void startBindMobileAct(Context ctx,boolean isOutSide) {
        BindMobileActivity.startActivity(ctx,isOutSide);
    }

    /**
     * 搜索
     *
     * @param ctx Context
     */
    public static void startSearchAct(Context ctx,boolean hideIcon,int showType) {
        SearchActivity.startActivity(ctx,hideIcon,showType);
    }

    /**
     * 语音识别界面
     *
     * @param activity    Activity
     * @param requestCode 请求码
     */
    public static void startAsrAct4Result(Activity activity, int requestCode) {
        // Takes an Activity rather than a Context and hands requestCode through unchanged.
        AsrActivity.startActivity4Result(activity, requestCode);
    }

    /**
     * 生活百科，一级标签
     *
     * @param ctx Context
     */
    public static void startPopularScienceAct(Context ctx) {
        StoryScienceActivity.startActivity(ctx);
    }

    /**
     * 分类详情
     *
     * @param ctx      Context
     * @param id       分类id
     * @param groupId  父分类id
     * @param title    标题
     * @param oneType  一级分类id
     * @param showType 展示方式
     */
    public static void startCategoryDetailsAct(Context ctx, int id, int groupId, String title, int oneType, int showType) {
        // showType is sent under the key "type", not "showType"; for example showType 2 arrives at
        // the category page as type = 2 alongside id, groupId and oneType.
        Router.openNav("/category/page/detail")
                .withString("title", title)
                .withInt("id", id)
                .withInt("groupId", groupId)
                .withInt("oneType", oneType)
                .withInt("type", showType)
                .navigation(ctx);
    }

    /**
     * 逗趣 / 启航
     *
     * @param ctx      Context
     * @param oneType  一级分类 id
     * @param showType 展示方式
     */
    public static void startQualityAct(Context ctx, int oneType, int showType) {
        // Same key mapping as the category detail route: oneType keeps its name and showType goes
        // out as "type".
        Router.openNav("/quality/page/index")
                .withInt("oneType", oneType)
                .withInt("type", showType)
                .navigation(ctx);
    }

    public static void startAboutUsActivity(Context ctx) {
        AboutUsActivity.startActivity(ctx);
    }

    public static void startBabyInfoActivity(Context ctx) {
        BabyInfoActivity.startActivity(ctx);
    }

    public static void startAccountSecurityActivity(Context ctx) {
        // Login-gated pattern shared by several routes below: the target opens only when
        // HUtils.checkUserState(ctx, false) returns true, and when it returns false this method
        // itself starts nothing.
        if (HUtils.checkUserState(ctx, false)) {
            AccountSecurityActivity.startActivity(ctx);
        }
    }

    public static void startAiUiActivity(Context ctx) {
        if (HUtils.checkUserState(ctx, false)) {
            AiUiActivity.startActivity(ctx);
        }
    }

    public static void startSettingsActivity(Context ctx) {
        SettingsActivity.startActivity(ctx);
    }

    public static void startChangeMobileActivity(Context ctx) {
        if (HUtils.checkUserState(ctx, false)) {
            ChangeMobileActivity.startActivity(ctx);
        }
    }

    public static void startEditNicknameActivity(Context ctx, String nickname) {
        if (HUtils.checkUserState(ctx, false)) {
            // The current nickname is forwarded through EditNicknameActivity.start, a differently
            // named method from the startActivity used by the neighbouring routes.
            EditNicknameActivity.start(ctx, nickname);
        }
    }

    public static void startFeedbackActivity(Context ctx) {
        FeedbackActivity.startActivity(ctx);
    }

    public static void startPurchasedActivity(Context ctx) {
        if (HUtils.checkUserState(ctx, false)) {
            PurchasedActivity.startActivity(ctx);
        }
    }

    public static void startPersonalDataActivity(Context ctx) {
        if (HUtils.checkUserState(ctx, false)) {
            PersonalDataActivity.startPersonalDataActivity(ctx);
        }
    }

    public static void startCollectAct(Context ctx, int showType) {
        if (HUtils.checkUserState(ctx, false)) {
            CollectIndexActivity.startActivity(ctx,showType);
        }
    }

    public static void startTagAct(Context ctx, int id) {
        // Two overloads share this name and the argument type alone picks one: an int id here, a
        // boolean flag in the next.
        TagActivity.startActivity(ctx, id);
    }

    public static void startTagAct(Context ctx, boolean isHoroscope) {
        TagActivity.startActivity(ctx, isHoroscope);
    }

    /**
     * 分类标签首页
     *
     * @param ctx      Context
     * @param oneType  一级分类 id
     * @param showType 展示方式
     */
    public static void startCategoryAct(Context ctx, int oneType, int showType) {
        // The category index uses the same "oneType" and "type" keys as startQualityAct but a
        // different path.
        Router.openNav("/category/page/index")
                .withInt("oneType", oneType)
                .withInt("type", showType)
                .navigation(ctx);
    }

    public static void startDownloadAct(Context ctx) {
        DownloadIndexActivity.startActivity(ctx);
    }

    public static void startDownloadVideoAct(Context ctx) {
        DownloadVideoActivity.startActivity(ctx);
    }

    public static void startDownloadAct(Context ctx, int position) {
        // Same activity as startDownloadAct(ctx), with a position passed through; the one-argument
        // form sends none.
        DownloadIndexActivity.startActivity(ctx, position);
    }

    public static void startSearchAnimDetail(Context ctx) {
        SearchAnimListActivity.startActivity(ctx);
    }

    public static void startSearchStoryDetail(Context ctx) {
        SearchStoryListActivity.startActivity(ctx);
    }

    public static void startChargeRecordAct(Context ctx) {
        // Charge records are login-gated, while startChargeAct below opens the charge page through
        // Router.open with no check.
        if (HUtils.checkUserState(ctx, false)) {
            ChargeRecordActivity.startActivity(ctx);
        }
    }

    public static void startChargeAct(Context ctx) {
        Router.open(ctx, "/trade/page/charge");
    }

    public static void startDownloadService(Context context) {
        // Starts DownloadService rather than an activity, through that service's own static
        // helper.
        DownloadService.startService(context);
    }

    public static void startDownloadStoryActivity(Activity oldActivity) {
        StoryDownloadActivity.startActivity(oldActivity);
    }

    public static void startUploadAct(Context context, int id, int type, String title) {
        TechUploadActivity.startActivity(context, id, type, title);
    }

    public static void startTechExperAct(Context context, int id, int type, String eventId, String title) {
        // Unlike the video route, the event id goes into the static TkDataMgr.EXPER_VIEW_EVENT_ID
        // before the activity is started, so it is already set when the start call runs.
        TkDataMgr.EXPER_VIEW_EVENT_ID = eventId;
        TechExperActivity.startActivity(context, id, type, title);
    }

    public static void startTechExperAct(Context context, int id, String eventId, String title) {
        TkDataMgr.EXPER_VIEW_EVENT_ID = eventId;
        // Shorter form of the route above with type fixed at 0; it records eventId in the same
        // static field.
        TechExperActivity.startActivity(context, id, 0, title);
    }

    public static void startTechListAct(Context context) {
        // Path-only routes like this one carry no extras.
        Router.open(context, "/tech/page/list");
    }

    public static void startTechMyWorkAct(Context context) {
        Router.open(context, "/tech/page/exper/mine/list");
    }

    public static void startMsgCommentAct(Context ctx) {
        Router.open(ctx, "/user/page/notice");
    }

    public static void startCommentListBoxAct(Context mContext, CommentParams commentParams) {
        CommentListBoxActivity.startActivity(mContext, commentParams);
    }

    public static void startSubCommentListBoxAct(Context mContext, CommentParams commentParams) {
        // Sub-comment lists open CommentSubBoxActivity with the same CommentParams and, like
        // startCommentListBoxAct, with no login check.
        CommentSubBoxActivity.startActivity(mContext, commentParams);
    }

    public static void startTechExperWorksAct(Context context, int id) {
        TechExperWorksActivity.startActivity(context, id);
    }

    public static void startRecentActivity(Context ctx) {
        RecentActivity.startActivity(ctx);
    }
}
