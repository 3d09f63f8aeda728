/*
 * Contract for audio playback that reports its state and pauses or resumes.
 */
package elsaria.haier.com.elsaria.common

interface AudioHandler {

    fun isPlaying(): Boolean

    fun resume()

    fun pause()



}
