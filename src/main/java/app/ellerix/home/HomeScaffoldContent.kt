/*
 * Fills the scaffold's content area with a navigation host and a state overlay stacked in one Box.
 * The host starts at the home route, is padded by the scaffold's insets and has no enter or exit
 * animation. A LambdaDispatcher wrapping the navigator and controller builds its graph. The
 * overlay gets the tab state, a reporter and a review prompt handler.
 */
package app.ellerix.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.Navigator
import app.ui.LambdaDispatcher
import app.navigation.NavRoutes
import app.ellerix.state.StateContent
import app.ellerix.ui.IndexedLambda
import di.DependencyFactory

class HomeScaffoldContent(
    private val navController: NavHostController,
    private val tabState: MutableState<*>,
    private val graph: Navigator,
) {
    /**
     * The casts below are unchecked, so tabState must hold a Boolean and the dispatcher must
     * accept a NavGraphBuilder receiver; a mismatch is not caught at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(innerPaddingModifier: PaddingValues) = Box(Modifier) {
        NavHost(
            navController = navController,
            startDestination = NavRoutes.Home,
            modifier = Modifier.padding(innerPaddingModifier).fillMaxSize(),
            enterTransition = NoEnterTransition,
            exitTransition = NoExitTransition,
            builder = LambdaDispatcher(graph, navController) as NavGraphBuilder.() -> Unit,
        )
        // Drawn after the NavHost, so within the Box it sits above the navigation content.
        StateContent.Content(tabState as MutableState<Boolean>, DependencyFactory.reporter, IndexedLambda.reviewPromptHandler as (Int) -> Unit)
    }
}
