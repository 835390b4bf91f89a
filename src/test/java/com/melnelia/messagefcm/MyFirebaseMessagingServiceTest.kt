/*
 * Runs the push path under Robolectric: a message delivered to the registered messaging service
 * must post one notification whose tap intent carries the message's action and detail to
 * MainActivity. It also checks that FcmMessageImpl.dispatchMessage turns an action and page key
 * into a route, and for home pages a bottom tab, sent on its page and tab channels. The shared
 * FcmMessageImpl instance is given a listener before any test runs. Channels are read with
 * tryReceive, so a value that was never sent reads as null rather than blocking the test.
 */
package com.melnelia.messagefcm

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.ellerix.home.BottomNavTab
import app.main.MainRoute
import app.main.PageRoute
import app.main.PaymentRoute
import app.main.SettingRoute
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The object expression overrides nothing, so every FcmListener member must have a default
     * body. JUnit builds a new test instance per test, so this runs before each test, on the one
     * lazily created FcmMessageImpl.
     */
    private val fcm = FcmMessageImpl.instance.value.apply { setListener(object : FcmListener {}) }

    @Test
    fun pushMessageShowsNotificationWhoseTapOpensTheNamedPage() {
        // FCM starts the service that the manifest registers for its messaging event.
        val registered = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0).single()
        // single() fails unless exactly one service in this package answers the messaging action,
        // and that one must be this class.
        assertEquals(MyFirebaseMessagingService::class.java.name, registered.serviceInfo.name)
        // setupService creates the service and runs its onCreate, so onMessageReceived is called
        // on a started service, as FCM would call it.
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The RemoteMessage is built straight from a Bundle: the gcm.n. keys form the notification
        // part, with title and body, and the plain keys action and detail become its data.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New pictures")
            putString("gcm.n.body", "Today's picture is ready")
            putString("action", "page")
            putString("detail", "daily")
        }))

        // The shadow NotificationManager lists everything posted; single() requires exactly one
        // notification.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New pictures", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Today's picture is ready", notification.extras.getString(Notification.EXTRA_TEXT))
        // The notification is posted on the channel that FcmMessageImpl declares.
        assertEquals(FcmMessageImpl.CHANNEL_ID, notification.channelId)
        // savedIntent is the Intent the PendingIntent was made from, so the tap target can be
        // checked without sending it.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.melnelia.ellerix.main.MainActivity", intent.component?.className)
        // The notification's own title key is not copied into the tap intent; only the data
        // entries that are read below are expected there.
        assertFalse(intent.hasExtra("gcm.n.title"))

        // The tap opens MainActivity, which hands the message's action and detail on.
        fcm.dispatchMessage(intent.getStringExtra("action")!!, intent.getStringExtra("detail")!!)
        // Action "page" with detail "daily" must yield the HOME route on the page channel and the
        // Daily tab on the tab channel, each read once.
        assertEquals(MainRoute.HOME, FcmMessageImpl.page.tryReceive().getOrNull())
        assertEquals(BottomNavTab.Daily, FcmMessageImpl.tab.tryReceive().getOrNull())
    }

    @Test
    fun eachPageKeyOpensItsPage() {
        // Maps each page key to the expected route and tab. A null tab means no tab is sent for
        // that route, and tryReceive then reports null: for example "setting" expects SettingRoute
        // with null.
        val pages = mapOf<String, Pair<PageRoute, BottomNavTab?>>(
            "daily" to (MainRoute.HOME to BottomNavTab.Daily),
            "myArt" to (MainRoute.HOME to BottomNavTab.MyGallery),
            "library" to (MainRoute.HOME to BottomNavTab.Library),
            "setting" to (SettingRoute to null),
            "subscribe" to (PaymentRoute.PAYMENT to null),
            "shop" to (PaymentRoute.PAYMENT to null),
        )
        // Each key's route and tab are read right after its own dispatch, so one key's values
        // cannot be checked against another key.
        for ((key, page) in pages) {
            fcm.dispatchMessage("page", key)
            // The key serves as the assertion message and names the failing page. Both "subscribe"
            // and "shop" expect PaymentRoute.PAYMENT.
            assertEquals(key, page, FcmMessageImpl.page.tryReceive().getOrNull() to FcmMessageImpl.tab.tryReceive().getOrNull())
        }
    }
}
