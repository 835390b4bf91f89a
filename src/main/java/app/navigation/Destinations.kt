/*
 * The three tab routes; NavRoutes.Home is the library route's string.
 */
package app.navigation

/** The destinations of the home screen's tab graph. */
object MainDestination {
    const val route = "library"
}

object SecondaryDestination {
    const val route = "daily"
}

object ControllerDestination {
    const val route = "my_gallery"
}

object NavRoutes {
    const val Home = MainDestination.route
}
