// Stand-in for Firebase Messaging (firebase-messaging is not served by any registry here): no
// FCM server is reached; the registration token is one made for this install.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    /**
     * Made anew at each process start; a real FCM token persists.
     */
    private val registrationToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
