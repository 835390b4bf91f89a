/*
 * A single route, "home", which MainRoute.HOME also reuses.
 */
package app.ellerix.home

/** The home destination of the app's top-level navigation graph. */
enum class HomeRoutes(val route: String) {
    Main("home")
}
