// Stand-in for Firebase Messaging's service (firebase-messaging is not served by any registry
// here): the service that FCM starts for each message; the app overrides onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    /**
     * This stub never calls it, unlike Firebase's.
     */
    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
