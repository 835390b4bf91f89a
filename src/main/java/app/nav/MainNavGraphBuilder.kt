/*
 * Registers every top-level route with the NavGraphBuilder. Each destination composes GraphContent
 * with the shared navigator and its own case number, 2 to 7, passing the entry's scope and back
 * stack entry. The browser route alone declares arguments, whose setup comes from two
 * IndexedLambda instances.
 */
package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ellerix.home.GraphContent
import app.ellerix.home.HomeRoutes
import app.ellerix.ui.IndexedLambda
import app.main.ColorPageRoute
import app.main.LockedPageRoute
import app.main.PaymentRoute
import app.main.SettingRoute
import app.ui.Navigator

/** Builds the app's top-level navigation graph: each route shows its GraphContent case. */
class MainNavGraphBuilder(private val navigator: Navigator, private val kind: Int) : (NavGraphBuilder) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: NavGraphBuilder) {
        // Cases go home 2, colour 3, completed 4, settings 5, premium 6, browser 7.
        builder.composable(HomeRoutes.Main.route) { GraphContent(navigator, 2)(this, it) }
        builder.composable(LockedPageRoute.route) { GraphContent(navigator, 3)(this, it) }
        builder.composable(ColorPageRoute.route) { GraphContent(navigator, 4)(this, it) }
        builder.composable(SettingRoute.route) { GraphContent(navigator, 5)(this, it) }
        builder.composable(PaymentRoute.PAYMENT.route) { GraphContent(navigator, 6)(this, it) }
        // Both path segments must be present to match. A url containing slashes has to be encoded
        // to fit its single segment.
        builder.composable(
            BROWSER,
            arguments = listOf(
                navArgument("title", IndexedLambda.stringArgumentConfig as androidx.navigation.NavArgumentBuilder.() -> Unit),
                navArgument("url", IndexedLambda.stringArgumentConfigAlt as androidx.navigation.NavArgumentBuilder.() -> Unit),
            )
        ) { GraphContent(navigator, 7)(this, it) }
    }

    companion object {
        /**
         * The title and url placeholders are filled by the navigating code, for example
         * "browser/Help/…".
         */
        const val BROWSER = "browser/{title}/{url}"
    }
}
