package config

import android.app.Application

/**
 * Start-up hook that Application calls after analytics. Not joined yet: it most likely starts the
 * ad mediation (ads.AdProvider / MaxAdProvider.init), which the ads area brings in.
 */
object DialogConfig {
    fun init(app: Application) {
    }
}
