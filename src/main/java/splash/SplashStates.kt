/*
 * Defines the splash screen's intents, which subclass AppHolder, and its view states, which
 * implement PremiumState and override isLoading or isError only to make them true. Init data
 * travels inside SplashInit, SplashCached and the load-failure state.
 */
package splash

import app.intent.AppHolder
import app.viewmodel.PremiumState
import com.melnelia.ellerix.bean.InitBean

/** Sent as the activity starts: decides after a short wait between the loading splash and the cache. */
object CaptureIntent : AppHolder()

/** Loads the init data; reset shows the loading splash again (retry). */
class LoadIntent(val reset: Boolean) : AppHolder()

object MainStateLoading : PremiumState
object MainStateIdle : PremiumState
object SplashLoading : PremiumState {
    override val isLoading get() = true
}

/** The load failed; [initData] is the cached init data, if any. */
class MainStateLoadInitFail(val initData: InitBean?) : PremiumState {
    override val isError get() = true
}

class SplashInit(val initData: InitBean) : PremiumState
class SplashCached(val initData: InitBean) : PremiumState
