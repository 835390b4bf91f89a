/*
 * Holds process-wide start and end timestamps for each step of opening a picture, plus two
 * helpers. convertDuration truncates, so 2999 ms gives 2.
 */
package app.metrics

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.melnelia.ellerix.model.ColorDetailImpl
import holder.AppHolder

/** Times of the steps of opening a picture: download, unzip, parse and first frame. */
object StartupTimings {
    var loadStart = 0L
    var loadEnd = 0L
    var decompressStart = 0L
    var decompressEnd = 0L
    var analysisStart = 0L
    var analysisEnd = 0L

    fun showErrorToast(colorDetail: ColorDetailImpl, message: String) {
        // Posted to the main looper so the toast can be raised from any thread. The message is
        // followed by the picture's paintId in parentheses.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(AppHolder.appContext, "$message (${colorDetail.paintId})", Toast.LENGTH_SHORT).show()
        }
    }

    /** Milliseconds to whole seconds, as the load events report them. */
    fun convertDuration(millis: Long): Long = millis / 1000
}
