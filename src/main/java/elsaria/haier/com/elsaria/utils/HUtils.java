/*
 * Collects static helpers that the app's screens share: hot-search ranking and styling, login
 * checks, story and banner navigation, status bar and tab styling, ad image sizing, press-to-scale
 * touch feedback, file size text and video clarity selection. Navigation goes through
 * CommUtil.route and HRouter, and openStory and dispatchBannerItemClick first write tracking ids
 * into TkDataMgr's static fields. Hot words flow from saveSearchKeys into AppInfo, where
 * setHotType ranks them, and getHotColor and getHotImg turn each rank into a color and an icon.
 * Stored settings come from KvUtil, and dispatchBannerItemClick also receives in-app push messages
 * from UmengMgr.
 */
package elsaria.haier.com.elsaria.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.JsonX;
import com.allevia.common.x.KeyBoardX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.social.core.model.user.SocialUser;
import com.telvarix.social.wx.model.WxUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.search.dtos.SearchKeysDTO;
import elsaria.haier.com.elsaria.modules.splash.SplashAdActivity;

public class HUtils {

    /**
     * Ranks 0, 1 and 2 set by setHotType get their own colors; rank 3 and any other value fall
     * back to the grey one.
     */
    public static int getHotColor(SearchWd data) {
        int color;
        switch (data.getHotType()) {
            case 0:
                color = R.color.color_red_FB2629;
                break;
            case 1:
                color = R.color.color_red_FF8957;
                break;
            case 2:
                color = R.color.color_red_FFBB00;
                break;
            default:
                color = R.color.color999;
                break;
        }
        return ResourceX.getColor(color);
    }

    /**
     * Uses the same ranks as getHotColor but returns a drawable id rather than a resolved color.
     */
    public static int getHotImg(SearchWd data) {
        int hot;
        switch (data.getHotType()) {
            case 0:
                hot = R.drawable.icon_hot_red;
                break;
            case 1:
                hot = R.drawable.icon_hot_orange;
                break;
            case 2:
                hot = R.drawable.icon_hot_yellow;
                break;
            default:
                hot = R.drawable.icon_hot_up;
                break;
        }
        return hot;
    }
    /**
     * 获取Openid
     */
    public static String getOpenId (SocialUser user) {
        // A WxUser gives its openid; any other SocialUser gives getUserId.
        if (user instanceof WxUser) {
            return ((WxUser) user).getOpenid();
        } else {
            return user.getUserId();
        }
    }


    public static boolean checkUserState(Context context, boolean transfer) {
        // 未登录
        if (!UserMgr.getUser().isLogin()) {
            // When logged out, the login screen is started with transfer passed on, and false
            // tells the caller to stop its own action.
            HRouter.startLoginAct(context, transfer);
            return false;
        }
        return true;
    }

    public static void openStory(Context context, StoryBean storyBean) {
        // A single story starts playing at once through AudioWorker with both extra arguments -1;
        // otherwise the cover screen opens. In each case the matching TkDataMgr static event id is
        // set before the player or screen starts, and a story with courseTag 1 clears the cover id
        // instead.
        if (storyBean.isSingle()) {
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = storyBean.getTkEventId();
            AudioWorker.playUseAlbum(storyBean.getId(), -1, -1);
        } else {
            if (storyBean.getCourseTag() == 1) {
                TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "";
            } else {
                TkDataMgr.STORYCOVER_VIEW_EVENT_ID = storyBean.getTkEventId();
            }
            HRouter.startStoryCoverAct(context, storyBean.getId(), storyBean.getDescTag());
        }
    }

    /**
     * Opens a link (a route or a page address) through the router the rest of this class uses;
     * false when nothing handled it. LandingActivity hands its incoming links here.
     */
    public static boolean route(Context context, String url) {
        return CommUtil.route(context, url);
    }

    public static void openUrlOrStory(Context context, StoryBean storyBean) {
        String url = storyBean.getRedirect();
        // The story is opened only when the router did not handle the redirect.
        if (!CommUtil.route(context, url)) {
            openStory(context, storyBean);
        }
    }

    /**
     * 广告点击跳转
     */
    public static void dispatchBannerItemClick(Context context, BannerBean adItem) {
        if (adItem == null) return;
        // Switching on a String throws NullPointerException for a null adType. Type "0" records
        // the tracking event and routes the url only when it is non-empty; type "1" routes with
        // the ad name, or an empty title when it has none; other types do nothing.
        switch (adItem.adType) {
            case "0": {
                if (!EmptyX.isEmpty(adItem.url)) {
                    TkDataMgr.setTkEventOnAdClick(adItem.url, adItem);
                    CommUtil.route(context, adItem.url);
                }
                break;
            }
            case "1": {
                CommUtil.route(context, adItem.url, EmptyX.isEmpty(adItem.adName)?"":
                        adItem.adName);
                break;
            }
        }
    }

    @NonNull
    public static SimpleTabLayoutAdapter.Style setTabLayoutStyle(int type) {
        // Type 3 gets 80 dp tabs and every other type 100 dp; colors, bold selection and text size
        // 13 are the same for all.
        int width = type != 3 ? 100 : 80;
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setTabItemWidth(SizeX.dp2px(width));
        style.setSelectedTextColor(ResourceX.getColor(R.color.colorPrimary));
        style.setNormalTextColor(ResourceX.getColor(R.color.color333));
        style.setIndicatorColor(ResourceX.getColor(R.color.colorPrimary));
        style.setSelectedBold(true);
        style.setTextSize(13f);
        style.setIndicatorWidth(SizeX.dp2px(20f));
        style.setSelectedTextSize(13);
        return style;
    }

    public static void setStatusBarColorCompat(Activity activity, @ColorInt int statusBarColor) {
        // Nothing is changed up to KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            if (!(activity instanceof SplashAdActivity)) {
                // On one device model the bottom bar is set black, except on the splash ad screen.
                if (Build.MODEL.toLowerCase().contains("oppo a83")) {
                    BarUI.setBottomBarColor(activity, Color.BLACK);
                }
            }
            boolean lightModeSuccess = BarUI.setStatusBarLightMode(activity);
            // When the light status bar mode can't be set, a fixed grey replaces the requested
            // color.
            if (lightModeSuccess) {
                BarUI.setStatusBarColor(activity, statusBarColor);
            } else {
                BarUI.setStatusBarColor(activity, Color.parseColor("#bbbbbb"));
            }
        }
    }

    /**
     * A song from an album story (not from the morning, sleep or science lists).
     */
    public static boolean isStorySource(Integer source) {
        // The fallback passed to SafeType is SOURCE_STORY itself.
        return SafeType.integer(source, StoryItemBean.SOURCE_STORY) == StoryItemBean.SOURCE_STORY;
    }

    public static boolean isFreeSubsetStory(StoryItemBean storyItemBean) {
        // Checks run in order and the first match returns true: the user's seed tag 1, a science
        // story, single equal to 1, a true free tag, then price strategy 0 or 2. single and price
        // strategy are read with -1 as SafeType's fallback, a value that matches no free case.
        int vipTag = SafeType.integer(UserMgr.getUser().getSeedTag());
        // vip 免费听
        if (vipTag == 1) return true;
        // 科学的故事
        if (storyItemBean.isScience()) return true;
        // goodStory === 1 免费
        int goodStory = SafeType.integer(storyItemBean.getSingle(), -1);
        switch (goodStory) {
            case 1:
                return true;
        }
        if (SafeType.bool(storyItemBean.getFreeTag())) {
            return true;
        }
        int priceStrategy = SafeType.integer(storyItemBean.getPriceStrategy(), -1);
        switch (priceStrategy) {
            case 0:
            case 2:
                return true;
        }
        return false;
    }

    public static void forceHideKeyboard(EditText editText) {
        // A null field is ignored.
        if (editText == null) return;
        KeyBoardX.hideSoftInput(editText);
        editText.clearFocus();
    }

    public static void selfAdapterLoadAd(ImageView adImg, String url, float adRatio, float viewRatio, int viewWidth) {
        float ratio = viewRatio;
        // With a positive adRatio the view is resized to viewWidth by viewWidth/adRatio and the
        // image is requested at that size; otherwise the layout is left alone and viewRatio sets
        // the request height. Example: viewWidth 1080 with adRatio 2.7 gives 1080x400.
        if (adRatio > 0) {
            ratio = viewRatio;
            ViewGroup.LayoutParams params = adImg.getLayoutParams();
            params.width = viewWidth;
            params.height = (int) (params.width / adRatio);
            ratio = adRatio;
            adImg.setLayoutParams(params);
        }
        int viewHeight = (int) (viewWidth / ratio);
        RequestOptions options = RequestOptions
                .overrideOf(viewWidth, viewHeight)
                .placeholder(R.drawable.place_holder_banner);
        ImageX.load(ImageX.Img.of(url).options(options).view(adImg));
    }

    public static void autoAdapterAdRatio(ImageX.Img img, float rate) {
        autoAdapterAdRatio(img, SizeX.WIDTH, rate);
    }

    public static void autoAdapterAdRatio(ImageX.Img img, int width, float rate) {
        ImageView view = img.getView();
        // 设置正确的宽高比
        float rateV = width / 5.6842103f;
        // Without a positive rate the layout is left as it is and only the request height uses the
        // fixed divisor above; with rate 2 and width 1080 both the view and the request become
        // 1080x540.
        if (rate > 0) {
            rateV = width / rate;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) rateV;
            view.setLayoutParams(layoutParams);
        }
        img.size(width, (int) rateV).holder(R.drawable.place_holder_banner);
        ImageX.load(img);
    }

    public static String filterIdStr(int id, int value) {
        // A one-entry map from the id's text to the value's text, serialised by JsonX.
        Map<String, String> idsMap = new HashMap<>();
        idsMap.put(String.valueOf(id), String.valueOf(value));
        return JsonX.toJson(idsMap);
    }

    /**
     * 获取 全局 type
     */
    public static int getType(String homeType) {
        int type = 0;
        // Only "1" to "4" are mapped, to 0, 2, 7 and 8; any other text gives 0, and null throws
        // NullPointerException.
        switch (homeType) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 2;
                break;
            case "3":
                type = 7;
                break;
            case "4":
                type = 8;
                break;
        }
        return type;
    }

    /**
     * 设置热搜样式
     */
    public static void setHotType(List<SearchWd> searchWord) {
        // Position in the list is the rank: the first three get 0, 1 and 2 and the rest 3, which
        // getHotColor and getHotImg read.
        for (int i = 0; i < searchWord.size(); i++) {
            if (i == 0) {
                searchWord.get(i).setHotType(0);
            } else if (i == 1) {
                searchWord.get(i).setHotType(1);
            } else if (i == 2) {
                searchWord.get(i).setHotType(2);
            } else {
                searchWord.get(i).setHotType(3);
            }
        }
    }

    /**
     * Stores the search keys: the first word of each default list that has one, and the hot words
     * ranked by setHotType. One flush saves them all.
     */
    public static void saveSearchKeys(SearchKeysDTO data) {
        AppInfo appInfo = AppMgr.getAppInfo();
        // A default word is replaced only when its list has entries, while the three hot lists are
        // always replaced by what the data holds.
        if (!EmptyX.isEmpty(data.storyDefault)) {
            appInfo.setDefaultStorySearchWd(data.storyDefault.get(0).getContent());
        }
        if (!EmptyX.isEmpty(data.videoDefault)) {
            appInfo.setDefaultVideoSearchWd(data.videoDefault.get(0).getContent());
        }
        if (!EmptyX.isEmpty(data.experimentDefault)) {
            appInfo.setDefaultTechSearchWd(data.experimentDefault.get(0).getContent());
        }
        appInfo.setHotStoryWds(data.storyHot);
        appInfo.setHotVideoWds(data.videoHot);
        appInfo.setHotTechWds(data.experimentHot);
        // Ranks are set on the lists AppInfo now holds, before the single flush stores everything.
        setHotType(appInfo.getHotStoryWds());
        setHotType(appInfo.getHotVideoWds());
        setHotType(appInfo.getHotTechWds());
        appInfo.flush();
    }

    public static void setViewTouch(View view, float scale) {
        view.setOnTouchListener((v, event) -> {
            touchScaleView(v, event, scale);
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        });
    }

    public static void touchScaleView(View v, MotionEvent event, float scale) {
        // Pressing scales the view to scale; lifting or a cancelled gesture restores 1.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scaleView(true, scale, v);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scaleView(false, scale, v);
        }
    }

    /**
     * true applies scaleFactor to both axes of every view, and false restores 1.
     */
    public static void scaleView(boolean scale, float scaleFactor, @NonNull View... views) {
        for (View view : views) {
            if (scale) {
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }

    public static String getStorySource(String sourceName, String descTag) { return "来自：《" + getStoryName(sourceName, descTag) + "》"; }

    public static String getStoryName(String sourceName, String descTag) {
        // A non-null sourceName wins, even when empty; otherwise descTag "3", "4" and "2" pick a
        // fixed name and any other non-empty tag the collection name. An empty or null descTag
        // returns null.
        if (sourceName != null) return sourceName;
        if (!EmptyX.isEmpty(descTag)) {
            switch (descTag) {
                case "3": sourceName = "叫早故事"; break;
                case "4":  sourceName = "哄睡故事"; break;
                case "2":   sourceName = "海尔兄弟小科普"; break;
                default:   sourceName = "故事合集"; break;
            }
        }
        return sourceName;
    }

    public static JZDataSource getPlaySource(VideoItemBean mBean, String title) {
        int usePosition;
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        int vDf = mBean.getvDfInt(); // 拿到原有的清晰度数据
        int[] vdfs = {0, 1, 2, 3};
        // Levels 0 up to the bean's clarity vDf are added, lowest first; LinkedHashMap keeps that
        // order for the index set below.
        for (int i : vdfs) {
            if (vDf >= i) {
                urls.put(mBean.getVideoVdfNameP(i), mBean.getVdfVideoAddr(i));
            }
        }
        Iterator iterator = urls.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            // Each level without an address is removed and lowers vDf by one before the cap below.
            if (entry.getValue() == null) {
                iterator.remove();
                vDf--;
            }
        }
        // 拿到默认清晰度
        int defaultVdf = KvUtil.getInt("VIDEO_CLARITY_CHOOSE", 2);
        // 默认清晰度不超过可用的最高清晰度
        if (defaultVdf > vDf) {
            defaultVdf = vDf;
        }

        // defaultVdf is the saved choice, or 2 when none is saved, capped at vDf. Example: vDf 1
        // with both addresses present gives entries 0 and 1, default 2 capped to 1, and index 1.
        mBean.setCurPlayVdf(defaultVdf);
        usePosition = 0;
        // The index is defaultVdf's position in vdfs; a value outside 0 to 3 leaves index 0.
        for (int i = 0; i < vdfs.length; i++) {
            if (vdfs[i] == defaultVdf) {
                usePosition = i;
                break;
            }
        }
        JZDataSource videoSource = new JZDataSource(urls, mBean.getItemTitle());
        videoSource.currentUrlIndex = usePosition;
        videoSource.title = title;
        return videoSource;
    }

    // 1024 Byte = 1KB 1024KB = 1M 1024M = 1G
    public static String getCurrentVideoSize(long realFileSize) {
        String curFileSize;
        // Each division truncates, so KB and MB are whole numbers and GB keeps two decimals with a
        // zero pad. Example: 1610612736 bytes gives 1536 MB, then 1536*100/1024 = 150, so 1.50GB;
        // 1080 MB gives 105, so 1.05GB.
        if (realFileSize >= 1024) { // 第一步
            realFileSize /= 1024; // 1KB以上
            if (realFileSize >= 1024) { // 第二步
                realFileSize /= 1024; // 1M以上
                if (realFileSize < 1024) {
                    realFileSize = realFileSize * 100 / 100;
                    curFileSize = realFileSize + "MB";
                } else {
                    realFileSize = realFileSize * 100 / 1024;
                    curFileSize = realFileSize / 100 + "." + (realFileSize % 100 < 10 ? "0" : "") + realFileSize % 100 + "GB";
                }
            } else {
                curFileSize = realFileSize + "KB";
            }
        } else {
            curFileSize = realFileSize + "B";
        }
        return curFileSize;
    }

    @NonNull
    public static List<OptionBean> getDefaultHomeIndex() {
        // A saved, non-empty tab list wins; otherwise three built-in tabs, story, video and
        // experiment, are returned in that order.
        List<OptionBean> options = KvUtil.getList("KEY_HOME_INDEX_TABS", OptionBean.class);
        if (!EmptyX.isEmpty(options)) return options;
        List<OptionBean> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < 3; i++) {
            list.add(new OptionBean());
        }
        list.get(0).setCode("story");
        list.get(0).setName("故事");
        list.get(1).setCode("video");
        list.get(1).setName("动画");
        list.get(2).setCode("experiment");
        list.get(2).setName("小实验");
        return list;
    }

    /**
     * 根据 type 与 subType 得出类型
     */
    @CheckResult
    public static int judgeType(int type, int subType) {
        // Types 1 and 2 map to themselves, type 100 defers to subType 1 or 2, and everything else
        // gives 0.
        switch (type) {
            case 1: return 1;
            case 2: return 2;
            case 100: {
                switch (subType) {
                    case 1: return 1;
                    case 2: return 2;
                }
                return 0;
            }
        }
        return 0;
    }


}
