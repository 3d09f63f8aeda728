/*
 * Builds and maintains one media-control notification for a Service and turns taps on its buttons
 * back into player commands. The constructor registers an inner broadcast receiver for eight
 * actions and, on Android O and later, creates the notification channel; onDestroy must later
 * unregister that receiver. Callers choose a notify mode: foreground promotes the service with
 * startForeground, background only posts the notification, and none removes it. currentNotifyMode
 * holds the last mode so that a change can first tear down the previous one. Each build wires a
 * fresh RemoteViews layout to lazily created broadcast PendingIntents, and Glide fills in the
 * cover image after the notification is returned.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.media.app.NotificationCompat.MediaStyle
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.NotificationTarget
import com.allevia.common.Common
import com.allevia.common.able.Destroyable
import com.allevia.common.x.BarUI
import com.allevia.common.x.SizeX
import com.allevia.common.x.VersionX

import elsaria.haier.com.elsaria.R
import elsaria.haier.com.elsaria.x.GlideRoundTransform
import com.quamenia.app.business.util.HToast

/**
 * The same Service registers the receiver, is promoted to foreground and posts notifications, so
 * this object must not outlive it.
 */
@SuppressLint("RestrictedApi")
class MediaNotificationManager(
    val context: Service
) : Destroyable {

    companion object {
        const val CHANNEL_ID = "CHANNEL_ID_01" // 通道id
        const val NOTIFY_TIME_LIMIT = 10 * 60 // 前台服务时间极限 10min
        private const val IDLE_DELAY = 5 * 60 * 1000 // 5min
        /**
         * Every post, startForeground and cancel uses this one id, so each rebuild replaces the
         * shown notification instead of adding another.
         */
        const val NOTIFICATION_ID = Int.MAX_VALUE // 通知栏通知 id
        const val ACTION_PREVIOUS = "ACTION_PREVIOUS"  // 上一曲
        const val ACTION_TOGGLE = "ACTION_TOGGLE"      // play & pause
        const val ACTION_LIST = "ACTION_LIST"          // 点击列表
        const val ACTION_NEXT = "ACTION_NEXT"          // 下一曲
        const val ACTION_CLOSE = "ACTION_CLOSE"        // 关闭
        const val ACTION_PANEL = "ACTION_PANEL"        // 点击面板
        const val ACTION_PLAY = "ACTION_PLAY"        // play
        const val ACTION_PAUSE = "ACTION_PAUSE"        // pause
        /**
         * Any value other than these three posts nothing in updateNotification but is still stored
         * as the current mode.
         */
        const val NOTIFY_MODE_NONE = 0      // 不启动通知
        const val NOTIFY_MODE_FOREGROUND = 1 // 启动通知 -》 前台服务
        const val NOTIFY_MODE_BACKGROUND = 2 // 不用启动前台服务 ， 直接通知栏 notify

        /**
         * This counter lives in the companion, so all instances share it and each PendingIntent
         * gets its own request code. For the first instance, buildNotification first touches
         * previous, next, close, list, panel and toggle, which get 18 through 23.
         */
        private var REQ_CODE = 18
    }

    /**
     * Starts at none, so the first updateNotification call skips teardown and only applies the
     * requested mode.
     */
    private var currentNotifyMode = NOTIFY_MODE_NONE// 当前通知 模式
    // 广播接收器
    private val broadcastReceiver by lazy { MediaNotificationActionReceiver(this@MediaNotificationManager) }

    // 创建通知
    private val notificationManager by lazy { NotificationManagerCompat.from(context) }

    /**
     * Each intent is created on first access and then reused by every rebuilt notification; play
     * and pause are never touched by buildNotification.
     */
    private val pendingPlayIntent by lazy { getPendingIntent(context, ACTION_PLAY) }
    private val pendingPauseIntent by lazy { getPendingIntent(context, ACTION_PAUSE) }
    private val pendingToggleIntent by lazy { getPendingIntent(context, ACTION_TOGGLE) }
    private val pendingPreviousIntent by lazy { getPendingIntent(context, ACTION_PREVIOUS) }
    private val pendingNextIntent by lazy { getPendingIntent(context, ACTION_NEXT) }
    private val pendingListIntent by lazy { getPendingIntent(context, ACTION_LIST) }
    private val pendingCloseIntent by lazy { getPendingIntent(context, ACTION_CLOSE) }
    private val pendingPanelIntent by lazy { getPendingIntent(context, ACTION_PANEL) }

    /**
     * Only senders holding this package's permission can deliver these actions, and the null
     * handler runs onReceive on the main thread.
     */
    init {

        // 注册广播接收器
        context.registerReceiver(broadcastReceiver, IntentFilter().apply {
            addAction(ACTION_PLAY)
            addAction(ACTION_PAUSE)
            addAction(ACTION_TOGGLE)
            addAction(ACTION_PREVIOUS)
            addAction(ACTION_NEXT)
            addAction(ACTION_LIST)
            addAction(ACTION_CLOSE)
            addAction(ACTION_PANEL)
        }, "${context.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)

        // Channels exist only on Android O and later; the channel takes the application id as its
        // visible name.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建 通道

            val appName = Common.appConfig().APPLICATION_ID
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(mChannel)
        }
    }

    // 更新通知 2
    fun updateNotification2(notifyMode: Int, mediaModel: MediaModel) {
        if(notifyMode == NOTIFY_MODE_FOREGROUND) { // 前台服务
            if (currentNotifyMode == NOTIFY_MODE_FOREGROUND) { // 强制更新
                notificationManager.notify(NOTIFICATION_ID, buildNotification(mediaModel))
            } else {  // 启动前台服务 通知
                context.startForeground(NOTIFICATION_ID, buildNotification(mediaModel))
            }
        }
        currentNotifyMode = notifyMode
    }

    // 更新通知 默认从播放管理器 获取 可播放对象
    fun updateNotification(notifyMode: Int) {

        // May be null, in which case buildNotification falls back to its default cover and title.
        val currMedia = MediaManager.inst.obtain(context).getCurrentMediaModel()

        // Teardown depends on the previous mode. Example: going from foreground to background on
        // 5.0+ calls stopForeground(false), which keeps the notification until the notify below
        // replaces it; going from foreground to none calls stopForeground(true), which removes it,
        // so cancel is not needed.
        if (currentNotifyMode != notifyMode) { // 首先检查以上一次的状态
            when {
                currentNotifyMode == NOTIFY_MODE_FOREGROUND -> { // 清理前台服务内容
                    // 停止前台服务 参数表示是否移除通知
                    if (VersionX.overL()) { // 5.0 +
                        context.stopForeground(notifyMode == NOTIFY_MODE_NONE)
                    } else {
                        // 清除通知
                        context.stopForeground(notifyMode == NOTIFY_MODE_NONE || notifyMode == NOTIFY_MODE_BACKGROUND)
                    }
                }
                notifyMode == NOTIFY_MODE_NONE -> { // none 模式下将通知栏去除  背景音乐的通知停止
                    notificationManager.cancel(NOTIFICATION_ID)
                }
            }
        }

        // Runs even when the mode is unchanged, so repeating the same mode rebuilds and re-posts,
        // for example to refresh the title or the play/pause icon.
        when(notifyMode) {
            NOTIFY_MODE_FOREGROUND -> { // 前台服务
                context.startForeground(NOTIFICATION_ID, buildNotification(currMedia))
            }
            NOTIFY_MODE_BACKGROUND -> {// 后台
                notificationManager.notify(NOTIFICATION_ID, buildNotification(currMedia))
            }
        }

        currentNotifyMode = notifyMode
    }
    // 取消通知
    private fun cancelNotification() {
        // stopForeground(true) removes a foreground notification, and cancel covers one posted in
        // background mode. Resetting to none makes the next update skip teardown.
        context.stopForeground(true)
        notificationManager.cancel(NOTIFICATION_ID)
        currentNotifyMode = NOTIFY_MODE_NONE
    }

    /**
     * The explicit package limits delivery to this app. Each call takes a new request code, so a
     * second call for the same action makes a separate PendingIntent.
     */
    private fun getPendingIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(action).setPackage(context.packageName)
        return PendingIntent.getBroadcast(
            context,
            REQ_CODE++,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * A new RemoteViews and Notification are made on every call; only the PendingIntents are
     * reused.
     */
    private fun buildNotification(mediaModel: MediaModel?): Notification {

       // 音乐封面
        val image_url = mediaModel?.coverUrl
                ?:"http://images.example/117112.png"


        val title = mediaModel?.title
                ?:"示例应用"

        // 媒体 播放器
        val mediaPlayer = MediaManager.inst.obtain(context)

        val remoteViews = RemoteViews(context.packageName, R.layout.music_front_service_layout)

        // 上一首
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_pre, pendingPreviousIntent)

        // 下一首
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_next, pendingNextIntent)

        // 播放关闭
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_close, pendingCloseIntent)

        // 播放列表
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_collect, pendingListIntent)

        // 面板按钮
        remoteViews.setOnClickPendingIntent(R.id.front_service_nf, pendingPanelIntent)
        // 播放 & 暂停
        remoteViews.setOnClickPendingIntent(R.id.front_service_iv_songs_play, pendingToggleIntent)

        remoteViews.setTextViewText(R.id.front_service_tv_songs_title, title)

        // The icon shows the player state at build time only and changes only when a later update
        // rebuilds the notification.
        if (mediaPlayer.isPlaying()){
            remoteViews.setImageViewResource(R.id.front_service_iv_songs_play,R.drawable.front_service_pause_songs)
        }else{
            remoteViews.setImageViewResource(R.id.front_service_iv_songs_play,R.drawable.front_service_play_songs)
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.haier_notification_small_icon)
            .setOngoing(true).setAutoCancel(true)
            .setSound(null).setSound(null)
            .setStyle(MediaStyle())
            .setWhen(System.currentTimeMillis() + 10) // 设置通知时间，默认为系统发出通知的时间，通常不用设置


        // On O and later the same layout serves as both the collapsed and the expanded view.
        // Before O only setContent is used, and priority stands in for channel importance.
        if (VersionX.overO()){
            builder.setCustomContentView(remoteViews)
            builder.setCustomBigContentView(remoteViews)
        }else{
            builder.setContent(remoteViews)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)//最高优先级
        }

        if (VersionX.overO()) { // 8.0+
            builder.setColorized(true) // 着色通知
        }

        // The notification is built and returned before the cover loads. The NotificationTarget
        // later puts the bitmap into this RemoteViews and re-posts under NOTIFICATION_ID.
        val notification = builder.build()

        // 加载图片
        val target = NotificationTarget(context, R.id.front_service_iv_icon, remoteViews, notification, NOTIFICATION_ID)

        // The cover is sized to 32dp with 5dp rounded corners.
        Glide.with(context).asBitmap().apply(RequestOptions().override(SizeX.dp2px(32f))
            .transform(GlideRoundTransform(SizeX.dp2px(5f))).dontAnimate()).load(image_url).into(target)

        return notification
    }

    // 通知广播接收器
    class MediaNotificationActionReceiver(// 持有通知管理器
        private val manager: MediaNotificationManager
    ) : BroadcastReceiver() {
        /**
         * Forwards each registered action to the shared player from MediaManager; a null intent or
         * context is ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) { // 动作
            intent ?: return
            context ?: return

            // 媒体 播放器
            val mediaPlayer = MediaManager.inst.obtain(context)

            when(intent.action) {
                ACTION_PLAY -> { // 播放
                    mediaPlayer.resume()
                }
                ACTION_PAUSE -> {
                    mediaPlayer.pause()
                }
                ACTION_TOGGLE -> { // 播放暂停
                    mediaPlayer.toggle()
                }
                ACTION_PREVIOUS -> { // 上一曲
                    mediaPlayer.previous(true)
                }
                // List and panel only collapse the status bar and show a debug toast; no screen is
                // opened here.
                ACTION_LIST -> {
                    BarUI.toggleNotificationBar(false)
                    HToast.debug("打开播放列表")
                }
                ACTION_NEXT -> { // 下一曲
                    mediaPlayer.next(true)
                }
                // The notification is removed and the mode reset before playback is paused.
                ACTION_CLOSE -> {
                    BarUI.toggleNotificationBar(false)
                    manager.cancelNotification()
                    // 暂停播放
                    mediaPlayer.pause()

                    HToast.debug("点击x，关闭音乐播放")
                }
                ACTION_PANEL -> {
                    BarUI.toggleNotificationBar(false)
                    HToast.debug("点击面板，打开音乐播放界面")
                }

            }
        }
    }

    /**
     * Pairs with the registration in init and must run once. A second call throws, because the
     * receiver is no longer registered. The notification itself is not removed here.
     */
    override fun onDestroy() {
        context.unregisterReceiver(broadcastReceiver)
    }
}
