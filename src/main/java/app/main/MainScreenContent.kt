/*
 * Lays out the main screen as a NavHost that starts at the home main route and uses no enter or
 * exit animations. A splash screen sits on top of it and fades out when the visible state turns
 * false.
 */
package app.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import app.ellerix.home.HomeRoutes
import app.splash.SplashScreen
import app.nav.MainNavGraphBuilder
import app.ui.Navigator

class MainScreenContent(
    private val navController: Navigator,
    private val visible: State<Boolean>
) {
    @Composable
    operator fun invoke(innerPaddingModifier: PaddingValues) {
        // Box draws its children in order, so the splash, which comes after the NavHost, covers it
        // until it is hidden.
        Box(modifier = Modifier) {
            NavHost(
                navController = navController.navController,
                startDestination = HomeRoutes.Main.route,
                modifier = Modifier.padding(innerPaddingModifier),
                enterTransition = NavHostEnterTransition,
                exitTransition = NavHostExitTransition,
                builder = MainNavGraphBuilder(navController, 8)
            )

            // Reading visible.value here recomposes this block when the state changes, and hiding
            // the splash fades it out over 700 ms.
            AnimatedVisibility(
                visible = visible.value,
                exit = fadeOut(animationSpec = tween(700))
            ) {
                SplashScreen(innerPaddingModifier)
            }
        }
    }
}
