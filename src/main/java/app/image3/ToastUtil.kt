/*
 * Shows string resources as short toasts from any thread by posting to the main looper.
 */
package app.image3

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import holder.AppHolder

object ToastUtil {
    /**
     * Toast对象
     */
    var toast: Toast? = null

    /**
     * 主线程Handler
     */
    val mainHandler = lazy { Handler(Looper.getMainLooper()) }

    fun showToast(strRes: Int) {
        var activity = (AppHolder.activityRef?.get() as ComponentActivity?)
        // A finishing or destroyed activity is treated as absent, and with no activity nothing is
        // shown.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            activity = null
        }
        activity?.resources
                ?.getString(strRes)
                ?.let {
                    mainHandler.value.post {
                        // Cancelling the previous toast first means only the most recent message
                        // stays on screen.
                        toast?.cancel()
                        toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT).apply { show() }
                    }
                }
    }
}
