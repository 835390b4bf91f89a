/*
 * Draws the screen for one navigation destination, chosen by the index fixed at construction. Each
 * instance is invoked as a destination body with the animation scope and back stack entry, and it
 * hands the shared navigator to whichever screen it draws.
 */
package app.ellerix.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.Navigator
import app.library.load.LibraryScreen
import daily.screen.DailyScreen
import app.main.HomeScreen
import app.paint.ColorScreen
import app.completed.CompletedScreen
import app.settings.SettingsScreen
import premium.PremiumScreen
import browser.BrowserScreen

class GraphContent(
    private val navigator: Navigator,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Indexes 0 to 6 map to fixed screens. Any other value, negative ones included, opens the
        // browser screen, which reads title and url from the entry's arguments and uses empty text
        // when the arguments or keys are missing.
        when (caseIndex) {
            0 -> LibraryScreen(navigator)
            1 -> DailyScreen(navigator)
            2 -> HomeScreen.MainContent(navigator)
            3 -> ColorScreen(navigator)
            4 -> CompletedScreen(navigator)
            5 -> SettingsScreen(navigator)
            6 -> PremiumScreen(navigator)
            else -> BrowserScreen(
                navigator = navigator,
                title = entry.arguments?.getString("title") ?: "",
                url = entry.arguments?.getString("url") ?: "",
            )
        }
    }
}
