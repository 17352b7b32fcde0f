/*
 * Posts a single notification saying the app is already started. Tapping it starts the given
 * IntentService with LOCATION_PERMISSION_REQUEST_ACTION. On Android O and newer, a channel is
 * created before the notification is built. The notification id comes from the action string, so
 * repeated calls reuse one id.
 */
package com.eldevex.kds.app.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.eldevex.kds.app.R

class NotificationHelper(val notificationClickActionIntentService: Class<out IntentService>, val appContext: Context) {
    val notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        @JvmField
        var LOCATION_PERMISSION_REQUEST_ACTION = "LOCATION_PERMISSION_REQUEST_ACTION"
    }


    fun showLocationPermissionNotification() {

        val notificationIntent = Intent(appContext, notificationClickActionIntentService)
            .setAction(
                LOCATION_PERMISSION_REQUEST_ACTION)
        // The id is the action string's hashCode, so each call replaces the previous notification
        // instead of adding a new one.
        val notificationId = LOCATION_PERMISSION_REQUEST_ACTION.hashCode()
        // With request code 0 and an equal intent, each call refers to the same PendingIntent.
        // Android 12 and newer require an explicit mutability flag such as FLAG_MUTABLE here.
        val contentIntent = PendingIntent.getService(
            appContext,
            0,
            notificationIntent,
            PendingIntent.FLAG_MUTABLE)

        val contentTitle = appContext.getString(R.string.app_already_started)
        val contentText = appContext.getString(R.string.app_already_started_desc)

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val  channel = NotificationChannel(
                app.notification.model.GROUP_IN_CHANNEL_ID,
                app.notification.model.GROUP_IN_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = contentText
            channel.enableVibration(false)
            channel.enableLights(false)
            notificationManager.createNotificationChannel(channel)
        }

        // The channel id is given here as a string literal rather than through the
        // GROUP_IN_CHANNEL_ID constant used when creating the channel above.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(appContext,
                "GOKDS_INFO_CHANEL_ID")

        builder.setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(R.drawable.ic_android_black_24dp)
            .setColor(appContext.resources.getColor(R.color.colorAccent))
            .setContentIntent(contentIntent)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setPriority(
                if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.N) NotificationCompat.PRIORITY_HIGH
                else NotificationCompat.PRIORITY_LOW)

        val notification: Notification = builder.build()
        notificationManager.notify(notificationId, notification)

    }
}
