/*
 * Holds channel-level settings: name, channel, a type code, pay and push handlers, pay and login
 * methods, switches, audio options and a social platform factory. CombinedOpts.DEFAULT is filled
 * once when the class loads and is what CombinedMgr.getCombinedOpts hands out until init receives
 * a non-null instance. Plain fields are returned as stored, while the layout id, InitOpts and
 * AudioOpts getters supply a fallback on first read and keep it in the field.
 */
package elsaria.haier.com.elsaria.sdks.combined;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.quamenia.app.business.common.beans.LoginMethod;
import com.quamenia.app.business.common.beans.PayMethod;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.player.AudioOpts;
import com.allevia.common.mgrs.ActivityMgr;
import com.telvarix.pay.OnPayStateListener;
import com.telvarix.social.core.platform.PlatformFactory;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.story.play.StoryPlayActivity;

public class CombinedOpts {

    public static CombinedOpts DEFAULT = new CombinedOpts();

    static {
        // The default type code, name and channel are set in this static block, so the shared
        // instance reports a non-null name and channel unless a caller later sets otherwise.
        DEFAULT.setCombinedType(257);
        DEFAULT.setCombinedChannel("");
        DEFAULT.setCombinedName("");
    }

    private int          buglyLayoutId;

    private String         combinedName;

    private String          combinedChannel;

    private int                     combinedType;       // 渠道类型
    /**
     * payHandler, pushHandler, payMethod, loginMethod and platformFactory have no fallback: each
     * getter returns null until its setter has been called.
     */
    private PayHandler              payHandler;
    private PushHandler             pushHandler;
    private PayMethod               payMethod;
    private LoginMethod             loginMethod;
    private InitOpts                initOpts;
    private AudioOpts               audioOpts;
    private PlatformFactory         platformFactory;


    public int getBuglyLayoutId() {
        // An int field starts at 0, so 0 means unset here: the first read stores
        // R.layout.bugly_upgrade_dialog, and calling setBuglyLayoutId(0) brings that fallback back
        // on the next read.
        if (buglyLayoutId == 0) {
            buglyLayoutId = R.layout.bugly_upgrade_dialog;
        }
        return buglyLayoutId;
    }

    public void setBuglyLayoutId(int buglyLayoutId) {
        this.buglyLayoutId = buglyLayoutId;
    }

    public String getCombinedName() {
        return combinedName;
    }

    public void setCombinedName(String combinedName) {
        this.combinedName = combinedName;
    }

    public String getCombinedChannel() {
        return combinedChannel;
    }

    public void setCombinedChannel(String combinedChannel) {
        this.combinedChannel = combinedChannel;
    }

    public int getCombinedType() {
        return combinedType;
    }

    public void setCombinedType(int combinedType) {
        this.combinedType = combinedType;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public LoginMethod getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
    }

    public PayHandler getPayHandler() {
        return payHandler;
    }

    public void setPayHandler(PayHandler payHandler) {
        this.payHandler = payHandler;
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }

    public void setPushHandler(PushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public void setInitOpts(InitOpts initOpts) {
        this.initOpts = initOpts;
    }

    public InitOpts getInitOpts() {
        if (initOpts == null) {
            // Created on first read with every switch true and kept, so flags changed on the
            // returned object stay in effect; after setInitOpts(null) the next read yields a fresh
            // all-true instance.
            initOpts = new InitOpts();
        }
        return initOpts;
    }

    public AudioOpts getAudioOpts() {
        if (audioOpts == null) {
            audioOpts = new AudioOpts();
            // Both handlers look up the top activity through ActivityMgr when they run, not when
            // the options are built: the launcher does nothing when there is none, and the intent
            // handler returns null. An AudioOpts given to setAudioOpts is returned as it is,
            // without these handlers.
            audioOpts.uiLauncher = startUIBundle -> {
                Activity topActivity = ActivityMgr.getInst().getTopActivity();
                if (topActivity != null) {
                    StoryPlayActivity.startActivity(topActivity, startUIBundle);
                }
            };
            audioOpts.uiIntentHandler = startUIBundle -> {
                if (ActivityMgr.getInst().getTopActivity() != null) {
                    return new Intent(ActivityMgr.getInst().getTopActivity(), StoryPlayActivity.class);
                }
                return null;
            };
        }
        return audioOpts;
    }

    public void setAudioOpts(AudioOpts audioOpts) {
        this.audioOpts = audioOpts;
    }

    public PlatformFactory getPlatformFactory() {
        return platformFactory;
    }

    public void setPlatformFactory(PlatformFactory platformFactory) {
        this.platformFactory = platformFactory;
    }

    public interface PayHandler{
        void pay(Activity context, PayOptions payOptions, OnPayStateListener payStateListener);
    }

    public interface PushHandler {
        void registerPush(Application application);
    }


    public interface LoginHandler {
        void pay(Activity context, PayOptions payOptions, OnPayStateListener payStateListener);
    }

    public interface LoginUIHandler {
        void pay(Context context, boolean startLoginActivity);
    }
}
