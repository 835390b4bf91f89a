/*
 * Process-wide holders; appContext returns application, so application must be set first.
 */
package holder

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.SoftReference

/** The running application and the current activity, set by ApplicationBase and ActivityBase. */
object AppHolder {
    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    val appContext: Context
        get() = application

    /**
     * The activity may be collected under memory pressure, so get() can return null.
     */
    var activityRef: SoftReference<Activity>? = null
}
