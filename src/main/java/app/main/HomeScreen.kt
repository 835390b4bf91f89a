/*
 * Builds the home screen from a tab NavController, a Scaffold whose bottom bar is BannerWrapper
 * kind 1, and HomeScaffoldContent given the scaffold padding. Push-message tabs arriving on a
 * channel navigate the same controller.
 */
package app.main

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.ellerix.home.HomeScaffoldContent
import app.ui.Navigator
import com.melnelia.messagefcm.FcmMessageImpl
import kotlinx.coroutines.flow.receiveAsFlow
import gonh.BannerWrapper

/** The home screen: the tab pages with the bottom bar. */
object HomeScreen {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun MainContent(navigator: Navigator) {
        // Remembered, so the tab graph keeps its back stack across recompositions; the effect
        // below is keyed on it.
        val navController = rememberNavController()
        // Starts false and is shared with the scaffold content.
        val tabState = remember { mutableStateOf(false) }
        // The home tab named by a tapped push message.
        LaunchedEffect(navController) {
            // Each received tab navigates to its route. receiveAsFlow hands each element to one
            // collector only, and collection stops when the screen leaves composition.
            FcmMessageImpl.tab.receiveAsFlow().collect { navController.navigate(it.route) }
        }
        Scaffold(bottomBar = BannerWrapper(navController, 1) as @Composable () -> Unit) { padding ->
            HomeScaffoldContent(navController, tabState, navigator)(padding)
        }
    }
}
