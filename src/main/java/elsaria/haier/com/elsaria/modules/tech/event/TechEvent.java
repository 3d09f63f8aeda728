/*
 * Carries messages for the experiment detail screens over the app's event bus. Each static post
 * method builds a new TechEvent, fills only the fields its message needs, sets msg to one of the
 * string keys below and posts it. Subscribers switch on msg and read those fields. Fields a method
 * leaves alone keep their defaults (empty lists, 0, false, null), so a subscriber should read only
 * the fields that belong to the message it got. Most messages are plain posts, but the play list
 * and the intro are sticky.
 */
package elsaria.haier.com.elsaria.modules.tech.event;

import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.telvarix.component.basic.foundation.event.BusEvent;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;

public class TechEvent extends BusEvent {

    /**
     * Values for msg. Subscribers compare them in switch statements, so each key must stay
     * distinct from every other.
     */
    public static final String EVENT_UPDATE_EXPER_INTRO    = "EVENT_UPDATE_EXPER_INTRO";
    public static final String EVENT_UPDATE_EXPER_WORKS    = "EVENT_UPDATE_EXPER_WORKS";
    public static final String EVENT_UPDATE_COLLECT_ICON   = "EVENT_UPDATE_COLLECT_ICON";
    public static final String EVENT_UPDATE_PLAY_ITEMS     = "EVENT_UPDATE_PLAY_ITEMS";
    public static final String EVENT_ITEM_CHANGE           = "EVENT_ITEM_CHANGE";
    public static final String EVENT_EXPER_PLAY_ID         = "EVENT_EXPER_PALY_ID";

    public static final String SUBMIT_SUCCESS              = "SUBMIT_SUCCESS";
    public static final String START_AUDIO                 = "START_AUDIO";
    public static final String PAUSE_AUDIO                 = "PAUSE_AUDIO";
    public static final String FINISH_GUIDE                = "FINISH_GUIDE";

    public static final String EVENT_TECH_EQUIP_BUY_HITS  = "EVENT_TECH_EQUIP_BUY_HITS";
    public static final String EVENT_WORK_UPLOAD_HITS     = "EVENT_WORK_UPLOAD_HITS";

    private ExperWorkBean      mWorksBean;

    /**
     * Set only by postChangeItem, together with EVENT_ITEM_CHANGE.
     */
    private ExperSubsetBean mTechExperBean;
    public String           mTechIntro;
    /**
     * Starts empty rather than null, so a subscriber that reads it on another message type gets an
     * empty list. postDetailPlayItems replaces it with the reference the caller passes.
     */
    public List<ExperSubsetBean> mDetailPlayItems = new ArrayList<>();
    /**
     * Position in mDetailPlayItems of the item to treat as current. Set only with
     * EVENT_UPDATE_PLAY_ITEMS.
     */
    public int              mCurrentIndex;

    /**
     * Same rule as mDetailPlayItems: empty by default, replaced by the caller's list in both
     * postDetailWorkItems forms.
     */
    public List<TechWrapBean> mExperWorkBeans = new ArrayList<>();

    public boolean  mIsCollect;
    /**
     * Set only by the three-argument postDetailWorkItems. The two-argument form leaves it false.
     */
    public boolean mHasMoreWork;

    /**
     * Its meaning depends on msg. It is the experiment id for the works list and for
     * EVENT_EXPER_PLAY_ID, and the sub id paired with mId in the two hit events.
     */
    public int mSubId;
    public int mId;

    public static void postChangeItem(ExperSubsetBean techExperBean) {
        TechEvent event = new TechEvent();
        event.mTechExperBean = techExperBean;
        event.msg = EVENT_ITEM_CHANGE;
        post(event);
    }

    /**
     * Carries the same id pair as postUploadHisEvent and differs only in msg. TechExperActivity
     * turns these two events into hit requests tagged prop1 and w1.
     */
    public static void postBuyEquipHitsEvent(int id, int subId) {
        TechEvent event = new TechEvent();
        event.mSubId = subId;
        event.mId = id;
        event.msg = EVENT_TECH_EQUIP_BUY_HITS;
        post(event);
    }
    public static void postUploadHisEvent(int id, int subId) {
        TechEvent event = new TechEvent();
        event.mSubId = subId;
        event.mId = id;
        event.msg = EVENT_WORK_UPLOAD_HITS;
        post(event);
    }

    /**
     * Posted sticky like the play list, as an instance of its own class: EventBus keeps one sticky
     * event a class, and this one must not replace the play list's.
     */
    public static void postExperTechIntro(String techIntro) {
        TechEvent event = new TechEvent() {};
        event.mTechIntro = techIntro;
        event.msg = EVENT_UPDATE_EXPER_INTRO;
        postSticky(event);
    }

    public static void postExperPlayId(int id) {
        TechEvent event = new TechEvent();
        event.mSubId = id;
        event.msg = EVENT_EXPER_PLAY_ID;
        post(event);
    }

    /**
     * Leaves mHasMoreWork false. Use the overload below when the subscriber needs to know whether
     * more pages exist.
     */
    public static void postDetailWorkItems(List<TechWrapBean> items, int experimentId) {
        TechEvent event = new TechEvent();
        event.mExperWorkBeans = items;
        event.mSubId = experimentId;
        event.msg = EVENT_UPDATE_EXPER_WORKS;
        post(event);
    }

    public static void postDetailWorkItems(List<TechWrapBean> items, int experimentId, boolean isHasMore) {
        TechEvent event = new TechEvent();
        event.mExperWorkBeans = items;
        event.mSubId = experimentId;
        event.msg = EVENT_UPDATE_EXPER_WORKS;
        event.mHasMoreWork = isHasMore;
        post(event);
    }

    /**
     * Posted sticky, like the intro and unlike every other event here, so a subscriber that
     * registers after the post still gets the latest play list and index.
     */
    public static void postDetailPlayItems(List<ExperSubsetBean> items, int position) {
        TechEvent event = new TechEvent();
        event.mDetailPlayItems = items;
        event.mCurrentIndex = position;
        event.msg = EVENT_UPDATE_PLAY_ITEMS;
        postSticky(event);
    }

    /**
     * Sent after a collect or uncollect succeeds, so other subscribers can match the icon state.
     * TechExperActivity sets its own icon directly before posting.
     */
    public static void postUpdateCollectIcon(boolean isSelect){
        TechEvent event = new TechEvent();
        event.mIsCollect = isSelect;
        event.msg = EVENT_UPDATE_COLLECT_ICON;
        post(event);
    }

    /**
     * This method and the three below set only msg. Every other field keeps its default.
     */
    public static void postSubmitSuccessEvent() {
        TechEvent event = new TechEvent();
        event.msg = SUBMIT_SUCCESS;
        post(event);
    }

    public static void postStartAudioEvent() {
        TechEvent event = new TechEvent();
        event.msg = START_AUDIO;
        post(event);
    }

    public static void postPauseAudioEvent() {
        TechEvent event = new TechEvent();
        event.msg = PAUSE_AUDIO;
        post(event);
    }

    public static void postFinishGuideEvent() {
        TechEvent event = new TechEvent();
        event.msg = FINISH_GUIDE;
        post(event);
    }

    public ExperWorkBean getWorksBean() {
        return mWorksBean;
    }
}
