/*
 * Callback that receives a MediaStatus whenever update is called.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

interface MediaEventObserver {

    fun update(mediaEvent: MediaStatus)
}
