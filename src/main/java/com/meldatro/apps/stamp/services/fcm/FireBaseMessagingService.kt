/*
 * Receives Firebase Cloud Messaging data messages and token refreshes. onMessageReceived turns the
 * data map into a NotificationData, records the sender and passes it to showPushNotification. When
 * the app is in the foreground, that method sends the data as a local broadcast. Otherwise, unless
 * the stored NOTIFICATION_IS_ENABLE preference is 0, it attaches the data to a SplashActivity
 * intent under the "notification" extra. The system notification is then shown with or without an
 * image, and both show methods read the data back from that extra. onNewToken stores the token and
 * subscribes to two public topics.
 */
package com.meldatro.apps.stamp.services.fcm

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.data.NotificationData
import com.meldatro.apps.stamp.ui.splash.SplashActivity
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import common.utils.AppUtils
import helper.NotificationHelper
import app.util.NullCheckUtils
import logging.AppLogger

class FireBaseMessagingService : FirebaseMessagingService() {

    /**
     * The helper is recreated on each showNotification or showNotificationWithImage call. Because
     * the property is lateinit, reading it before either call has run throws.
     */
    lateinit var notificationHelper : NotificationHelper

    //Data Message이 푸시 도착 시
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val from = remoteMessage.from
        AppLogger.sink.log("From: $from")

        if(NullCheckUtils.isNull(remoteMessage)) {
            AppLogger.sink.log("remoteMessage == null")
            return
        }

        // Handling Data-message
        if (remoteMessage.data.isNotEmpty()) {
            try {
                val mapper = ObjectMapper()
                // This flag only affects reading. The JSON produced on the next line already
                // quotes its field names.
                mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
                // The data map is written out as a JSON object of string values and then read
                // back, so Jackson can bind its keys onto NotificationData properties in one step.
                val jsonData = mapper.writeValueAsString(remoteMessage.data)
                AppLogger.sink.log("Message Data $jsonData")

                val notificationData = mapper.readValue(jsonData, NotificationData::class.java)

                if (notificationData != null) {
                    notificationData.from = from
                    showPushNotification(remoteMessage, notificationData)
                }
            } catch (e: Exception) {
                // A parse or display failure is logged here and the message is dropped without
                // showing anything.
                AppLogger.sink.error(e,"notification data json parsing")
            }
        }
    }

    override fun onNewToken(token: String) {

        //앱 설치 후 토큰이 갱신되면 호출됨
        AppLogger.sink.log("Refreshed token: $token")

        // The token is stored under PUSH_TOKEN before anything else runs, so other code can read
        // the current token from preferences.
        saveToken(token)
        sendRegistrationToServer(token)

        //Public topic
        FirebaseMessaging.getInstance().subscribeToTopic("notice")
        FirebaseMessaging.getInstance().subscribeToTopic("notice_android")
    }

    fun showPushNotification(remoteMessage: RemoteMessage, pushData: NotificationData) {

        // 메시지 메인 타이틀 표시
        var pushTitle = applicationContext.getString(R.string.app_name)

        // The app name stays the title unless the payload carries a title that NullCheckUtils
        // accepts as non-null.
        if (!NullCheckUtils.isNull(pushData.title)) {
            pushTitle = pushData.title!!
            AppLogger.sink.log("타이틀 : $pushTitle")
        }

        val notificationIntent = Intent(applicationContext, SplashActivity::class.java)

        //앱 구동 유무에 따라 메시지 전송방식 변경
        if (NotificationHelper.isAppInForeground(applicationContext)) {

            AppLogger.sink.log("app is in foreground")

            //포그라운드시 필요한 데이터
            pushData.priority = Notification.PRIORITY_DEFAULT
            sendNotificationBroadcast(pushData)

            return
        }

        AppLogger.sink.log("app is in background")

        // 알림 설정에 따라 메시지를 화면에 보여지게 할것인지 설정
        // The default of 1 means notifications show when the key was never stored; only 0 turns
        // them off.
        val isChecked = AppUtils.getIntPref(applicationContext, "NOTIFICATION_IS_ENABLE", 1)
        if (isChecked == 0) {
            AppLogger.sink.log("설정에 알림 설정에 따라 알람 유무 : ${AppUtils.getIntPref(applicationContext, "NOTIFICATION_IS_ENABLE", 1)}")
            return
        }

        // Both show methods read the data back from this extra and dereference it with !!.
        // Removing this line would make them throw.
        notificationIntent.putExtra("notification", pushData as Parcelable)

        // TextUtils.isEmpty is true for both null and "", so a missing photoUrl takes the plain
        // branch. The image branch runs only with a non-empty URL.
        if (TextUtils.isEmpty(pushData.photoUrl)) {
            // 첨부 이미지 없는 경우
            showNotification(applicationContext, pushTitle, pushData.message.orEmpty(),
                pushData.timeStamp.toString(), notificationIntent)
        } else {
            // 첨부 이미지 있는 경우
            showNotificationWithImage(applicationContext, pushTitle,
                pushData.message.orEmpty(), pushData.timeStamp.toString(), notificationIntent,
                pushData.photoUrl!!)
        }

        AppLogger.sink.log("\n[FCM JSON DATA START]\n" +
                "$pushData\n[FCM JSON DATA END]\n")
    }

    fun showNotification(context: Context, title: String, messageBody: String, timeStamp: String, notificationIntent: Intent) {
        notificationHelper = NotificationHelper(context)

        // Priority is taken from the extra, not set here. In the background path it is whatever
        // the payload or the NotificationData default supplied, since only the foreground path
        // overwrites it.
        val pushData = notificationIntent.getParcelableExtra<NotificationData>("notification")

        // 새 태스크로 시작하면서 기존 태스크를 비움
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationHelper.show(title, messageBody, timeStamp, notificationIntent, pushData!!.priority, pushData)
    }

    /***
     * 이미지가 첨부된 Push 수신 후 Notification 생성
     */
    fun showNotificationWithImage(context: Context, title: String, messageBody: String,
                                          timeStamp: String, notificationIntent: Intent, imageUrl: String) {
        notificationHelper = NotificationHelper(context)

        // Reads the same "notification" extra as showNotification, so it has the same requirement
        // that showPushNotification attached it first.
        val pushData = notificationIntent.getParcelableExtra<NotificationData>("notification")

        // 새 태스크로 시작하면서 기존 태스크를 비움
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationHelper.showWithImage(title, messageBody, timeStamp, notificationIntent, pushData!!.priority,
            pushData, imageUrl)
    }

    fun sendNotificationBroadcast(pushData: NotificationData) {
        // Only receivers registered with LocalBroadcastManager for this exact action string inside
        // the same process receive the broadcast.
        val intent = Intent("com.meldatro.apps.stamp.NOTIFICATION_RECEIVER")
        intent.putExtra("notification", pushData as Parcelable)

        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(intent)
    }

    fun saveToken(token: String) {
        AppUtils.Companion.setStringPref(applicationContext, "PUSH_TOKEN", token)
    }

    fun sendRegistrationToServer(token: String) {
        AppLogger.sink.log("sendRegistrationToServer : $token")
    }
}
