/*
 * Starts ratio playback for a type, playing a bundled reminder clip first at most once per day for
 * each type. playMusic builds a key from the type and today's date and checks it in KvUtil. On the
 * first call of a day it plays the clip and sets the flag, then starts AudioWorker and notifies
 * the view when the clip reports completion. Later calls that day start AudioWorker and notify the
 * view at once. Collaborators are injected by RatioTabPagePresenter_LOOKUP.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.LocalPlayer;
import com.quamenia.app.business.util.KvUtil;
import com.telvarix.mantis.annotation.Lookup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.RatioContract;
import elsaria.haier.com.elsaria.modules.ratio.RatioRepository;

public class RatioTabPagePresenter extends QuameniaPresenter implements RatioContract.ITabPagePresenter {

    @Lookup("REPO")
    RatioRepository                   mRepo;
    @Lookup("MVP_V")
    RatioContract.ITabPageView        mView;
    /**
     * The date pattern makes the flag key change once per calendar day in the device's default
     * locale.
     */
    private SimpleDateFormat          mSdf;
    private List<StoryItemBean> mFirstPageStories;

    public RatioTabPagePresenter() {
        mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override public void init() {
    }

    @Override public void playMusic(int type) {
        int resId = -1;
        // Only 260 and 259 have a reminder clip; any other type keeps resId -1 and always takes
        // the direct path.
        switch (type) {
            case 260:
                resId = R.raw.ratio_sleep;
                break;
            case 259:
                resId = R.raw.ratio_morning;
                break;
        }
        // Example: type 260 gives "RATIO_READY_AUDIO_260_" plus today's date string, so each type
        // has its own daily flag.
        String key = "RATIO_READY_AUDIO_" + type + "_" + mSdf.format(new Date(System.currentTimeMillis()));
        if (!KvUtil.getBool(key, false) && resId != -1) {
            LocalPlayer.getInst().play(resId)
                       .observeNonNull(mView, aBoolean -> {
                           // Playback and the view callback wait for a true value, which the code
                           // treats as the clip's completion.
                           if (aBoolean) {
                               mView.onRemindAudioFinish();
                               AudioWorker.playUseRatio(null, null, type, false);
                           }
                       });
            // The flag is set as soon as the clip starts, not when it ends, so another call the
            // same day skips the clip.
            KvUtil.putBool(key, true);
        } else {
            AudioWorker.playUseRatio(null, null, type, false);
            mView.onRemindAudioFinish();
        }
    }
}
