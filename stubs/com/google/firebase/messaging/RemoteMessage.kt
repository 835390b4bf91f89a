// Stand-in for Firebase Messaging's RemoteMessage (firebase-messaging is not served by any
// registry here): the message bundle as FCM delivers it, its data payload being the keys that
// are not FCM's own.
package com.google.firebase.messaging

import android.content.Intent
import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it !in setOf("from", "message_type", "collapse_key") }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    fun toIntent(): Intent = Intent().putExtras(bundle)
}
