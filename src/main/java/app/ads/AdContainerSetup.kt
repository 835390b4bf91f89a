/*
 * Creates a FrameLayout, stores it on the host, attaches it through AdManager, then emits the
 * stored container on the host's containerState.
 */
package app.ads

import android.content.Context
import android.widget.FrameLayout
import mediation.AdManager

class AdContainerSetup(
    private val host: BannerListener,
    private val context: Context
) {
    suspend fun run() {
        val container = FrameLayout(context)
        host.container = container
        AdManager.attach(container, host)
        host.containerState.emit(host.container)
    }
}
