/*
 * Navigation options that pop back to the graph's start destination while saving its state, reuse
 * the top entry if it matches, and restore any saved state.
 */
package app.midaren

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavigateSingleTopOptions(private val navController:NavController):(NavOptionsBuilder)->Unit{

    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }

}
