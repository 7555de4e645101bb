package helper

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.data.NotificationData

/**
 * The app's notifications: the channels they go to, the notice shown while stamped images are
 * saved, and the push messages.
 */
class NotificationHelper(val context: Context) {

    /**
     * Posts a push message on data's channel (GENERAL_NOTIFICATION unless the payload names another);
     * a tap starts intent. timeStamp (ms) is shown as the notification's time when set.
     */
    fun show(title: String, message: String, timeStamp: String, intent: Intent, priority: Int, data: NotificationData) {
        post(builder(title, message, timeStamp, intent, priority, data))
    }

    /**
     * Like show, with the image at imageUrl (fetched through Glide) as a big picture. If the image
     * cannot be loaded, the message is shown without it.
     */
    fun showWithImage(title: String, message: String, timeStamp: String, intent: Intent, priority: Int,
                      data: NotificationData, imageUrl: String) {
        val builder = builder(title, message, timeStamp, intent, priority, data)
        // Glide starts a load into a target on the main thread only.
        Handler(Looper.getMainLooper()).post {
            Glide.with(context.applicationContext).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    builder.setLargeIcon(resource)
                    builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
                    post(builder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    post(builder)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    private fun builder(title: String, message: String, timeStamp: String, intent: Intent, priority: Int,
                        data: NotificationData): NotificationCompat.Builder {
        val channelId = data.channelId ?: GENERAL_CHANNEL
        createNotificationChannel(context, channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)

        // FLAG_IMMUTABLE is required from API 31 onward; each message gets its own request code so
        // its extras are not replaced by a later one.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_status_notify)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(priority)
            .setContentIntent(pendingIntent)
        val time = timeStamp.toLongOrNull() ?: 0L
        if (time > 0) {
            builder.setWhen(time)
        }
        return builder
    }

    private fun post(builder: NotificationCompat.Builder) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    companion object {

        /** The channel of push messages, NotificationData.channelId's default. */
        const val GENERAL_CHANNEL = "GENERAL_NOTIFICATION"

        private var notificationManager: NotificationManager? = null

        /** The id of the notification showNotification posted, by channel. */
        private val notificationIds = HashMap<String, Int>()

        /** Creates the channel on Android O and later; creating an existing channel changes nothing. */
        @JvmStatic
        fun createNotificationChannel(context: Context, channelId: String, channelName: String, importance: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
            }
        }

        /**
         * Shows, under id on channelId, that the stamped images are being saved (until
         * cancelNotification(channelId)). Without an activity nothing is shown.
         */
        @JvmStatic
        fun showNotification(activity: Activity?, channelId: String, id: Int) {
            val context = activity?.applicationContext ?: return
            val title = context.getString(R.string.app_name)
            createNotificationChannel(context, channelId, title, NotificationManager.IMPORTANCE_LOW)

            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_status_notify)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.notification_save_stamp_content))
                .setProgress(0, 0, true)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build()

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(id, notification)
            notificationManager = manager
            notificationIds[channelId] = id
        }

        /** True while the app's process is in the foreground (one of its screens is shown). */
        @JvmStatic
        fun isAppInForeground(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = manager.runningAppProcesses ?: return false
            return processes.any {
                it.processName == context.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }

        /** Removes the notification showNotification posted on channelId, if any. */
        @JvmStatic
        fun cancelNotification(channelId: String) {
            val id = notificationIds.remove(channelId) ?: return
            notificationManager?.cancel(id)
        }
    }
}
