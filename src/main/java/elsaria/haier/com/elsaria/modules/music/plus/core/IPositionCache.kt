/*
 * Stores and reads a playback position in milliseconds for each media URL.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

interface IPositionCache {

    fun generateKey(url: String): String

    fun put(url: String, positionMs: Long)

    fun get(url: String): Long
}
