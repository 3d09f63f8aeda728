/*
 * Plays a list of audio URLs through one ExoPlayer instance that streams each URL through a local
 * HTTP proxy cache and reports its state to observers as MediaStatus events. setMediaSource builds
 * a ConcatenatingMediaSource whose children carry their MediaModel as tag, and playingMediaModels
 * keeps the same order. Playback calls (next, previous, seekTo, resume) publish events and then
 * restore the last position saved for the current URL, which positionCache keeps. The nested
 * PlayerEventImpl listener turns ExoPlayer callbacks into the same events. publishMediaEvent
 * always fills the status from the player before a caller's lambda runs, so the lambda's changes
 * take precedence.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core.player

import android.content.Context
import android.net.Uri

import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.allevia.common.Common
import com.allevia.common.x.LogX

import java.lang.ref.WeakReference

import elsaria.haier.com.elsaria.modules.music.plus.core.IPositionCache
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaEventObserver
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaModel
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaStatus
import elsaria.haier.com.elsaria.modules.music.plus.core.PositionCacheImpl

/**
 * desc : exo 实现
 */
class ExoAudioPlayer(context: Context) : BaseAudioPlayer(context) {

    companion object {
        const val TAG = "media"
    }

    /**
     * Created on first access, which is during init, so the player exists before any other member
     * uses it.
     */
    val mediaPlayer: SimpleExoPlayer by lazy { ExoPlayerFactory.newSimpleInstance(context) }

    /**
     * A var because the cover strategy replaces it with a new empty source; the player only uses
     * it after prepare() is called again.
     */
    private var mediaSource = ConcatenatingMediaSource()

    /**
     * Holds the models in the same order as the children of mediaSource, so index i here is window
     * i in the player.
     */
    private val playingMediaModels by lazy { mutableListOf<MediaModel>() }

    private val httpProxyCacheServer by lazy { HttpProxyCacheServer(context) }

    /**
     * Maps a media URL to the last saved playback position in milliseconds.
     */
    private val positionCache: IPositionCache by lazy { PositionCacheImpl(this) }

    /**
     * Registers the listener and audio attributes before the first prepare. The true flag lets
     * ExoPlayer handle audio focus. prepare() starts with an empty concatenation that later
     * appends can grow.
     */
    init {
        phoneWatcher.watch()
        mediaPlayer.addListener(PlayerEventImpl(this))
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build(), true
        )
        prepare()
    }

    /**
     * After a successful registration, publishes the current state, the next-mode and the index at
     * once, so an observer does not have to wait for the next player callback to learn them.
     */
    override fun registerEventCallback(observer: MediaEventObserver): Boolean {
        val result = super.registerEventCallback(observer)
        if (result) {
            publishMediaEvent(MediaStatus.EVENT_STATE_CHANGED)
            publishMediaEvent(MediaStatus.EVENT_NEXT_MODE_CHANGED)
            publishMediaEvent(MediaStatus.EVENT_INDEX_CHANGED)
        }
        return result
    }

    override fun getMediaModels(): MutableList<MediaModel> {
        return playingMediaModels
    }

    override fun getCurrentWindowIndex(): Int {
        return mediaPlayer.currentWindowIndex
    }

    override fun getDuration(): Long {
        return mediaPlayer.duration
    }

    override fun getCurrentPosition(): Long {
        return mediaPlayer.currentPosition
    }

    override fun getBufferPosition(): Long {
        return mediaPlayer.bufferedPosition
    }


    // 设置资源
    override fun setMediaSource(
        mediaModels: List<MediaModel>,
        windowIndex: Int,
        strategy: Int
    ) {
        when {
            // Cover path: runs for the cover strategy, and for append-if-only-one when exactly one
            // model is given. It rebuilds the list from scratch and keeps the earlier playing or
            // paused state. With any other strategy value neither branch runs, but the data-source
            // event is still published.
            strategy == IAudioPlayer.REPLACE_STRATEGY_COVER || (strategy == IAudioPlayer.REPLACE_STRATEGY_APPEND_IF_ONLY_ONE && mediaModels.size == 1) -> {
                val isPlaying = isPlaying()
                if (isPlaying) pause()
                playingMediaModels.clear()
                mediaSource.clear()
                mediaSource = ConcatenatingMediaSource()
                mediaModels.forEach {
                    mediaSource.addMediaSource(createUrlMediaSource(it))
                    playingMediaModels.add(it)
                }
                // Re-preparing with resetPosition and resetState set to true is needed because the
                // player still holds the old source, which was discarded.
                prepare()
                if (isPlaying) resume()
                // windowIndex must be a valid index into the new list, or the lookup throws. The
                // seek uses that window's saved position, as adjusted by getCachePosition.
                if (windowIndex != C.INDEX_UNSET) {
                    updateCachePosition()
                    seekTo(
                        windowIndex,
                        getCachePosition(playingMediaModels[windowIndex])
                    )
                }
            }
            // Append adds to the live concatenation without re-preparing, so the current track and
            // position stay as they are.
            strategy == IAudioPlayer.REPLACE_STRATEGY_APPEND -> {
                mediaModels.forEach {
                    mediaSource.addMediaSource(createUrlMediaSource(it))
                    playingMediaModels.add(it)
                }
            }
        }
        publishMediaEvent(MediaStatus.EVENT_DATA_SOURCE_CHANGED)
    }


    /**
     * mediaMode NEXT_MODE_AUTO advances the stored mode by one modulo NEXT_MODE_COUNT, so the last
     * mode wraps to 0. Only modes 0, 1, 2 and 5 change the player. Any other value is just stored.
     */
    override fun setNextMediaMode(mediaMode: Int, manual: Boolean) {
        var currentMediaMode = mediaMode
        // 自动切换模式
        if (mediaMode == IAudioPlayer.NEXT_MODE_AUTO) {
            currentMediaMode =
                (getPlayNextMode() + 1) % IAudioPlayer.NEXT_MODE_COUNT
        }
        setPlayNextMode(currentMediaMode)
        when (currentMediaMode) {
            0 -> { // 所有循环
                mediaPlayer.repeatMode = Player.REPEAT_MODE_ALL
                mediaPlayer.shuffleModeEnabled = false
            }
            // Shuffle is left as it was, so repeat-one keeps the shuffle setting of the previous
            // mode.
            1 -> { // 单曲循环
                mediaPlayer.repeatMode = Player.REPEAT_MODE_ONE
            }
            2 -> { // 随机循环
                mediaPlayer.repeatMode = Player.REPEAT_MODE_ALL
                mediaPlayer.shuffleModeEnabled = true
                // A fresh random order sized to the current list is set, so items appended later
                // are not covered by it.
                mediaSource.shuffleOrder = ShuffleOrder.DefaultShuffleOrder(mediaSource.size)
            }
            5 -> { // 顺序播放
                mediaPlayer.repeatMode = Player.REPEAT_MODE_OFF
                mediaPlayer.shuffleModeEnabled = false
            }
        }
        // The event is sent only for user-initiated changes, so restoring a mode does not notify
        // observers.
        if (manual) publishMediaEvent(MediaStatus.EVENT_NEXT_MODE_CHANGED)
    }

    // 准备资源
    override fun prepare() {
        // Both flags reset the position and the state, so calling this restarts from the first
        // window at time 0.
        mediaPlayer.prepare(mediaSource, true, true)
    }

    // 切换下一个
    override fun next(manual: Boolean) {
        // Does nothing when ExoPlayer reports no next window, for example at the last item with
        // repeat off. Otherwise, after the switch, the saved position of the new track is
        // restored.
        if (mediaPlayer.hasNext()) {
            mediaPlayer.next()
            publishMediaEvent(MediaStatus.EVENT_INDEX_CHANGED)
            updateCachePosition()
        }
    }

    // 切换上一个
    override fun previous(manual: Boolean) {
        if (mediaPlayer.hasPrevious()) {
            mediaPlayer.previous()
            publishMediaEvent(MediaStatus.EVENT_INDEX_CHANGED)
            updateCachePosition()
        }
    }

    // 跳转到某个时间
    override fun seekTo(index: Int, position: Long) {
        // Seeking inside the current window only moves the position. A window change also
        // announces the new index and restores that track's saved position. updateCachePosition
        // seeks with INDEX_UNSET, so it lands in this first branch and does not loop.
        if (index == C.INDEX_UNSET || index == getCurrentWindowIndex()) {
            mediaPlayer.seekTo(position)
        } else {
            mediaPlayer.seekTo(index, position)
            publishMediaEvent(MediaStatus.EVENT_INDEX_CHANGED)
            updateCachePosition()
        }
    }

    /**
     * Percent is a fraction of the current track's duration, e.g. 0.25 of 200000 ms seeks to 50000
     * ms.
     */
    override fun seekTo(index: Int, percent: Float) {
        seekTo(index, (mediaPlayer.duration * percent).toLong())
    }

    // 按百分比拖动进度
    override fun seeking(percent: Float) {
        val position = (mediaPlayer.duration * percent).toLong()
        publishMediaEvent(MediaStatus.EVENT_PROGRESS_SEEK) {
            it.currentPosition = position
            true
        }
    }


    /**
     * The isPlaying guard makes repeated pause or resume calls no-ops.
     */
    override fun pause() {
        if (isPlaying()) {
            mediaPlayer.playWhenReady = false
            resumeUpdateTask(false)
        }

    }

    override fun resume() {
        if (!isPlaying()) {
            mediaPlayer.playWhenReady = true
            resumeUpdateTask(true)
            // On resume, playback jumps back to the position saved for the current URL, if there
            // is one.
            updateCachePosition()
        }
    }

    /**
     * True only when playWhenReady is set and the state is buffering or ready, so a paused, idle
     * or ended player reports false.
     */
    override fun isPlaying()
            = mediaPlayer != null
            && mediaPlayer.playbackState != Player.STATE_ENDED
            && mediaPlayer.playbackState != Player.STATE_IDLE
            && mediaPlayer.playWhenReady

    /**
     * The tag is the MediaModel set in createUrlMediaSource. The result is null when nothing is
     * loaded or the tag is of another type.
     */
    override fun getCurrentMediaModel(): MediaModel? {
        val currentTag = mediaPlayer.currentTag
        if (currentTag != null && currentTag is MediaModel) {
            return currentTag
        }
        return null
    }

    /**
     * The player is released before the proxy server shuts down, so no stream is still read
     * through the proxy after the shutdown.
     */
    override fun release() {
        super.release()
        mediaPlayer.release()
        resumeUpdateTask(false)
        httpProxyCacheServer.shutdown()
    }

    private fun fillMediaStatus(it: MediaStatus) {
        it.playing = isPlaying()
        it.mediaState = mappingState(mediaPlayer.playbackState)
        it.mediaModel = getCurrentMediaModel()
        it.duration = mediaPlayer.duration
        it.currentPosition = mediaPlayer.currentPosition
        it.bufferedPosition = mediaPlayer.bufferedPosition
        it.playNextMode = getPlayNextMode()
    }

    // 发送更新事件
    private fun publishMediaEvent(
        type: Int,
        apply: (MediaStatus) -> Boolean = { true }
    ) {
        when (type) {
            MediaStatus.EVENT_STATE_CHANGED -> { // 播放状态变化
                sendEvent(type) {
                    fillMediaStatus(it)
                    LogX.e(TAG, "播放状态变化 ${it.mediaState} ${it.playing}")
                    // When a track ends, its saved position is reset to 0 so the next play starts
                    // from the beginning.
                    if (it.mediaState == IAudioPlayer.STATE_ENDED) {
                        getCurrentMediaModel()?.let { md ->
                            positionCache.put(md.mediaUrl, 0)
                        }
                    }
                    apply(it)
                }
            }
            MediaStatus.EVENT_INDEX_CHANGED -> { // 窗口变化
                sendEvent(type) {
                    fillMediaStatus(it)
                    LogX.e(TAG, "窗口变化 ${it.mediaModel?.title}")
                    apply(it)
                }
            }
            MediaStatus.EVENT_NEXT_MODE_CHANGED -> { // 播放模式变化
                sendEvent(type) {
                    fillMediaStatus(it)
                    apply(it)
                }
            }
            MediaStatus.EVENT_PROGRESS_SEEK, MediaStatus.EVENT_DATA_SOURCE_CHANGED -> { // 拖动进度 / 播放列表变化
                sendEvent(type) {
                    fillMediaStatus(it)
                    apply(it)
                }
            }
            MediaStatus.EVENT_PROGRESS_CHANGED -> { // 记录播放进度
                sendEvent(type) {
                    fillMediaStatus(it)
                    // Saves the current position under the track's URL. Later calls read it back
                    // through getCachePosition and updateCachePosition.
                    getCurrentMediaModel()?.let { md ->
                        positionCache.put(md.mediaUrl, mediaPlayer.currentPosition)
                    }
                    apply(it)
                }
            }
        }
    }


    // 获取当前资源上次播放的记录
    private fun getCachePosition(mediaModel: MediaModel): Long {
        val cachePosition = positionCache.get(mediaModel.mediaUrl)
        // A position within 5 s of the end counts as finished and is reset. Otherwise 400 ms is
        // added. Example: duration 180000 and cached 178000 gives 2000 < 5000, so the result is 0;
        // cached 60000 gives 60400. While ExoPlayer reports C.TIME_UNSET for an unknown duration,
        // the difference is negative, so the result is 0.
        return if (mediaPlayer.duration - cachePosition < 5 * 1000) {
            positionCache.put(mediaModel.mediaUrl, 0)
            0L
        } else {
            cachePosition + 400
        }
    }

    // 更新当前资源播放的记录
    private fun updateCachePosition() {
        // Uses the same 5 s near-end rule as getCachePosition, but seeks directly in the current
        // window without the 400 ms offset. A stored 0 causes no seek.
        getCurrentMediaModel()?.let {
            val cachePosition = positionCache.get(it.mediaUrl)
            LogX.e(TAG, "updateCachePosition ${it.mediaUrl} $cachePosition")
            if (mediaPlayer.duration - cachePosition < 5 * 1000) {
                positionCache.put(it.mediaUrl, 0)
            } else if (cachePosition > 0) {
                seekTo(C.INDEX_UNSET, cachePosition)
            }
        }
    }

    // 创建资源
    private fun createUrlMediaSource(mediaModel: MediaModel): MediaSource {
        // The proxy URL lets HttpProxyCacheServer cache the stream locally. The position cache
        // still uses the original mediaUrl as its key.
        val dataSourceFactory = DefaultDataSourceFactory(context, Common.appConfig().APPLICATION_ID)
        return ExtractorMediaSource.Factory(dataSourceFactory)
            .setTag(mediaModel)
            .createMediaSource(Uri.parse(httpProxyCacheServer.getProxyUrl(mediaModel.mediaUrl)))
    }

    // 转换播放状态
    private fun mappingState(playbackState: Int?): Int {
        // ExoPlayer states 1 to 4 (idle, buffering, ready, ended) pass through unchanged. Null or
        // any other value becomes -1.
        if (playbackState == null) return -1
        return when (playbackState) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> -1
        }
    }

    // 打印信息
    fun showInfo() {
        // Logs a snapshot of window, duration, position and state. The listener calls it when
        // playback ends.
        val windowIndex = mediaPlayer.currentWindowIndex
        val duration = mediaPlayer.duration
        val currentPosition = mediaPlayer.currentPosition
        val playbackState = mediaPlayer.playbackState
        LogX.e(TAG, """
            WindowIndex = $windowIndex
            duration = $duration
            currentPosition = $currentPosition
            playbackState = ${mappingState(playbackState)}
            model =  ${getCurrentMediaModel()}
        """.trimIndent())
    }

    /**
     * Holds the player weakly so the listener registered with ExoPlayer does not keep it alive.
     * Callbacks that arrive after the player is collected are ignored.
     */
    class PlayerEventImpl(exoMediaEngine: ExoAudioPlayer) : Player.EventListener {

        private val weakPlayer by lazy { WeakReference(exoMediaEngine) }


        override fun onLoadingChanged(isLoading: Boolean) {
            LogX.e(TAG, "onLoadingChanged $isLoading")
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

            LogX.e(TAG, "onPlaybackParametersChanged")
        }

        override fun onPlayerError(error: ExoPlaybackException?) {

            LogX.e(TAG, "onPlayerError ${error?.message}")
        }

        /**
         * Every state change, including a change in playWhenReady alone, becomes a state event.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            LogX.e(TAG, "onPlayerStateChanged $playbackState")
            weakPlayer.get()?.publishMediaEvent(MediaStatus.EVENT_STATE_CHANGED)
            if (playbackState == Player.STATE_ENDED) {
                weakPlayer.get()?.showInfo()
            }
        }


        override fun onPositionDiscontinuity(reason: Int) {
            LogX.e(TAG, "onPositionDiscontinuity $reason")

        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            LogX.e(TAG, "onRepeatModeChanged $repeatMode")
        }

        override fun onSeekProcessed() {
            LogX.e(TAG, "onSeekProcessed")
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            LogX.e(TAG, "onShuffleModeEnabledChanged $shuffleModeEnabled")
        }

        /**
         * Timeline changes, such as appends or a new source, are published as index events because
         * the current window or its model may have changed.
         */
        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            LogX.e(TAG, "onTimelineChanged $reason")
            weakPlayer.get()?.publishMediaEvent(MediaStatus.EVENT_INDEX_CHANGED)
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray?,
            trackSelections: TrackSelectionArray?
        ) {

            LogX.e(TAG, "onTracksChanged")
            // Track changes also mark a switch to another item, so observers get the index event
            // even for automatic transitions that do not go through next().
            weakPlayer.get()?.publishMediaEvent(MediaStatus.EVENT_INDEX_CHANGED)
        }
    }


    // 恢复更新任务
    private fun resumeUpdateTask(run: Boolean) {

    }
}
