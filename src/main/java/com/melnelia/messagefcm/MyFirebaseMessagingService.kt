package com.melnelia.messagefcm

import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import u6.b_2
import u6.c_2

import z5.f_2

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val payload = message.toIntent().extras?.let { bundle ->
            val friendlyGinger = "1" == bundle.getString(getFriendlyGingerbreadKey("gcm.n.e"))
            val lollipop = "1" == bundle.getString("gcm.n.e")
            // A payload is built only when the notification flag "gcm.n.e" is "1", under either
            // its short or its "gcm.notification." key.
            if (friendlyGinger || lollipop) c_2(bundle) else null
        }
        if (payload != null) {
            // A fresh single-thread executor is made per message and shut down in finally, so its
            // thread ends even if b.a() throws.
            val executor: ExecutorService =
                Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io"))
            val b = b_2(this, payload, executor)
            try {
                b.a()
            } finally {
                executor.shutdown()
            }
        }
        val action = message.data["action"]
        val detail = message.data["detail"]
        // The data map is forwarded as its toString() form, which is also passed to
        // messageReceived.
        val contentData = message.data.toString()
        f_2.q.j(contentData)
        // Listeners hear about a message only when both action and detail are present.
        if (action != null && detail != null) {
            (b6.c_2.a.value as FcmMessageImpl?)?.messageReceived(action, detail, contentData)
        }
    }

    // Maps a "gcm.n." key to its legacy "gcm.notification." form
    private fun getFriendlyGingerbreadKey(key: String): String =
        if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
}
