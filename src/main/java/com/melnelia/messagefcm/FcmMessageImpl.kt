/*
 * FcmMessageImpl turns a push message's action and detail strings into navigation targets and
 * sends them into conflated channels held in its companion object, where the main screen can
 * collect them. dispatchMessage handles a tapped message and messageReceived handles one that
 * arrives in the foreground. Both drop every message until setListener has stored a listener,
 * which is only checked for presence and never called. init creates the notification channel that
 * shown notifications post to, and getToken hands back the registration token asynchronously.
 */
package com.melnelia.messagefcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.Keep

import app.ellerix.home.BottomNavTab
import app.main.MainRoute
import app.main.PageRoute
import app.main.PaymentRoute
import app.main.SettingRoute

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.channels.Channel

@Keep
class FcmMessageImpl {

    private var _listener: FcmListener? = null

    /**
     * Below API 26 this does nothing. The channel's id, name and description are all CHANNEL_ID.
     * Calling it again with the same id keeps the existing channel rather than adding a second
     * one.
     */
    private fun createNotificationChannel(activity: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val descriptionText = CHANNEL_ID
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(descriptionText, descriptionText, importance).apply {
                description = descriptionText
            }
            val notificationManager: NotificationManager =
                activity.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    @Keep
    fun init(context: Context) {
        createNotificationChannel(context)
    }

    @Keep
    fun setListener(listener: FcmListener) {
        _listener = listener
    }

    @Keep
    fun dispatchMessage(action: String, detail: String) {
        // While no listener is set, the message is dropped rather than queued.
        _listener?.let {
            // Any action or page detail not matched here is silently ignored.
            when (action) {
                "page" -> {
                    when (detail) {
                        "daily" -> {
                            // Each channel is conflated, so trySend never suspends and a newer
                            // message replaces any value not yet received.
                            page.trySend(MainRoute.HOME)
                            tab.trySend(BottomNavTab.Daily)
                        }

                        "myArt" -> {
                            page.trySend(MainRoute.HOME)
                            tab.trySend(BottomNavTab.MyGallery)
                        }

                        "library" -> {
                            page.trySend(MainRoute.HOME)
                            tab.trySend(BottomNavTab.Library)
                        }

                        "setting" -> {
                            page.trySend(SettingRoute)
                        }

                        "subscribe", "shop" -> {
                            page.trySend(PaymentRoute.PAYMENT)
                        }
                    }
                }

                "level" -> {
                    // true marks the level as opened from a tapped message.
                    level.trySend(detail to true)
                }

                "web" -> {
                    web.trySend(if (detail.startsWith("http") || detail.startsWith("https")) detail else "http://$detail")
                }

                "category" -> {
                    // A category opens the Library tab first, and then the category name is sent.
                    page.trySend(MainRoute.HOME)
                    tab.trySend(BottomNavTab.Library)
                    category.trySend(detail)
                }
            }
        }
    }

    @Keep
    fun messageReceived(action: String, detail: String, message: String) {
        _listener?.let {
            // Only "level" is handled for foreground messages, sent with false.
            when (action) {
                "level" -> {
                    level.trySend(detail to false)
                }
            }
        }
    }

    @Keep
    fun getToken(callback: (String?) -> Unit) {
        // The callback runs when the task completes and receives null if fetching the token
        // failed.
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

    companion object {
        const val CHANNEL_ID = "公告消息通道"

        /**
         * This is a lazy singleton; callers reach the shared object through instance.value.
         */
        val instance = lazy { FcmMessageImpl() }

        // What a message opens, for the main screen to receive and navigate to.
        val page = Channel<PageRoute>(Channel.CONFLATED)
        val tab = Channel<BottomNavTab>(Channel.CONFLATED)
        val category = Channel<String>(Channel.CONFLATED)
        val web = Channel<String>(Channel.CONFLATED)
        // A level's detail, and whether the message was tapped (true) or arrived in the foreground.
        val level = Channel<Pair<String, Boolean>>(Channel.CONFLATED)
    }
}

/** Set on [FcmMessageImpl] once the app can handle what a message opens. */
interface FcmListener
