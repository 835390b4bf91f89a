/*
 * container is a plain field and containerState a separate flow; assigning one never changes the
 * other, so each must be set on its own.
 */
package app.ads

import android.widget.FrameLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The colour screen's banner host: its container, published once the banner is attached. */
class BannerListener {
    var container: FrameLayout? = null
    val containerState = MutableStateFlow<FrameLayout?>(null)

    // paint: the running AdContainerSetup, cancelled when the destination changes.
    var job: Job? = null
}
