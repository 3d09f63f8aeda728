/*
 * Declares what an audio player offers the music module: a media list, transport control, progress
 * queries, seeking, the next-track mode and observer registration. The companion groups the
 * integer constants that implementations and callers share, covering next-track modes,
 * source-replacement strategies, playback states and timing values. It extends Releasable, so a
 * player can be released through that interface.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core.player

import com.allevia.common.able.Releasable
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaEventObserver
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaModel

interface IAudioPlayer : Releasable {

    /**
     * 获取当前媒体传入的数据模型，包含封面、歌词、数据源等各种信息
     */
    val currentMediaModel: MediaModel?

    /**
     * 获取之前设置到播放器中的数据源列表
     */
    val mediaModels: List<MediaModel>

    /**
     * 获取当前正在播放的媒体源下标
     */
    val currentWindowIndex: Int

    /**
     * 设置是否开启通知栏，默认关闭
     */
    var notificationEnable: Boolean

    /**
     * 判断是否播放中
     */
    val isPlaying: Boolean

    /**
     * 传入所有媒体源
     */
    fun setMediaSource(mediaModels: List<MediaModel>, windowIndex: Int, strategy: Int)

    /**
     * 播放
     */
    fun resume()

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * BaseAudioPlayer implements this by calling pause when isPlaying is true and resume
     * otherwise.
     */
    fun toggle()

    /**
     * 准备播放
     */
    fun prepare()

    /**
     * 播放下一首
     */
    fun next(manual: Boolean)

    /**
     * 播放上一首
     */
    fun previous(manual: Boolean)

    /**
     * 设置下一首的模式
     */
    fun setNextMediaMode(changeMode: Int, manual: Boolean)

    /**
     * 获取到当前的进度
     */
    val currentPosition: Long
    /**
     * 获取到缓冲中的进度
     */
    val bufferPosition: Long
    /**
     * 获取到当前时长
     */
    val duration: Long

    /**
     * 播放seek到
     * @param windowIndex     第几首歌
     * @param positionMs      位于多少毫秒
     */
    fun seekTo(windowIndex: Int, positionMs: Long)

    /**
     * The second argument's type picks the overload: seekTo(1, 3000L) seeks by milliseconds, while
     * seekTo(1, 0.5f) takes positionPercent.
     */
    fun seekTo(windowIndex: Int, positionPercent: Float)

    /**
     * 播放seeking到
     * @param positionPercent seek到的进度百分比 0-1f
     */
    fun seeking(positionPercent: Float)

    /**
     * 注册播放器状态监听，会一直回调不取消，使用完毕后需要移除
     */
    fun registerEventCallback(observer: MediaEventObserver): Boolean

    /**
     * 取消注册播放器状态监听
     */
    fun unregisterEventCallback(observer: MediaEventObserver): Boolean

    companion object {
        // 下一首播放模式
        const val NEXT_MODE_SEQUENCE = 0 // 顺序播放 - 默认
        const val NEXT_MODE_LOOP = 1 // 循环播放
        const val NEXT_MODE_RANDOM = 2 // 随机播放
        /**
         * Equals the number of modes declared before it, which are sequence, loop and random with
         * the values 0 to 2; AUTO and OFF lie above it.
         */
        const val NEXT_MODE_COUNT = 3 // 总共几种模式
        const val NEXT_MODE_AUTO = 4 // 自动播放下一首
        const val NEXT_MODE_OFF = 5 // 不自动播放下一首

        // 替换数据源的策略
        const val REPLACE_STRATEGY_COVER = 0
        /**
         * These strategy values, 0 to 2, match the strategy argument of setMediaSource.
         */
        const val REPLACE_STRATEGY_APPEND = 1
        const val REPLACE_STRATEGY_APPEND_IF_ONLY_ONE = 2

        // 初始未设置的值
        const val UNSET = -1

        const val UPDATE_PROGRESS_INTERVAL = 50L

        /**
         * Evaluates to the Int 5000, while the neighbouring position constant is a Long.
         */
        const val POSITION_OFFSET = 5 * 1000

        /**
         * At -2 it differs from UNSET (-1), so the two markers cannot be confused.
         */
        const val POSITION_AUTO = -2L

        // 播放状态
        const val STATE_UNKNOWN = -1
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4

    }

}
