package com.melnelia.messagefcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.Keep

import b6.a

import com.facebook.appevents.g
import com.google.firebase.messaging.FirebaseMessaging

import q4.n_2
import q4.o_2

import t4.c_2

@Keep
class FcmMessageImpl {

    private var _listener: a? = null

    private fun createNotificationChannel(activity: Context) {
        // Notification channels exist only from API 26 (O); older devices need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val descriptionText = "公告消息通道"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The Chinese text serves as channel id, name and description; changing it creates a
            // new channel and leaves the old one on the device.
            val channel = NotificationChannel(descriptionText, descriptionText, importance).apply {
                description = descriptionText
            }
            val notificationManager: NotificationManager =
                activity.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    @Keep
    fun init(context: Context) {
        createNotificationChannel(context)
    }

    @Keep
    fun setListener(listener: a) {
        _listener = listener
    }

    @Keep
    fun dispatchMessage(action: String, detail: String) {
        // With no listener set, every action is dropped, even though the listener itself is never
        // called here.
        _listener?.let {
            // Unknown actions or page details fall through without effect.
            when (action) {
                "page" -> {
                    when (detail) {
                        "daily" -> {
                            c_2.c.i(n_2.d)
                            c_2.b.i(m4.a.Daily)
                        }

                        "myArt" -> {
                            c_2.c.i(n_2.d)
                            c_2.b.i(m4.a.MyGallery)
                        }

                        "library" -> {
                            c_2.c.i(n_2.d)
                            c_2.b.i(m4.a.Library)
                        }

                        "setting" -> {
                            c_2.c.i(q4.q_2.d)
                        }

                        "subscribe", "shop" -> {
                            c_2.c.i(o_2.d)
                        }
                    }
                }

                "level" -> {
                    // The level action passes true here, while messageReceived passes false for
                    // the same detail.
                    g.s(t4.b_2(detail, true, null))
                }

                "web" -> {
                    c_2.e.i(if (detail.startsWith("http") || detail.startsWith("https")) detail else "http://$detail")
                }

                "category" -> {
                    c_2.c.i(n_2.d)
                    c_2.b.i(m4.a.Library)
                    c_2.d.i(detail)
                }
            }
        }
    }

    @Keep
    fun messageReceived(action: String, detail: String, message: String) {
        _listener?.let {
            when (action) {
                "level" -> {
                    g.s(t4.b_2(detail, false, null))
                }
            }
        }
    }

    @Keep
    fun getToken(callback: (String?) -> Unit) {
        // The callback runs once, with null when fetching the registration token fails.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                callback(null)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result
            callback(token)
        }
    }
}
