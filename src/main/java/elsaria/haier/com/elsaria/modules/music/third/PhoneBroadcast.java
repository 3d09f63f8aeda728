/*
 * Broadcast receiver that pauses music during phone calls and resumes it afterwards. For an
 * outgoing-call action it pauses right away if music is playing; for any other action it registers
 * a call-state listener with TelephonyManager, which pauses on ringing or off-hook and resumes on
 * idle. It resumes only when it was the one that paused, tracked by a flag mirrored to the KVMgr
 * memory store under KEYS_MUSIC_PHONE_RECIVER_PAUSE for getIsPhoneReceiverPause.
 */
package elsaria.haier.com.elsaria.modules.music.third;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.LogX;

import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.service.MusicService;
import elsaria.haier.com.elsaria.modules.music.service.MusicStatus;

public class PhoneBroadcast extends BroadcastReceiver {

    public static final  String TAG                       = "LIANG-PhoneBroadcast";
    private              boolean mIsPhoneReceiverPause    = false;

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action, or that arrive while the service is STOP, are ignored
        // before any listener is registered.
        if (action == null || MusicService.getMediaState() == MusicStatus.STOP) {
            return;
        }
        // While music is RUNNING the flag is reset, so a stale pause from an earlier call cannot
        // trigger a resume.
        if (MusicService.getMediaState() == MusicStatus.RUNNING) {
            setPhoneReceiverPause(false);
        }

        TelephonyManager telephony;
        if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            if (MusicService.getMediaPlayingState()) {
                MusicActivityEvent.postActvPauseEvent();
                setPhoneReceiverPause(true);
                LogX.e("去电-暂停");
            }

        } else {
            telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                // Runs for every non-outgoing action and registers the same listener object again
                // each time.
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    public void setPhoneReceiverPause(boolean phoneReceiverPause) {
        this.mIsPhoneReceiverPause = phoneReceiverPause;
        KVMgr.memory().putBool("KEYS_MUSIC_PHONE_RECIVER_PAUSE", mIsPhoneReceiverPause);
    }

    public static boolean getIsPhoneReceiverPause() {
        return KVMgr.memory().getBool("KEYS_MUSIC_PHONE_RECIVER_PAUSE", false);
    }

    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    // Example: a ring while playing pauses and sets the flag to true; hanging up
                    // gives IDLE, which posts resume and clears the flag. An IDLE with the flag
                    // false leaves music alone.
                    if (mIsPhoneReceiverPause) {
                        MusicActivityEvent.postActvResumeEvent();
                        setPhoneReceiverPause(false);
                        LogX.e("来电-继续");
                    }
                }
                break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING: {
                    // The flag check stops a second pause when RINGING is followed by OFFHOOK for
                    // the same call.
                    if (MusicService.getMediaPlayingState() && !mIsPhoneReceiverPause) {
                        MusicActivityEvent.postActvPauseEvent();
                        setPhoneReceiverPause(true);
                        LogX.e("来电-暂停");
                    }
                }
                break;
            }
        }
    };
}
