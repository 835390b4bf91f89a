/*
 * Route strings of the top-level graph, shared through PageRoute. Single routes are objects, and
 * the enum routes carry theirs as a constructor value.
 */
package app.main

import app.ellerix.home.HomeRoutes

/** A page of the app's top-level navigation graph. */
interface PageRoute {
    val route: String
}

/** A finished picture opens its completed page. */
object ColorPageRoute : PageRoute {
    override val route = "completed"
}

/** A picture that needs no unlocking opens the colour page. */
object LockedPageRoute : PageRoute {
    override val route = "color"
}

enum class MainRoute(override val route: String) : PageRoute {
    /**
     * The same string as HomeRoutes.Main, "home".
     */
    HOME(HomeRoutes.Main.route)
}

enum class PaymentRoute(override val route: String) : PageRoute {
    PAYMENT("premium")
}

object SettingRoute : PageRoute {
    override val route = "settings"
}
