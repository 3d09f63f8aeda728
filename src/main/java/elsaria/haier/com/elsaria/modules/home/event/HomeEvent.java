/*
 * Defines the home screen's bus messages. Each static helper creates a HomeEvent, sets msg to one
 * of the string constants, sets at most one extra field and passes the event to BusEvent.post.
 * Receivers tell events apart by msg. An extra field keeps its default unless its own message set
 * it: isUserSlide and isAnim stay false, tab stays -1 and id stays 0.
 */
package elsaria.haier.com.elsaria.modules.home.event;

import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.telvarix.component.basic.foundation.event.BusEvent;

public class HomeEvent extends BusEvent {

    public static final String CHECK_AIUI_LIST = "CHECK_AIUI_LIST";

    public static final String UPDATE_HOME_TAB_ICON = "UPDATE_HOME_TAB_ICON";
    /**
     * Read together with UPDATE_HOME_TAB_ICON, the only message that sets it.
     */
    public boolean isUserSlide = false;

    public static void postUpdateHomeTabIcon(boolean isUserSlide) {
        HomeEvent evt = new HomeEvent();
        evt.msg = UPDATE_HOME_TAB_ICON;
        evt.isUserSlide = isUserSlide;
        BusEvent.post(evt);
    }

    /**
     * 新品切换
     */
    public static final String CHANGE_NEW_PRODUCT_TYPE = "CHANGE_NEW_PRODUCT_TYPE";
    public boolean isAnim = false;

    public static void postChangeNewProductType(boolean isAnim) {
        HomeEvent evt = new HomeEvent();
        evt.msg = CHANGE_NEW_PRODUCT_TYPE;
        evt.isAnim = isAnim;
        BusEvent.post(evt);
    }

    /**
     * 大礼包
     */
    public static final String EVENT_UPDATE_BIG_GIFT = "EVENT_UPDATE_BIG_GIFT";

    public static void postUpdateBigGift() {
        HomeEvent evt = new HomeEvent();
        evt.msg = EVENT_UPDATE_BIG_GIFT;
        BusEvent.post(evt);
    }

    /**
     * body滑动
     */
    public static final String CHANGE_HOME_TAB = "CHANGE_HOME_TAB";

    public static final String CHANGE_MAIN_TAB = "CHANGE_MAIN_TAB";

    /**
     * -1 means no tab. Both tab helpers drop negative input, so a call with -1 posts nothing.
     */
    public int tab = -1;

    public static void postChangeHomeTab(int tab) {
        // postChangeHomeTab(-1) returns without posting; postChangeHomeTab(2) posts
        // CHANGE_HOME_TAB with tab 2.
        if (tab < 0) return;
        HomeEvent evt = new HomeEvent();
        evt.msg = CHANGE_HOME_TAB;
        evt.tab = tab;
        BusEvent.post(evt);
    }

    public static void postChangeMainTab(int tab) {
        if (tab < 0) return;

        HomeEvent evt = new HomeEvent();
        evt.msg = CHANGE_MAIN_TAB;
        evt.tab = tab;
        BusEvent.post(evt);
    }

    public static void postCheckAiuiList() {
        HomeEvent evt = new HomeEvent();
        evt.msg = CHECK_AIUI_LIST;
        BusEvent.post(evt);
    }

    /**
     * 主状态
     */
    public static final String MAIN_PAUSE_EVENT = "MAIN_PAUSE_EVENT";
    public static final String MAIN_RESUME_EVENT = "MAIN_RESUME_EVENT";

    /**
     * true posts MAIN_RESUME_EVENT and false posts MAIN_PAUSE_EVENT, so one helper covers both
     * states.
     */
    public static void postMainViewEvent(boolean isResume) {
        HomeEvent evt = new HomeEvent();
        evt.msg = isResume ? MAIN_RESUME_EVENT : MAIN_PAUSE_EVENT;
        BusEvent.post(evt);
    }


    /**
     * home 科技tab，取消选中
     */
    public static final String HOME_TECH_UNFILTER_EVENT = "HOME_TECH_UNFILTER_EVENT";

    public static void postHomeTechUnfilterEvent() {
        HomeEvent evt = new HomeEvent();
        evt.msg = HOME_TECH_UNFILTER_EVENT;
        BusEvent.post(evt);
    }

    /**
     * home 科技tab，跳转
     */
    public static final String HOME_TECH_FILTERED_EVENT = "HOME_TECH_FILTERED_EVENT";
    /**
     * Set only for HOME_TECH_FILTERED_EVENT; every other message leaves 0.
     */
    public int id;
    public static void postHomeTechFilteredEvent(int id) {
        HomeEvent evt = new HomeEvent();
        evt.msg = HOME_TECH_FILTERED_EVENT;
        evt.id = id;
        BusEvent.post(evt);
    }
    /**
     * Every helper in this class leaves this null.
     */
    public ExperSubsetBean experBean;
}
