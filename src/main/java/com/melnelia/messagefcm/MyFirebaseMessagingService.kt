package com.melnelia.messagefcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val payload = message.toIntent().extras?.let { bundle ->
            val friendlyGinger = "1" == bundle.getString(getFriendlyGingerbreadKey("gcm.n.e"))
            val lollipop = "1" == bundle.getString("gcm.n.e")
            // A payload is built only when the notification flag "gcm.n.e" is "1", under either
            // its short or its "gcm.notification." key.
            if (friendlyGinger || lollipop) bundle else null
        }
        if (payload != null) {
            // A fresh single-thread executor is made per message and shut down in finally, so its
            // thread ends even if showNotification throws.
            val executor: ExecutorService =
                Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io"))
            try {
                showNotification(payload, executor)
            } finally {
                executor.shutdown()
            }
        }
        val action = message.data["action"]
        val detail = message.data["detail"]
        // The data map is logged in its toString() form, which is also passed to
        // messageReceived.
        val contentData = message.data.toString()
        Log.d("MyFirebaseMessaging", contentData)
        // Listeners hear about a message only when both action and detail are present.
        if (action != null && detail != null) {
            FcmMessageImpl.instance.value.messageReceived(action, detail, contentData)
        }
    }

    // Shows the message's notification on the app's channel (or the one the message names). Its tap
    // opens the launch activity with the message's keys, its data (action, detail) among them, as
    // extras; only the notification's own keys are left out.
    private fun showNotification(params: Bundle, executor: ExecutorService) {
        fun param(key: String) = params.getString(key) ?: params.getString(getFriendlyGingerbreadKey(key))
        val tag = param("gcm.n.tag") ?: "FCM-Notification:${SystemClock.uptimeMillis()}"
        val contentIntent = packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtras(Bundle(params).apply {
                params.keySet().filter { it.startsWith("gcm.n.") || it.startsWith("gcm.notification.") || it.startsWith("google.c.") }
                    .forEach { remove(it) }
            })
            PendingIntent.getActivity(this, tag.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        FcmMessageImpl.instance.value.init(this)
        val builder = NotificationCompat.Builder(this, param("gcm.n.android_channel_id") ?: FcmMessageImpl.CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(param("gcm.n.title"))
            .setContentText(param("gcm.n.body"))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        // The image is fetched on the executor and given up after 5 seconds.
        param("gcm.n.image")?.let { url ->
            runCatching { executor.submit<Bitmap> { URL(url).openStream().use(BitmapFactory::decodeStream) }.get(5, TimeUnit.SECONDS) }
                .getOrNull()?.let { builder.setLargeIcon(it).setStyle(NotificationCompat.BigPictureStyle().bigPicture(it)) }
        }
        getSystemService(NotificationManager::class.java)?.notify(tag, 0, builder.build())
    }

    // Maps a "gcm.n." key to its legacy "gcm.notification." form
    private fun getFriendlyGingerbreadKey(key: String): String =
        if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
}
