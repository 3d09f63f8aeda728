/*
 * Holds one snapshot of playback: the event that produced it (eventCode, one of the EVENT_
 * constants), the duration and positions, the state flags, next mode and model.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

/*
 * 媒体状态
 */
data class MediaStatus(
        var eventCode: Int = -1,

        var duration: Long = 0,
        var currentPosition: Long = 0,
        var seekPosition: Long = 0,
        var bufferedPosition: Long = 0,

        var mediaState: Int = 1,
        var playing: Boolean = false,
        var playNextMode: Int = 0,
        var mediaModel: MediaModel? = null
) {
    companion object {
        /**
         * This matches the eventCode default, so a new instance reports no event.
         */
        const val EVENT_NONE = -1
        const val EVENT_PROGRESS_CHANGED = 0
        const val EVENT_PROGRESS_SEEK = 1
        const val EVENT_STATE_CHANGED = 2
        const val EVENT_NEXT_MODE_CHANGED = 3
        const val EVENT_INDEX_CHANGED = 4
        const val EVENT_DATA_SOURCE_CHANGED = 5
    }
}
