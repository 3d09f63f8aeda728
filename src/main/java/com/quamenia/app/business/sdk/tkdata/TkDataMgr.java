/*
 * Sends analytics to the TCAgent SDK: app setup, page enter/leave, named events, and one placed
 * order followed by its payment. View reports work in two steps through public static fields. A
 * setTkEvent* method or setTkEventOnAdClick first stores a pending event id, plus an ad or module
 * id for some sources, before a screen opens. The matching on*ViewEvent call then sends one event
 * with those values and clears the fields, so each setup produces at most one report. In dev
 * builds with the assist toggle on, events also show as toasts, logs and a tappable overlay.
 */
package com.quamenia.app.business.sdk.tkdata;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quamenia.app.business.R;
import com.quamenia.app.business.app.QuameniaBaseActivity;
import com.quamenia.app.business.assistant.AssistConfig;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.pay.bean.OrderDetailBean;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.Common;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.SizeX;
import com.tendcloud.tenddata.Order;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TkDataMgr {

    /**
     * Holds the order from the latest createOrder call. onOrderPaySucc reads it and always sets it
     * back to null, so a payment can only be matched to the most recent order and is reported at
     * most once.
     */
    private static Order sLastOrder;

    /**
     * Should run once with the Application before the other methods send anything. The app id
     * comes from a string resource and the channel from AppMgr's app info.
     */
    public static void init(Application application) {
        TCAgent.init(application, application.getString(R.string.tkdata_app_id), AppMgr.getAppInfo().getChannel());
        // Turns off the SDK's own reporting of uncaught exceptions, so crashes are not sent
        // through this agent.
        TCAgent.setReportUncaughtExceptions(false);
    }

    /**
     * Builds an Order with one item of quantity 1, priced at the whole order amount, and reports
     * it as placed for the current user. Any exception, such as a null detail or no logged-in
     * user, is printed and not passed to the caller, so a tracking failure does not break the pay
     * flow.
     */
    public static void createOrder(PayOptions options, OrderDetailBean orderDetail) {
        try {
            // 订单生成
            String orderId = orderDetail.getId();
            // Fee is turned into the smallest currency unit, e.g. 12.5 becomes 1250. The value is
            // rounded to the nearest unit.
            int money = (int) Math.round(orderDetail.getFee() * 100);
            // orderType 2 maps to story, 0 to anim and 4 to pkg. Any other type leaves the
            // category null, and the item is still added with that null category.
            String itemCategory = null;
            switch (options.orderType) {
                case 2:
                    itemCategory = "story";
                    break;
                case 0:
                    itemCategory = "anim";
                    break;
                case 4:
                    itemCategory = "pkg";
                    break;
            }
            // The currency is fixed to CNY. For a fee of 9.99 the product 9.99 * 100 is 998.999…,
            // which rounds to 999 where a plain int cast would give 998. That one amount is used
            // as both the order total and the item price.
            Order order = Order.createOrder(orderId, money, "CNY");
            String itemId = String.valueOf(options.itemId);
            String itemName = orderDetail.getName();
            order.addItem(itemId, itemCategory, itemName, money, 1);
            // The user id comes from UserMgr at report time; if there is no user, the exception is
            // caught below and sLastOrder keeps its earlier value.
            TCAgent.onPlaceOrder(String.valueOf(UserMgr.getUser().getUserId()), order);
            // Stored only after onPlaceOrder returned, so a failed report leaves no pending order
            // for onOrderPaySucc.
            sLastOrder = order;
            // Debug toast listing the values just sent, shown only when isTkDebug allows.
            if (isTkDebug())
                HToast.showLong(
                        "tk支付:下单成功 orderId = " + orderId
                                + ", money = " + money
                                + ", category = " + itemCategory
                                + ", itemId = " + itemId
                                + ", name = " + itemName
                                + ", user = " + UserMgr.getUser().getUserId()
                );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the pay way code to the label the SDK receives: 5 oppo, 3 xb, 4 huawei, 6 vivo, 18 ali,
     * 20 scan, 19 wx. Any other code keeps the empty label, and nothing is reported.
     */
    public static void onOrderPaySucc(int payWay) {
        try {
            String somePayType = "";
            switch (payWay) {
                case 5:
                    somePayType = "oppo";
                    break;
                case 3:
                    somePayType = "xb";
                    break;
                case 4:
                    somePayType = "huawei";
                    break;
                case 6:
                    somePayType = "vivo";
                    break;
                case 18:
                    somePayType = "ali";
                    break;
                case 20:
                    somePayType = "scan";
                    break;
                case 19:
                    somePayType = "wx";
                    break;
            }
            // Reports only when createOrder left a pending order and the pay way was one of the
            // mapped codes.
            if (sLastOrder != null && !EmptyX.isEmpty(somePayType)) {
                if (isTkDebug()) {
                    HToast.showLong(
                            "tk支付:支付成功" +
                                    " payType = " + somePayType
                                    + ", user = " + UserMgr.getUser().getUserId());
                }
                TCAgent.onOrderPaySucc(String.valueOf(UserMgr.getUser().getUserId()), somePayType, sLastOrder);
            }
            // Cleared whether or not a report was sent, so a call with an unmapped pay way drops
            // the pending order for good.
            sLastOrder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain forward to the SDK with no debug output. Java picks this overload when the caller's
     * static type is Context rather than Activity.
     */
    public static void onPageStart(Context context, String pageName) {
        TCAgent.onPageStart(context, pageName);
    }

    /**
     * Chosen at compile time when the argument's static type is Activity. In debug mode it posts a
     * toast to the UI thread after 1500 ms, then records the page start either way.
     */
    public static void onPageStart(Activity context, String pageName) {
        if (Common.appConfig().isDev() && AssistConfig.sAssistOpts != null && AssistConfig.sAssistOpts.toastTkValue)
            ExecutorsPool.ui(() -> HToast.showLong("进入页面：" + pageName + "打点"), 1500);
        TCAgent.onPageStart(context, pageName);
    }

    /**
     * Plain forward; the Activity overload below adds a debug message.
     */
    public static void onPageEnd(Context context, String pageName) {
        TCAgent.onPageEnd(context, pageName);
    }

    /**
     * Same check as isTkDebug. Here the message goes through HToast.debug after 2000 ms, not
     * showLong.
     */
    public static void onPageEnd(Activity context, String pageName) {
        if (Common.appConfig().isDev() && AssistConfig.sAssistOpts != null && AssistConfig.sAssistOpts.toastTkValue)
            ExecutorsPool.ui(() -> HToast.debug("离开页面：" + pageName + "打点"), 2000);
        TCAgent.onPageEnd(context, pageName);
    }

    /**
     * Passes a null label and null params, which the three-argument onEvent turns into an empty
     * label and the SDK call without a map.
     */
    public static void onEvent(String event) {
        onEvent(event, null, null);
    }

    /**
     * True only in a dev app config when the assist options exist and toastTkValue is set. It
     * gates every on-screen and log diagnostic in this class except the page toasts, which repeat
     * the same check inline.
     */
    private static boolean isTkDebug() {
        return Common.appConfig().isDev() &&
                AssistConfig.sAssistOpts != null &&
                AssistConfig.sAssistOpts.toastTkValue;
    }

    /**
     * A null or empty label becomes an empty string before sending. The event is sent before any
     * debug display, so a failure while building the overlay cannot stop the report.
     */
    public static void onEvent(String event, String events, Map<String, String> params) {
        if (EmptyX.isEmpty(events))
            events = "";
        // A null map selects the SDK overload without params. Callers that build a map, even an
        // empty one, always take the first branch.
        if (params != null)
            TCAgent.onEvent(Common.app(), event, events, params);
        else
            TCAgent.onEvent(Common.app(), event, events);
        if (isTkDebug()) {
            String msg = "打点: event = " + event + ", 参数 = " + JsonX.toJson(params);
            try {
                // Overlay on the top activity. Any failure here, such as no top activity, is
                // caught, and the toast and log after the block still run.
                Activity activity = ActivityMgr.getInst().getTopActivity();
                TextView textView = new TextView(activity);
                textView.setBackgroundColor(Color.BLACK);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(20, 20, 20, 20);
                // These params are replaced by the ones passed to addView below.
                textView.setLayoutParams(new FrameLayout.LayoutParams((int) (SizeX.WIDTH * 0.618f), ViewGroup.LayoutParams.WRAP_CONTENT));
                // A tap only hides the view with GONE; it stays in the content view, and each
                // debug event adds another one.
                textView.setOnClickListener(v -> textView.setVisibility(View.GONE));
                textView.setText("点击隐藏\n" + msg);
                // Width is 61.8% of SizeX.WIDTH; for a width of 1080 that is 667.44, cast down to
                // 667 px. Height wraps the text.
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams((int) (SizeX.WIDTH * 0.618f), ViewGroup.LayoutParams.WRAP_CONTENT);
                // Anchored bottom-right, 900 px above the bottom edge of the content area.
                layout.gravity = Gravity.BOTTOM | Gravity.END;
                layout.bottomMargin = 900;
                // The window's content frame. The overlay is added only when it is found.
                View contentView = activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
                if (contentView != null)
                    ((ViewGroup) contentView).addView(textView, layout);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Toast and an error-level log under tag tkevent are shown even if the overlay failed.
            HToast.showLong(msg);
            LogX.e("tkevent", msg);
        }
    }

    /**
     * Pending anim view state. The event id is set by setTkEventOnUseRankFragmentOnVideoPlay,
     * setTkEventOnUseCommFragmentOnAnim or setTkEventOnAdClick; the ad id by setTkEventOnAdClick;
     * the module id by the custom template case. An empty event id means nothing is pending.
     */
    public static String ANIM_VIEW_EVENT_ID = "";
    public static String ANIM_VIEW_AD_ID = "";
    public static String ANIM_VIEW_UNFIX_MODULE_ID = "";

    /**
     * Does nothing unless an anim event id is pending. Otherwise it always sends both anim ids,
     * adds payStrategy, adId and unfixModuleId when present, then resets all three fields.
     */
    public static void onAnimViewEvent(int animUnionId, int animSubsetId, int payStatus) {
        if (EmptyX.isEmpty(ANIM_VIEW_EVENT_ID))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("animUnionId", String.valueOf(animUnionId));
        params.put("animSubsetId", String.valueOf(animSubsetId));
        if (!EmptyX.isEmpty(payStatus))
            params.put("payStrategy", String.valueOf(payStatus));
        if (!EmptyX.isEmpty(ANIM_VIEW_AD_ID))
            params.put("adId", ANIM_VIEW_AD_ID);
        if (!EmptyX.isEmpty(ANIM_VIEW_UNFIX_MODULE_ID))
            params.put("unfixModuleId", ANIM_VIEW_UNFIX_MODULE_ID);

        onEvent(ANIM_VIEW_EVENT_ID, null, params);

        // Reset after sending, so the next view needs a fresh setup call before it is reported
        // again.
        ANIM_VIEW_EVENT_ID = "";
        ANIM_VIEW_AD_ID = "";
        ANIM_VIEW_UNFIX_MODULE_ID = "";
    }


    /**
     * Pending story cover state, filled by the story cover setup methods and setTkEventOnAdClick,
     * consumed by onStoryCoverViewEvent. The subject id is only read and cleared here.
     */
    public static String STORYCOVER_VIEW_EVENT_ID = "";
    public static String STORYCOVER_VIEW_AD_ID = "";
    public static String STORYCOVER_VIEW_UNFIX_MODULE_ID = "";
    public static String STORYCOVER_VIEW_SUBJ_ID = "";

    /**
     * Same pattern as onAnimViewEvent with the story union id. payStatus is added only when not
     * empty, and storySubjId only when that field holds a value.
     */
    public static void onStoryCoverViewEvent(int storyUnionId, String payStatus) {
        if (EmptyX.isEmpty(STORYCOVER_VIEW_EVENT_ID))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("storyUnionId", String.valueOf(storyUnionId));
        if (!EmptyX.isEmpty(payStatus))
            params.put("payStrategy", String.valueOf(payStatus));
        if (!EmptyX.isEmpty(STORYCOVER_VIEW_AD_ID))
            params.put("adId", STORYCOVER_VIEW_AD_ID);
        if (!EmptyX.isEmpty(STORYCOVER_VIEW_UNFIX_MODULE_ID))
            params.put("unfixModuleId", STORYCOVER_VIEW_UNFIX_MODULE_ID);
        if (!EmptyX.isEmpty(STORYCOVER_VIEW_SUBJ_ID))
            params.put("storySubjId", STORYCOVER_VIEW_SUBJ_ID);

        onEvent(STORYCOVER_VIEW_EVENT_ID, null, params);

        STORYCOVER_VIEW_EVENT_ID = "";
        STORYCOVER_VIEW_AD_ID = "";
        STORYCOVER_VIEW_UNFIX_MODULE_ID = "";
        STORYCOVER_VIEW_SUBJ_ID = "";
    }

    /**
     * Pending story play state, filled by the story play setup methods and setTkEventOnAdClick,
     * consumed by onStoryPlayViewEvent.
     */
    public static String STORYPLAY_VIEW_EVENT_ID = "";
    public static String STORYPLAY_VIEW_AD_ID = "";
    public static String STORYPLAY_SUBJ_ID = "";
    public static String STORYPLAY_VIEW_UNFIX_MODULE_ID = "";

    /**
     * Sends the union and subset ids plus any pending extras, then clears all four story play
     * fields, including the subject id.
     */
    public static void onStoryPlayViewEvent(int storyUnionId, int storySubsetId, String payStatus) {
        if (EmptyX.isEmpty(STORYPLAY_VIEW_EVENT_ID))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("storyUnionId", String.valueOf(storyUnionId));
        params.put("storySubsetId", String.valueOf(storySubsetId));
        if (!EmptyX.isEmpty(payStatus))
            params.put("payStrategy", String.valueOf(payStatus));
        if (!EmptyX.isEmpty(STORYPLAY_VIEW_AD_ID))
            params.put("adId", STORYPLAY_VIEW_AD_ID);
        if (!EmptyX.isEmpty(STORYPLAY_VIEW_UNFIX_MODULE_ID))
            params.put("unfixModuleId", STORYPLAY_VIEW_UNFIX_MODULE_ID);
        if (!EmptyX.isEmpty(STORYPLAY_SUBJ_ID))
            params.put("storySubjId", STORYPLAY_SUBJ_ID);


        onEvent(STORYPLAY_VIEW_EVENT_ID, null, params);
        STORYPLAY_VIEW_EVENT_ID = "";
        STORYPLAY_VIEW_AD_ID = "";
        STORYPLAY_VIEW_UNFIX_MODULE_ID = "";
        STORYPLAY_SUBJ_ID = "";
    }

    /**
     * Pending exper view state, set by setTkEventOnUseCommFragmentOnExper and setTkEventOnAdClick.
     */
    public static String EXPER_VIEW_EVENT_ID = "";
    public static String EXPER_VIEW_AD_ID = "";
    public static String EXPER_VIEW_UNFIX_MODULE_ID = "";

    /**
     * Needs a pending exper event id. It sends experId with optional adId and unfixModuleId, with
     * no pay status, then clears the three fields.
     */
    public static void onExperViewEvent(int experId) {
        if (EmptyX.isEmpty(EXPER_VIEW_EVENT_ID))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("experId", String.valueOf(experId));
        if (!EmptyX.isEmpty(EXPER_VIEW_AD_ID))
            params.put("adId", EXPER_VIEW_AD_ID);
        if (!EmptyX.isEmpty(EXPER_VIEW_UNFIX_MODULE_ID))
            params.put("unfixModuleId", EXPER_VIEW_UNFIX_MODULE_ID);

        onEvent(EXPER_VIEW_EVENT_ID, null, params);

        EXPER_VIEW_EVENT_ID = "";
        EXPER_VIEW_AD_ID = "";
        EXPER_VIEW_UNFIX_MODULE_ID = "";
    }


    /**
     * Type 201 sends home_view_exper, 202 home_view_anim and 200 home_view_story. Every other type
     * sends nothing.
     */
    public static void onHomeUv(int type) {
        switch (type) {
            case 201:
                onEvent("home_view_exper");
                break;

            case 202:
                onEvent("home_view_anim");
                break;
            case 200:
                onEvent("home_view_story");
                break;
            default:
                break;
        }
    }

    /**
     * Ids are added only when positive, so 0 or a negative id is left out. The map is never null,
     * so the SDK call with params is used even when it is empty.
     */
    public static void onCommentClick(boolean isText, int storyUnionId, int storySubsetId) {
        HashMap<String, String> params = new HashMap<>();
        if (storyUnionId > 0)
            params.put("storyUnionId", String.valueOf(storyUnionId));
        if (storySubsetId > 0)
            params.put("storySubsetId", String.valueOf(storySubsetId));
        onEvent(isText ? "comment_click_text" : "comment_click_voice", null, params);
    }

    /**
     * The caller supplies the event id. Story ids go in only when positive.
     */
    public static void onPayStory(String eventId, int unionId, int subsetId) {
        HashMap<String, String> params = new HashMap<>();
        if (unionId > 0)
            params.put("storyUnionId", String.valueOf(unionId));
        if (subsetId > 0)
            params.put("storySubsetId", String.valueOf(subsetId));
        onEvent(eventId, null, params);
    }

    /**
     * Adds storySubjId only for a positive subject id.
     */
    public static void onPaySubjStory(String eventId, int subjId) {
        HashMap<String, String> params = new HashMap<>();
        if (subjId > 0)
            params.put("storySubjId", String.valueOf(subjId));
        onEvent(eventId, null, params);
    }


    /**
     * Same as onPayStory, but the keys are animUnionId and animSubsetId.
     */
    public static void onPayAnim(String eventId, int unionId, int subsetId) {
        HashMap<String, String> params = new HashMap<>();
        if (unionId > 0)
            params.put("animUnionId", String.valueOf(unionId));
        if (subsetId > 0)
            params.put("animSubsetId", String.valueOf(subsetId));
        onEvent(eventId, null, params);
    }

    /**
     * Maps a source page name to a story play event id, stores it as pending and returns it. An
     * unmatched name returns an empty string and leaves the pending id unchanged. Only the custom
     * template case stores unfixModuleId. fromPage must be non-null, since a switch on a null
     * String throws NullPointerException.
     */
    public static String setTkEventOnUseCommFragmentOnStoryPlayer(String fromPage, int unfixModuleId) {
        String tkChannelId = "";
        switch (fromPage) {
            case "分类详情":
                tkChannelId = "storyplay_view_from_category";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_category";
                break;
            case "免费内容":
                tkChannelId = "storyplay_view_from_free";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_free";
                break;
            case "自定义模板列表":
                STORYPLAY_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                tkChannelId = "storyplay_view_from_unfixmodule";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_unfixmodule";
                break;
            case "精心推荐":
                tkChannelId = "storyplay_view_from_specical_recommend";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_specical_recommend";
                break;
            case "今日新品":
                tkChannelId = "storyplay_view_from_todaynew";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_todaynew";
                break;
            case "精品内容":
                tkChannelId = "storyplay_view_from_quality";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_quality";
                break;
        }
        return tkChannelId;
    }

    /**
     * Same mapping as the story play version, but it sets the story cover pending fields and
     * returns storycover_* ids.
     */
    public static String setTkEventOnUseCommFragmentOnStoryCover(String fromPage, int unfixModuleId) {
        String tkChannelId = "";
        switch (fromPage) {
            case "分类详情":
                tkChannelId = "storycover_view_from_category";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_category";
                break;
            case "免费内容":
                tkChannelId = "storycover_view_from_free";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_free";
                break;
            case "自定义模板列表":
                STORYCOVER_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                tkChannelId = "storycover_view_from_unfixmodule";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_unfixmodule";
                break;
            case "精心推荐":
                tkChannelId = "storycover_view_from_specical_recommend";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_specical_recommend";
                break;
            case "今日新品":
                tkChannelId = "storycover_view_from_todaynew";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_todaynew";
                break;
            case "精品内容":
                tkChannelId = "storycover_view_from_quality";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_quality";
                break;
        }
        return tkChannelId;
    }

    /**
     * Rank type 0 maps to hotrank, 1 to newrank and 2 to bestrank for story cover. Any other type
     * returns an empty string and changes nothing.
     */
    public static String setTkEventOnUseRankFragmentOnStoryCover(int type) {
        String tkChannelId = "";
        switch (type) {
            case 0:
                tkChannelId = "storycover_view_from_hotrank";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_hotrank";
                break;
            case 1:
                tkChannelId = "storycover_view_from_newrank";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_newrank";
                break;
            case 2:
                tkChannelId = "storycover_view_from_bestrank";
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_bestrank";
                break;
        }
        return tkChannelId;
    }

    /**
     * Same rank mapping as above, stored in the story play pending id.
     */
    public static String setTkEventOnUseRankFragmentOnStoryPlay(int type) {
        String tkChannelId = "";
        switch (type) {
            case 0:
                tkChannelId = "storyplay_view_from_hotrank";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_hotrank";
                break;
            case 1:
                tkChannelId = "storyplay_view_from_newrank";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_newrank";
                break;
            case 2:
                tkChannelId = "storyplay_view_from_bestrank";
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_bestrank";
                break;
        }
        return tkChannelId;
    }

    /**
     * Only types 0 and 1 map for anim; type 2 and any other value return an empty string and leave
     * ANIM_VIEW_EVENT_ID as it was.
     */
    public static String setTkEventOnUseRankFragmentOnVideoPlay(int type) {
        String tkChannelId = "";
        switch (type) {
            case 0:
                tkChannelId = "anim_view_from_hotrank";
                ANIM_VIEW_EVENT_ID = "anim_view_from_hotrank";
                break;
            case 1:
                tkChannelId = "anim_view_from_newrank";
                ANIM_VIEW_EVENT_ID = "anim_view_from_newrank";
                break;
        }
        return tkChannelId;
    }

    /**
     * Page-name mapping for anim, with the same six names and rules as the story variants.
     */
    public static String setTkEventOnUseCommFragmentOnAnim(String fromPage, int unfixModuleId) {
        String tkChannelId = "";
        switch (fromPage) {
            case "分类详情":
                tkChannelId = "anim_view_from_category";
                ANIM_VIEW_EVENT_ID = "anim_view_from_category";
                break;
            case "免费内容":
                tkChannelId = "anim_view_from_free";
                ANIM_VIEW_EVENT_ID = "anim_view_from_free";
                break;
            case "自定义模板列表":
                ANIM_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                tkChannelId = "anim_view_from_unfixmodule";
                ANIM_VIEW_EVENT_ID = "anim_view_from_unfixmodule";
                break;
            case "精心推荐":
                tkChannelId = "anim_view_from_specical_recommend";
                ANIM_VIEW_EVENT_ID = "anim_view_from_specical_recommend";
                break;
            case "今日新品":
                tkChannelId = "anim_view_from_todaynew";
                ANIM_VIEW_EVENT_ID = "anim_view_from_todaynew";
                break;
            case "精品内容":
                tkChannelId = "anim_view_from_quality";
                ANIM_VIEW_EVENT_ID = "anim_view_from_quality";
                break;
        }
        return tkChannelId;
    }


    /**
     * Only four page names map for exper; 免费内容 and 精品内容 return an empty string here. A null
     * fromPage throws.
     */
    public static String setTkEventOnUseCommFragmentOnExper(String fromPage, int unfixModuleId) {
        String tkChannelId = "";
        switch (fromPage) {
            case "分类详情":
                tkChannelId = "exper_view_from_category";
                EXPER_VIEW_EVENT_ID = "exper_view_from_category";
                break;
            case "精心推荐":
                tkChannelId = "exper_view_from_special_recommed";
                EXPER_VIEW_EVENT_ID = "exper_view_from_special_recommed";
                break;
            case "今日新品":
                tkChannelId = "exper_view_from_todaynew";
                EXPER_VIEW_EVENT_ID = "exper_view_from_todaynew";
                break;
            case "自定义模板列表":
                EXPER_VIEW_UNFIX_MODULE_ID = String.valueOf(unfixModuleId);
                tkChannelId = "exper_view_from_unfixmodule";
                EXPER_VIEW_EVENT_ID = "exper_view_from_unfixmodule";
                break;
        }
        return tkChannelId;
    }

    /**
     * Intentionally empty. Calls with a QuameniaBaseActivity alone record nothing.
     */
    public static void onPageEnd(QuameniaBaseActivity context) {

    }

    /**
     * The body is empty, so this overload sends nothing. Only the overloads that take a page name
     * record a page start.
     */
    public static void onPageStart(QuameniaBaseActivity context) {

    }

    /**
     * The path is checked by substring in a fixed order, and the first match wins. It sets that
     * content type's ad id, then fromWhere 2 selects the banner event and 1 the splash event. Any
     * other fromWhere stores only the ad id, which the view methods send only if an event id is
     * already pending. path and banner must be non-null.
     */
    public static void setTkEventOnAdClick(String path, BannerBean banner) {
        if (path.contains("/story/page/cover")) {
            STORYCOVER_VIEW_AD_ID = banner.adPositionId;
            if (banner.fromWhere == 2) {
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_banner";
            } else if (banner.fromWhere == 1) {
                STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_splash";
            }
        } else if (path.contains("/story/page/play")) {
            STORYPLAY_VIEW_AD_ID = banner.adPositionId;
            if (banner.fromWhere == 2) {
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_banner";
            } else if (banner.fromWhere == 1) {
                STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_splash";
            }
        } else if (path.contains("/tech/page/union/detail")) {
            EXPER_VIEW_AD_ID = banner.adPositionId;
            if (banner.fromWhere == 2) {
                EXPER_VIEW_EVENT_ID = "exper_view_from_banner";
            } else if (banner.fromWhere == 1) {
                EXPER_VIEW_EVENT_ID = "exper_view_from_splash";
            }
        } else if (path.contains("/video/page/play")) {
            ANIM_VIEW_AD_ID = banner.adPositionId;
            if (banner.fromWhere == 2) {
                ANIM_VIEW_EVENT_ID = "anim_view_from_banner";
            } else if (banner.fromWhere == 1) {
                ANIM_VIEW_EVENT_ID = "anim_view_from_splash";
            }
        }
    }

}
