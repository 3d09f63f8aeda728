/*
 * Pauses an audio player when a call starts and resumes it when the phone returns to idle, but
 * only if this class did the pausing. A PhoneStateListener handles ringing, off-hook and idle
 * states, and a broadcast receiver also catches outgoing-call intents. Both paths set the shared
 * resumeOnIdle flag. The player is held through a weak reference, so the callbacks do nothing once
 * it is collected. watch() registers both the receiver and the listener, and release() undoes
 * both, so it should follow a watch() call.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.allevia.common.able.Releasable

import java.lang.ref.WeakReference

import elsaria.haier.com.elsaria.modules.music.plus.core.player.IAudioPlayer

/**
 * Pauses playback on incoming or outgoing calls.
 */
class PhoneWatcher(val context: Context, mediaEngine: IAudioPlayer) : Releasable {
  internal val engine: WeakReference<IAudioPlayer> by lazy {
    return@lazy WeakReference<IAudioPlayer>(mediaEngine)
  }

  private val receiver: PhoneBroadcastReceiver by lazy {
    return@lazy PhoneBroadcastReceiver()
  }

  private val telephonyManager: TelephonyManager by lazy {
    return@lazy context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  }

  private val phoneStateListener: PhoneStateListener by lazy {
    return@lazy object : PhoneStateListener() {
      override fun onCallStateChanged(state: Int, incomingNumber: String) {
        val iEngine = engine.get() ?: return
        // Idle must pass even when nothing is playing, because the player is paused at that point
        // and only the flag decides whether to resume.
        if (iEngine.isPlaying() || state == TelephonyManager.CALL_STATE_IDLE) {
          when (state) {
            TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> {
              engine.get()?.pause()
              resumeOnIdle = true
            }
            TelephonyManager.CALL_STATE_IDLE -> {
              if (resumeOnIdle) {
                  resumeOnIdle = false
                  engine.get()?.resume()
              }
            }
          }
        }
      }
    }
  }

  /**
   * This is set only when a call pauses playback and cleared on idle, so an idle state after a
   * pause made by the user does not resume playback.
   */
  internal var resumeOnIdle = false

  fun watch() {
    val filter = IntentFilter()
    filter.addAction("android.intent.action.PHONE_STATE")
    filter.addAction("android.intent.action.NEW_OUTGOING_CALL")
    context.registerReceiver(receiver, filter)
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
  }

  override fun release() {
    context.unregisterReceiver(receiver)
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
  }

  inner class PhoneBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      intent ?: return
      val iEngine = engine.get() ?: return
      if (iEngine.isPlaying()) {
        // Only the outgoing-call action pauses here. Ringing and off-hook arrive through the
        // listener.
        if (intent.action == Intent.ACTION_NEW_OUTGOING_CALL) {
          engine.get()?.pause()
          resumeOnIdle = true
        }
      }
    }
  }
}
