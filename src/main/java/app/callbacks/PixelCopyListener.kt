/*
 * Receives PixelCopy's completion callback and passes its result code, together with the stored
 * owner and frame, to x9.a.
 */
package app.callbacks

import android.view.PixelCopy
import com.inmobi.media.x9
import kotlin.jvm.internal.ntgeeyp_2

class PixelCopyListener(
    val owner: ntgeeyp_2,
    val frame: x9
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        x9.a(owner, frame, copyResult)
    }
}
