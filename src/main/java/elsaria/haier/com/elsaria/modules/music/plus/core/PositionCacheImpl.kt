/*
 * Keeps playback positions per URL in a memory map backed by SharedPreferences, with preference
 * writes done on a background executor. Reads check the map first and fall back to the stored
 * value.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

import com.allevia.common.pool.ExecutorsPool
import com.allevia.common.x.SharedPreferencesX

import elsaria.haier.com.elsaria.modules.music.plus.core.player.IAudioPlayer

/**
 * Caches playback positions in memory and persists them to SharedPreferences.
 */
class PositionCacheImpl(engine: IAudioPlayer) : IPositionCache {
  companion object {
    const val KEY_POSITION = "KEY_POSITION"
  }

  private val sp by lazy { return@lazy SharedPreferencesX.get() }

  private val positionMap: MutableMap<String, Long> by lazy { return@lazy mutableMapOf<String, Long>() }

  override fun put(url: String, positionMs: Long) {
    val key = generateKey(url)
    positionMap.put(key, positionMs)
    ExecutorsPool.bg {
      sp.edit().putLong(key, positionMs).apply()
    }
  }

  override fun get(url: String): Long {
    val s = generateKey(url)
    // On a miss, the stored value (0 if absent) is cached through put, which also writes it back
    // to the preferences.
    return positionMap[s] ?: let {
      val pos = sp.getLong(s, 0)
      put(url, pos)
      return@let pos
    }
  }


  override fun generateKey(url: String): String {
    // For example, "a.mp3" becomes "KEY_POSITIONa.mp3".
    return "$KEY_POSITION$url"
  }
}
